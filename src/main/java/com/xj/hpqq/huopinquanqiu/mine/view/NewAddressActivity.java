/*
 * Form that adds a shipping address, or edits the one passed as the serializable "address" extra.
 * In edit mode the form is filled from that bean; in add mode a fresh AddAddressBean is created.
 * The region row opens a bottom popup with a CityPicker, whose confirm button fills the province,
 * city and area names and their codes. The title-bar save button checks that every field is filled
 * and that the phone is 11 characters, then sends the edited or new bean through
 * AddressAdminRequest.doRequestUpdate.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.mine.request.AddressAdminRequest;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.wheel.CityPicker;

/**
 * 增加地址
 */
public class NewAddressActivity extends BaseActivity {

    private EditText name;
    private EditText phone;
    private TextView addrBig;
    private EditText addrSmall;

    private WindowManager mWindowManager;
    /**
     * Screen height in pixels; the region popup takes two fifths of it, for example 1920 gives
     * 768.
     */
    private int mHeight;
    private AddressAdminRequest adminRequest;
    private InputMethodManager manager;

    /**
     * A non-null value means edit mode; save writes the form values into this same bean and sends
     * it.
     */
    private AddressAdminBean.AddressBean addressBean;

    /**
     * Region names from the extra or the picker. All three must be non-empty to save.
     */
    private String province, city, area;
    /**
     * Region codes, set only when the picker is confirmed; edit mode leaves them null until then.
     */
    private String provinceCode, cityCode, areaCode;

    /**
     * Created only in add mode. As an inner class it needs an enclosing AddressAdminBean instance.
     */
    private AddressAdminBean.AddAddressBean addAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        setTvTitleRightText("保存");
        adminRequest = new AddressAdminRequest(this);
        initView();


    }

    private void initView() {
        name = (EditText) findViewById(R.id.et_name);
        phone = (EditText) findViewById(R.id.et_phone);
        addrBig = (TextView) findViewById(R.id.tv_address_big);
        addrSmall = (EditText) findViewById(R.id.et_address_small);
        // A missing extra yields null, which selects add mode.
        addressBean = (AddressAdminBean.AddressBean) getIntent().getSerializableExtra("address");

        if (addressBean != null) {
            setTvTitle("修改地址");
            name.setText(addressBean.getName());
            phone.setText(addressBean.getPhone());
            addrSmall.setText(addressBean.getAddress());
            addrBig.setText(addressBean.getProvince() + "-" + addressBean.getCity() + "-" + addressBean.getArea());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            area = addressBean.getArea();
        } else {
            setTvTitle("新增地址");
            AddressAdminBean address = new AddressAdminBean();
            addAddressBean = address.new AddAddressBean();
        }
        mWindowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        mHeight = outMetrics.heightPixels;
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        addrBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not sit over the bottom popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                }
                showAddressPopupWindow(v);
            }
        });

        setTvTitleRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and detail text are checked without trimming, so whitespace-only input
                // passes. Region names come from the picker or the edited bean.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area) || TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(addrSmall.getText().toString())) {
                    ToastUtil.showToast("请将信息填写完整！");
                } else {
                    // Only the trimmed length is checked: "138 0000 0000" is 13 characters and is
                    // rejected, and 11 non-digit characters pass.
                    if (phone.getText().toString().trim().length() != 11) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else {
                        setLoadingAnimationStart();
                        if (addressBean != null) {
                            addressBean.setName(name.getText().toString());
                            addressBean.setPhone(phone.getText().toString());
                            addressBean.setAddress(addrSmall.getText().toString());
                            addressBean.setProvince(province);
                            addressBean.setCity(city);
                            addressBean.setArea(area);
                            // Both modes call the same request method with different bean types:
                            // the mutated existing bean here, the new bean below.
                            adminRequest.doRequestUpdate(addressBean);
                        } else {
                            addAddressBean.setName(name.getText().toString());
                            addAddressBean.setPhone(phone.getText().toString());
                            addAddressBean.setAddress(addrSmall.getText().toString());
                            addAddressBean.setProvince(province);
                            addAddressBean.setCity(city);
                            addAddressBean.setArea(area);
                            adminRequest.doRequestUpdate(addAddressBean);
                        }

                    }

                }
            }
        });
    }

    /**
     * 选择城市的弹窗
     */
    private void showAddressPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_address, null);
        TextView mTvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final CityPicker cityPicker = (CityPicker) contentView.findViewById(R.id.citypicker);
        // The popup is built on each tap, spans the full width and takes focus so it can receive
        // input and be dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, mHeight * 2 / 5, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addrBig.setText(cityPicker.getCity_string());
                city = cityPicker.getCity();
                province = cityPicker.getProvince();
                area = cityPicker.getArea();
                // For one picker string the codes are set to fixed values instead of the picker's
                // own codes.
                if (!cityPicker.getCity_string().equals("北京-北京-昌平")) {
                    provinceCode = cityPicker.getProvinceCode();
                    cityCode = cityPicker.getCityCode();
                    areaCode = cityPicker.getAreaCode();
                } else {
                    cityCode = "1000";
                    areaCode = "";
                    provinceCode = "";
                }


                popupWindow.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background drawable lets the focusable popup close on an outside touch or back
        // press.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading animation started by save in case the screen closes before it ends.
        setLoadingAnimationEnd();
    }
}
