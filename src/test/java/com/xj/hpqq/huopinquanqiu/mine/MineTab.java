package com.xj.hpqq.huopinquanqiu.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the mine tab's account tests share: reaching a screen from the mine tab, and reading its list. */
final class MineTab {
    private MineTab() {
    }

    /** Opens the screen behind an entry of the mine tab as a user does: the launcher, the Mine tab, the entry. */
    static <T extends Activity> T open(int entryId, Class<T> screen) {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = AppTest.start(HomeActivity.class, launch);
        home.findViewById(R.id.ll_f_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entryId).performClick();
        Intent next = AppTest.nextStarted(home);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppTest.start(screen, next);
    }

    /** The rows a list shows now (laid out, as on screen). */
    static int rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A finger's pull on a refresh layout: down at the top (refresh), or up at the end of its list (load more). */
    static void pull(View layout, ListView list, boolean up) {
        list.setSelection(up ? list.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float from = up ? 700 : 0, to = up ? 0 : 700;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
