/*
 * Opens an order's detail screen by tapping the only row of a my-orders tab, then checks what it
 * shows for the order's state: number, title, countdown, receiver, store, products, prices, times
 * and which buttons are visible. It also follows the screen's links, checking their intents or the
 * URL loaded in the web screen: the freight dialog, the store and product pages, after-sales and
 * customer service. Orders come either from the checkout path in ProductPageTest or straight from
 * PlacedOrders with a chosen state.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.order.ProductPageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.list;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.myOrders;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTest {

    private static String text(OrderDetailActivity screen, int id) {
        // The cast fails if the id does not belong to a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The detail of the only order in the list at the position, opened by a tap on its row. */
    private static OrderDetailActivity detail(int position) {
        // position is the tab index, and the tab must list exactly one order, or the wait times
        // out.
        MineOrderActivity orders = myOrders(position);
        ListView list = list(orders);
        waitFor(() -> PlacedOrders.rows(list) == 1);
        clickItem(list, 0);
        OrderDetailActivity screen = next(orders, OrderDetailActivity.class);
        // The order number label gets its prefix only once the detail has loaded.
        waitFor(() -> text(screen, R.id.tv_order_no).startsWith("订单编号："));
        return screen;
    }

    @Test
    public void m9_orderDetail() throws Exception {
        login("13800100012");
        // Placed as checkout places it (OrderConfirm/add).
        String orderNo = ProductPageTest.ordered(10101, false).get("OrderNo").getAsString();
        // An order just placed at checkout is unpaid, so it is listed in tab 1.
        OrderDetailActivity screen = detail(1);
        assertEquals("订单编号：" + orderNo, text(screen, R.id.tv_order_no));
        assertEquals("待付款", text(screen, R.id.tv_order_title));
        // The time left to pay counts down.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_time).getVisibility());
        // Waits until the countdown's minutes field is shown and reads 29.
        waitFor(() -> screen.findViewById(R.id.minutes_tv).isShown() && text(screen, R.id.minutes_tv).equals("29"));
        assertEquals("收货人：小李", text(screen, R.id.tv_name));
        assertEquals("收货地址：浙江省杭州市西湖区文一路1号", text(screen, R.id.tv_shou_adr));
        assertEquals("全球优选旗舰店", text(screen, R.id.tv_store_name));
        assertTrue(texts(screen.findViewById(R.id.lv_product)).contains("玻尿酸补水面膜"));
        assertEquals("-￥0.0", text(screen, R.id.tv_price_reduce));
        assertEquals("￥8.0", text(screen, R.id.tv_price_exp));
        // 77.0 is the product total; the 8.0 freight is shown separately, along with a reduction
        // of 0.0.
        assertEquals("77.0", text(screen, R.id.tv_pro_pri_all));
        assertEquals("共1件商品", text(screen, R.id.tv_pro_count_all));
        assertEquals("下单时间：" + server.store().find("Orders", "OrderNo", orderNo).get("AddTime").getAsString(),
                text(screen, R.id.tv_order_time));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pay_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sale_after).getVisibility());

        screen.findViewById(R.id.tv_price_exp).performClick();
        Dialog freightDetail = ShadowDialog.getLatestDialog();
        ListView freight = (ListView) freightDetail.findViewById(R.id.lv_post);
        // The dialog's first line names the delivery and its 8.0 fee.
        assertTrue(texts(freight.getAdapter().getView(0, null, freight)).contains("普通快递 ： 8.0元"));
        // Cancelled so that later taps reach the screen rather than the dialog.
        freightDetail.cancel();

        screen.findViewById(R.id.tv_store_name).performClick();
        Intent mall = nextStarted(screen);
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        // Store 1 and product 101 are the ones the order's line refers to.
        assertEquals(1, mall.getIntExtra("MallId", 0));
        screen.findViewById(R.id.rl_goods).performClick();
        Intent product = nextStarted(screen);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("ProductId", 0));
    }

    @Test
    public void m10_afterSalesAndServicePages() throws Exception {
        String user = login("13800100013");
        String orderNo = PlacedOrders.place(server, user, 109, 4);
        // The after-sales URL is keyed by the Id of the order's first detail line, not by the
        // order number.
        int detailId = server.store().find("Orders", "OrderNo", orderNo).getAsJsonArray("Details").get(0)
                .getAsJsonObject().get("Id").getAsInt();
        OrderDetailActivity screen = detail(3);
        assertEquals("待收货", text(screen, R.id.tv_order_title));
        assertEquals("申请售后", text(screen, R.id.tv_sale_after));
        screen.findViewById(R.id.tv_sale_after).performClick();
        // peek leaves the started request in place, so next can still open the page from it.
        Intent afterSales = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(99, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        HomeAdWebDefaultActivity page = next(screen, HomeAdWebDefaultActivity.class);
        assertEquals("http://www.shop.example/#/customer/apply/?detailid=" + detailId,
                shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        // The request also carries orderDetail 3.
        assertEquals(3, afterSales.getIntExtra("orderDetail", 0));

        screen.findViewById(R.id.tv_kefu).performClick();
        HomeAdWebDefaultActivity chat = next(screen, HomeAdWebDefaultActivity.class);
        // The username masks the phone: 13800100013 keeps 138 and 0013 around four asterisks;
        // headurl is empty.
        assertEquals("https://chat.support.example/#/home/chat/38/?userid=" + user + "&username=138****0013&headurl=",
                shadowOf((WebView) chat.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void titleFollowsTheOrderState() throws Exception {
        String user = login("13800100014");
        PlacedOrders.place(server, user, 104, 3);
        // A state-3 order is listed under tab 4 with the title 待发货; detail needs it to be that
        // tab's only order.
        assertEquals("待发货", text(detail(4), R.id.tv_order_title));
        PlacedOrders.place(server, user, 110, 5);
        // The state-5 order must be the only one in tab 5, so the state-3 order is not listed
        // there.
        OrderDetailActivity completed = detail(5);
        assertEquals("已完成", text(completed, R.id.tv_order_title));
        assertEquals("支付方式：支付宝支付", text(completed, R.id.tv_pay_way));
        // A completed order offers no after-sales button.
        assertEquals(View.GONE, completed.findViewById(R.id.tv_sale_after).getVisibility());
    }
}
