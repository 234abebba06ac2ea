package com.xj.hpqq.huopinquanqiu.order;

import android.graphics.Canvas;
import android.graphics.Interpolator;

import com.xj.hpqq.huopinquanqiu.AppTest;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What the order area's tests share beyond AppTest: two gaps of Robolectric's legacy graphics closed, which show
 * once windows are shown and drawn.
 */
@Config(shadows = OrderTest.EndedFade.class)
public abstract class OrderTest extends AppTest {

    /**
     * Every window's drawing canvas stands for the canvas with native id 1, which Robolectric forgets between tests:
     * one is made, and kept, before any window draws.
     */
    private Canvas canvasForWindows;

    @Before
    public void canvasForWindows() {
        canvasForWindows = new Canvas();
    }

    /**
     * Interpolator's native time-to-values is left undone, so a scroll bar's fade (its one user) never ends and a
     * shown list asks for frames for ever while the looper runs: here the fade is over at once.
     */
    @Implements(Interpolator.class)
    public static class EndedFade {
        @Implementation
        protected Interpolator.Result timeToValues(int msec, float[] values) {
            return Interpolator.Result.FREEZE_END;
        }
    }
}
