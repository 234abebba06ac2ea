/*
 * Three linked wheels for province, city and area, filled from a JSON array in a raw resource.
 * Each province has a name, a code and a city array, and each city has an area array. The
 * constructor reads the whole file. Picking a province refills the city and area wheels, and
 * picking a city refills the area wheel, each list starting at its first entry. The getters read
 * names and codes at the wheels' current positions.
 */
package com.xj.hpqq.huopinquanqiu.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xj.hpqq.huopinquanqiu.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Scanner;

/*省市区三级联动选择器，数据来自res/raw/city_data.json*/
public class CityPicker extends LinearLayout {
    private JSONArray provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.city_data), "UTF-8");
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            provinces = new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            // Bad JSON makes the constructor fail, so the view cannot be built at all.
            throw new IllegalStateException(e);
        } finally {
            scanner.close();
        }
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        areaPicker = addPicker(context);
        // 省变化时重置市，市变化时重置区
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, cities());
                setValues(areaPicker, areas());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(areaPicker, areas());
            }
        });
        setValues(provincePicker, provinces);
        setValues(cityPicker, cities());
        setValues(areaPicker, areas());
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus, so values are chosen by scrolling only.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at its ends instead of running from the last entry back to the first.
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    // Shows the names of the given items and selects the first.
    private void setValues(NumberPicker picker, JSONArray items) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.optJSONObject(i).optString("name");
        }
        // Clearing the old names first stops the picker from looking up a new value in the old,
        // shorter name array while the range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The maximum is the last index, so 5 names give 0..4.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private JSONArray cities() {
        // Reads the current province, so it must run after the province wheel has a value; areas()
        // in turn builds on this.
        return provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city");
    }

    private JSONArray areas() {
        return cities().optJSONObject(cityPicker.getValue()).optJSONArray("area");
    }

    public String getCity_string() {
        // Joins the names with hyphens, so province P, city C and area A give P-C-A.
        return getProvince() + "-" + getCity() + "-" + getArea();
    }

    public String getProvince() {
        return provinces.optJSONObject(provincePicker.getValue()).optString("name");
    }

    public String getCity() {
        return cities().optJSONObject(cityPicker.getValue()).optString("name");
    }

    public String getArea() {
        return areas().optJSONObject(areaPicker.getValue()).optString("name");
    }

    public String getProvinceCode() {
        // optString gives an empty string when the code key is absent.
        return provinces.optJSONObject(provincePicker.getValue()).optString("code");
    }

    public String getCityCode() {
        return cities().optJSONObject(cityPicker.getValue()).optString("code");
    }

    public String getAreaCode() {
        return areas().optJSONObject(areaPicker.getValue()).optString("code");
    }
}
