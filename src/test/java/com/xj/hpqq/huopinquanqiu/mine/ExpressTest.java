/*
 * Tests the shipment-tracking screen opened from the order list. Each test places an order on the
 * test server and opens My Orders on one tab through OrderScreens. It taps a button on the first
 * order row and picks up the ExpressActivity that was started. The shipped case compares the
 * header texts and the trace steps with the server's order row. The unshipped case expects a
 * notice instead of any steps.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.ExpressActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.list;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.myOrders;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.next;
import static com.xj.hpqq.huopinquanqiu.mine.OrderScreens.tapButton;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpressTest extends AppTest {

    /**
     * Reads the text of a TextView on the tracking screen, and fails with a ClassCastException if
     * the id is not a TextView.
     */
    private static String text(ExpressActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text from child i of the steps container. Each child is an inflated step row holding
     * tv_exp and tv_time.
     */
    private static String stepText(ViewGroup steps, int i, int id) {
        return ((TextView) steps.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void m8_trackShipment() throws Exception {
        String user = login("13800100010");
        String orderNo = PlacedOrders.place(server, user, 111, 4);
        JsonObject order = server.store().find("Orders", "OrderNo", orderNo);
        MineOrderActivity orders = myOrders(3);
        ListView list = list(orders);
        waitFor(() -> PlacedOrders.rows(list) == 1);
        tapButton(list, 0, R.id.tv_button2);
        ExpressActivity screen = next(orders, ExpressActivity.class);
        ViewGroup steps = (ViewGroup) screen.findViewById(R.id.ll_exp_add);
        // The order is expected to carry three trace entries, and each becomes one child view.
        waitFor(() -> steps.getChildCount() == 3);
        assertEquals("商品信息（共1件)", text(screen, R.id.tv_pro_desc));
        assertEquals("订单：" + orderNo, text(screen, R.id.tv_order_no));
        assertEquals(order.get("ExpressNo").getAsString(), text(screen, R.id.tv_exp_number));
        assertEquals(order.get("ExpressCompanyName").getAsString(), text(screen, R.id.tv_exp_company));
        // The newest step is on top.
        JsonArray traces = order.getAsJsonArray("Traces");
        for (int i = 0; i < 3; i++) {
            JsonObject step = traces.get(2 - i).getAsJsonObject();
            assertEquals(step.get("AcceptStation").getAsString(), stepText(steps, i, R.id.tv_exp));
            assertEquals(step.get("AcceptTime").getAsString(), stepText(steps, i, R.id.tv_time));
        }
        // A fixed text guards the order itself, not only the agreement between screen and store.
        assertEquals("【苏州市】快件已发往杭州市", stepText(steps, 0, R.id.tv_exp));
    }

    @Test
    public void beforeShippingTheMessageShows() throws Exception {
        String user = login("13800100011");
        PlacedOrders.place(server, user, 112, 2);
        MineOrderActivity orders = myOrders(4);
        ListView list = list(orders);
        waitFor(() -> PlacedOrders.rows(list) == 1);
        tapButton(list, 0, R.id.tv_button1);
        ExpressActivity screen = next(orders, ExpressActivity.class);
        // The notice text arrives asynchronously, so the test waits on it rather than on the step
        // count, which is already zero.
        waitFor(() -> text(screen, R.id.tv_exp_gz).equals("商家尚未发货，暂无物流信息"));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ll_exp_add)).getChildCount());
    }
}
