/*
 * Robolectric tests of checkout and payment against the test server. checkout asks the server for
 * a quote and starts SubmitOrderActivity with the extras the product page sends, submit taps the
 * submit button and returns the next started intent, and payScreen opens OrderInfoActivity for an
 * order number. The tests change the address, coupon, quantity or delivery and read the totals,
 * check the stored order, and pay either through PayTask's answer or through a WeChat PayResp sent
 * over the SDK channel. holdCoupon and orderedAlone put in the store the rows that a test needs.
 */
package com.xj.hpqq.huopinquanqiu.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.OrderInfoActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.PaySuccessActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static com.xj.hpqq.huopinquanqiu.order.ProductPageTest.address;
import static com.xj.hpqq.huopinquanqiu.order.ProductPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout and payment (P9 to P15) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTest {

    static SubmitOrderActivity checkout(int specId, int num, boolean group) throws Exception {
        // A freeId of 0 means no free-order coupon.
        return checkout(specId, num, group, 0);
    }

    /**
     * The checkout screen as the product page starts it, with the server's quote (alone, or opening a group; with a
     * free-order coupon when freeId is not 0).
     */
    static SubmitOrderActivity checkout(int specId, int num, boolean group, int freeId) throws Exception {
        // G and Leader both take the group flag, so a group checkout always opens a new group as
        // its leader.
        JSONObject body = new JSONObject().put("G", group).put("Leader", group).put("Num", num).put("OrderFrom", 0)
                .put("SpecId", specId);
        // FreeId is sent only when it is not 0; the quote comes back as the server's JSON text.
        String quote = call("http://www.shop.example/wap/OrderConfirm/index", freeId == 0 ? body : body.put("FreeId", freeId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class);
        intent.putExtra("isG", group);
        intent.putExtra("Leader", group);
        intent.putExtra("Num", num);
        intent.putExtra("OrderFrom", 0);
        intent.putExtra("FreeId", freeId);
        intent.putExtra("SpecId", specId);
        // intoFrom is 3 when a free-order coupon is used and 0 otherwise, matching the freeId test
        // used for the quote request.
        intent.putExtra("intoFrom", freeId == 0 ? 0 : 3);
        // The screen gets the quote already parsed into an OrderConfirm.
        intent.putExtra("orderInfo", GsonImpl.get().toObject(quote, OrderConfirm.class));
        SubmitOrderActivity checkout = start(SubmitOrderActivity.class, intent);
        // Once the product list has an adapter, the quote has been drawn and the totals can be
        // read.
        waitFor(() -> ((ListView) checkout.findViewById(R.id.lv_product)).getAdapter() != null);
        return checkout;
    }

    /** Submits the order and returns the screen the app goes on to. */
    static Intent submit(SubmitOrderActivity checkout) {
        checkout.findViewById(R.id.tv_submitorder).performClick();
        // The next screen starts only after the submit round trip, so the test waits for it before
        // taking the intent.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        return nextStarted(checkout);
    }


    /** The pay screen as checkout starts it, once the order's detail is on it. */
    static OrderInfoActivity payScreen(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("OrderNo", orderNo);
        OrderInfoActivity pay = start(OrderInfoActivity.class, intent);
        // A non-empty shop name shows that the order detail has loaded.
        waitFor(() -> text(pay, R.id.tv_shop_name).length() > 0);
        return pay;
    }

    /** A coupon of the seed, held by the user as claiming it stores it. */
    JsonObject holdCoupon(String userId, int couponId) {
        // deepCopy leaves the seed coupon untouched; the Id is removed so that the insert assigns
        // a new one, and CouponId points back to the seed row.
        JsonObject c = server.store().row("Coupons", couponId).deepCopy();
        c.remove("Id");
        c.addProperty("CouponId", couponId);
        c.addProperty("CustomerId", Integer.parseInt(userId));
        // The validity window is set wide enough that the coupon counts as valid whenever the
        // tests run.
        c.addProperty("BeginTime", "2024-01-01 00:00:00");
        c.addProperty("EndTime", "2099-01-01 00:00:00");
        c.addProperty("S", "2024.01.01");
        c.addProperty("E", "2099.01.01");
        // State 0 is the unused state; the free-order test later expects this row to read 1 once
        // the coupon is used.
        c.addProperty("MemberCouponState", 0);
        // The row returned here is read again after submit, where the store's update is expected
        // to show in it.
        return server.store().insert("CustomerCoupons", c);
    }

    /** The row of the checkout's product list, drawn as the list draws it. */
    static View productRow(SubmitOrderActivity checkout) {
        ListView list = checkout.findViewById(R.id.lv_product);
        // Draws a fresh row from the adapter, so its texts reflect the checkout as it is now.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void p9_pickAddress() throws Exception {
        String id = login("13800070009");
        address(id, "浙江省", "杭州市", true);
        JsonObject far = address(id, "新疆", "乌鲁木齐", false);
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        // 77 is the price of 69 plus postage of 8 to the default address.
        assertEquals("77", text(checkout, R.id.tv_totalmoney));

        checkout.findViewById(R.id.ll_address_chose).performClick();
        Intent toAddresses = nextStarted(checkout);
        assertEquals(1, toAddresses.getIntExtra("clickFrom", 0));
        AddressAdminActivity addresses = start(AddressAdminActivity.class, toAddresses);
        ListView list = addresses.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The list order is not assumed: the test clicks whichever row holds the far address.
        clickItem(list, ((AddressAdminBean.AddressBean) list.getAdapter().getItem(0)).getId() == far.get("Id").getAsInt() ? 0 : 1);
        // The address screen's result is handed back to checkout, as onActivityResult would
        // receive it.
        shadowOf(checkout).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        // Postage to a remote province: 8 + 10.
        waitFor(() -> text(checkout, R.id.tv_post_money).equals("￥18.0"));
        // 87 is 69 plus the 18 postage.
        assertEquals("87", text(checkout, R.id.tv_totalmoney));
        assertTrue(text(checkout, R.id.tv_address).startsWith("新疆乌鲁木齐"));
    }

    @Test
    public void p10_pickCoupon() throws Exception {
        holdCoupon(login("13800070010"), 3);
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        assertEquals("1张可用", text(checkout, R.id.tv_discount_number));

        checkout.findViewById(R.id.tv_discount_chose).performClick();
        Intent toCoupons = nextStarted(checkout);
        assertEquals(MineCouponActivity.class.getName(), toCoupons.getComponent().getClassName());
        MineCouponActivity coupons = start(MineCouponActivity.class, toCoupons);
        clickItem(coupons.findViewById(R.id.lv_coupon), 0);
        shadowOf(checkout).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());

        // The 5 off is taken from 77, which gives 72.
        assertEquals("-￥5.0", text(checkout, R.id.tv_discount_money));
        assertEquals("72", text(checkout, R.id.tv_totalmoney));
        assertEquals("已选择5元优惠券", text(checkout, R.id.tv_discount_chose));
    }

    @Test
    public void p11_changeQuantity() throws Exception {
        address(login("13800070011"), "浙江省", "杭州市", true);
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        assertEquals("77", text(checkout, R.id.tv_totalmoney));
        checkout.findViewById(R.id.btn_increase).performClick();
        // Two make 138, over the template's 99: no postage.
        waitFor(() -> text(checkout, R.id.tv_totalmoney).equals("138"));
        // 138 is 2 × 69.
        assertEquals("￥138.0", text(checkout, R.id.tv_total_money));
        assertEquals("￥0.0", text(checkout, R.id.tv_post_money));
        assertTrue(texts(productRow(checkout)).contains("X2"));
    }

    @Test
    public void p12_changeDeliveryMethod() throws Exception {
        String id = login("13800070012");
        address(id, "浙江省", "杭州市", true);
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        assertTrue(texts(productRow(checkout)).contains("普通快递 : 8.0"));
        productRow(checkout).findViewById(R.id.ll_change_post).performClick();
        AlertDialog ways = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = ways.findViewById(R.id.lv_chose_post);
        // The product's template offers two send types.
        assertEquals(2, list.getAdapter().getCount());
        clickItem(list, 1);

        // 84 is 69 plus 15 for the second send type.
        waitFor(() -> text(checkout, R.id.tv_totalmoney).equals("84"));
        assertTrue(texts(productRow(checkout)).contains("顺丰速运 : 15.0"));
        JsonObject chosen = server.store().find("SendTypes", "CustomerId", id);
        // The server stores the chosen send type for the customer.
        assertEquals(2, chosen.get("SendTypeId").getAsInt());
    }

    @Test
    public void p13_submitOrder() throws Exception {
        String id = login("13800070013");
        SubmitOrderActivity without = checkout(10101, 1, false);
        without.findViewById(R.id.tv_submitorder).performClick();
        // With no address, submit stops at the address prompt and creates no order.
        assertEquals("请选择地址", lastToast());

        address(id, "浙江省", "杭州市", true);
        // The stock is read before submitting, to check the one-piece decrement afterwards.
        int stock = server.store().product(101).getAsJsonArray("Specs").get(0).getAsJsonObject().get("Stock").getAsInt();
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        ((TextView) checkout.findViewById(R.id.et_beizhu)).setText("请尽快发货");
        Intent next = submit(checkout);
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());

        JsonObject order = server.store().find("Orders", "OrderNo", next.getStringExtra("OrderNo"));
        assertEquals(id, order.get("CustomerId").getAsString());
        // A new order is unpaid, state 1, and its total equals the checkout's 77.
        assertEquals(1, order.get("OrderState").getAsInt());
        assertEquals(77.0, order.get("OrderMoney").getAsDouble(), 0);
        assertEquals("请尽快发货", order.get("Remark").getAsString());
        assertEquals("浙江省", order.get("ReceiveProvince").getAsString());
        assertEquals(stock - 1, server.store().product(101).getAsJsonArray("Specs").get(0).getAsJsonObject().get("Stock").getAsInt());
    }

    @Test
    public void checkoutWithoutASessionOpensTheLogin() throws Exception {
        address(login("13800070019"), "浙江省", "杭州市", true);
        SubmitOrderActivity checkout = checkout(10101, 1, false);
        // Ends every session, so the next request from checkout is not authorised.
        server.store().endSessions();
        checkout.findViewById(R.id.btn_increase).performClick();
        // Changing the quantity asks for a new quote; the refused request starts LoginActivity for
        // a result.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(checkout).getComponent().getClassName());
    }

    @Test
    public void submitBeyondTheStockShowsTheServersMessage() throws Exception {
        address(login("13800070016"), "浙江省", "杭州市", true);
        // 26 pieces is more than spec 10802 has in stock, so the server refuses the order and its
        // message is shown.
        SubmitOrderActivity checkout = checkout(10802, 26, false);
        checkout.findViewById(R.id.tv_submitorder).performClick();
        waitFor(() -> "库存不足".equals(lastToast()));
    }

    @Test
    public void freeLeaderOrderOpensItsGroupAtOnce() throws Exception {
        String id = login("13800070017");
        address(id, "浙江省", "杭州市", true);
        JsonObject free = holdCoupon(id, 6);
        SubmitOrderActivity checkout = checkout(10701, 1, true, free.get("Id").getAsInt());
        // The coupon takes off the whole 69, so the total is 0.0 and submit goes straight to the
        // group page.
        assertEquals("-￥69.0", text(checkout, R.id.tv_discount_money));
        assertEquals("0.0", text(checkout, R.id.tv_totalmoney));
        Intent next = submit(checkout);
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());

        JsonObject order = server.store().row("Orders", next.getIntExtra("Id", 0));
        assertEquals(9, order.get("OrderState").getAsInt());
        // A leader's order is its own group: GroupOrderId equals its Id.
        assertEquals(order.get("Id"), order.get("GroupOrderId"));
        assertTrue(server.store().openGroups(107).contains(order));
        assertEquals(1, free.get("MemberCouponState").getAsInt());
    }

    /** WeChat's reply to a payment as WeChat sends it back: a PayResp through the SDK's own message channel. */
    static Intent weChatPayReply(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The message token marks this bundle as a reply for the SDK's handleIntent.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The message is sent straight to WXPayEntryActivity in the app's own package.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // send returns true only when it could start the target.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String orderedAlone(String phone) throws Exception {
        address(login(phone), "浙江省", "杭州市", true);
        // Orders one piece alone to the default address and returns the OrderNo that submit passes
        // on.
        return submit(checkout(10101, 1, false)).getStringExtra("OrderNo");
    }

    @Test
    public void p14_pay() throws Exception {
        String orderNo = orderedAlone("13800070014");
        OrderInfoActivity pay = payScreen(orderNo);
        assertEquals("￥77.0", text(pay, R.id.tv_real_money));
        assertEquals("全球优选旗舰店", text(pay, R.id.tv_shop_name));

        // Alipay: the stand-in answers unpaid.
        pay.findViewById(R.id.ll_pay_way2).performClick();
        pay.findViewById(R.id.tv_suer_order).performClick();
        // After a failed payment the pay screen finishes and opens the order list.
        waitFor(pay::isFinishing);
        assertEquals("支付失败", lastToast());
        assertEquals(MineOrderActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

        // WeChat: the pay request goes out, and WeChat's reply comes back to the pay screen.
        OrderInfoActivity again = payScreen(orderNo);
        // Another app's broadcast of the pay screen's action is no payment.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.first.hpqq").putExtra("index", 3).putExtra("errCode", 0));
        // Delivers the broadcast before the test checks that the pay screen is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        again.findViewById(R.id.tv_suer_order).performClick();
        // With no way tapped the screen pays by WeChat; a stored PrepayId shows that the pay
        // request reached the server before the reply is sent.
        waitFor(() -> server.store().find("Orders", "OrderNo", orderNo).has("PrepayId"));
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, weChatPayReply(0));
        assertTrue(entry.isFinishing());
        // WXPayEntryActivity finishes on its own, and the pay screen then finishes on the errCode
        // 0 it passes on.
        waitFor(again::isFinishing);
        assertEquals("支付成功", lastToast());
        assertEquals(PaySuccessActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    private static void paidByAlipay(OrderInfoActivity pay) {
        Map<String, String> paid = new HashMap<>();
        // 9000 is the resultStatus Alipay uses for a successful payment.
        paid.put("resultStatus", "9000");
        // PayTask.answer is static, so the previous answer is saved and put back in finally; later
        // tests then keep the unpaid answer even if a wait fails.
        Map<String, String> unpaid = PayTask.answer;
        PayTask.answer = paid;
        try {
            pay.findViewById(R.id.ll_pay_way2).performClick();
            pay.findViewById(R.id.tv_suer_order).performClick();
            waitFor(pay::isFinishing);
        } finally {
            PayTask.answer = unpaid;
        }
        assertEquals("支付成功", lastToast());
    }

    @Test
    public void p15_afterPayment() throws Exception {
        String orderNo = orderedAlone("13800070015");
        OrderInfoActivity pay = payScreen(orderNo);
        paidByAlipay(pay);
        Intent next = nextStarted(pay);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());

        PaySuccessActivity success = start(PaySuccessActivity.class, next);
        success.findViewById(R.id.tv_go_order).performClick();
        Intent order = nextStarted(success);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Order detail takes the number under orderNo, in lowercase, unlike the pay screen's
        // OrderNo.
        assertEquals(orderNo, order.getStringExtra("orderNo"));
        success.findViewById(R.id.tv_go_home).performClick();
        Intent home = nextStarted(success);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP makes the existing home screen come back and clears the screens above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void paidGroupOrderGoesToItsGroupPage() throws Exception {
        address(login("13800070018"), "浙江省", "杭州市", true);
        Intent next = submit(checkout(10201, 1, true));
        JsonObject order = server.store().find("Orders", "OrderNo", next.getStringExtra("OrderNo"));
        // Even a paid group order starts out as its own group.
        assertEquals(order.get("Id"), order.get("GroupOrderId"));
        OrderInfoActivity pay = payScreen(next.getStringExtra("OrderNo"));
        paidByAlipay(pay);
        Intent group = nextStarted(pay);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(order.get("Id").getAsInt(), group.getIntExtra("Id", 0));
        // The group page is opened with isHome true.
        assertTrue(group.getBooleanExtra("isHome", false));
    }
}
