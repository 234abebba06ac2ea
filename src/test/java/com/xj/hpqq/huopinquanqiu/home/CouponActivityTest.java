/*
 * Tests for HomeCouponActivity that check what the screen shows and what the test server's store
 * records. open() starts the screen with an activity id under the "id" extra. shown() reads one
 * view's visibility, and held() scans the CustomerCoupons rows for a user's coupon. h14 covers a
 * pack that grants a coupon at once (id 2), a second visit to it, a coupon list (id 1) and an
 * activity not yet started (id 3). h15 claims a listed coupon and follows it to the goods screen,
 * and the last test shows that a logged-out user gets nothing.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeCouponActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home coupon activity (H14) and claiming a coupon of its list (H15). */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest extends AppTest {

    private static HomeCouponActivity open(int activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCouponActivity.class);
        return start(HomeCouponActivity.class, intent.putExtra("id", activityId));
    }

    /**
     * findViewById's result is dereferenced directly, so an id missing from the layout throws.
     * Used inside waitFor conditions, a view that is still hidden just keeps the wait going.
     */
    private static boolean shown(HomeCouponActivity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The held coupon of the user, as the server keeps it (null when none). */
    private JsonObject held(String userId, int couponId) {
        // The first row that matches both the user id and the coupon id is returned, and null only
        // when no row matches.
        for (JsonObject r : server.store().rows("CustomerCoupons")) {
            if (r.get("CustomerId").getAsString().equals(userId) && r.get("CouponId").getAsInt() == couponId) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void h14_homeCouponActivity() throws Exception {
        // login returns the user id as a string, which held() compares with each row's CustomerId
        // string.
        String userId = login("13800051401");

        // The new-user pack grants its coupon at once.
        HomeCouponActivity granted = open(2);
        // The wait is for the detail panel, not the screen start, because the grant only shows
        // once the server has answered.
        waitFor(() -> shown(granted, R.id.rl_coupon_detail));
        assertTrue(screenShows(granted, "恭喜你获得5.0元优惠券"));
        assertTrue(screenShows(granted, "满0.0可用"));
        // Coupon 4 is the one activity 2 grants, so its server row must exist before the "use now"
        // tap is checked.
        assertNotNull(held(userId, 4));
        granted.findViewById(R.id.tv_use_now).performClick();
        assertEquals(MineCouponActivity.class.getName(), nextStarted(granted).getComponent().getClassName());

        // Once held, the same activity says so and still leads to My coupons.
        HomeCouponActivity again = open(2);
        // A second visit by the same user shows the use panel instead, and the detail panel stays
        // gone.
        waitFor(() -> shown(again, R.id.rl_use));
        assertTrue(screenShows(again, "您已领取过该优惠券"));
        assertEquals(View.GONE, again.findViewById(R.id.rl_coupon_detail).getVisibility());
        again.findViewById(R.id.tv_use_now).performClick();
        assertEquals(MineCouponActivity.class.getName(), nextStarted(again).getComponent().getClassName());

        // A list activity shows its coupons under the head picture.
        HomeCouponActivity list = open(1);
        waitFor(() -> shown(list, R.id.sc_scroll));
        // The adapter count covers all four coupons, whether or not their rows are laid out.
        assertEquals(4, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.rl_use).getVisibility());

        // An activity not yet started shows its message and nothing to use.
        HomeCouponActivity later = open(3);
        waitFor(() -> shown(later, R.id.rl_use));
        // For an activity that has not started, the price view carries the status text instead of
        // a price.
        assertEquals("活动未开始", ((TextView) later.findViewById(R.id.tv_coupon_price)).getText().toString());
        assertEquals(View.GONE, later.findViewById(R.id.tv_use_now).getVisibility());
    }

    @Test
    public void h15_claimCoupon() throws Exception {
        String userId = login("13800051501");
        HomeCouponActivity page = open(1);
        ListView list = page.findViewById(R.id.lv_list);
        // Waiting for the first coupon's text means the rows are laid out before getChildAt(0) is
        // read.
        waitFor(() -> screenShows(page, "全场满99减10"));
        TextView get = list.getChildAt(0).findViewById(R.id.tv_get);
        assertEquals("领取", get.getText().toString());

        get.performClick();
        // The row is looked up again on each check, because the label only changes to "去使用" after
        // the claim request returns.
        waitFor(() -> "去使用".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_get)).getText().toString()));
        assertEquals("领取成功！", lastToast());
        // The second row keeps "领取", so the claim changed only the tapped coupon.
        assertEquals("领取", ((TextView) list.getChildAt(1).findViewById(R.id.tv_get)).getText().toString());
        assertNotNull(held(userId, 1));

        // Tapped again in its claimed state, the same button opens ClassifyDetailActivity with
        // search 99, HomeType 2 and HomeCouponId 1 instead of claiming again.
        list.getChildAt(0).findViewById(R.id.tv_get).performClick();
        Intent goods = nextStarted(page);
        assertEquals(ClassifyDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(99, goods.getIntExtra("search", 0));
        assertEquals(2, goods.getIntExtra("HomeType", 0));
        assertEquals(1, goods.getIntExtra("HomeCouponId", 0));

        // The user holds it now: the list shows it as claimed when opened again.
        HomeCouponActivity reopened = open(1);
        ListView list2 = reopened.findViewById(R.id.lv_list);
        // The reopened list fills asynchronously, so the first row's state is read only once all
        // four rows exist.
        waitFor(() -> list2.getChildCount() == 4);
        assertEquals("去使用", ((TextView) list2.getChildAt(0).findViewById(R.id.tv_get)).getText().toString());
    }

    @Test
    public void withoutLoginNoCouponIsGrantedOrClaimed() {
        HomeCouponActivity granted = open(2);
        // Without a login, the toast is the only sign that the grant failed, and the use panel
        // stays hidden.
        waitFor(() -> "请检查网络或登录".equals(lastToast()));
        assertEquals(View.GONE, granted.findViewById(R.id.rl_use).getVisibility());

        HomeCouponActivity list = open(1);
        ListView lv = list.findViewById(R.id.lv_list);
        waitFor(() -> lv.getChildCount() == 4);
        // The row count is taken before the tap, so the last assert proves the failed claim added
        // no CustomerCoupons row.
        int held = server.store().rows("CustomerCoupons").size();
        lv.getChildAt(2).findViewById(R.id.tv_get).performClick();
        waitFor(() -> "领取失败！".equals(lastToast()));
        assertEquals("领取", ((TextView) lv.getChildAt(2).findViewById(R.id.tv_get)).getText().toString());
        assertEquals(held, server.store().rows("CustomerCoupons").size());
    }
}
