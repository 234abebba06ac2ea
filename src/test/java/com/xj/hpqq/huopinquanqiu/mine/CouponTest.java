/*
 * Tests the "my coupons" screen: its status tabs, the product search a coupon opens, and paging
 * through the list. Coupons are handed out by writing CustomerCoupons rows straight into the
 * server store with hold, where start and end times are set relative to now so that each row falls
 * under a chosen tab. The shown helper reads the adapter's beans to get the row ids currently on
 * screen. The paging test pulls the list up and down and checks that pages neither drop nor repeat
 * rows.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineCouponBean;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTest {
    /**
     * One day in milliseconds. begin and end are multiplied by it as longs, so day offsets cannot
     * overflow int.
     */
    static final long DAY = 86400000L;

    /** Gives the user a coupon as claiming one does (a CustomerCoupons row); begin/end in days from now, used 1. */
    static JsonObject hold(Store store, String userId, int couponId, int begin, int end, int used) {
        // The catalogue coupon is deep-copied so the added fields don't change the store's Coupons
        // row. Its own Id is removed, and the returned inserted row carries the CustomerCoupons Id
        // that the tests compare.
        JsonObject c = store.row("Coupons", couponId).deepCopy();
        c.remove("Id");
        c.addProperty("CouponId", couponId);
        c.addProperty("CustomerId", Integer.parseInt(userId));
        // For example, begin -1 and end 10 give a coupon that started yesterday and ends in ten
        // days.
        c.addProperty("BeginTime", Store.time(System.currentTimeMillis() + begin * DAY));
        c.addProperty("EndTime", Store.time(System.currentTimeMillis() + end * DAY));
        c.addProperty("MemberCouponState", used);
        c.addProperty("AddTime", Store.now());
        c.addProperty("Delstatus", false);
        return store.insert("CustomerCoupons", c);
    }

    /**
     * Collects the ids of all rows the adapter holds; these are CustomerCoupons ids, matching
     * hold's returned Id.
     */
    private static List<Integer> shown(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < MineTab.rows(list); i++) {
            ids.add(((MineCouponBean.ResultsBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void m12_myCoupons() throws Exception {
        String me = login("13555220012");
        // The four holds are currently valid, not yet begun (starts in two days), already ended,
        // and used. Only the first is expected on the default tab.
        JsonObject usable = hold(server.store(), me, 1, -1, 10, 0);
        hold(server.store(), me, 4, 2, 10, 0);
        hold(server.store(), me, 5, -5, -1, 0);
        hold(server.store(), me, 2, -5, 10, 1);
        MineCouponActivity screen = MineTab.open(R.id.ll_money_quan, MineCouponActivity.class);
        ListView list = screen.findViewById(R.id.lv_coupon);
        waitFor(() -> MineTab.rows(list) == 1);
        assertTrue(screenShows(screen, "满99.0减10.0"));
        assertTrue(screenShows(screen, "全场通用"));

        // Only coupon 4 has a start in the future, so this tab has one row.
        screen.findViewById(R.id.ll_un_begin).performClick();
        waitFor(() -> screenShows(screen, "无门槛优惠券"));
        assertEquals(1, MineTab.rows(list));

        screen.findViewById(R.id.ll_un_use).performClick();
        // The ended and the used holds are the only two not counted by the other tabs.
        waitFor(() -> MineTab.rows(list) == 2);
        assertTrue(screenShows(screen, "仅母婴海外直营店"));

        screen.findViewById(R.id.ll_can_use).performClick();
        // Waiting on the exact id list, not just the row count, makes sure the tab really switched
        // back before clicking.
        waitFor(() -> shown(list).equals(java.util.Collections.singletonList(usable.get("Id").getAsInt())));
        clickItem(list, 0);
        Intent goods = nextStarted(screen);
        assertEquals(ClassifyDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The search extra carries 99, the same figure as the coupon's threshold shown on screen.
        // MemberCouponId carries the held coupon's own id.
        assertEquals(99, goods.getIntExtra("search", 0));
        assertEquals(2, goods.getIntExtra("HomeType", 0));
        assertEquals(usable.get("Id").getAsInt(), goods.getIntExtra("MemberCouponId", 0));
    }

    @Test
    public void couponPagesNeitherLoseNorRepeatRows() throws Exception {
        String me = login("13555220013");
        Set<Integer> all = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            // Twelve currently valid holds cycling through coupons 1 to 5 need two pages: ten
            // rows, then two.
            all.add(hold(server.store(), me, 1 + i % 5, -1, 10, 0).get("Id").getAsInt());
        }
        // One extra hold that starts in three days must stay out of the usable pages.
        hold(server.store(), me, 1, 3, 10, 0);
        MineCouponActivity screen = start(MineCouponActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_coupon);
        waitFor(() -> MineTab.rows(list) == 10);
        List<Integer> first = shown(list);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        assertEquals(all, new HashSet<>(shown(list)));
        // The second page must only append, keeping the first ten rows in the same order.
        assertEquals(first, shown(list).subList(0, 10));

        // After another tab, and after a refresh, the next page follows the first again.
        screen.findViewById(R.id.ll_un_begin).performClick();
        waitFor(() -> MineTab.rows(list) == 1);
        screen.findViewById(R.id.ll_can_use).performClick();
        waitFor(() -> MineTab.rows(list) == 10);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        // A pull down refreshes back to one page of ten, and the next pull up must fetch page two
        // again, not page three.
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, false);
        waitFor(() -> MineTab.rows(list) == 10);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        assertEquals(all, new HashSet<>(shown(list)));
    }
}
