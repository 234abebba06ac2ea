package com.scwang.smartrefresh.layout.constant;

/** Stand-in part of SmartRefreshLayout 1.0.x (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public enum SpinnerStyle {
    Scale
}
