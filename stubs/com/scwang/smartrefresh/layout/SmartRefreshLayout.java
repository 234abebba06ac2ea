package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no registry serves: a small working
 * layout around its one content view, with only the members the app calls. Pulling the content down while it
 * (or the view in it under the finger) can't scroll up shows the header; released past the header's height it calls onRefresh, and the header
 * stays until finishRefresh(). Pulling it up as far while it can't scroll down calls onLoadmore; no other
 * pull starts until finishLoadmore(). A pull only starts where its listener is set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;

    private View content;
    private RefreshHeader header;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, else 0. */
    private int dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header of every layout attached from now on. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        moveTo(0);
        setState(RefreshHeader.STATE_PULLING);
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        primaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) {
            header = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        if (header != null) {
            measureChild(header.getView(), MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (header != null) {
            // Above the top edge; the pull moves it into view.
            View view = header.getView();
            view.layout(0, -view.getMeasuredHeight(), view.getMeasuredWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            dragging = direction(event.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = direction(event.getY() - downY);
                }
                if (dragging != 0) {
                    // Half the finger's way, only in the pull's direction.
                    float dy = event.getY() - downY;
                    moveTo(dragging > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                    if (dragging > 0) {
                        setState(offset >= threshold() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULLING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(event.getActionMasked() == MotionEvent.ACTION_UP);
                dragging = 0;
                break;
        }
        return true;
    }

    private int direction(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && onRefreshListener != null && !canScroll(content, -1, downX, downY)) {
            return 1;
        }
        if (dy < -touchSlop && onLoadmoreListener != null && !canScroll(content, 1, downX, downY)) {
            return -1;
        }
        return 0;
    }

    /**
     * Whether the view, or the view inside it under the pull's start (x, y in the view's coordinates), can still
     * scroll that way (-1 up, 1 down). Only containers count: a label whose text is taller than its box doesn't scroll.
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    private void release(boolean up) {
        if (dragging > 0 && up && offset >= threshold()) {
            refreshing = true;
            moveTo(threshold());
            setState(RefreshHeader.STATE_REFRESHING);
            onRefreshListener.onRefresh(this);
        } else if (dragging < 0 && up && -offset >= threshold()) {
            loading = true;
            moveTo(0);
            onLoadmoreListener.onLoadmore(this);
        } else {
            moveTo(0);
            setState(RefreshHeader.STATE_PULLING);
        }
    }

    /** The header's height, or 60 dp while it has none. */
    private float threshold() {
        int height = header == null ? 0 : header.getView().getMeasuredHeight();
        return height > 0 ? height : DensityUtil.dp2px(60);
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.getView().setTranslationY(y);
        }
    }

    private void setState(int state) {
        if (header != null) {
            header.onStateChanged(state);
        }
    }
}
