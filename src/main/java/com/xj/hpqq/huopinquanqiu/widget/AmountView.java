/*
 * A quantity stepper: a count shown between a minus button and a plus button, kept between 1 and a
 * stock limit by the click handler. The view_amount layout must contain tv_amount, btn_decrease
 * and btn_increase. Callers set the limit with setGoods_storage and may seed the count with
 * setNum. Each button tap that changes the count reports the new value to the listener.
 */
package com.xj.hpqq.huopinquanqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;

/*数量加减控件：−/数量/+，数量在1到库存之间*/
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    /**
     * Starts at 1, so the plus button does nothing until a larger limit is set.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private TextView tvAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        btnDecrease = (TextView) findViewById(R.id.btn_decrease);
        btnIncrease = (TextView) findViewById(R.id.btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        tvAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * 库存，数量的上限
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Neither clamped nor reported to the listener. A value above the limit blocks plus until
     * minus brings the count back within range.
     */
    public void setNum(int num) {
        this.amount = num;
        tvAmount.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_decrease) {
            // At either bound the tap returns early, so the listener only hears real changes. For
            // example, with limit 3 and count 3, plus is ignored.
            if (amount <= 1) {
                return;
            }
            amount--;
        } else if (v.getId() == R.id.btn_increase) {
            if (amount >= goods_storage) {
                return;
            }
            amount++;
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
