/*
 * Drives the group-buy detail screen end to end against the test shop server. The static helpers
 * write paid group orders straight into the server's store, as a leader or as a member.
 * openFromTicker then starts GroupDetailActivity on such a group. Each test waits until one of the
 * four include views (join, in progress, success, fail) is shown and checks its texts. Other tests
 * cover the invite dialog's QR code, the join flow into SubmitOrderActivity, and a CountDown
 * started with no time left.
 */
package com.xj.hpqq.huopinquanqiu.groups;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.OrderInfoActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupTest extends AppTest {
    /** A new user's paid group order of the product: a new group (leader) or a member of the given one. */
    private static JsonObject groupOrder(int customerId, int productId, JsonObject group, long payTime) {
        // The store comes from the test server; holding its lock keeps the copy of the template
        // order, the insert and the Id read together as one step against other threads that take
        // the same lock.
        Store store = ShopServer.startForTests().store();
        synchronized (store) {
            JsonObject p = store.product(productId);
            // Order row 1 serves as the template; deepCopy leaves that row unchanged, and its Id
            // is dropped so the insert stores a separate row.
            JsonObject o = store.row("Orders", 1).deepCopy();
            o.remove("Id");
            // nanoTime gives each call its own order number, so two orders made in the same
            // millisecond still differ.
            o.addProperty("OrderNo", "G" + System.nanoTime());
            o.addProperty("CustomerId", customerId);
            o.add("ProductId", p.get("Id"));
            o.add("MallId", p.get("MallId"));
            o.add("GroupCount", p.get("GroupCount"));
            // A null group makes this order the leader of a new group; otherwise it is a member of
            // the group passed in.
            o.addProperty("Leader", group == null);
            o.addProperty("PayTime", Store.time(payTime));
            // The first detail line is priced at the product's group price.
            o.getAsJsonArray("Details").get(0).getAsJsonObject().add("ProductPrice", p.get("MinGroupPrice"));
            store.insert("Orders", o);
            // Set after the insert because the Id was removed before it: a leader's GroupOrderId
            // is its own Id, and a member's is the Id of the group it joins.
            o.add("GroupOrderId", (group == null ? o : group).get("Id"));
            return o;
        }
    }

    /** A group of the product that another (new) user opened minutes ago. */
    private JsonObject openGroup(int productId) {
        // 600000 ms is ten minutes, so the group has plenty of time left.
        return openGroup(productId, System.currentTimeMillis() - 600000);
    }

    /** A group of the product that another (new) user opened at the time (millis). */
    public static JsonObject openGroup(int productId, long payTime) {
        JsonObject u = new JsonObject();
        u.addProperty("Phone", "");
        // The name ends in the last three digits of nanoTime (0 to 999), so leaders made in one
        // run seldom share a name.
        u.addProperty("Name", "团长" + System.nanoTime() % 1000);
        u.addProperty("HeadimgUrl", "");
        u.addProperty("AddTime", Store.now());
        ShopServer.startForTests().store().insert("Users", u);
        // The new user's Id is read after the insert and becomes the CustomerId of the leader
        // order.
        return groupOrder(u.get("Id").getAsInt(), productId, null, payTime);
    }

    /** The group page as the home ticker, the red packets and the product page open it. */
    private static GroupDetailActivity openFromTicker(JsonObject group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class);
        // These "from" and "OrderState" extras are the ones the ticker entry passes; the
        // orders-list entry in groupOverFullOrExpired sends no "from" and OrderState 2 instead.
        intent.putExtra("from", 3);
        intent.putExtra("Id", group.get("Id").getAsInt());
        intent.putExtra("OrderState", 9);
        return start(GroupDetailActivity.class, intent);
    }

    private static String text(View parent, int id) {
        // The view must be a TextView; any other view type makes the cast throw.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the expected include view, then checks the loading spinner is gone, so the texts
     * read afterwards come from a finished load.
     */
    private static void waitShown(GroupDetailActivity a, int include) {
        waitFor(() -> a.findViewById(include).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.pb_base_loading).getVisibility());
    }

    @Test
    public void p19_viewGroup() throws Exception {
        int me = Integer.parseInt(login("13800019001"));
        // Two separate groups: the user stays outside the first and joins the second as its
        // member.
        JsonObject other = openGroup(101);
        JsonObject mine = openGroup(104);
        groupOrder(me, 104, mine, System.currentTimeMillis());

        GroupDetailActivity canJoin = openFromTicker(other);
        waitShown(canJoin, R.id.in_group_join);
        View join = canJoin.findViewById(R.id.in_group_join);
        assertEquals("玻尿酸补水面膜", text(join, R.id.tv_name));
        assertEquals("2人团", text(join, R.id.tv_group_count));
        // A 2-person group with only the leader in it.
        assertEquals("1", text(join, R.id.tv_group_count_1));
        assertEquals("￥59.0", text(join, R.id.tv_pro_price));
        assertTrue(join.findViewById(R.id.tv_join).isShown());

        GroupDetailActivity joined = openFromTicker(mine);
        waitShown(joined, R.id.in_group_ing);
        View ing = joined.findViewById(R.id.in_group_ing);
        assertEquals("婴幼儿配方奶粉 800g", text(ing, R.id.tv_product_name));
        assertEquals("1", text(ing, R.id.tv_group_count));
        // Two heads, the leader and this user, since both orders were added to the group.
        assertEquals(2, ((ViewGroup) ing.findViewById(R.id.ll_add_head)).getChildCount());
        assertEquals(View.GONE, joined.findViewById(R.id.in_group_join).getVisibility());
    }

    @Test
    public void p21_inviteFriends() throws Exception {
        int me = Integer.parseInt(login("13800019002"));
        JsonObject group = openGroup(110);
        groupOrder(me, 110, group, System.currentTimeMillis());
        GroupDetailActivity page = openFromTicker(group);
        waitShown(page, R.id.in_group_ing);

        page.findViewById(R.id.tv_invitation).performClick();
        // No WeChat app is installed in the test runtime, so the share button falls back to this
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        assertEquals("请先安装微信", lastToast());

        page.findViewById(R.id.tv_scan).performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        // The QR image is taken from the dialog's ImageView and read back into an ARGB pixel
        // array, one row of width pixels after another.
        Bitmap qr = ((BitmapDrawable) ((ImageView) scan.findViewById(R.id.iv_scan)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the image holds nothing but the code, so it skips looking for
        // the code inside a larger picture.
        Result code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        // The code must point to the join page for this exact group Id.
        assertEquals("http://www.groupshop.example/#/shop/groupjoin/?id=" + group.get("Id"), code.getText());
        // The code is built with error correction level H, the highest level QR offers.
        assertEquals("H", code.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void groupOverFullOrExpired() throws Exception {
        int me = Integer.parseInt(login("13800019003"));
        JsonObject full = openGroup(106);
        JsonObject myOrder = groupOrder(me, 106, full, System.currentTimeMillis());
        // Both the leader order and the member order are marked with state 2; the member's order
        // is opened from the orders list further on.
        full.addProperty("OrderState", 2);
        myOrder.addProperty("OrderState", 2);

        // Another user from the ticker: the group is full, open a new one for the product.
        server.store().endSessions();
        GroupDetailActivity late = openFromTicker(full);
        waitShown(late, R.id.in_group_fail);
        View fail = late.findViewById(R.id.in_group_fail);
        assertEquals("该团已满员", text(fail, R.id.tv_fail));
        fail.findViewById(R.id.tv_go_home).performClick();
        // The fail view's button opens the product page of the same product, where a new group can
        // be started.
        Intent next = nextStarted(late);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), next.getComponent().getClassName());
        assertEquals(106, next.getIntExtra("ProductId", 0));

        // A group whose time ran out before it filled has failed.
        JsonObject old = openGroup(107);
        // The pay time is moved 25 hours back, and the assertion below expects that to be past the
        // group's time limit.
        old.addProperty("PayTime", Store.time(System.currentTimeMillis() - 25 * 3600000L));
        GroupDetailActivity expired = openFromTicker(old);
        waitShown(expired, R.id.in_group_fail);
        assertEquals("该团已失效", text(expired.findViewById(R.id.in_group_fail), R.id.tv_fail));

        // The member, from the orders list: the success view with the own receiver and join time.
        login("13800019003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class);
        intent.putExtra("Id", myOrder.get("Id").getAsInt());
        intent.putExtra("OrderState", 2);
        GroupDetailActivity done = start(GroupDetailActivity.class, intent);
        waitShown(done, R.id.in_group_success);
        View success = done.findViewById(R.id.in_group_success);
        // The receiver line joins the saved name and phone with two spaces.
        assertEquals("小雨  13900000001", text(success, R.id.tv_receive_name_phone));
        assertEquals("浙江省杭州市西湖区文三路100号", text(success, R.id.tv_receive_address));
        // The join time shown is the member order's PayTime string as stored.
        assertEquals(myOrder.get("PayTime").getAsString(), text(success, R.id.tv_group_time));
    }

    @Test
    public void someoneElsesOrderOrNoSessionShowsNothing() throws Exception {
        // The leader is another user, so the order is someone else's to whoever views it.
        JsonObject group = openGroup(102);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class);
        intent.putExtra("Id", group.get("Id").getAsInt());
        intent.putExtra("OrderState", 9);
        GroupDetailActivity loggedOut = start(GroupDetailActivity.class, intent);
        // Logged out, the test only waits for the spinner to go away.
        waitFor(() -> loggedOut.findViewById(R.id.pb_base_loading).getVisibility() == View.GONE);

        login("13800019004");
        // The same intent is reused, now with a user who has no order in the group.
        GroupDetailActivity notMine = start(GroupDetailActivity.class, intent);
        waitFor(() -> notMine.findViewById(R.id.pb_base_loading).getVisibility() == View.GONE);
        // None of the four result views may be shown for an order the user does not hold.
        for (int view : new int[]{R.id.in_group_join, R.id.in_group_ing, R.id.in_group_success, R.id.in_group_fail}) {
            assertEquals(View.GONE, notMine.findViewById(view).getVisibility());
        }
    }

    @Test
    public void p20_joinGroup() throws Exception {
        int me = Integer.parseInt(login("13800020001"));
        // A saved address is needed so the checkout screen can fill in the receiver.
        call("http://www.shop-api.example/wap/customeraddress/update", new JSONObject().put("address", new JSONObject()
                .put("Name", "赵六").put("Phone", "13800020001").put("Province", "江苏省").put("City", "南京市")
                .put("Area", "鼓楼区").put("Address", "中山路20号")));
        JsonObject group = openGroup(111);
        GroupDetailActivity page = openFromTicker(group);
        waitShown(page, R.id.in_group_join);

        page.findViewById(R.id.tv_join).performClick();
        Dialog specs = ShadowDialog.getLatestDialog();
        assertEquals("￥349.0", text(specs.getWindow().getDecorView(), R.id.tv_buy_price));
        ((ViewGroup) specs.findViewById(R.id.fl_desc1)).getChildAt(0).performClick();
        ((ViewGroup) specs.findViewById(R.id.fl_desc2)).getChildAt(1).performClick();
        assertEquals("米白,1.8m", text(specs.getWindow().getDecorView(), R.id.tv_chosed_desc));
        assertEquals("库存15件", text(specs.getWindow().getDecorView(), R.id.tv_stock));
        // One tap on add raises the quantity from 1 to 2, the Num checked below.
        specs.findViewById(R.id.tv_add).performClick();
        specs.findViewById(R.id.tv_ok).performClick();
        // One-element array so the lambda can hand back the started intent, since a lambda can
        // only capture an effectively final local.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(page)) != null);
        assertEquals(SubmitOrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("Num", 0));
        assertEquals(11102, next[0].getIntExtra("SpecId", 0));

        SubmitOrderActivity checkout = start(SubmitOrderActivity.class, next[0]);
        waitFor(() -> screenShows(checkout, "中山路20号"));
        // The checkout total for two pieces.
        assertTrue(screenShows(checkout, "￥798.0"));
        checkout.findViewById(R.id.tv_submitorder).performClick();
        waitFor(() -> (next[0] = nextStarted(checkout)) != null);
        assertEquals(OrderInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The new order is found by the order number that the checkout passes to the order-info
        // screen.
        JsonObject order = server.store().find("Orders", "OrderNo", next[0].getStringExtra("OrderNo"));
        assertEquals(me, order.get("CustomerId").getAsInt());
        // The order joined the opened group and did not start a new one.
        assertEquals(group.get("Id"), order.get("GroupOrderId"));
        JsonObject line = order.getAsJsonArray("Details").get(0).getAsJsonObject();
        assertEquals(11102, line.get("SpecId").getAsInt());
        assertEquals(2, line.get("ProductCount").getAsInt());
    }

    @Test
    public void groupCountdownWithNoTimeLeftEndsAtZero() {
        View time = View.inflate(RuntimeEnvironment.getApplication(), R.layout.include_group_time, null);
        // All four time arguments are zero, so the countdown has nothing left to run.
        new CountDown(RuntimeEnvironment.getApplication(), time).beginTime(0, 0, 0, 0);
        waitFor(() -> text(time, R.id.seconds_tv).equals("0"));
        // With no days left, the days field is hidden.
        assertEquals(View.GONE, time.findViewById(R.id.days_tv).getVisibility());
    }
}
