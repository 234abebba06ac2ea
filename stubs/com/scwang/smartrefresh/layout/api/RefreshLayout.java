package com.scwang.smartrefresh.layout.api;

/** Stand-in part of SmartRefreshLayout 1.0.x (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public interface RefreshLayout {

    /** Colour resources: the header's background, then its text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
