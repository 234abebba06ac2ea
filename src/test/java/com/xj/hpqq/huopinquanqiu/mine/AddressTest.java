/*
 * Tests address management. Addresses are created through the server API, then the list is checked
 * along with the default switch, deletion after a confirm dialog, and pick mode, which hands the
 * tapped address back. The form tests cover field validation, the three-wheel city picker, adding
 * and editing. addresses() reads the user's store rows without the ones flagged Delstatus, so each
 * test can check what the server kept.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.NewAddressActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

    private void addAddress(String name, String phone) throws Exception {
        // The street number is the length of the name, so a two-character name gives 文三路2号, which
        // the list must show.
        call("http://www.shop-api.example/wap/customeraddress/update", new JSONObject().put("address", new JSONObject()
                .put("Name", name).put("Phone", phone).put("Province", "浙江").put("City", "杭州")
                .put("Area", "西湖").put("Address", "文三路" + name.length() + "号")));
    }

    private List<JsonObject> addresses(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : server.store().rows("Addresses")) {
            // Deleted addresses stay in the store with Delstatus true, so they are skipped here.
            if (a.get("CustomerId").getAsString().equals(userId) && !a.get("Delstatus").getAsBoolean()) {
                out.add(a);
            }
        }
        return out;
    }

    @Test
    public void m16_addresses() throws Exception {
        String me = login("13555220016");
        addAddress("张三", "13555220016");
        addAddress("李四", "13555220017");
        AddressAdminActivity screen = MineTab.open(R.id.ll_tools_address, AddressAdminActivity.class);
        ListView list = screen.findViewById(R.id.lv_address);
        waitFor(() -> MineTab.rows(list) == 2);
        assertTrue(screenShows(screen, "浙江杭州西湖文三路2号"));
        // One of the two addresses is shown as the default.
        assertTrue(screenShows(screen, "默认地址"));

        // The second row (李四) becomes the default.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李四", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Setting the second address as default clears the flag on the first in the store; both
        // are found by phone.
        row.findViewById(R.id.cb_default).performClick();
        waitFor(() -> "修改成功！".equals(lastToast()));
        JsonObject lisi = server.store().find("Addresses", "Phone", "13555220017");
        assertTrue(lisi.get("IsDefault").getAsBoolean());
        assertFalse(server.store().find("Addresses", "Phone", "13555220016").get("IsDefault").getAsBoolean());

        // Delete the first row after confirming.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除这个地址吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends on both the success toast and the list shrinking to one row.
        waitFor(() -> "删除成功！".equals(lastToast()) && MineTab.rows(list) == 1);
        // Only one address of the user remains that isn't flagged deleted.
        assertEquals(1, addresses(me).size());

        // Picking for an order (as checkout starts it) hands the tapped address back.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressAdminActivity.class).putExtra("clickFrom", 1);
        AddressAdminActivity picker = start(AddressAdminActivity.class, pick);
        ListView pickList = picker.findViewById(R.id.lv_address);
        waitFor(() -> MineTab.rows(pickList) == 1);
        clickItem(pickList, 0);
        assertTrue(picker.isFinishing());
        // Pick mode finishes with result code 2 and returns the address as a serializable
        // AddressBean extra.
        assertEquals(2, shadowOf(picker).getResultCode());
        AddressAdminBean.AddressBean picked = (AddressAdminBean.AddressBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra("AddressBean");
        // The returned Id must match the one address the store still holds.
        assertEquals(addresses(me).get(0).get("Id").getAsInt(), picked.getId());
    }

    private static void type(NewAddressActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void save(NewAddressActivity screen) {
        screen.findViewById(R.id.tv_title_right).performClick();
    }

    /** Opens the form's city picker and turns its wheels to the names, as a user's scroll stops on each; then OK. */
    private static void pickRegion(NewAddressActivity form, String... names) {
        form.findViewById(R.id.tv_address_big).performClick();
        // The region field opens the picker as a popup window, which the shadow application
        // tracks.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup picker = popup.getContentView().findViewById(R.id.citypicker);
        for (int i = 0; i < names.length; i++) {
            // The wheels are the picker's children, in province, city, area order.
            NumberPicker wheel = (NumberPicker) picker.getChildAt(i);
            // The value is the name's index in the wheel's displayed values.
            int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(names[i]);
            // setValueInternal with notify true fires the change listener, the same way a stopped
            // scroll does; the wheels are set in order so each later wheel's values are read after
            // the one before it has changed.
            ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                    ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        }
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // OK closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void m17_addOrEditAddress() throws Exception {
        String me = login("13555220018");
        AddressAdminActivity admin = MineTab.open(R.id.ll_tools_address, AddressAdminActivity.class);
        admin.findViewById(R.id.ll_add).performClick();
        Intent add = nextStarted(admin);
        NewAddressActivity form = start(NewAddressActivity.class, add);
        assertTrue(screenShows(form, "新增地址"));

        type(form, R.id.et_name, "王五");
        type(form, R.id.et_phone, "13555220018");
        type(form, R.id.et_address_small, "中山路1号");
        save(form);
        // Saving with no region is refused.
        assertEquals("请将信息填写完整！", lastToast());

        // The city picker fills the region.
        pickRegion(form, "北京", "北京", "昌平");
        // The chosen region is shown as one text joined by dashes.
        assertTrue(screenShows(form, "北京-北京-昌平"));

        type(form, R.id.et_phone, "1355522001");
        save(form);
        // A ten-digit phone is rejected.
        assertEquals("请输入正确的手机号", lastToast());

        type(form, R.id.et_phone, "13555220018");
        save(form);
        // The form finishes once the server accepts the new address.
        waitFor(form::isFinishing);
        JsonObject stored = addresses(me).get(0);
        assertEquals("王五", stored.get("Name").getAsString());
        assertEquals("昌平", stored.get("Area").getAsString());
        // A user's first address is stored as the default.
        assertTrue(stored.get("IsDefault").getAsBoolean());

        // Edit it from the list.
        AddressAdminActivity list = start(AddressAdminActivity.class, null);
        ListView lv = list.findViewById(R.id.lv_address);
        waitFor(() -> MineTab.rows(lv) == 1);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_edit).performClick();
        // The edit button starts the form with the intent the list created.
        NewAddressActivity edit = start(NewAddressActivity.class, nextStarted(list));
        assertTrue(screenShows(edit, "修改地址"));
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_address_small, "中山路2号");
        // A region of the whole country, past long wheels (重庆's districts).
        pickRegion(edit, "重庆", "重庆", "巫溪");
        pickRegion(edit, "新疆", "乌鲁木齐", "天山");
        // The last pick replaces the earlier region.
        assertTrue(screenShows(edit, "新疆-乌鲁木齐-天山"));
        save(edit);
        waitFor(edit::isFinishing);
        // Editing updates the address in place; the user still has one.
        assertEquals(1, addresses(me).size());
        JsonObject edited = addresses(me).get(0);
        assertEquals("中山路2号", edited.get("Address").getAsString());
        // The region is stored in three fields: Province, City and Area.
        assertEquals("新疆乌鲁木齐天山", edited.get("Province").getAsString() + edited.get("City").getAsString()
                + edited.get("Area").getAsString());
    }
}
