package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stand-in part of SmartRefreshLayout 1.0.x (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
