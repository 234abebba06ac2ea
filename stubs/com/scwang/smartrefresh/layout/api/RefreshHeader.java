package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in part of SmartRefreshLayout 1.0.x (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public interface RefreshHeader {
    int STATE_PULLING = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;

    View getView();

    /** Colours: the background, then the text. */
    void setPrimaryColors(int... colors);

    void onStateChanged(int state);
}
