/*
 * Robolectric tests that drive the product detail activity against the test shop server and check
 * what it shows, starts and stores. Each test opens the page through open(), which waits until the
 * page holds either product data or its error tip. The static helpers write test data into the
 * server store (addresses) or through the checkout endpoint (orders), and the tests then read the
 * store back to check the page. Tests that alter a seeded product change the store's object in
 * place, call derive, and restore the product in a finally block so that later tests see the seed
 * again.
 */
package com.xj.hpqq.huopinquanqiu.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;

import shopserver.OrderApi;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page (P1 to P8) and the spec dialog's rules. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends AppTest {

    /** Opens the product page as a category's goods grid does (ProductId, OrderFrom 0) and waits until it is filled. */
    static OtherFragmentGoodsInfoAcitivty open(int productId) {
        // The extras copy the goods grid's launch: the product id under ProductId and OrderFrom
        // fixed at 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherFragmentGoodsInfoAcitivty.class);
        intent.putExtra("ProductId", productId);
        intent.putExtra("OrderFrom", 0);
        OtherFragmentGoodsInfoAcitivty page = start(OtherFragmentGoodsInfoAcitivty.class, intent);
        // Either condition ends the wait: a filled shop name means the product loaded, and a shown
        // ll_tip means the server refused it, as for product 999.
        waitFor(() -> text(page, R.id.tv_shop_name).length() > 0 || page.findViewById(R.id.ll_tip).isShown());
        return page;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, so only text views can be passed.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Adds an address for the user as the address screen saves it. */
    static JsonObject address(String userId, String province, String city, boolean isDefault) {
        JsonObject a = new JsonObject();
        // userId must be numeric because it is parsed here; a non-numeric login id throws
        // NumberFormatException.
        a.addProperty("CustomerId", Integer.parseInt(userId));
        a.addProperty("Name", "收货人" + userId);
        a.addProperty("Phone", "13800070000");
        a.addProperty("Province", province);
        a.addProperty("City", city);
        a.addProperty("Area", "中心区");
        a.addProperty("Address", "幸福路" + userId + "号");
        a.addProperty("AreaId", 0);
        a.addProperty("IsDefault", isDefault);
        a.addProperty("Delstatus", false);
        a.addProperty("AddTime", "2024-01-01 10:00:00");
        // The row goes straight into the store's Addresses table, so the page sees it on its next
        // load without the address screen.
        return ShopServer.startForTests().store().insert("Addresses", a);
    }

    /** The logged-in user's order of one piece of the spec (alone, or opening a group), made as checkout makes it. */
    public static JsonObject ordered(int specId, boolean group) throws Exception {
        // G and Leader both take the group flag, so a group order always opens a new group as its
        // leader; Num is always 1 and the shipping address is fixed.
        String no = new JSONObject(call("http://www.shop.example/wap/OrderConfirm/add", new JSONObject()
                .put("G", group).put("Leader", group).put("SpecId", specId).put("Num", 1).put("Order", new JSONObject())
                .put("Address", new JSONObject().put("Name", "小李").put("Phone", "13800070000").put("Province", "浙江省")
                        .put("City", "杭州市").put("Area", "西湖区").put("Address", "文一路1号")))).getString("OrderNo");
        // The stored row is fetched by OrderNo so callers get the full order, including its Id,
        // for OrderApi.pay and for assertions.
        return ShopServer.startForTests().store().find("Orders", "OrderNo", no);
    }

    /** The stock the server holds of a product's spec (by its place). */
    int stock(int productId, int spec) {
        // spec is the index within Specs, not a spec id: stock(103, 2) reads the third spec of
        // product 103.
        return server.store().product(productId).getAsJsonArray("Specs").get(spec).getAsJsonObject().get("Stock").getAsInt();
    }

    static int background(View view) {
        // Compares backgrounds by the resource they were created from, so the tests can match them
        // against R.mipmap ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void p1_viewProduct() throws Exception {
        OtherFragmentGoodsInfoAcitivty page = open(104);
        assertEquals("婴幼儿配方奶粉 800g", text(page, R.id.tv_goods_title));
        assertEquals("￥238.0", text(page, R.id.tv_sale_price));
        assertEquals("￥258.0", text(page, R.id.tv_bottom_money1));
        assertEquals("母婴海外直营店", text(page, R.id.tv_shop_name));
        assertEquals("限购6件", text(page, R.id.tv_limit));
        assertEquals("荷兰  广州保税仓发货", text(page, R.id.tv_country));
        assertEquals("正品保障", text(page, R.id.tv_tip1));
        // The group/tips ticker names the latest of the product's group buyers.
        JSONObject latest = new JSONObject(call("http://www.shop.example/wap/group/tips", new JSONObject().put("ProductId", 104)))
                .getJSONArray("Groups").getJSONObject(0);
        waitFor(() -> page.findViewById(R.id.in_tips).isShown());
        // The expected line depends on the latest buyer's Leader flag: with 0 it is the name
        // followed by two spaces, otherwise the name followed by " 正在拼团这个商品".
        assertTrue(screenShows(page, latest.getString("Name") + (latest.getInt("Leader") == 0 ? "  " : " 正在拼团这个商品")));
    }

    @Test
    public void unknownProductShowsTheServersMessage() {
        OtherFragmentGoodsInfoAcitivty page = open(999);
        assertEquals("商品不存在或已下架", text(page, R.id.tv_error_info));
        // The content area stays hidden when the product does not exist.
        assertFalse(page.findViewById(R.id.ll_content).isShown());
        // With no product data, the buy button shows a toast instead of the spec dialog.
        page.findViewById(R.id.ll_bottom2).performClick();
        assertEquals("获取数据失败", lastToast());
    }

    @Test
    public void p2_readReviews() throws Exception {
        // A user buys, pays (the provider's notice), receives and reviews the product.
        login("13800070002");
        JsonObject order = ordered(10201, false);
        String orderNo = order.get("OrderNo").getAsString();
        // The order is paid, shipped and completed in turn before the review is posted.
        OrderApi.pay(server.store(), order, 2);
        server.store().shipOrder(orderNo);
        call("http://www.shop.example/wap/customerorder/complete", new JSONObject().put("OrderNo", orderNo));
        call("http://www.shop-api.example/wap/comment/add", new JSONObject().put("OrderNo", orderNo).put("ServiceStar", 5)
                .put("ExpressStar", 5).put("Comments", new JSONArray().put(new JSONObject().put("ProductId", 102)
                        .put("DPStar", 5).put("DPContent", "洗完很清爽，不紧绷。").put("ImgUrls", new JSONArray()))));

        // The count comes from the store, so the expected tab title includes any reviews of
        // product 102 that were already there.
        long reviews = server.store().rows("Comments").stream().filter(c -> c.get("ProductId").getAsInt() == 102).count();
        OtherFragmentGoodsInfoAcitivty page = open(102);
        // The tab title uses full-width brackets: with three reviews it reads 评论（3）.
        waitFor(() -> text(page, R.id.rb2).equals("评论（" + reviews + "）"));
        page.findViewById(R.id.rb2).performClick();
        waitFor(() -> screenShows(page, "洗完很清爽，不紧绷。"));
        // The reviewer is shown by the login phone 13800070002 with its middle four digits masked.
        assertTrue(screenShows(page, "138****0002"));
    }

    @Test
    public void productWithoutReviewsShowsTheEmptyTip() {
        OtherFragmentGoodsInfoAcitivty page = open(106);
        waitFor(() -> text(page, R.id.rb2).equals("评论（0）"));
        page.findViewById(R.id.rb2).performClick();
        // With no reviews, the review tab shows the empty tip and hides the list.
        assertTrue(page.findViewById(R.id.ll_tips).isShown());
        assertFalse(page.findViewById(R.id.lv_content).isShown());
    }

    @Test
    public void p3_favourite() throws Exception {
        OtherFragmentGoodsInfoAcitivty page = open(102);
        // Without a login or address, the page ships to the whole country.
        assertEquals("寄往全国", text(page, R.id.tv_post_address));
        page.findViewById(R.id.ll_bottom1).performClick();
        // Favouriting while logged out starts the login screen for a result, which the test
        // answers below.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent toLogin = nextStarted(page);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        String id = login("13800070003");
        address(id, "浙江省", "杭州市", true);
        // Delivering RESULT_OK to the login intent makes the page reload with the new session and
        // address.
        shadowOf(page).receiveResult(toLogin, Activity.RESULT_OK, null);
        // The page loads again for the user, all of it, and its waiting groups' header once.
        waitFor(() -> text(page, R.id.tv_post_address).equals("寄往浙江省杭州市"));
        // If the reload added the waiting-groups header a second time, the count here would be 2.
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.ll_wait_group)).getChildCount());

        page.findViewById(R.id.ll_bottom1).performClick();
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The first click adds the favourite; the icon background switches to the filled resource.
        assertEquals(R.mipmap.ic_collect, background(page.findViewById(R.id.iv_favorite)));
        // Exactly one Favorites row must exist for this user and product, so the click added only
        // one row.
        assertEquals(1, server.store().rows("Favorites").stream()
                .filter(f -> f.get("CustomerId").getAsString().equals(id) && f.get("ProductId").getAsInt() == 102).count());

        page.findViewById(R.id.ll_bottom1).performClick();
        // The second click on the same button removes the favourite.
        waitFor(() -> "取消收藏".equals(lastToast()));
        assertEquals(R.mipmap.ic_collect_un, background(page.findViewById(R.id.iv_favorite)));
    }

    private static AlertDialog specDialog(OtherFragmentGoodsInfoAcitivty page, int button) {
        page.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking for fl_desc1 makes sure the latest dialog is the spec dialog and not another
        // one.
        assertNotNull(dialog.findViewById(R.id.fl_desc1));
        return dialog;
    }

    /**
     * position is the child index inside the flow layout, in the order the values are shown.
     */
    private static void tag(AlertDialog dialog, int flowLayout, int position) {
        ((android.view.ViewGroup) dialog.findViewById(flowLayout)).getChildAt(position).performClick();
    }

    @Test
    public void p4_startCheckout() throws Exception {
        String id = login("13800070004");
        // A default address lets checkout fill in its address line below.
        address(id, "浙江省", "杭州市", true);
        OtherFragmentGoodsInfoAcitivty page = open(103);
        AlertDialog dialog = specDialog(page, R.id.ll_bottom2);
        // Second first value and first second value give 豆沙 and 单支, the spec at index 2 with id
        // 10303.
        tag(dialog, R.id.fl_desc1, 1);
        tag(dialog, R.id.fl_desc2, 0);
        assertEquals("豆沙,单支", ((TextView) dialog.findViewById(R.id.tv_chosed_desc)).getText().toString());
        assertEquals("库存" + stock(103, 2) + "件", ((TextView) dialog.findViewById(R.id.tv_stock)).getText().toString());
        // One tap on tv_add raises the quantity from 1 to 2, which the intent carries as Num.
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = nextStarted(page);
        assertEquals(SubmitOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10303, intent.getIntExtra("SpecId", 0));
        assertEquals(2, intent.getIntExtra("Num", 0));
        // 258 is two pieces of 豆沙 单支 at 129 each.
        assertEquals(258.0, ((OrderConfirm) intent.getSerializableExtra("orderInfo")).getOrder().getProductMoney(), 0);

        SubmitOrderActivity checkout = start(SubmitOrderActivity.class, intent);
        waitFor(() -> screenShows(checkout, "丝绒哑光唇膏"));
        assertTrue(screenShows(checkout, "规格：豆沙 单支"));
        assertTrue(screenShows(checkout, "X2"));
        // The checkout total is shown without decimals: 2 × 129 = 258.
        assertEquals("258", text(checkout, R.id.tv_totalmoney));
        // The address line joins province, city, area and street with no separators.
        assertEquals("浙江省杭州市中心区幸福路" + id + "号", text(checkout, R.id.tv_address));
    }

    @Test
    public void specDialogChecks() throws Exception {
        login("13800070005");
        OtherFragmentGoodsInfoAcitivty page = open(103);
        AlertDialog dialog = specDialog(page, R.id.ll_bottom3);
        // With nothing chosen, OK refuses; with only a first value chosen it refuses the same way.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择规格", lastToast());
        tag(dialog, R.id.fl_desc1, 0);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择规格", lastToast());
        // 正红 礼盒装, then 豆沙: 豆沙 礼盒装 has no stock.
        tag(dialog, R.id.fl_desc2, 1);
        // 正红 礼盒装 costs 169.
        assertEquals("￥169.0", ((TextView) dialog.findViewById(R.id.tv_buy_price)).getText().toString());
        tag(dialog, R.id.fl_desc1, 1);
        // Changing the first value to 豆沙 keeps 礼盒装, and that combination has no stock.
        assertEquals("库存0件", ((TextView) dialog.findViewById(R.id.tv_stock)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("商品已售罄", lastToast());
        // No activity starts while the chosen spec is sold out.
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void specDialogDropsASecondValueTheNewFirstValueLacks() throws Exception {
        login("13800070006");
        JsonObject lipstick = server.store().product(103);
        JsonArray specs = lipstick.getAsJsonArray("Specs");
        // A deep copy is kept because the removals below change the store's own array.
        JsonArray saved = specs.deepCopy();
        // 豆沙 comes only as 单支.
        for (int i = specs.size() - 1; i >= 0; i--) {
            JsonObject spec = specs.get(i).getAsJsonObject();
            if (spec.get("SpecValue").getAsString().equals("豆沙") && spec.get("SpecValue2").getAsString().equals("礼盒装")) {
                specs.remove(i);
            }
        }
        // derive is called after each change to the product and again after restoring it.
        server.store().derive(lipstick);
        try {
            OtherFragmentGoodsInfoAcitivty page = open(103);
            AlertDialog dialog = specDialog(page, R.id.ll_bottom3);
            tag(dialog, R.id.fl_desc1, 0);
            tag(dialog, R.id.fl_desc2, 1);
            // 正红 then 礼盒装 then 豆沙: 豆沙 has no 礼盒装, so the second value is dropped and OK asks for a
            // spec again.
            tag(dialog, R.id.fl_desc1, 1);
            dialog.findViewById(R.id.tv_ok).performClick();
            assertEquals("请选择规格", lastToast());
            assertNull(shadowOf(page).peekNextStartedActivity());
        } finally {
            // Putting the saved array back under Specs restores the removed spec even if an
            // assertion failed.
            lipstick.add("Specs", saved);
            server.store().derive(lipstick);
        }
    }

    @Test
    public void specDialogShowsTheFirstValueInStock() {
        JsonObject lipstick = server.store().product(103);
        JsonObject red = lipstick.getAsJsonArray("Specs").get(0).getAsJsonObject();
        int redStock = red.get("Stock").getAsInt();
        // The first spec, 正红, is set to zero stock for this test only.
        red.addProperty("Stock", 0);
        server.store().derive(lipstick);
        try {
            OtherFragmentGoodsInfoAcitivty page = open(103);
            AlertDialog dialog = specDialog(page, R.id.ll_bottom2);
            // 正红 is out of stock, so the price and stock shown are 豆沙 单支's.
            assertEquals("￥129.0", ((TextView) dialog.findViewById(R.id.tv_buy_price)).getText().toString());
            // The dialog preselects the first value in stock, so price and stock come from the
            // spec at index 2.
            assertEquals("库存" + stock(103, 2) + "件", ((TextView) dialog.findViewById(R.id.tv_stock)).getText().toString());
        } finally {
            // The original stock is restored in finally so later tests see the seed.
            red.addProperty("Stock", redStock);
            server.store().derive(lipstick);
        }
    }

    @Test
    public void p5_joinWaitingGroup() throws Exception {
        // Another user opens a group of the chocolates and pays (the provider's notice).
        login("13800070051");
        // Another login opens the group, so the group shown on the page belongs to that user.
        JsonObject group = ordered(10801, true);
        OrderApi.pay(server.store(), group, 1);
        server.store().endSessions();

        OtherFragmentGoodsInfoAcitivty page = open(108);
        LinearLayout groups = page.findViewById(R.id.ll_wait_group);
        // Child 0 is the waiting-groups header, so the first waiting group is child 1.
        View row = groups.getChildAt(1);
        assertTrue(texts(row).contains("138****0051"));
        // The group opened by one paid buyer still lacks one member.
        assertTrue(texts(row).contains("还差1人，"));
        row.findViewById(R.id.tv_go_group).performClick();
        Intent intent = nextStarted(page);
        assertEquals(GroupDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(group.get("Id").getAsInt(), intent.getIntExtra("Id", 0));
        assertEquals(9, intent.getIntExtra("OrderState", 0));
        assertEquals(3, intent.getIntExtra("from", 0));
    }

    @Test
    public void p6_shareToWeChat() {
        // Without WeChat installed, both the friend target and the moments target only show a
        // toast.
        OtherFragmentGoodsInfoAcitivty page = open(101);
        page.findViewById(R.id.iv_share).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        sheet.findViewById(R.id.ll_wx).performClick();
        assertEquals("请先安装微信", lastToast());
        sheet.findViewById(R.id.ll_quan).performClick();
        assertEquals("请先安装微信", lastToast());
    }

    @Test
    public void p7_posterWithQrCode() throws Exception {
        // Robolectric's legacy canvas can't draw the RGB_565 picture that the page keeps for sharing into the saved
        // poster, so this product shows none.
        JsonObject mask = server.store().product(101);
        // The picture URL is blanked only while the page loads, and finally restores it even if
        // open fails.
        mask.addProperty("ImgUrl", "");
        OtherFragmentGoodsInfoAcitivty page;
        try {
            page = open(101);
        } finally {
            mask.addProperty("ImgUrl", "/product/101_1.jpg");
        }
        page.findViewById(R.id.iv_erweima).performClick();
        AlertDialog poster = ShadowAlertDialog.getLatestAlertDialog();
        // Idling the main looper lets the poster finish filling in before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("玻尿酸补水面膜", ((TextView) poster.findViewById(R.id.tv_goods_title)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_goods_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The pixels are read as ARGB ints, the form RGBLuminanceSource takes.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only an unrotated code, so it skips
        // locating one.
        assertEquals("http://www.shop.example/?hs=true#/shop/gp/?id=101", new QRCodeReader()
                .decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        // Granting both storage permissions lets saving proceed without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Long-pressing the poster opens the sheet; save opens a confirmation, whose positive
        // button starts the save.
        poster.findViewById(R.id.ll_share_parent).performLongClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        sheet.findViewById(R.id.tv_save).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存该图片？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Task by task up to the button's: the gallery insert that follows needs an image decoder that
        // Robolectric's legacy graphics lack.
        for (int i = 0; i < 100 && !"保存成功".equals(lastToast()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("保存成功", lastToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one non-empty PNG must land in DCIM/Camera on the device's external storage.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void p8_customerService() throws Exception {
        OtherFragmentGoodsInfoAcitivty page = open(101);
        page.findViewById(R.id.ll_kefu).performClick();
        // Customer service, like favouriting, sends a logged-out user to the login screen first.
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        String id = login("13800070008");
        page.findViewById(R.id.ll_kefu).performClick();
        Intent intent = nextStarted(page);
        assertEquals(HomeAdWebDefaultActivity.class.getName(), intent.getComponent().getClassName());
        // Only the prefix is checked: the chat URL must carry the logged-in id as userid, and a
        // username follows it.
        assertTrue(intent.getStringExtra("URL_KEY").startsWith("https://kf.support.example/#/home/chat/38/?userid=" + id + "&username="));
    }
}
