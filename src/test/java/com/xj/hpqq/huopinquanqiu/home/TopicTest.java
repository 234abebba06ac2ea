/*
 * Tests the topic detail page. The home page's topic link opens topic 1, whose grid product starts
 * the product screen. Topic 3 loads ten items per page, a pull up at the bottom appends the rest,
 * and a pull down at the top reloads only the first page. pull() builds a touch gesture and
 * dispatches it to the refresh layout so the layout's own gesture handling runs.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.TopicDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TopicTest extends AppTest {

    private static TopicDetailActivity open(Intent intent) {
        TopicDetailActivity page = start(TopicDetailActivity.class, intent);
        // Waits until the first page has at least one item.
        waitFor(() -> grid(page).getAdapter().getCount() > 0);
        return page;
    }

    private static GridView grid(TopicDetailActivity page) {
        return page.findViewById(R.id.gv_topic);
    }

    private static String name(TopicDetailActivity page, int position) {
        GridView grid = grid(page);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Drags a finger over the refresh layout: down (dy > 0) at the top refreshes, up (dy < 0) at the bottom loads more. */
    private static void pull(TopicDetailActivity page, float dy) {
        View layout = page.findViewById(R.id.srl_refresh);
        // The refresh layout's first child is the scroll view whose edge decides which gesture the
        // layout accepts.
        ScrollView scroll = (ScrollView) ((ViewGroup) layout).getChildAt(0);
        // Scrolls to the top for a pull down; for a pull up, 100000 is clamped to the farthest
        // scroll, which is the bottom.
        scroll.scrollTo(0, dy > 0 ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at x 100, y 300 and moves by half of dy, then by all of dy, 20 ms
        // apart. For example, dy -400 moves to y 100, then y -100, and lifts at y -100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 2; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 2, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void h10_topicDetail() {
        HomeActivity home = HomeLinksTest.home();
        waitFor(() -> home.findViewById(R.id.tv_detail) != null);
        home.findViewById(R.id.tv_detail).performClick();
        Intent intent = nextStarted(home);
        // The home link opens topic 1.
        assertEquals(1, intent.getIntExtra("id", 0));
        TopicDetailActivity page = open(intent);
        assertEquals(4, grid(page).getAdapter().getCount());
        assertEquals("丝绒哑光唇膏", name(page, 2));
        clickItem(grid(page), 2);
        Intent product = nextStarted(page);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(103, product.getIntExtra("ProductId", 0));
    }

    @Test
    public void topicPagesByTenAndRefreshStartsOver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", 3);
        TopicDetailActivity page = open(intent);
        // The first page holds ten of topic 3's twelve products.
        assertEquals(10, grid(page).getAdapter().getCount());
        assertEquals("每日混合坚果", name(page, 0));
        pull(page, -400);
        // Loading more appends the remaining two, making twelve.
        waitFor(() -> grid(page).getAdapter().getCount() == 12);
        assertEquals("儿童不锈钢保温杯", name(page, 11));
        pull(page, 400);
        // Refreshing replaces the list with the first page of ten.
        waitFor(() -> grid(page).getAdapter().getCount() == 10);
        assertEquals("每日混合坚果", name(page, 0));
    }
}
