/*
 * Puts orders straight into the server's store the way checkout would leave them, so that
 * order-list tests start from known data, and moves a list the way a finger would. place reads the
 * product, its first spec and its freight template, builds the order with its one detail row, and
 * stores them while holding the store's monitor. It then moves the order on through the server's
 * ship and complete paths, as far as the state asks. rows and pullUp both idle the main looper
 * first, so that posted adapter updates and layout passes land before the list is read or dragged.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;

import org.json.JSONException;
import org.json.JSONObject;

import shopserver.ShopServer;
import shopserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the order tests share: orders a user placed, as the server holds them, and a finger's pull on a list. */
final class PlacedOrders {
    private PlacedOrders() {
    }

    /**
     * Places the user's order of one piece of the product's first spec (rows of the seed's keys, its stock taken) and
     * brings it to the state: 1 unpaid, 2 or 3 paid, 4 shipped by the seller, 5 received by the user (who must be logged
     * in). Returns its OrderNo.
     */
    static String place(ShopServer server, String userId, int productId, int state) throws JSONException {
        Store store = server.store();
        JsonObject p = store.product(productId);
        JsonObject spec = p.getAsJsonArray("Specs").get(0).getAsJsonObject();
        JsonObject template = store.row("FreightTemplates", p.get("FreightTemplateId").getAsInt());
        JsonObject st = template.getAsJsonArray("STs").get(0).getAsJsonObject();
        double price = spec.get("Price").getAsDouble();
        double free = template.get("FreeMoney").getAsDouble();
        // Postage is waived only when the template sets a positive free-from amount and one
        // piece's price reaches it. For example, a price of 69 with FreeMoney 99 pays the first
        // send type's Money, and FreeMoney 0 never waives postage.
        double freight = free > 0 && price >= free ? 0 : st.get("Money").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("CustomerId", Integer.parseInt(userId));
        o.add("MallId", p.get("MallId"));
        o.add("ProductId", p.get("Id"));
        o.addProperty("OrderType", 0);
        o.addProperty("Leader", false);
        o.addProperty("GroupOrderId", 0);
        o.addProperty("GroupCount", 0);
        // States 4 and 5 are stored as order state 2, a paid order; shipOrder and the complete
        // call below move them on from there.
        o.addProperty("OrderState", state > 3 ? 2 : state);
        // Any state above 1 counts as paid, and PayState, PayBy and PayTime follow it; state 1
        // leaves them as 0, 0 and an empty string.
        o.addProperty("PayState", state > 1 ? 1 : 0);
        o.addProperty("PayBy", state > 1 ? 2 : 0);
        o.addProperty("OrderFrom", 0);
        o.addProperty("AddTime", Store.now());
        o.addProperty("PayTime", state > 1 ? Store.now() : "");
        o.addProperty("ProductMoney", price);
        o.addProperty("PostageMoney", freight);
        // The total is one piece plus postage, with no coupon, so 69 and 8 give 77.
        o.addProperty("OrderMoney", price + freight);
        o.addProperty("ActivityCouponMoney", 0);
        o.addProperty("LeaderCouponMoney", 0);
        o.addProperty("ReceiveName", "收货人" + userId);
        o.addProperty("ReceivePhone", "13800100000");
        o.addProperty("ReceiveProvince", "浙江省");
        o.addProperty("ReceiveCity", "杭州市");
        o.addProperty("ReceiveArea", "西湖区");
        o.addProperty("ReceiveAddress", "文三路1号");
        o.addProperty("Remark", "");
        o.addProperty("CommentState", 0);
        JsonObject d = new JsonObject();
        d.add("ProductId", p.get("Id"));
        d.add("ProductName", p.get("Name"));
        d.add("SpecId", spec.get("Id"));
        d.add("Spec", spec.get("Spec"));
        d.add("ProductDesc", spec.get("Spec"));
        d.addProperty("ProductPrice", price);
        d.add("MarketPrice", spec.get("MarketPrice"));
        d.addProperty("ProductCount", 1);
        d.add("ImgUrl", p.get("ImgUrl"));
        d.addProperty("DealType", 0);
        d.addProperty("SupportNo", "");
        JsonObject extend = new JsonObject();
        extend.addProperty("TemplateId", template.get("Id").getAsInt());
        extend.add("STName", st.get("STName"));
        extend.addProperty("Freight", freight);
        extend.addProperty("IsFree", freight == 0);
        d.add("Extend", extend);
        d.add("SendTypeId", st.get("Id"));
        d.add("AddTime", o.get("AddTime"));
        JsonArray details = new JsonArray();
        details.add(d);
        o.add("Details", details);
        // The insert, the OrderNo derived from the new Id, the detail's ids and the stock
        // decrement all happen under the store's monitor, so any code that also synchronizes on
        // the store sees them together.
        synchronized (store) {
            store.insert("Orders", o);
            // The number is derived from the assigned Id: Id 5 gives OrderNo 10000005.
            o.addProperty("OrderNo", String.valueOf(10000000 + o.get("Id").getAsInt()));
            d.add("Id", o.get("Id"));
            d.add("OrderNo", o.get("OrderNo"));
            // The piece is taken from the first spec, the same spec the detail row names.
            spec.addProperty("Stock", spec.get("Stock").getAsInt() - 1);
            store.derive(p);
        }
        String orderNo = o.get("OrderNo").getAsString();
        // States 4 and 5 both go through shipOrder, so a received order has always been shipped
        // first.
        if (state >= 4) {
            store.shipOrder(orderNo);
        }
        if (state == 5) {
            // Completion is requested as the logged-in user through the app's own endpoint, which
            // is why state 5 needs that login.
            AppTest.call("http://www.shop.example/wap/customerorder/complete", new JSONObject().put("OrderNo", orderNo));
        }
        return orderNo;
    }

    /** The rows the list shows now. */
    static int rows(ListView list) {
        // Lets queued adapter updates reach the list before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter().getCount();
    }

    /** A finger pulls the refresh layout up at the end of its list (load more). */
    static void pullUp(View layout, ListView list) {
        // Selects the last row and runs layout, then scrolls by the list's height up to ten times
        // until it cannot go further down, so that the drag starts at the true end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        // A down at y 700, moves to 350 and then 0, then an up, 10 ms apart at x 10. This is a
        // 700-pixel upward drag sent to the refresh layout rather than to the list.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {700, 350, 0, 0};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
