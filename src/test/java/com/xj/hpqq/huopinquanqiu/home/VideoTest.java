/*
 * Tests the product video page. open() keeps the ActivityController so that @After can destroy the
 * page. Rows list the products with their times, and after play, main looper time is advanced so
 * the row whose product time has been reached turns its line red. Further tests cover seeking and
 * a back press in landscape, which returns to portrait instead of finishing.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeVideoActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import io.vov.vitamio.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The product video page (H18). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {
    /**
     * Set by open() for each test; close() depends on every test calling open() first.
     */
    private ActivityController<HomeVideoActivity> controller;

    private HomeVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeVideoActivity.class).putExtra("Id", 1);
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(HomeVideoActivity.class, intent).setup();
        HomeVideoActivity page = controller.get();
        ListView list = page.findViewById(R.id.lv_video);
        waitFor(() -> list.getAdapter() != null);
        // One frame lays out the rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    @After
    public void close() {
        // Stops the page's timer.
        controller.destroy();
    }

    /** The time line of the product row: red while its product is highlighted. */
    private static int line(ListView list, int position) {
        // The shadow reports which resource the line's background was created from, which tells
        // the gray and red mipmaps apart.
        return shadowOf(list.getChildAt(position).findViewById(R.id.iv_line).getBackground()).getCreatedFromResId();
    }

    @Test
    public void h18_productVideo() {
        HomeVideoActivity page = open();
        ListView list = page.findViewById(R.id.lv_video);
        assertEquals("三分钟看懂春季护肤", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("氨基酸温和洁面乳", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The first product appears at second 05.
        assertEquals("05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_second)).getText().toString());
        assertEquals(R.mipmap.video_line_gray, line(list, 0));

        page.findViewById(R.id.iv_play).performClick();
        // Playing hides the cover layout.
        assertEquals(View.GONE, page.findViewById(R.id.rl_play).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 seconds of looper time the first product's line is red.
        waitFor(() -> line(list, 0) == R.mipmap.video_line_red);
        assertEquals(R.mipmap.video_line_gray, line(list, 1));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(35));
        // After 40 seconds in total the second row is red and the first is gray again.
        waitFor(() -> line(list, 1) == R.mipmap.video_line_red);
        assertEquals(R.mipmap.video_line_gray, line(list, 0));

        clickItem(list, 1);
        Intent product = nextStarted(page);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        // The second row's product is 101.
        assertEquals(101, product.getIntExtra("ProductId", 0));
    }

    @Test
    public void seekingPastAProductsTimeHighlightsIt() {
        HomeVideoActivity page = open();
        ListView list = page.findViewById(R.id.lv_video);
        page.findViewById(R.id.iv_play).performClick();
        ((VideoView) page.findViewById(R.id.vitamio)).seekTo(20000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> line(list, 0) == R.mipmap.video_line_red);
    }

    @Test
    public void backInLandscapeReturnsToPortraitAndStays() {
        HomeVideoActivity page = open();
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The landscape configuration is delivered to the running page.
        controller.configurationChange(land);

        // A full down and up pair sends one back press.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());
    }
}
