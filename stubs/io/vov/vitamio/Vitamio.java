package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio player library (io.vov.vitamio): a video renderer is not rebuilt here; see
 * MediaPlayer. The stand-in has no native libraries to unpack, so it is always initialized.
 */
public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
