/*
 * Walks the free-order coupon flow from the coupon list to checkout. A free coupon and an ordinary
 * coupon are both held, and the free list must show only the first. Its detail screen lists
 * products, and a product page opened from there with intoFrom 3 starts SubmitOrderActivity
 * carrying the coupon's id and the head-free flag. Each screen is started with the exact intent
 * the previous one launched, so extras pass through unchanged.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.FreeDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineFreeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeOrderTest extends AppTest {

    @Test
    public void m21_freeOrder() throws Exception {
        String me = login("13555220024");
        // Coupon 6 is the free one; coupon 1 is an ordinary coupon that this list must leave out.
        JsonObject free = CouponTest.hold(server.store(), me, 6, -1, 10, 0);
        CouponTest.hold(server.store(), me, 1, -1, 10, 0);
        MineFreeActivity coupons = MineTab.open(R.id.ll_money_mian, MineFreeActivity.class);
        ListView list = coupons.findViewById(R.id.lv_list);
        waitFor(() -> MineTab.rows(list) == 1);
        assertTrue(screenShows(coupons, "团长免单券"));
        assertTrue(screenShows(coupons, "可使用"));

        clickItem(list, 0);
        Intent next = nextStarted(coupons);
        assertEquals(free.get("Id").getAsInt(), next.getIntExtra("id", 0));
        FreeDetailActivity products = start(FreeDetailActivity.class, next);
        ListView goods = products.findViewById(R.id.lv_list);
        waitFor(() -> MineTab.rows(goods) == 3);
        // One held free coupon gives one free-order chance in the header.
        assertTrue(screenShows(products, "您当前拥有1次免单机会"));
        assertTrue(screenShows(products, "澳大利亚 深海鱼油软胶囊"));

        clickItem(goods, 0);
        Intent product = nextStarted(products);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(3, product.getIntExtra("intoFrom", 0));
        assertEquals(106, product.getIntExtra("ProductId", 0));

        // The product page opens as a free order: its free bar starts the leader's checkout with the coupon.
        OtherFragmentGoodsInfoAcitivty page = start(OtherFragmentGoodsInfoAcitivty.class, product);
        // The bottom bar is tapped only after the product data has loaded, shown by a filled shop
        // name, so the tap has the product to act on.
        waitFor(() -> ((android.widget.TextView) page.findViewById(R.id.tv_shop_name)).length() > 0);
        page.findViewById(R.id.ll_bottom5).performClick();
        // The checkout starts asynchronously, so the test waits until an intent is queued before
        // reading it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent checkout = nextStarted(page);
        assertEquals(SubmitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(free.get("Id").getAsInt(), checkout.getIntExtra("FreeId", 0));
        // The order info passes as a Serializable extra, and the leader's free flag must be set on
        // it.
        assertTrue(((OrderConfirm) checkout.getSerializableExtra("orderInfo")).isIsHeadFree());
    }
}
