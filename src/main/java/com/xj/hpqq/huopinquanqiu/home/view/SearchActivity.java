/*
 * Search screen that shows saved search history and hot terms as tappable tags, both loaded
 * through SpUtil under "search_history" and "search_hot". Pressing search with typed text, or
 * tapping any tag, goes through setSearchResult. That method moves the term to the front of the
 * history, keeps at most ten entries, saves the list, and opens ClassifyDetailActivity with the
 * keyword. The delete icon clears and saves an empty history, and tapping the root layout hides
 * the keyboard.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.EditPutUtil;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.ClearEditText;
import com.xj.hpqq.huopinquanqiu.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private FlowLayout flowHistory;
    private FlowLayout flowHot;
    private TextView tvSearch;
    private LinearLayout llHistory;
    private LinearLayout llHot;
    private ClearEditText etSearch;

    private ImageView ivDelete;
    /**
     * Newest first and at most 10 entries after each search; the same list object is saved back
     * under "search_history".
     */
    private ArrayList<String> listHistory;
    private ArrayList<String> listHot;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        flowHistory = (FlowLayout) findViewById(R.id.fl_history);
        flowHot = (FlowLayout) findViewById(R.id.fl_hot);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        //过滤emoji表情
        etSearch.setFilters(EditPutUtil.emojiFilters);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        llHot = (LinearLayout) findViewById(R.id.ll_hot);
        findViewById(R.id.activity_search).setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        //历史记录
        listHistory = (ArrayList<String>) SpUtil.getObject(SearchActivity.this, "search_history");
        // A missing or empty list is replaced with a new one so later adds work, and its section
        // is hidden.
        if (null == listHistory || listHistory.size() == 0) {
            listHistory = new ArrayList<>();
            llHistory.setVisibility(View.GONE);
        }
        //热搜
        listHot = (ArrayList<String>) SpUtil.getObject(SearchActivity.this, "search_hot");
        if (null == listHot || listHot.size() == 0) {
            listHot = new ArrayList<>();
            llHot.setVisibility(View.GONE);
        }
        // Tags are built once from the lists as loaded; later searches save the history but do not
        // redraw these tags.
        setHistory(flowHistory, listHistory);
        setHistory(flowHot, listHot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String str = etSearch.getText().toString();
                // Whitespace-only input is rejected, but the untrimmed text is what gets searched
                // and stored.
                if (TextUtils.isEmpty(str.trim())) {
                    ToastUtil.showToast("搜索内容不能为空！");
                    return;
                }
                setSearchResult(str);
                break;
            case R.id.activity_search:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.iv_delete:
                // After clearing, the old tag views remain in flowHistory but are hidden with
                // their section.
                if (listHistory != null) {
                    listHistory.clear();
                    SpUtil.saveObject(SearchActivity.this, "search_history", listHistory);
                    llHistory.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 搜索结果
     *
     * @param keyWord key
     */
    private void setSearchResult(String keyWord) {
        //去掉已有的相同关键词，再把关键词放到历史记录最前面
        for (int i = 0; i < listHistory.size(); i++) {
            // The matching entry is removed by value and i steps back so the loop re-checks the
            // slot the next entry shifted into. Example: history [a,b,c] with keyword b: a match
            // at i=1 sets i to 0, removal gives [a,c], and the loop resumes at i=1 on c.
            if (keyWord.equals(listHistory.get(i))) {
                if (i != 0)
                    i = i - 1;
                listHistory.remove(keyWord);
            }
        }
        // Example: with 10 entries and a new term, the size reaches 11 and index 10, the oldest,
        // is dropped. A term already present was removed above, so the size stays at 10.
        listHistory.add(0, keyWord);
        //只保存最近10个搜索历史
        if (listHistory.size() == 11) {
            listHistory.remove(10);
        }
        SpUtil.saveObject(SearchActivity.this, "search_history", listHistory);
        Intent intent = new Intent(SearchActivity.this, ClassifyDetailActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("search", 2);
        startActivity(intent);
    }

    /**
     * 热搜&历史记录
     *
     * @param fl    流式布局
     * @param datas 显示数据
     */
    private void setHistory(FlowLayout fl, List<String> datas) {
        // Each entry becomes a single-line, end-ellipsized TextView with 5dp side margins, 10dp
        // bottom margin and 5dp padding.
        for (int i = 0; i < datas.size(); i++) {
            final TextView freeTv = new TextView(SearchActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dp2px(5);
            layoutParams.rightMargin = DensityUtil.dp2px(5);
            layoutParams.bottomMargin = DensityUtil.dp2px(10);
            freeTv.setLayoutParams(layoutParams);
            freeTv.setPadding(DensityUtil.dp2px(5), DensityUtil.dp2px(5),
                    DensityUtil.dp2px(5), DensityUtil.dp2px(5));
            freeTv.setSingleLine();
            freeTv.setEllipsize(TextUtils.TruncateAt.END);
            freeTv.setGravity(Gravity.CENTER);
            freeTv.setBackground(getResources().getDrawable(
                    R.drawable.product_line_stoke));
            freeTv.setTextSize(14);
            freeTv.setText(datas.get(i));
            freeTv.setTextColor(getResources().getColor(R.color.gray));
            fl.addView(freeTv);
            //直接搜索所点击的标签内容
            freeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tag fills the box with its text and searches at once, so hot terms
                    // are also recorded in history.
                    etSearch.setText(freeTv.getText().toString());
                    setSearchResult(freeTv.getText().toString());
                }
            });
        }
    }
}
