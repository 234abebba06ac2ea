/*
 * Tests the my-orders list: its state tabs, the 更多 popup, keyword search, load-more paging, and
 * the cancel, pay and confirm-receipt actions on a row. Orders are placed through PlacedOrders for
 * a logged-in user, the last argument being the state, as the state checks show. The screen is
 * opened at a tab with OrderScreens.myOrders. Waits read orders from the adapter, while row
 * assertions inflate one row with its nested product list and match substrings of the joined
 * texts. After each action the test checks both what the list shows and the order row the server
 * stored.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineOrderBean;
import com.xj.hpqq.huopinquanqiu.home.view.OrderInfoActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.list;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.myOrders;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends AppTest {

    /** The texts that row i of the list shows, its products' lines with them. */
    private static String row(ListView list, int i) {
        // getView with no recycled view inflates a fresh row for position i.
        View row = list.getAdapter().getView(i, null, list);
        ListView products = (ListView) row.findViewById(R.id.lv_product);
        // texts must return a list that accepts addAll; the product lines are appended after the
        // row's own texts.
        List<String> texts = texts(row);
        for (int j = 0; j < products.getAdapter().getCount(); j++) {
            texts.addAll(texts(products.getAdapter().getView(j, null, products)));
        }
        // Joining with a separator keeps two neighbouring texts from forming a match that neither
        // of them holds.
        return String.join("|", texts);
    }

    /** Waits until the list holds n orders, each of them such (read from the adapter: inflating rows is slow). */
    private static void waitForRows(ListView list, int n, Predicate<MineOrderBean.ResultsBean> such) {
        waitFor(() -> {
            // The count must match exactly, so a list that has loaded more than n rows also keeps
            // waiting.
            if (PlacedOrders.rows(list) != n) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                if (!such.test((MineOrderBean.ResultsBean) list.getAdapter().getItem(i))) {
                    return false;
                }
            }
            return true;
        });
    }

    private static Predicate<MineOrderBean.ResultsBean> state(int state) {
        return order -> order.getOrderState() == state;
    }

    private static Predicate<MineOrderBean.ResultsBean> product(String name) {
        // Looks only at the first product line, and throws if an order has no details.
        return order -> order.getDetails().get(0).getProductName().equals(name);
    }

    private static void assertShows(String row, String... parts) {
        for (String part : parts) {
            // The message holds the whole row text, so a failed match shows what the row did
            // contain.
            assertTrue(row + " lacks " + part, row.contains(part));
        }
    }

    @Test
    public void m4_myOrdersTabsFiltersSearchAndPages() throws Exception {
        String user = login("13800100004");
        // Eleven unpaid orders of product 101, the 玻尿酸补水面膜 that the search finds, plus one order
        // of 109 in state 4 and one of 104 in state 2.
        for (int i = 0; i < 11; i++) {
            PlacedOrders.place(server, user, 101, 1);
        }
        PlacedOrders.place(server, user, 109, 4);
        PlacedOrders.place(server, user, 104, 2);
        MineOrderActivity screen = myOrders(0);
        ListView list = list(screen);
        View refresh = screen.findViewById(R.id.srl_refresh);
        // Pages hold ten rows, so 13 orders give 10 rows, and 13 after one pull.
        waitForRows(list, 10, order -> true);
        // Row 0 is the order placed last, the state-2 order of product 104, so the list runs
        // newest first.
        assertShows(row(list, 0), "待发货", "婴幼儿配方奶粉 800g", "规格：1段", "共1件商品", "￥268");
        PlacedOrders.pullUp(refresh, list);
        waitForRows(list, 13, order -> true);

        screen.findViewById(R.id.ll_order_nopay).performClick();
        waitForRows(list, 10, state(1));
        PlacedOrders.pullUp(refresh, list);
        waitForRows(list, 11, state(1));
        // Row 10 is the only row of the second page, the eleventh unpaid order.
        assertShows(row(list, 10), "全球优选旗舰店", "待付款", "收货人" + user, "￥77", "取消订单", "立即支付");

        screen.findViewById(R.id.ll_order_shou).performClick();
        waitForRows(list, 1, state(4));
        assertShows(row(list, 0), "麦饭石不粘炒锅", "待收货", "确认收货", "查看物流");

        screen.findViewById(R.id.ll_order_more).performClick();
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
        // Popup item 0 filters the list to state 2, and the tab label takes its name.
        clickItem(popup, 0);
        waitForRows(list, 1, state(2));
        assertShows(row(list, 0), "婴幼儿配方奶粉 800g", "待发货");
        assertTrue(texts(screen.findViewById(R.id.tv_order_type)).contains("待发货"));
        // Picking a row closed the popup, so the next tap on 更多 opens it again.
        screen.findViewById(R.id.ll_order_more).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        ((EditText) screen.findViewById(R.id.et_search)).setText("面膜");
        screen.findViewById(R.id.tv_search).performClick();
        // Only the 11 product-101 orders match, ten of them on the first page.
        waitForRows(list, 10, product("玻尿酸补水面膜"));
        // The next page is the search's, not the tab's.
        PlacedOrders.pullUp(refresh, list);
        waitForRows(list, 11, product("玻尿酸补水面膜"));
    }

    @Test
    public void m5_cancelUnpaidOrder() throws Exception {
        String user = login("13800100005");
        String orderNo = PlacedOrders.place(server, user, 102, 1);
        JsonObject spec = server.store().product(102).getAsJsonArray("Specs").get(0).getAsJsonObject();
        // Stock is read after the order is placed, so cancelling must add one to the value the
        // store holds at this point.
        int stock = spec.get("Stock").getAsInt();
        MineOrderActivity screen = myOrders(1);
        ListView list = list(screen);
        waitForRows(list, 1, state(1));
        assertShows(row(list, 0), "取消订单", "立即支付");
        // Button 1 of an unpaid row is 取消订单.
        tapButton(list, 0, R.id.tv_button1);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // tv_text3 is the reason the store is expected to keep, 商家缺货.
        reasons.findViewById(R.id.tv_text3).performClick();
        reasons.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> screen.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertTrue(screenShows(screen, "暂无相关订单"));
        JsonObject order = server.store().find("Orders", "OrderNo", orderNo);
        // A cancelled order is stored in state 8.
        assertEquals(8, order.get("OrderState").getAsInt());
        assertEquals("商家缺货", order.get("CancelReason").getAsString());
        assertEquals(stock + 1, spec.get("Stock").getAsInt());
    }

    @Test
    public void m6_payUnpaidOrderThenListReloads() throws Exception {
        String user = login("13800100006");
        // Holds the number of the order placed last, which newest-first order puts at row 0.
        String orderNo = "";
        for (int i = 0; i < 11; i++) {
            orderNo = PlacedOrders.place(server, user, 101, 1);
        }
        MineOrderActivity screen = myOrders(1);
        ListView list = list(screen);
        waitForRows(list, 10, state(1));
        PlacedOrders.pullUp(screen.findViewById(R.id.srl_refresh), list);
        // Both pages are loaded, so the reload below has a row to drop.
        waitForRows(list, 11, state(1));

        tapButton(list, 0, R.id.tv_button2);
        Intent pay = nextStarted(screen);
        assertEquals(OrderInfoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("OrderNo"));
        OrderInfoActivity payScreen = start(OrderInfoActivity.class, pay);
        waitFor(() -> screenShows(payScreen, "￥77.0"));

        // Back from the pay screen, the list shows its first page again, as the server holds it now.
        shadowOf(screen).receiveResult(pay, MineOrderActivity.RESULT_CANCELED, null);
        waitForRows(list, 10, state(1));
    }

    @Test
    public void m7_confirmReceipt() throws Exception {
        String user = login("13800100007");
        String orderNo = PlacedOrders.place(server, user, 109, 4);
        MineOrderActivity screen = myOrders(3);
        ListView list = list(screen);
        waitForRows(list, 1, state(4));
        tapButton(list, 0, R.id.tv_button1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed order leaves the 待收货 tab, and the store holds it in state 5.
        waitFor(() -> PlacedOrders.rows(list) == 0);
        assertEquals("确认收货成功！", lastToast());
        assertEquals(5, server.store().find("Orders", "OrderNo", orderNo).get("OrderState").getAsInt());
    }

    @Test
    public void blankSearchAsksForWords() throws Exception {
        login("13800100008");
        MineOrderActivity screen = myOrders(0);
        ((EditText) screen.findViewById(R.id.et_search)).setText("  ");
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入内容", lastToast());
    }

    @Test
    public void listWithoutSessionOpensLogin() {
        MineOrderActivity screen = myOrders(0);
        // Without a login the list screen finishes and hands over to the login screen.
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
