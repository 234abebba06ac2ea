/*
 * Shows the payment result with two choices: back to HomeActivity, clearing the screens above it,
 * or on to the paid order's details. The order number comes from MyApplication, not from this
 * screen's intent.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGoHome;
    private TextView tvGoOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        setTvTitle("支付结果");
        tvGoHome= (TextView) findViewById(R.id.tv_go_home);
        tvGoOrder= (TextView) findViewById(R.id.tv_go_order);
        tvGoHome.setOnClickListener(this);
        tvGoOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_go_home:
                // CLEAR_TOP returns to an existing HomeActivity and finishes this screen and any
                // others above it.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_go_order:
                // Sets the app-wide isHome flag and passes isHome true, so back from the order
                // details goes home rather than back here.
                MyApplication.getApp().isHome = true;
               Intent intent1=new Intent(this,OrderDetailActivity.class);
                intent1.putExtra("orderNo", MyApplication.getApp().orderNo);
                intent1.putExtra("isHome", true);
                startActivity(intent1);
                break;
        }
    }
}
