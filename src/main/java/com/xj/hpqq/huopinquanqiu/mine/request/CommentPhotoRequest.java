/*
 * Posts a product review, serialized from an AddCommentBean with Gson, to the comment endpoint. On
 * success it shows a toast and closes the review screen. A failure is only logged, so the screen
 * stays open and the user can submit again.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.google.gson.Gson;
import com.xj.hpqq.huopinquanqiu.bean.AddCommentBean;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderCommentActivity;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

public class CommentPhotoRequest {
    private OrderCommentActivity context;

    public CommentPhotoRequest(OrderCommentActivity context) {
        this.context = context;
    }
    public void doCommit(AddCommentBean object){
        Gson gson=new Gson();
        // The same JSON that is posted is logged first.
        L.e("-----评价------"+gson.toJson(object));
        DaVinci.with(context).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/comment/add", gson.toJson(object), new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        ToastUtil.showToast("评价成功！");
                        L.e(response);
                        context.finish();
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        L.e("XXX"+errorMsg);
                    }
                });
    }
}
