/*
 * Backs the order list screen of MineOrderActivity. Each row shows one order's shop, receiver,
 * total and time, a product count and a nested list of its line items, plus two action buttons
 * whose labels and visibility depend on the order state. A tap on either button stores the row's
 * position in mPosition and dispatches on the order state to doButton1 or doButton2. These open
 * detail, logistics, payment, comment or group screens, or send a confirm-receipt request. For
 * unpaid orders the first button opens a cancel dialog whose reason rows route through this
 * adapter's own onClick, with the chosen index kept in tempIndex until the confirm button sends
 * the cancel request for the order at mPosition.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineOrderBean;
import com.xj.hpqq.huopinquanqiu.home.view.OrderInfoActivity;
import com.xj.hpqq.huopinquanqiu.mine.request.MineOrderRequest;
import com.xj.hpqq.huopinquanqiu.mine.view.ExpressActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderCommentActivity;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的适配器
 */
public class MineOrderAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The hosting activity, kept as its concrete type so that setRefreshData and
     * startActivityForResult can be called on it.
     */
    private MineOrderActivity context;
    private List<MineOrderBean.ResultsBean> resultsBeanList;
    /**
     * Position of the row whose button was last tapped; set in the button listeners before
     * doButton1 or doButton2 runs, and read again when the cancel dialog is confirmed.
     */
    private int mPosition;
    /**
     * Built once in the constructor with this adapter; used for the confirm-receipt and
     * cancel-order calls.
     */
    private MineOrderRequest request;
    /**
     * Index into textViews and imageViews, from 0 to 4; reset to 0 each time dialogChoice builds a
     * dialog.
     */
    private int tempIndex;//记录选中的取消订单原因
    private TextView[] textViews;//取消订单的原因
    private ImageView[] imageViews;//取消订单的图片
	/**
	 * The cancel-reason dialog most recently built by dialogChoice; null until the first cancel,
	 * and dismissed from onClick.
	 */
	AlertDialog dialog;

    public MineOrderAdapter(MineOrderActivity context, List<MineOrderBean.ResultsBean> resultsBeanList) {
		this.context = context;
		this.resultsBeanList = resultsBeanList;
        request = new MineOrderRequest(this);
	}

	/**
	 * 设置数据
	 * @param resultsBeanList
	 */
	public void setResultsBeanList(List<MineOrderBean.ResultsBean> resultsBeanList) {
		// Only swaps the list reference; the caller must still call notifyDataSetChanged for rows
		// to redraw.
		this.resultsBeanList = resultsBeanList;
	}

    /**
     * Gives holders of this adapter, such as the MineOrderRequest built in the constructor, the
     * activity as a plain Context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * 刷新数据
     */
    public void refreshData(){
        // Delegates to the activity's setRefreshData, so code that holds only the adapter can ask
        // the screen to refresh.
        context.setRefreshData();
    }

	@Override
	public int getCount() {
		return resultsBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultsBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an order when the list changes.
		return position;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Holder pattern: the row views and a per-row product adapter are created once per
        // inflated row and reused through the view tag when the row is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_order, parent, false);
            viewHolder.tvShop = (TextView) convertView.findViewById(R.id.tv_shop);
            viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.tvProStyle = (TextView) convertView.findViewById(R.id.tv_pro_style);
            viewHolder.tvProNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            viewHolder.tvPayPrice = (TextView) convertView.findViewById(R.id.tv_pay_price);
            viewHolder.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
            viewHolder.ivProImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_pro_icon);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tvButton1 = (TextView) convertView.findViewById(R.id.tv_button1);
            viewHolder.tvButton2 = (TextView) convertView.findViewById(R.id.tv_button2);
            viewHolder.llButton = (LinearLayout) convertView.findViewById(R.id.ll_button);
            viewHolder.listView = (MyListView) convertView.findViewById(R.id.lv_product);
            // Each row owns one MineOrderProductAdapter, which is refilled on every bind rather
            // than replaced.
            viewHolder.adapter = new MineOrderProductAdapter(context, new ArrayList<MineOrderBean.ResultsBean.DetailsBean>());
            // The nested list is made non-enabled, non-focusable and non-clickable so it takes no
            // touch or focus itself.
            viewHolder.listView.setPressed(false);
            viewHolder.listView.setEnabled(false);
            viewHolder.listView.setFocusable(false);
            viewHolder.listView.setClickable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MineOrderBean.ResultsBean resultsBean = resultsBeanList.get(position);
        // Count and product list come from the details; an order without details shows none.
        if (resultsBean.getDetails() != null && resultsBean.getDetails().size() > 0) {
            // Sums productCount over all details rather than counting details. For example, two
            // details with counts 2 and 3 give 共5件商品.
            int num = 0;
            for (int i = 0; i < resultsBean.getDetails().size(); i++) {
                num = num + resultsBean.getDetails().get(i).getProductCount();
            }
            viewHolder.tvCount.setText("共" + num + "件商品");
            viewHolder.adapter.setResultsBeanList(resultsBeanList.get(position).getDetails());
            // setAdapter is called on each bind so the nested list rebuilds from the data just
            // placed in the reused adapter.
            viewHolder.listView.setAdapter(viewHolder.adapter);
        } else {
            viewHolder.tvCount.setText("共0件商品");
            // An empty list is set so a recycled row does not keep showing the previous order's
            // products.
            viewHolder.adapter.setResultsBeanList(new ArrayList<MineOrderBean.ResultsBean.DetailsBean>());
            viewHolder.listView.setAdapter(viewHolder.adapter);
        }
        viewHolder.tvShop.setText(resultsBean.getMallName());
        viewHolder.tvPerson.setText(resultsBean.getReceiveName());
        viewHolder.tvPayPrice.setText("￥" + resultsBean.getOrderMoney());
        viewHolder.tvTime.setText(resultsBean.getAddTime());
        // Every case sets llButton visibility, so a recycled row never keeps the previous order's
        // buttons. The labels chosen here must match the actions doButton1 and doButton2 take for
        // the same state.
        switch (resultsBean.getOrderState()) {
            // -1 and any unlisted state show an empty status and no buttons.
            case -1:
            default:
                viewHolder.tvOrderType.setText("");
                viewHolder.llButton.setVisibility(View.GONE);
                break;
            case 1: //待付款
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvOrderType.setText("待付款");
                viewHolder.tvButton1.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setText("取消订单");
                viewHolder.tvButton2.setVisibility(View.VISIBLE);
                viewHolder.tvButton2.setText("立即支付");
                viewHolder.tvButton2.setTextColor(context.getResources().getColor(R.color.main_red));
                viewHolder.tvButton2.setBackgroundResource(R.drawable.order_button_red);
                break;
            // States 2 and 3 share one layout. The first button reads 拼团详情 for group orders
            // (orderType 1 with payState 1) and 查看物流 otherwise, the same test doButton1 applies.
            case 2:  //待发货
            case 3:
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvOrderType.setText("待发货");
                viewHolder.tvButton1.setVisibility(View.VISIBLE);
                viewHolder.tvButton2.setVisibility(View.GONE);
                if (resultsBean.getOrderType() == 1 && resultsBean.getPayState() == 1) {//拼团订单
                    viewHolder.tvButton1.setText("拼团详情");
                } else {
                    viewHolder.tvButton1.setText("查看物流");
                }
                break;
            case 4: //待收货
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvOrderType.setText("待收货");
                viewHolder.tvButton1.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setText("确认收货");
                viewHolder.tvButton2.setVisibility(View.VISIBLE);
                viewHolder.tvButton2.setText("查看物流");
                // Text color and background are set in every case that shows tvButton2, because a
                // recycled row may still carry the red style from state 1 or 5.
                viewHolder.tvButton2.setTextColor(context.getResources().getColor(R.color.c_666666));
                viewHolder.tvButton2.setBackgroundResource(R.drawable.order_button_gray);
                break;
            case 5: //已完成
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvOrderType.setText("已完成");
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setText("查看物流");

                // Because the button is hidden when commentState is 2, doButton2's state 5 branch
                // is reached only for orders not yet fully commented.
                if (resultsBean.getCommentState() == 2) {//已经评论完
                    viewHolder.tvButton2.setVisibility(View.GONE);
                } else {
                    viewHolder.tvButton2.setVisibility(View.VISIBLE);
                    viewHolder.tvButton2.setText("评价商品");
                    viewHolder.tvButton2.setTextColor(context.getResources().getColor(R.color.main_red));
                    viewHolder.tvButton2.setBackgroundResource(R.drawable.order_button_red);
                }
                break;
            case 6: //申请取消
                viewHolder.tvOrderType.setText("申请取消");
                viewHolder.llButton.setVisibility(View.GONE);
                break;
            case 8: //已取消
                viewHolder.tvOrderType.setText("已取消");
                // A cancelled order keeps a 拼团详情 button only when it passes the group-order test;
                // other cancelled orders show no buttons.
                if (resultsBean.getOrderType() == 1 && resultsBean.getPayState() == 1) {//拼团订单
                    viewHolder.llButton.setVisibility(View.VISIBLE);
                    viewHolder.tvButton1.setVisibility(View.VISIBLE);
                    viewHolder.tvButton1.setText("拼团详情");
                    viewHolder.tvButton2.setVisibility(View.GONE);
                } else {
                    viewHolder.llButton.setVisibility(View.GONE);
                }
                break;
            case 9: //待成团
                viewHolder.tvOrderType.setText("待成团");
                viewHolder.llButton.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setVisibility(View.VISIBLE);
                viewHolder.tvButton1.setText("拼团详情");
                viewHolder.tvButton2.setVisibility(View.GONE);
                break;
        }
        // The tag carries the bound position into mPosition on tap. Listeners are replaced on
        // every bind, so a recycled row acts on its current order.
        viewHolder.tvButton1.setTag(position);
        viewHolder.tvButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPosition = (int) view.getTag();
                // The state comes from the bean captured at bind time, while mPosition tells
                // doButton1 which row to act on.
                doButton1(resultsBean.getOrderState());
            }
        });
        viewHolder.tvButton2.setTag(position);
        viewHolder.tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPosition = (int) view.getTag();
                doButton2(resultsBean.getOrderState());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvShop;
        TextView tvProName;
        TextView tvProPrice;
        TextView tvProStyle;
        TextView tvProNumber;
        TextView tvPayPrice;
        TextView tvPerson;
        SimpleDraweeView ivProImage;
        TextView tvTime;
        TextView tvOrderType;
        TextView tvCount;
        TextView tvButton1;
        TextView tvButton2;
        LinearLayout llButton;
        MyListView listView;
        MineOrderProductAdapter adapter;
    }

    /**
     * Dispatches the first button by state. 1 opens the cancel dialog, 4 confirms receipt through
     * the request, 5 opens logistics and 9 opens the group detail. 2, 3 and 8 branch on the
     * group-order test, and any other state does nothing. Every lookup uses mPosition, which the
     * caller sets first.
     */
    private void doButton1(int OrderState) {
        switch (OrderState) {
            case 1:
                dialogChoice();
                break;
            case 4:
                request.doConfirmOrder(resultsBeanList.get(mPosition).getOrderNo());
                break;
            case 2:
            case 3:
                if (resultsBeanList.get(mPosition).getOrderType() == 1 && resultsBeanList.get(mPosition).getPayState() == 1) {//拼团订单
                    // The group detail page takes the order id and its state, while the logistics
                    // page takes the order number.
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    intent.putExtra("Id", resultsBeanList.get(mPosition).getId());
                    intent.putExtra("OrderState", resultsBeanList.get(mPosition).getOrderState());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ExpressActivity.class);
                    intent.putExtra("OrderNo", resultsBeanList.get(mPosition).getOrderNo());
                    context.startActivity(intent);
                }
                break;
            case 5:
                Intent intent = new Intent(context, ExpressActivity.class);
                intent.putExtra("OrderNo", resultsBeanList.get(mPosition).getOrderNo());
                context.startActivity(intent);
                break;
            case 9://待成团
                Intent intent1 = new Intent(context, GroupDetailActivity.class);
                intent1.putExtra("Id", resultsBeanList.get(mPosition).getId());
                intent1.putExtra("OrderState", resultsBeanList.get(mPosition).getOrderState());
                context.startActivity(intent1);
                break;
            case 8://取消
                if (resultsBeanList.get(mPosition).getOrderType() == 1 && resultsBeanList.get(mPosition).getPayState() == 1) {//拼团订单
                    Intent intent2 = new Intent(context, GroupDetailActivity.class);
                    intent2.putExtra("Id", resultsBeanList.get(mPosition).getId());
                    intent2.putExtra("OrderState", resultsBeanList.get(mPosition).getOrderState());
                    context.startActivity(intent2);
                }
                break;
        }
    }

    private void dialogChoice() {
        // Selection restarts at the first reason, so confirming without tapping a reason sends the
        // text of tv_text1.
        tempIndex = 0;
        // Fresh arrays each time, so onClick and setImageChose always refer to the views of the
        // dialog just built.
        textViews = new TextView[5];
        imageViews = new ImageView[5];
		dialog = new AlertDialog.Builder(context).create();
		// show() comes before the content is replaced, because AlertDialog installs its own layout
		// when first shown, and that would overwrite a view set earlier.
		dialog.show();
        View view = View.inflate(context, R.layout.layout_cancel_order, null);
        TextView tcCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tcSure = (TextView) view.findViewById(R.id.tv_sure);
        textViews[0] = (TextView) view.findViewById(R.id.tv_text1);
        textViews[1] = (TextView) view.findViewById(R.id.tv_text2);
        textViews[2] = (TextView) view.findViewById(R.id.tv_text3);
        textViews[3] = (TextView) view.findViewById(R.id.tv_text4);
        textViews[4] = (TextView) view.findViewById(R.id.tv_text5);
        imageViews[0] = (ImageView) view.findViewById(R.id.iv_image1);
        imageViews[1] = (ImageView) view.findViewById(R.id.iv_image2);
        imageViews[2] = (ImageView) view.findViewById(R.id.iv_image3);
        imageViews[3] = (ImageView) view.findViewById(R.id.iv_image4);
        imageViews[4] = (ImageView) view.findViewById(R.id.iv_image5);
        // Cancel, confirm and the five reason rows all route to this adapter's onClick, which
        // tells them apart by view id. The image views get no listener and only mirror the
        // selection.
        tcCancel.setOnClickListener(this);
        tcSure.setOnClickListener(this);
        textViews[0].setOnClickListener(this);
        textViews[1].setOnClickListener(this);
        textViews[2].setOnClickListener(this);
        textViews[3].setOnClickListener(this);
        textViews[4].setOnClickListener(this);

		Window window = dialog.getWindow();
		window.setContentView(view);
		// The transparent background and MATCH_PARENT width let the custom layout define the
		// dialog's look and span the screen width.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setGravity(Gravity.CENTER);//居中
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置横向全屏
	}

	/**
	 * Dispatches the second button. 1 opens the order info page for the 立即支付 action and 5 opens
	 * the comment page, both with request code 999 so the activity receives their results. 4 opens
	 * logistics without a result. Other states do nothing, matching getView, which hides this
	 * button for them.
	 */
	private void doButton2(int OrderState) {
        switch (OrderState) {
            case 1:
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("OrderNo", resultsBeanList.get(mPosition).getOrderNo());
                context.startActivityForResult(intent, 999);
                break;
            case 5: //未评论
                Intent intent1 = new Intent(context, OrderCommentActivity.class);
                intent1.putExtra("OrderNo", resultsBeanList.get(mPosition).getOrderNo());
                context.startActivityForResult(intent1, 999);
                break;
            case 4:
                Intent intent2 = new Intent(context, ExpressActivity.class);
                intent2.putExtra("OrderNo", resultsBeanList.get(mPosition).getOrderNo());
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * Moves the check mark. With tempIndex 0, tapping tv_text3 calls setImageChose(2), which
     * checks iv_image3, unchecks iv_image1 and sets tempIndex to 2. Tapping the selected reason
     * again changes nothing, so a reason can be switched but not cleared.
     */
    private void setImageChose(int index) {
        if (tempIndex != index) {
            imageViews[index].setImageResource(R.mipmap.ic_single_check);
            imageViews[tempIndex].setImageResource(R.mipmap.ic_single_uncheck);
            tempIndex = index;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only views from the cancel dialog; the row buttons use their own anonymous
        // listeners.
        switch (v.getId()) {
            case R.id.tv_cancel:
                // tv_sure below dismisses without this guard because both buttons exist only
                // inside the dialog built by dialogChoice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_sure:
				dialog.dismiss();
                // Sends the order number of the row at mPosition with the text of the selected
                // reason row. For example, tempIndex 2 sends the text of tv_text3.
                request.doCancelOrder(resultsBeanList.get(mPosition).getOrderNo(), textViews[tempIndex].getText().toString());
                break;
            case R.id.tv_text1:
                setImageChose(0);
                break;
            case R.id.tv_text2:
                setImageChose(1);
                break;
            case R.id.tv_text3:
                setImageChose(2);
                break;
            case R.id.tv_text4:
                setImageChose(3);
                break;
            case R.id.tv_text5:
                setImageChose(4);
                break;
        }
    }
}
