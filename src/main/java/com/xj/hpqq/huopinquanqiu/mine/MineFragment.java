/*
 * Runs the account tab: a header showing the signed-in user, five order-status shortcuts with
 * count badges, and six tool entries that open other screens. onViewCreated binds the views and
 * routes every click to onClick. onResume then refreshes the header from stored preferences and
 * the application's WeChat user info, and posts a request whose reply fills the badges. Each
 * destination except the login screen first checks the application's login flag and sends a
 * signed-out user to LoginActivity instead.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCollectionActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineFreeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineGroupActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.RealNameActivity;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment implements View.OnClickListener {
    private LinearLayout mineOrder;
    private SimpleDraweeView ivMineHead;
    private TextView tvMinePhone;
    private TextView tvLogin;
    private TextView tvUserName;

    private LinearLayout llBlank;

    /**
     * Order-status tabs in display order: pay, ship, receive, comment, return; index i here pairs
     * with badge textNumbers[i].
     */
    private RelativeLayout[] relativeLayouts = new RelativeLayout[5];
    /**
     * Count badges on the five tabs; setOrderNumber hides a badge whose count is zero.
     */
    private TextView[] textNumbers = new TextView[5];
    /**
     * Tool entries: collection, address, real name, group buy, coupons, free items; each needs
     * login before opening its screen.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[6];
    private LoadingDialog dialog;
   private String agentUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Runs on first display and on every return to this fragment, for example back from
     * LoginActivity, so the header and badges show the latest login state and counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Comes after onViewCreated has bound the views; setUserMessage still checks two of them
        // for null before touching any.
        setUserMessage();
        setOrderNumber();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mineOrder = (LinearLayout) view.findViewById(R.id.ll_mine_order);

        ivMineHead = (SimpleDraweeView) view.findViewById(R.id.iv_mine_head);
        tvMinePhone = (TextView) view.findViewById(R.id.tv_mine_phone);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        tvUserName = (TextView) view.findViewById(R.id.tv_mine_name);
        relativeLayouts[0] = (RelativeLayout) view.findViewById(R.id.ll_wait_pay);
        relativeLayouts[1] = (RelativeLayout) view.findViewById(R.id.ll_wait_fa);
        relativeLayouts[2] = (RelativeLayout) view.findViewById(R.id.ll_wait_shou);
        relativeLayouts[3] = (RelativeLayout) view.findViewById(R.id.ll_wait_comment);
        relativeLayouts[4] = (RelativeLayout) view.findViewById(R.id.ll_wait_back);
        textNumbers[0] = (TextView) view.findViewById(R.id.tv_number_1);
        textNumbers[1] = (TextView) view.findViewById(R.id.tv_number_2);
        textNumbers[2] = (TextView) view.findViewById(R.id.tv_number_3);
        textNumbers[3] = (TextView) view.findViewById(R.id.tv_number_4);
        textNumbers[4] = (TextView) view.findViewById(R.id.tv_number_5);
        linearLayouts[0] = (LinearLayout) view.findViewById(R.id.ll_tools_collect);
        linearLayouts[1] = (LinearLayout) view.findViewById(R.id.ll_tools_address);
        linearLayouts[2] = (LinearLayout) view.findViewById(R.id.ll_tools_name);
        linearLayouts[3] = (LinearLayout) view.findViewById(R.id.ll_tools_pin);
        linearLayouts[4] = (LinearLayout) view.findViewById(R.id.ll_money_quan);
        linearLayouts[5] = (LinearLayout) view.findViewById(R.id.ll_money_mian);
        mineOrder.setOnClickListener(this);
        relativeLayouts[0].setOnClickListener(this);
        relativeLayouts[1].setOnClickListener(this);
        relativeLayouts[2].setOnClickListener(this);
        relativeLayouts[3].setOnClickListener(this);
        relativeLayouts[4].setOnClickListener(this);
        linearLayouts[0].setOnClickListener(this);
        linearLayouts[1].setOnClickListener(this);
        linearLayouts[2].setOnClickListener(this);
        linearLayouts[3].setOnClickListener(this);
        linearLayouts[4].setOnClickListener(this);
        linearLayouts[5].setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        // Built here because it needs the host activity, which is attached by this point.
        dialog = new LoadingDialog(getActivity());
    }

    /**
     * The header shows the signed-out state only when no phone is stored and no WeChat user info
     * exists; either one is enough to show the signed-in state.
     */
    private void setUserMessage() {
        if(tvLogin != null && tvUserName != null){
            String userPhone = SpUtil.getInstance(getActivity()).getString("phone","");
            if (TextUtils.isEmpty(userPhone) && MyApplication.getApp().getWeChatUserInfo() == null) {
                tvLogin.setVisibility(View.VISIBLE);
                tvMinePhone.setVisibility(View.GONE);
                tvUserName.setVisibility(View.GONE);
                // The cast picks the String overload of setImageURI, since a bare null would fit
                // more than one overload; null clears the avatar.
                ivMineHead.setImageURI((String) null);
            } else {
                tvLogin.setVisibility(View.GONE);
                tvMinePhone.setVisibility(View.VISIBLE);
                // With only a WeChat login the stored phone is empty, so this line shows blank
                // text.
                tvMinePhone.setText(userPhone);
                // Without WeChat info the avatar and name are left as they were; only a WeChat
                // login supplies a head image and nickname.
                if (MyApplication.getApp().getWeChatUserInfo() != null) {
                    String headUrl = MyApplication.getApp().getWeChatUserInfo().getHeadimgurl();
                    String userName = MyApplication.getApp().getWeChatUserInfo().getNickname();
                    ivMineHead.setImageURI(headUrl);
                    // An empty nickname hides the name line instead of showing blank text.
                    if (TextUtils.isEmpty(userName)) {
                        tvUserName.setVisibility(View.GONE);
                    } else {
                        tvUserName.setVisibility(View.VISIBLE);
                        tvUserName.setText(userName);
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Tab positions passed to goMineOrder: 0 for the whole order list, then 1 to 5 matching
        // the five status tabs in relativeLayouts order.
        switch (v.getId()) {
            case R.id.tv_login:
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_order:
                goMineOrder(0);
                break;
            case R.id.ll_wait_pay:
                goMineOrder(1);
                break;
            case R.id.ll_wait_fa:
                goMineOrder(2);
                break;
            case R.id.ll_wait_shou:
                goMineOrder(3);
                break;
            case R.id.ll_wait_comment:
                goMineOrder(4);
                break;
            case R.id.ll_wait_back:
                goMineOrder(5);
                break;
            case R.id.ll_tools_collect:
                // Each tool entry uses the same pattern: the target screen when isLogin() is true,
                // otherwise LoginActivity, then one startActivity call.
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), MineCollectionActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_tools_address:
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), AddressAdminActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_tools_name:
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), RealNameActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_tools_pin:
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), MineGroupActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_money_quan:
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), MineCouponActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_money_mian:
                if (MyApplication.getApp().isLogin()) {
                    intent = new Intent(getActivity(), MineFreeActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;

        }
    }

    /**
     * Posts an empty JSON body and reads the "Orders" array from the reply; the listener only
     * touches the badges after onViewCreated has filled textNumbers.
     */
    private void setOrderNumber() {
        DaVinci.with(getActivity()).getHttpRequest().doPost("http://www.shop.example/wap/customer/center", new JSONObject(), new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String response) {
                try {
                    // getJSONArray throws JSONException when "Orders" is missing or is not an
                    // array, so that case ends in the catch below with the badges unchanged.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("Orders");
                    // The server's count order differs from the badge order
                    if (jsonArray != null && jsonArray.length() == 5) {
                        // equals(0) compares with an Integer zero, so a zero count hides the badge
                        // and any other value is shown as text.
                        if (jsonArray.get(0).equals(0)) {
                            textNumbers[0].setVisibility(View.GONE);
                        } else {
                            textNumbers[0].setVisibility(View.VISIBLE);
                            textNumbers[0].setText("" + jsonArray.get(0));
                        }
                        if (jsonArray.get(4).equals(0)) {
                            textNumbers[1].setVisibility(View.GONE);
                        } else {
                            textNumbers[1].setVisibility(View.VISIBLE);
                            textNumbers[1].setText("" + jsonArray.get(4));
                        }
                        if (jsonArray.get(2).equals(0)) {
                            textNumbers[2].setVisibility(View.GONE);
                        } else {
                            textNumbers[2].setVisibility(View.VISIBLE);
                            textNumbers[2].setText("" + jsonArray.get(2));
                        }
                        if (jsonArray.get(1).equals(0)) {
                            textNumbers[3].setVisibility(View.GONE);
                        } else {
                            textNumbers[3].setVisibility(View.VISIBLE);
                            textNumbers[3].setText("" + jsonArray.get(1));
                        }
                        if (jsonArray.get(3).equals(0)) {
                            textNumbers[4].setVisibility(View.GONE);
                        } else {
                            textNumbers[4].setVisibility(View.VISIBLE);
                            textNumbers[4].setText("" + jsonArray.get(3));
                        }
                        L.e(jsonArray.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String message) {

            }
        });
    }

    /**
     * position selects the opening tab of MineOrderActivity through the "position" extra; a
     * signed-out user goes to LoginActivity and the position is not passed on.
     */
    private void goMineOrder(int position) {
        Intent intent;
        if (MyApplication.getApp().isLogin()) {
            intent = new Intent(getActivity(), MineOrderActivity.class);
            intent.putExtra("position" ,position);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }
}
