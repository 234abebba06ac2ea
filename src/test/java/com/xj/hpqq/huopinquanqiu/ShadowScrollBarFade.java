package com.xj.hpqq.huopinquanqiu;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's legacy graphics have no Interpolator, so a fading scroll bar never ends and asks for a new frame at
 * every frame, which the test clock then never leaves: here the fade ends at once.
 */
@Implements(Interpolator.class)
public class ShadowScrollBarFade {

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        return Interpolator.Result.FREEZE_END;
    }
}
