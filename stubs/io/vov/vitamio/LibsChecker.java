package io.vov.vitamio;

import android.app.Activity;
import android.content.Intent;

import io.vov.vitamio.activity.InitActivity;

/** Stand-in part of the Vitamio player library (see io.vov.vitamio.MediaPlayer). */
public class LibsChecker {

    /** True when the player is ready; else starts InitActivity to set it up and answers false. */
    public static boolean checkVitamioLibs(Activity activity) {
        if (!Vitamio.isInitialized(activity)) {
            activity.startActivity(new Intent(activity, InitActivity.class));
            return false;
        }
        return true;
    }
}
