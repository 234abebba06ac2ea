package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Vitamio media controller (a customised one with a full-screen button; see
 * io.vov.vitamio.MediaPlayer). The stand-in shows no controls, so no full-screen tap ever comes from it.
 */
public class MediaController extends FrameLayout {

    public MediaController(Context context) {
        super(context);
    }

    public void setOnFullClickListener(OnFullClickListener listener) {
    }

    public interface OnFullClickListener {
        void onFullClick();
    }
}
