/*
 * Drives the help-for-free screens against the test shop server. open() starts the product list
 * and waits until both its product rows and one more reply have arrived. helps() reads the
 * server's CustomerHelps rows, so the tests check what was stored as well as what is shown. The
 * tests go from the list and rules dialog, through spec choice, adding an address and confirming,
 * to the share poster. They then check the user's own requests with progress, success, failure and
 * empty states, and a request the server refuses because the spec has sold out.
 */
package com.xj.hpqq.huopinquanqiu.groups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HelpFreeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.MineHelpFreeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.NewAddressActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help-for-free: the products and rules (P16), starting or re-sharing a request (P17), the user's requests (P18). */
@RunWith(RobolectricTestRunner.class)
public class HelpFreeTest extends AppTest {

    /** The screen as the home page's entry starts it (no extras), once its products and the rules are in. */
    private static HelpFreeActivity open() {
        HelpFreeActivity screen = start(HelpFreeActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_list);
        // helpFreeAddressBean is a private field read by reflection; a rename of that field fails
        // this wait at run time, not at compile time.
        waitFor(() -> list.getAdapter().getCount() == 3
                && ReflectionHelpers.getField(screen, "helpFreeAddressBean") != null);
        return screen;
    }

    private static List<String> row(ListView list, int position) {
        // getView is called with no view to reuse, so every call builds a fresh row view and reads
        // its texts.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The requests the user holds, as the server keeps them. */
    private List<JsonObject> helps(String userId) {
        List<JsonObject> out = new ArrayList<>();
        // Scans all help rows and compares CustomerId as a string with the id that login returns.
        for (JsonObject h : server.store().rows("CustomerHelps")) {
            if (h.get("CustomerId").getAsString().equals(userId)) {
                out.add(h);
            }
        }
        return out;
    }

    private static Dialog waitForDialog(int viewId) {
        // The latest dialog must be showing and must contain the given view, so an older dialog
        // that is still open does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void p16_helpFreeListAndRules() throws Exception {
        login("13800016001");
        HelpFreeActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_list);
        List<String> first = row(list, 0);
        assertTrue(first.contains("每日混合坚果"));
        // The row names the number of helpers the product needs.
        assertTrue(first.contains("需5人助力"));
        assertTrue(first.contains("已免费送出1件"));
        assertTrue(row(list, 2).contains("纯棉四件套"));

        screen.findViewById(R.id.tv_rule).performClick();
        ListView rules = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_rule);
        assertEquals(4, rules.getAdapter().getCount());
        assertEquals("同一商品同时只能发起一个助力", rules.getAdapter().getItem(3));
    }

    /** Scrolls to the end and pulls up, as a user loads more: the layout takes the drag from its content. */
    private static void pullUp(SmartRefreshLayout layout) {
        ScrollView scroll = (ScrollView) layout.getChildAt(0);
        // Scrolls the content to its very end, its height minus the visible height, so it cannot
        // scroll further down.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t and comes 50 ms after the one before it.
        layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // A 50-pixel upward move from y 300 to 250 must be taken over by the layout, because the
        // content is already at its end.
        assertTrue(layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 250, 0)));
        // The drag continues to y 0, far enough to start loading more, and the up event releases
        // it.
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    @Test
    public void helpFreeNeedsLoginAndHasNoMorePages() throws Exception {
        HelpFreeActivity loggedOut = start(HelpFreeActivity.class, null);
        // Without a login the screen finishes itself and opens the login screen.
        waitFor(loggedOut::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        login("13800016002");
        HelpFreeActivity screen = open();
        pullUp(screen.findViewById(R.id.activity_help_free_layout));
        waitFor(() -> "暂无更多商品信息...".equals(lastToast()));
        // The end of the list adds no rows; the three products stay.
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    private static void type(NewAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void p17_startOrReshareHelp() throws Exception {
        String me = login("13800017001");
        HelpFreeActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_list);
        // Row 2 is 纯棉四件套, product 111 in the store.
        clickItem(list, 2);

        // 纯棉四件套 has two spec levels: both must be chosen.
        Dialog spec = waitForDialog(R.id.fl_desc1);
        ((ViewGroup) spec.findViewById(R.id.fl_desc1)).getChildAt(0).performClick();
        spec.findViewById(R.id.tv_ok).performClick();
        // With only one of the two levels chosen, OK is refused with this toast.
        assertEquals("请选择规格", lastToast());
        ((ViewGroup) spec.findViewById(R.id.fl_desc2)).getChildAt(1).performClick();
        spec.findViewById(R.id.tv_ok).performClick();

        // No address yet: add one from the address sheet.
        Dialog sheet = waitForDialog(R.id.tv_add_new);
        sheet.findViewById(R.id.tv_add_new).performClick();
        // The new-address form is started from the sheet, and its intent is taken to start the
        // form here.
        Intent add = nextStarted(screen);
        NewAddressActivity form = start(NewAddressActivity.class, add);
        type(form, R.id.et_name, "钱七");
        type(form, R.id.et_phone, "13800017001");
        type(form, R.id.et_address_small, "长江路7号");
        form.findViewById(R.id.tv_address_big).performClick();
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The city popup is confirmed with its default choice.
        cities.getContentView().findViewById(R.id.tv_ok).performClick();
        form.findViewById(R.id.tv_title_right).performClick();
        waitFor(form::isFinishing);
        // The form's result is handed back to the list screen by hand, as the return from a
        // started-for-result activity would be.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ListView addresses = sheet.findViewById(R.id.lv_list);
        // The sheet now holds the one address just saved.
        assertEquals(1, addresses.getAdapter().getCount());
        clickItem(addresses, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认使用该地址？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog poster = waitForDialog(R.id.iv_save_image);

        List<JsonObject> held = helps(me);
        assertEquals(1, held.size());
        assertEquals(111, held.get(0).get("ProductId").getAsInt());
        assertEquals(11102, held.get(0).get("SpecId").getAsInt());
        // The request is tied to the new address's Id in the store.
        assertEquals(server.store().find("Addresses", "Address", "长江路7号").get("Id"), held.get(0).get("AddressId"));

        // Asking again for the same product shows the poster, and no new request is made.
        poster.dismiss();
        clickItem(list, 2);
        assertNotNull(waitForDialog(R.id.iv_save_image));
        // Still one stored request for the user.
        assertEquals(1, helps(me).size());
    }

    @Test
    public void helpForSoldOutSpecIsRefused() throws Exception {
        String me = login("13800017002");
        call("http://www.shop-api.example/wap/customeraddress/update", new JSONObject().put("address", new JSONObject()
                .put("Name", "孙八").put("Phone", "13800017002").put("Province", "湖北省").put("City", "武汉市")
                .put("Area", "江汉区").put("Address", "解放大道8号")));
        HelpFreeActivity screen = open();
        // The only spec of 天然乳胶枕 sells out after the list came.
        JsonObject spec = server.store().product(110).getAsJsonArray("Specs").get(0).getAsJsonObject();
        int stock = spec.get("Stock").getAsInt();
        spec.addProperty("Stock", 0);
        try {
            clickItem((ListView) screen.findViewById(R.id.lv_list), 1);
            Dialog sheet = waitForDialog(R.id.tv_add_new);
            clickItem((ListView) sheet.findViewById(R.id.lv_list), 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "商品信息有误".equals(lastToast()));
        } finally {
            spec.addProperty("Stock", stock);
        }
        // The refused request leaves nothing stored for the user.
        assertEquals(0, helps(me).size());
    }

    @Test
    public void p18_myHelpRequests() throws Exception {
        String me = login("13800018001");
        // The address call's reply carries the new address Id used for each request.
        JSONObject address = new JSONObject(call("http://www.shop-api.example/wap/customeraddress/update",
                new JSONObject().put("address", new JSONObject().put("Name", "周九").put("Phone", "13800018001")
                        .put("Province", "四川省").put("City", "成都市").put("Area", "武侯区").put("Address", "人民南路9号"))));
        // Each pair is a product Id and one of its spec Ids.
        int[][] products = {{107, 10701}, {110, 11001}, {111, 11101}};
        for (int[] p : products) {
            call("https://www.shop.example/wap/activityhelpcreate", new JSONObject().put("AddressId", address.getInt("Id"))
                    .put("ProductId", p[0]).put("SpecId", p[1]));
        }
        // The rows come back in creation order, so index 0 is product 107 and index 2 is product
        // 111.
        List<JsonObject> held = helps(me);
        held.get(0).addProperty("HelpCount", 2);                      // friends are helping
        held.get(1).addProperty("HelpCount", 10);                     // enough friends helped
        // An end time one second in the past makes the third request fail.
        held.get(2).addProperty("CustomerHelpEndTime", Store.time(System.currentTimeMillis() - 1000));

        HelpFreeActivity help = open();
        help.findViewById(R.id.ll_mine_free).performClick();
        MineHelpFreeActivity mine = start(MineHelpFreeActivity.class, nextStarted(help));
        ListView list = mine.findViewById(R.id.lv_list);
        // The list shows the requests newest first: row 0 is the failed 111, row 1 the finished
        // 110, and row 2 the running 107.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(row(list, 0).contains("纯棉四件套"));
        assertTrue(row(list, 0).contains("已失败"));
        assertTrue(row(list, 1).contains("助力成功"));
        assertTrue(row(list, 2).contains("继续分享 >"));
        // Two helpers so far leave three to go, which puts the need for this product at five.
        assertTrue(row(list, 2).contains("还差3人"));
        // The end time is shown exactly as the server stores it.
        assertTrue(row(list, 2).contains("截止时间：" + held.get(0).get("CustomerHelpEndTime").getAsString()));

        clickItem(list, 2);
        // Tapping a running request shows the share poster again.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_save_image));
    }

    @Test
    public void noHelpRequestsShowsTheEmptyView() throws Exception {
        login("13800018002");
        MineHelpFreeActivity mine = start(MineHelpFreeActivity.class, null);
        waitFor(() -> mine.findViewById(R.id.rl_no_goods).getVisibility() == View.VISIBLE);
        // With no requests, the empty view replaces the refresh layout.
        assertEquals(View.GONE, mine.findViewById(R.id.srl_refresh).getVisibility());
    }
}
