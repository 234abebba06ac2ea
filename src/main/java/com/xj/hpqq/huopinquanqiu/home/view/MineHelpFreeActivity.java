/*
 * Shows a paged list of the user's help-free records fetched by POST, and lets a row's share image
 * be sent to WeChat or saved to the gallery. Pull-to-refresh resets the offset to zero and
 * load-more advances it by ten; the success callback clears or appends beanList and redraws the
 * adapter. Tapping a row opens its image, and a long press opens a bottom sheet to share or save.
 * Saving checks the storage permissions, writes a PNG, then hands the path to handler, which
 * registers it with the media store. When permissions are missing, the view waits in
 * pendingSaveView until onRequestPermissionsResult retries.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.MineHelpFreeBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.MineHelpFreeAdapter;
import com.xj.hpqq.huopinquanqiu.util.BitmapUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 助力免单
 */
public class MineHelpFreeActivity extends BaseActivity {
    private ListView myListView;
    private MineHelpFreeAdapter adapter;
    /**
     * Every row loaded so far, in page order; item clicks index into it by position, and the
     * adapter is pointed at this same list after each non-empty page.
     */
    private List<MineHelpFreeBean.ResultsBean> beanList;
    private SmartRefreshLayout refreshLayout;
    private WechatShareManager mShareManager;
    /**
     * Page size, sent as "Take" on every request.
     */
    private int take = 10;
    /**
     * Offset of the last requested page; refresh sets it to 0, load-more adds 10 before asking,
     * and a failed load-more takes the 10 back, so after two load-mores it is 20 and the request
     * asks for rows 21 to 30.
     */
    private int skip = 0;
    RelativeLayout rlNoGoods;
    /**
     * View whose bitmap is to be saved once both storage permissions are granted; set only when a
     * permission request is sent.
     */
    private View pendingSaveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setData, because setData looks up its views by id.
        setContentView(R.layout.activity_mine_help_free);
        setTvTitle("助力免单");
        setData();
    }

    private void setData() {
        // Both request callbacks end this animation.
        setLoadingAnimationStart();
        // The adapter starts on its own empty list and is switched to beanList only when the first
        // non-empty page arrives.
        adapter = new MineHelpFreeAdapter(this, new ArrayList<MineHelpFreeBean.ResultsBean>());
        beanList = new ArrayList<>();
        myListView = (ListView) findViewById(R.id.lv_list);
        rlNoGoods = (RelativeLayout) findViewById(R.id.rl_no_goods);
        myListView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        doRequest(take, skip);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                skip = 0;
                doRequest(take, skip);
                // The refresh indicator is closed as soon as the request is sent, without waiting
                // for the reply.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset moves before the request; doRequest captures it by value, so its
                // callbacks see the offset that was asked for.
                skip += 10;
                doRequest(take, skip);
                refreshLayout.finishLoadmore();
            }
        });

        // This header factory is registered on the SmartRefreshLayout class, not on this instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog saveImageDialog = new AlertDialog.Builder(MineHelpFreeActivity.this).create();
                // The dialog is shown first and its window content is then replaced by the custom
                // layout.
                saveImageDialog.show();
                View inflate = LayoutInflater.from(MineHelpFreeActivity.this).inflate(R.layout.layout_save_image, null);
                Window window = saveImageDialog.getWindow();
                window.setContentView(inflate);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final SimpleDraweeView ivSaveImage = (SimpleDraweeView) inflate.findViewById(R.id.iv_save_image);
                // The address is a fixed prefix plus the row's share image path; position indexes
                // beanList, which is the list the adapter draws.
                ivSaveImage.setImageURI("http://img.shop.example/dpp" + beanList.get(position).getShareImgUrl());
                ivSaveImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDialog(ivSaveImage);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

            }
        });
    }

    private void showDialog(final SimpleDraweeView ivSaveImage) {
        mShareManager = WechatShareManager.getInstance(this);
        final AlertDialog shareDialog = new AlertDialog.Builder(this).create();
        shareDialog.show();
        View shareInflate = LayoutInflater.from(this).inflate(R.layout.layout_save_share_image, null);
        final Window shareWindow = shareDialog.getWindow();
        shareWindow.setContentView(shareInflate);
        shareWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Opens as a full-width sheet at the bottom of the screen.
        shareWindow.setGravity(Gravity.BOTTOM);
        shareWindow.setWindowAnimations(R.style.dialog_style);
        shareWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareInflate.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信");
                } else {
                    shareDialog.dismiss();
                    // The picture is rendered from the image view as it is currently drawn.
                    WechatShareManager.ShareContentPicture shareObj = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(BitmapUtil.createViewBitmap(ivSaveImage));
                    mShareManager.shareByWebchat(shareObj, 0);
                }
            }
        });
        shareInflate.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button closes the sheet and starts saving; cancelling leaves
                // the sheet open.
                AlertDialog.Builder dialog = new AlertDialog.Builder(MineHelpFreeActivity.this);
                dialog.setMessage("是否保存该图片？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareDialog.dismiss();
                        sendPremission(ivSaveImage);
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();

            }
        });
        shareInflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    private void sendPremission(View view) {
        try {
            // If either read or write is missing, both are requested together.
            if (ActivityCompat.checkSelfPermission(MineHelpFreeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(MineHelpFreeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This branch asks for the permissions with request code 1. The image is written
                // in the else branch, or once both permissions have been granted.
                pendingSaveView = view;
                ActivityCompat.requestPermissions(MineHelpFreeActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // The name is a prefix plus milliseconds since boot, e.g. elapsedRealtime 123456
                // gives Hpqq_picture123456.png.
                saveMyBitmap("Hpqq_picture" + SystemClock.elapsedRealtime(), BitmapUtil.createViewBitmap(view));
            }
        } catch (IOException e) {
            // A failed write is only printed; no message reaches the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results arrive in request order, read then write; when both are granted the
        // same view goes back through sendPremission, whose check now passes and saves.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && pendingSaveView != null) {
            sendPremission(pendingSaveView);
        }
    }

    public void saveMyBitmap(String bitName, Bitmap bitmap) throws IOException {
        String path = Environment.getExternalStorageDirectory().getPath();
        // The file goes under DCIM/Camera on external storage, named bitName with a .png suffix.
        File f = new File(path + "/DCIM/Camera/" + bitName + ".png");//设置目标文件路径
        // Creates the missing parent folders; createNewFile does nothing if the file already
        // exists.
        f.getParentFile().mkdirs();
        f.createNewFile();
        FileOutputStream fOut = new FileOutputStream(f);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        Message msg = Message.obtain();
        msg.obj = f.getPath();
        // When this runs on the main thread, the message is handled only after this method
        // returns, so the stream is flushed and closed before the gallery reads the file.
        handler.sendMessage(msg);
        ToastUtil.showToast("保存成功");
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so messages run on the main looper; each carries the absolute
     * path of a saved image.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            String[] strings = path.split("/");
            // The title is the last path segment, e.g. .../Camera/Hpqq_picture123456.png gives
            // Hpqq_picture123456.png.
            String name = strings[strings.length - 1];
            try {
                // Adds a gallery entry from the file, with the file name as title and no
                // description.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                        path, name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }// 把文件插入到系统图库
            // 保存图片后发送广播通知更新数据库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }
    };

    /**
     * The take and skip parameters hide the fields; the callbacks use these captured values and
     * not the current fields.
     */
    private void doRequest(final int take, final int skip) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A fixed sort key, sent as is.
            jsonObject.put("OrderBy", "-Id");
            jsonObject.put("Take", take);
            jsonObject.put("skip", skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/myhelp", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                setLoadingAnimationEnd();
                L.e(s);
                // Parses the whole reply with Gson into the bean.
                MineHelpFreeBean mineHelpFreeBean = GsonImpl.get().toObject(s, MineHelpFreeBean.class);
                // An empty or missing page leaves beanList untouched, so an empty reply to a
                // refresh keeps the old rows.
                if (mineHelpFreeBean.getResults() == null || mineHelpFreeBean.getResults().size() == 0) {

                } else {
                    // Offset 0 means a refresh, so earlier rows are dropped; with 30 rows loaded,
                    // a refresh leaves only the 10 just received.
                    if (skip == 0) {
                        beanList.clear();
                    }
                    if (mineHelpFreeBean.getResults() != null && mineHelpFreeBean.getResults().size() != 0) {
                        beanList.addAll(mineHelpFreeBean.getResults());
                        adapter.setBeanList(beanList);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Chooses between the list and the empty view by the total rows held, not by the
                // size of this page.
                if (beanList.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    rlNoGoods.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    rlNoGoods.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // A failed request stops the loading animation and leaves the list as it is; a
                // failed load-more also moves the offset back so the same page is asked for again.
                setLoadingAnimationEnd();
                // Rolls back only if the field still holds this request's offset, so a later
                // refresh or load-more is not undone; if load-more moved 10 to 20 and failed, it
                // returns to 10 and the next load-more asks for 20 again.
                if (skip > 0 && MineHelpFreeActivity.this.skip == skip) {
                    MineHelpFreeActivity.this.skip -= 10;
                }
            }
        });
    }
}
