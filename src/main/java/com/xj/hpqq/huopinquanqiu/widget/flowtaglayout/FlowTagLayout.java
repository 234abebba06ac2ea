/*
 * A tag cloud built on the wrapping row layout: it fills itself with one view per adapter item. In
 * single-check mode it marks the tapped tag as selected and reports its position. Every adapter
 * change rebuilds all tag views through reloadData. Clicks in any other mode are ignored, and the
 * mode is 0 until setTagCheckedMode is called.
 */
package com.xj.hpqq.huopinquanqiu.widget.flowtaglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.xj.hpqq.huopinquanqiu.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/*流式标签布局：显示adapter的标签，单选时点击选中*/
public class FlowTagLayout extends FlowLayout {
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private int mTagCheckMode;
    private ListAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    // Rebuilds the tags from the adapter; the adapter's views carry their own checked state.
    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // position is copied to a final variable for the click listener. It equals the child
            // index because tags are added in adapter order.
            final int position = i;
            // Whatever params the adapter's view carries, addView turns them into
            // MarginLayoutParams through FlowLayout's overrides.
            final View view = mAdapter.getView(i, null, this);
            addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(view, position);
                }
            });
        }
    }

    private void onTagClick(View view, int position) {
        // A tag that the adapter disables can't be chosen.
        if (mTagCheckMode != FLOW_TAG_CHECKED_SINGLE || !view.isEnabled() || !mAdapter.isEnabled(position)) {
            return;
        }
        // Single choice: the tapped tag is checked, a re-tap keeps it checked.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (mOnTagSelectListener != null) {
            // Single choice always reports a one-element list, such as [2] for the third tag.
            List<Integer> selectedList = new ArrayList<>();
            selectedList.add(position);
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }
}
