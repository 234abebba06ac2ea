/*
 * Tests for HomeActivity's bottom tab shell as the launcher starts it. Each tab swaps its icon
 * between selected and unselected drawables, and back must be pressed twice within a short window
 * to finish. launch() also checks that the package's launch Intent targets HomeActivity. icon()
 * reads, through Robolectric's shadow, which resource an ImageView's drawable was created from.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTest {

    private HomeActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch Intent resolves from the manifest, so this assert fails if another activity
        // becomes the entry point.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return start(HomeActivity.class, intent);
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void h1_tabShell() {
        HomeActivity home = launch();
        assertEquals(R.mipmap.ic_h_home, icon(home, R.id.iv_f_image1));

        home.findViewById(R.id.ll_f_2).performClick();
        // "品牌" appearing marks the classify tab as loaded.
        waitFor(() -> screenShows(home, "品牌"));
        assertEquals(R.mipmap.ic_h_classify, icon(home, R.id.iv_f_image2));
        assertEquals(R.mipmap.ic_h_home_un, icon(home, R.id.iv_f_image1));

        home.findViewById(R.id.ll_f_3).performClick();
        // The mine tab must remove or hide the classify content, and either case passes.
        waitFor(() -> home.findViewById(R.id.tv_class1) == null || !home.findViewById(R.id.tv_class1).isShown());
        assertEquals(R.mipmap.ic_h_mine, icon(home, R.id.iv_f_image3));
        assertEquals(R.mipmap.ic_h_classify_un, icon(home, R.id.iv_f_image2));

        // The first press only shows the toast, and a second press right after finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyToast() throws InterruptedException {
        HomeActivity home = launch();
        home.onBackPressed();
        // Sleeping 2.1 s pushes the second press past the two-second window, so it counts as a new
        // first press.
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }
}
