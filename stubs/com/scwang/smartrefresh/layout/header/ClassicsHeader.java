package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in part of SmartRefreshLayout 1.0.x (see com.scwang.smartrefresh.layout.SmartRefreshLayout): a plain
 * text header that tells the pull's state.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * Shows only the state text, unlike the library's ClassicsHeader, which also draws an arrow or
     * progress image and a last-update time line.
     */
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        int padding = DensityUtil.dp2px(20);
        setPadding(0, padding, 0, padding);
        onStateChanged(STATE_PULLING);
    }

    /** The plain header always moves with the pull, whatever the style. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (state == STATE_REFRESHING) {
            setText("正在刷新...");
        } else if (state == STATE_RELEASE) {
            setText("释放立即刷新");
        } else {
            setText("下拉可以刷新");
        }
    }
}
