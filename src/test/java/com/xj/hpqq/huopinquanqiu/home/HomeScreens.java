package com.xj.hpqq.huopinquanqiu.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xj.hpqq.huopinquanqiu.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The home area's screen tests: each screen that a test starts is closed after the test, as when the user leaves it,
 * so that its timers (countdowns, the group ticker) stop and don't reach into the next test's windows; and a fading
 * scroll bar ends (ShadowScrollBarFade).
 */
@Config(shadows = ShadowScrollBarFade.class)
public abstract class HomeScreens extends AppTest {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** AppTest.start, keeping the screen to close it after the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        T activity = controller.setup().get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> activity.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE);
        return activity;
    }

    /** Leaves the screen (Back), as the user does before visiting it again. */
    public static void close(Activity activity) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                OPEN.remove(controller);
                return;
            }
        }
    }

    @After
    public void closeScreens() {
        while (!OPEN.isEmpty()) {
            close(OPEN.get(OPEN.size() - 1).get());
        }
    }
}
