package io.vov.vitamio.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in part of the Vitamio player library (see io.vov.vitamio.MediaPlayer): the screen that would
 * unpack the native libraries. The stand-in has none to unpack, so it closes at once.
 */
public class InitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
