/*
 * Shows a paged list of products that can be claimed for free, and takes the user from tapping a
 * product through choosing a spec and an address to a commit call on request. setData wires the
 * list, the pull-to-refresh header and the paging listeners; doRequest posts a page query and
 * hands the parsed rows to the handles Handler, which refreshes the list and closes the matching
 * spinner. A list tap stores its row in position and calls request.doRequestExist. setSaveImage
 * then branches on its string argument: "error" leads to the spec chooser and then the address
 * sheet, and any other value opens an image that can be shared or saved to external storage.
 * Fields such as position, specId and the spec lists are shared by these dialogs, so each dialog
 * relies on values the previous step left behind.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.xj.hpqq.huopinquanqiu.bean.HelpFreeAddressBean;
import com.xj.hpqq.huopinquanqiu.bean.HelpFreeBean;
import com.xj.hpqq.huopinquanqiu.bean.TagBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.HelpFreeAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HelpFreeAddressAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.TagAdapter;
import com.xj.hpqq.huopinquanqiu.home.request.HelpFreeRequest;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.NewAddressActivity;
import com.xj.hpqq.huopinquanqiu.util.BitmapUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.FlowTagLayout;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.OnTagSelectListener;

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
public class HelpFreeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List adapter; it starts empty and is handed beanList through setBeanList once a first or
     * refreshed page arrives.
     */
    private HelpFreeAdapter adapter;
    private MyListView myListView;
    private HelpFreeRequest request;
    /**
     * Rows currently shown. A first load or refresh replaces them, load-more appends to them, and
     * list taps index into them by position.
     */
    private List<HelpFreeBean.ResultsBean> beanList;
    private SimpleDraweeView simpleDraweeView;
    private SmartRefreshLayout refresh;
    /**
     * Page size sent as "Take".
     */
    private int take = 10;
    /**
     * Page index, not a row offset; doRequest multiplies it by 10, so after two load-mores skip is
     * 2 and the request asks from row 20.
     */
    private int skip = 0;
    /**
     * Most recent parsed page response, overwritten on every successful doRequest.
     */
    private HelpFreeBean helpFreeBean;
    /**
     * Address response, which also supplies the rule texts for the rule dialog; it stays null
     * until getAddressData runs.
     */
    private HelpFreeAddressBean helpFreeAddressBean;
    /**
     * Image view of the most recent save-image dialog; onRequestPermissionsResult reuses it to
     * save after permission is granted.
     */
    private SimpleDraweeView ivSaveImage;
    private WechatShareManager mShareManager;
    private ImageView tvRule;
    private HelpFreeAddressAdapter addressAdapter;
    private LinearLayout llSaveImage;
    /**
     * Row index shared across steps. A product-list tap writes the product row, and a tap in the
     * address sheet later writes that address's row into this same field.
     */
    private int position;
    /**
     * Distinct first-level spec values in the order they first appear; index j here lines up with
     * listDesc1 entry j and spceList entry j.
     */
    List<String> data1 = new ArrayList<>();
    List<String> data2 = new ArrayList<>();
    private TagAdapter<TagBean> mSizeTagAdapter1;
    private TagAdapter<TagBean> mSizeTagAdapter2;
    /**
     * First-level tags shown in the chooser; tag 1 marks a value whose first matching spec has
     * zero stock.
     */
    private ArrayList<TagBean> listDesc1 = new ArrayList<>();
    /**
     * Second-level tags currently shown, filled from the spceList entry of the chosen first-level
     * value.
     */
    private ArrayList<TagBean> listDesc2 = new ArrayList<>();

    /**
     * Chosen first- and second-level values; the chooser's OK button turns them into specId.
     */
    private String desc1 = "";
    private String desc2 = "";
    /**
     * Second-level value held over while the first level changes, so it can be re-selected under
     * the new first value.
     */
    private String defaultDesc = "";
    /**
     * One list of second-level tags per first-level value, parallel to data1; it stays empty when
     * the product has no second spec title.
     */
    private ArrayList<ArrayList<TagBean>> spceList = new ArrayList<>();
    /**
     * Addresses behind the address sheet; getAddressData replaces the list and onActivityResult
     * puts new addresses at the front.
     */
    private List<HelpFreeAddressBean.AddressesBean> addressesBeanList = new ArrayList<>();
    /**
     * Spec id sent with the commit; it is 0 when the product has no specs.
     */
    int specId = 0;

    /**
     * The layout has to be set before setData looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_free);
        setTvTitle("助力免单");
        setData();
    }

    /**
     * Creates the adapter and request helper, binds views and listeners, and starts both the first
     * page load and the address fetch.
     */
    private void setData() {
        setLoadingAnimationStart();
        adapter = new HelpFreeAdapter(this, new ArrayList<>());
        beanList = new ArrayList<>();
        request = new HelpFreeRequest(this);
        simpleDraweeView = findViewById(R.id.iv_image);
        refresh = findViewById(R.id.activity_help_free_layout);
        myListView = findViewById(R.id.lv_list);
        myListView.setAdapter(adapter);
        tvRule = findViewById(R.id.tv_rule);
        findViewById(R.id.ll_mine_free).setOnClickListener(this);
        tvRule.setOnClickListener(this);
        // The first page (tag 0) and the address fetch start together; neither waits for the
        // other.
        doRequest(0);
        request.doRequestGetAddress();
        // A tap saves the row index for later steps, shows the loading animation and asks request
        // about that row's product id.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLoadingAnimationStart();
                HelpFreeActivity.this.position = position;
                request.doRequestExist(beanList.get(position).getProductId());
            }
        });

        // This setter is static, so it sets the default header for the refresh library as a whole,
        // not only for this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over from the first page.
                skip = 0;
                doRequest(1);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page index moves forward before the request; the failure path moves it back.
                skip++;
                doRequest(2);
            }
        });
    }

    /**
     * The tag decides how a page is merged and which spinner closes: 0 replaces rows with no
     * spinner, 1 replaces rows and ends the refresh, 2 appends rows and ends load-more.
     */
    private void doRequest(final int tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderBy", "Id");
            jsonObject.put("Take", take);
            // The row offset is the page index times 10, for example skip 3 sends 30.
            jsonObject.put("skip", skip * 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("https://www.shop.example/wap/activityhelpindex", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                setLoadingAnimationEnd();
                helpFreeBean = GsonImpl.get().toObject(s, HelpFreeBean.class);
                // The loading animation is stopped before the switch, so it ends for every tag.
                switch (tag) {
                    case 0:
                        beanList.clear();
                        beanList.addAll(helpFreeBean.getResults());
                        adapter.setBeanList(beanList);
                        // The handler message codes match the tags: 1 only redraws the list, 2
                        // also ends the refresh, 3 also ends load-more.
                        handles.sendEmptyMessage(1);
                        break;
                    case 1:
                        beanList.clear();
                        beanList.addAll(helpFreeBean.getResults());
                        adapter.setBeanList(beanList);
                        handles.sendEmptyMessage(2);
                        break;
                    case 2:
                        // An empty page only shows a toast; the page index stays advanced and the
                        // load-more spinner still closes through message 3.
                        if (helpFreeBean.getResults().size() == 0) {
                            ToastUtil.showToast("暂无更多商品信息...");
                        }
                        beanList.addAll(helpFreeBean.getResults());
                        handles.sendEmptyMessage(3);
                        break;
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                setLoadingAnimationEnd();
                // A failure text containing "401" opens the login screen and closes this one; the
                // spinner handling below still runs.
                if (s != null && s.contains("401")) {
                    Intent intent = new Intent(HelpFreeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                if (tag == 1) {
                    refresh.finishRefresh();
                } else if (tag == 2) {
                    // Undoes the increment from onLoadmore, so the next load-more asks for the
                    // same page again.
                    skip--;
                    refresh.finishLoadmore();
                }
            }
        });
    }

    /**
     * Made with the no-argument constructor while the activity is built, so it handles messages on
     * the main looper, where the list and the refresh layout can be touched.
     */
    Handler handles = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    refresh.finishRefresh();
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    refresh.finishLoadmore();
                    break;
            }
        }
    };

    /**
     * Stores the address response and builds the address adapter over its list; showAddress needs
     * that adapter, and the rule dialog needs the stored bean.
     */
    public void getAddressData(HelpFreeAddressBean helpFreeAddressBean) {
        this.helpFreeAddressBean = helpFreeAddressBean;
        addressAdapter = new HelpFreeAddressAdapter(this, helpFreeAddressBean.getAddresses());
        addressesBeanList = helpFreeAddressBean.getAddresses();

    }

    /**
     * Bottom sheet of saved addresses for the product at position1. Picking an address and
     * confirming commits the address id, the product id and the current specId.
     */
    private void showAddress(final int position1) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so AlertDialog's own layout
        // setup does not override the custom view.
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_help_free_address, null);
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style); //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = contentView.findViewById(R.id.lv_list);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvAddNew = contentView.findViewById(R.id.tv_add_new);
        listView.setAdapter(addressAdapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpFreeActivity.this, NewAddressActivity.class);
                // Request code 11; onActivityResult looks for result code 11 when the new-address
                // screen returns.
                startActivityForResult(intent, 11);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This writes the address row into the shared position field, replacing the
                // product row stored there.
                HelpFreeActivity.this.position = position;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HelpFreeActivity.this);
                alertDialog.setMessage("是否确认使用该地址？");
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog.dismiss();
                        dialog1.dismiss();
                        // Here position is the tapped address row and position1 is the product row
                        // passed into showAddress.
                        request.doRequestCommit(addressesBeanList.get(position).getId(), beanList.get(position1).getProductId(), specId);
                    }
                });
                // A null listener means cancelling only closes the confirmation, and the address
                // sheet stays open.
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();

            }
        });
    }

    /**
     * Reloads from the first page with tag 0, which replaces the rows without touching any
     * spinner.
     */
    public void setUpdateList() {
        skip = 0;
        doRequest(0);
    }

    /**
     * The string "error" starts the claim flow for the product at position; any other value is
     * treated as an image path and added to a fixed image host prefix.
     */
    public void setSaveImage(String img) {
        if (img.equals("error")) {
            // With at most one spec the chooser is skipped and the first spec's id (0 for none) is
            // committed.
            if (beanList.get(position).getSpecs() == null || beanList.get(position).getSpecs().size() <= 1) {
                // For example, one spec with id 42 gives specId 42, and null or empty specs give
                // 0.
                specId = beanList.get(position).getSpecs() == null || beanList.get(position).getSpecs().isEmpty() ? 0 : beanList.get(position).getSpecs().get(0).getId();
                showAddress(position);
            } else {
                // Two or more specs open the chooser for the same product row.
                showCatePopupWindow(null, position);
            }
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_save_image, null);
            Window window = dialog.getWindow();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_style); //添加动画
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivSaveImage = contentView.findViewById(R.id.iv_save_image);
            // Fresco loads the image straight from the built URL.
            ivSaveImage.setImageURI("http://img.images.example/dpp" + img);
            ivSaveImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDialog(ivSaveImage);
                    // Returning false leaves the long click unconsumed after the sheet opens.
                    return false;
                }
            });
        }
    }

    /**
     * Bottom sheet with three actions: share the image, save it after a confirmation, or cancel.
     */
    private void showDialog(final SimpleDraweeView ivSaveImage) {
        mShareManager = WechatShareManager.getInstance(this);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_save_share_image, null);
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style); //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs before dismissing, so when the app is missing the sheet
                // stays open after the toast.
                boolean isWXAppInstalled = MyApplication.api.isWXAppInstalled();
                if (!isWXAppInstalled) {
                    ToastUtil.showToast("请先安装微信");
                    return;
                } else {
                    dialog.dismiss();
                    // The shared picture is a bitmap drawn from the view as it appears on screen,
                    // not a fresh download.
                    WechatShareManager.ShareContentPicture shareContentPicture = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(BitmapUtil.createViewBitmap(ivSaveImage));
                    mShareManager.shareByWebchat(shareContentPicture, 0);
                }
            }
        });

        contentView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HelpFreeActivity.this);
                alertDialog.setMessage("是否保存该图片？");
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog.dismiss();
                        // The sheet closes first, then saving either happens now or waits for the
                        // permission result.
                        sendPremission(ivSaveImage);
                    }
                });
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Saving happens when both storage permissions are already held; otherwise this call asks for
     * them with request code 1, and onRequestPermissionsResult saves once both are granted.
     */
    private void sendPremission(View view) {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // The elapsed-time suffix gives each save its own name, for example
                // "Hpqq_picture123456" becomes Hpqq_picture123456.png.
                saveMyBitmap("Hpqq_picture" + SystemClock.elapsedRealtime(), BitmapUtil.createViewBitmap(view));
                //有读写SD卡权限
            } else {
                //没有SD卡读写权限 -- 申请SD卡读写权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Saving is retried only for request code 1 when both results are granted and an image
        // view exists; the length check guards both array reads.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && ivSaveImage != null) {
            // The retry goes back through the permission check, which now passes, so it saves from
            // the same view.
            sendPremission(ivSaveImage);
        }
    }

    /**
     * Writes the bitmap as a PNG under DCIM/Camera on external storage, creating the folders and
     * the file if they are missing, then asks the handler to register it in the media store.
     */
    public void saveMyBitmap(String bitName, Bitmap bitmap) throws IOException {
        String filePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filePath + "/DCIM/Camera/" + bitName + ".png");//Environment.getExternalStorageDirectory()获取的是SDCard目录

        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
            }
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        // Calls here come from the main thread, so this message is handled only after the method
        // returns, by which point the stream has been flushed and closed.
        Message msg = Message.obtain();
        msg.obj = file.getPath();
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
     * Adds the saved file to the media store under its file name and broadcasts a media scan, so
     * the picture shows up in gallery apps.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String picFile = (String) msg.obj;
            // The last path segment is the file name, for example
            // ".../DCIM/Camera/Hpqq_picture123.png" gives "Hpqq_picture123.png".
            String[] split = picFile.split("/");
            String fileName = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                        picFile, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + picFile)));
        }
    };

    /**
     * A result code of 11 carries the new address as JSON in the "address" extra. It is parsed and
     * shown at the top of the address sheet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            String address = data.getStringExtra("address");
            HelpFreeAddressBean.AddressesBean addressesBean = GsonImpl.get().toObject(address, HelpFreeAddressBean.AddressesBean.class);
            // Index 0 puts the new address first in the list.
            addressesBeanList.add(0, addressesBean);
            addressAdapter.setList(addressesBeanList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a one- or two-level spec chooser for the product at position. OK turns the chosen
     * values into specId and opens the address sheet.
     */
    private void showCatePopupWindow(View view, final int position) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_help_free_spec, null);
        TextView tvSize1 = contentView.findViewById(R.id.tv_size1);
        TextView tvSize2 = contentView.findViewById(R.id.tv_size2);
        FlowTagLayout flowLayout1 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc1);
        final FlowTagLayout flowLayout2 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc2);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        final LinearLayout llSize1 = contentView.findViewById(R.id.ll_size1);
        final LinearLayout llSize2 = contentView.findViewById(R.id.ll_size2);
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style); //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These fields are shared across openings, so state from a previous chooser is cleared
        // before rebuilding.
        data1.clear();
        data2.clear();
        listDesc1.clear();
        listDesc2.clear();
        desc2 = "";
        desc1 = "";
        spceList.clear();
        final HelpFreeBean.ResultsBean resultsBean = beanList.get(position);
        //----------------------------------------------第一个规格----------------------------------------------//
        if (resultsBean.getSpecTitle() != null) {
            llSize1.setVisibility(View.VISIBLE);
            tvSize1.setText(resultsBean.getSpecTitle());
            // Each value is added once. Its stock flag comes from the first spec row with that
            // value, so specs (Red, S, stock 0) then (Red, M, stock 5) give a Red tag marked 1.
            for (int i = 0; i < resultsBean.getSpecs().size(); i++) {
                if (!data1.contains(resultsBean.getSpecs().get(i).getSpecValue())) {
                    TagBean tagBean = new TagBean();
                    tagBean.setDesc(resultsBean.getSpecs().get(i).getSpecValue());
                    if (resultsBean.getSpecs().get(i).getRealStock() == 0) {
                        tagBean.setTag(1);
                    } else {
                        tagBean.setTag(0);
                    }
                    listDesc1.add(tagBean);
                    data1.add(resultsBean.getSpecs().get(i).getSpecValue());
                }
            }
        } else {
            llSize1.setVisibility(View.GONE);
        }
        //----------------------------------------------第二个规格----------------------------------------------//
        if (TextUtils.isEmpty(resultsBean.getSpecTitle2()) || resultsBean.getSpecTitle2().equals("")) {
            llSize2.setVisibility(View.GONE);
        } else {
            llSize2.setVisibility(View.VISIBLE);
            tvSize2.setText(resultsBean.getSpecTitle2());
            // For each distinct first value, collects the second values of every spec row carrying
            // it, keeping the same order as data1.
            for (int j = 0; j < data1.size(); j++) {
                ArrayList<TagBean> list = new ArrayList<>();
                for (int k = 0; k < resultsBean.getSpecs().size(); k++) {
                    if (data1.get(j).equals(resultsBean.getSpecs().get(k).getSpecValue())) {
                        TagBean tagBean = new TagBean();
                        tagBean.setDesc(resultsBean.getSpecs().get(k).getSpecValue2());
                        if (resultsBean.getSpecs().get(k).getRealStock() == 0) {
                            tagBean.setTag(1);
                            tagBean.setCheckTag(0);
                        } else {
                            tagBean.setTag(0);
                            tagBean.setCheckTag(0);
                        }
                        list.add(tagBean);
                    }
                }
                spceList.add(list);
            }
        }
        mSizeTagAdapter1 = new TagAdapter<>(this);
        flowLayout1.setTagCheckedMode(1);
        flowLayout1.setAdapter(mSizeTagAdapter1);
        mSizeTagAdapter1.onlyAddAll(listDesc1);
        if (llSize2.getVisibility() == View.VISIBLE) {
            // The second row starts out showing the options for the first first-level value.
            listDesc2.addAll(spceList.get(0));
            mSizeTagAdapter2 = new TagAdapter<>(this);
            flowLayout2.setTagCheckedMode(1);
            flowLayout2.setAdapter(mSizeTagAdapter2);
            mSizeTagAdapter2.onlyAddAll(listDesc2);
        }
        flowLayout1.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Taps on tags marked 1 (zero stock) are ignored, so nothing changes.
                if (listDesc1.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc1.size(); i++) {
                        if (i == selectedList.get(0)) {
                            listDesc1.get(i).setCheckTag(1);
                        } else {
                            listDesc1.get(i).setCheckTag(0);
                        }
                    }
                    // If Red/M was chosen and the user switches to Blue, M stays checked when Blue
                    // has an in-stock M; otherwise desc2 stays empty and a new second choice is
                    // needed.
                    defaultDesc = desc2;
                    desc2 = "";
                    desc1 = listDesc1.get(selectedList.get(0)).getDesc();
                    mSizeTagAdapter1.notifyDataSetChanged();
                    if (llSize2.getVisibility() == View.VISIBLE) {
                        listDesc2.clear();
                        // listDesc2 now holds the same TagBean objects as the spceList entry, so
                        // check marks set below stay on them across switches.
                        listDesc2.addAll(spceList.get(selectedList.get(0)));
                        for (int i = 0; i < listDesc2.size(); i++) {
                            if (listDesc2.get(i).getTag() != 1) {
                                if (listDesc2.get(i).getDesc().equals(defaultDesc)) {
                                    listDesc2.get(i).setCheckTag(1);
                                    desc2 = defaultDesc;
                                } else {
                                    listDesc2.get(i).setCheckTag(0);
                                }
                            }
                        }
                        mSizeTagAdapter2.onlyAddAll(listDesc2);
                    }
                }
            }
        });

        flowLayout2.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Tags marked 1 cannot be chosen; a valid tap checks only the tapped tag and
                // records its value in desc2.
                if (listDesc2.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc2.size(); i++) {
                        if (i == selectedList.get(0)) {
                            listDesc2.get(i).setCheckTag(1);
                        } else {
                            listDesc2.get(i).setCheckTag(0);
                        }
                    }
                    mSizeTagAdapter2.notifyDataSetChanged();
                    if (selectedList != null && selectedList.size() > 0) {
                        desc2 = listDesc2.get(selectedList.get(0)).getDesc();
                    } else {
                        desc2 = "";
                    }
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK needs a first value. With no second level (spceList empty) it matches on the
                // first value alone; otherwise it also needs desc2 and matches both values.
                if (TextUtils.isEmpty(desc1)) {
                    ToastUtil.showToast("请选择规格");
                } else if (spceList.size() == 0) {
                    // If several rows carry the same value, the last match decides specId.
                    for (int i = 0; i < resultsBean.getSpecs().size(); i++) {
                        if (resultsBean.getSpecs().get(i).getSpecValue().equals(desc1)) {
                            specId = resultsBean.getSpecs().get(i).getId();
                        }
                    }
                    dialog.dismiss();
                    showAddress(position);
                } else {
                    if (TextUtils.isEmpty(desc2)) {
                        ToastUtil.showToast("请选择规格");
                    } else {
                        for (int i = 0; i < resultsBean.getSpecs().size(); i++) {
                            if (!desc2.equals("")) {
                                if (resultsBean.getSpecs().get(i).getSpecValue().equals(desc1) && resultsBean.getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                    specId = resultsBean.getSpecs().get(i).getId();
                                }
                            } else {
                                if (resultsBean.getSpecs().get(i).getSpecValue().equals(desc1)) {
                                    specId = resultsBean.getSpecs().get(i).getId();
                                }
                            }

                        }
                        dialog.dismiss();
                        showAddress(position);
                    }
                }
            }
        });
    }

    /**
     * Handles the rule button, which shows a rule dialog, and the entry to the user's own claims
     * list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_rule_dialog, null);
                final ListView lv_list_rule = contentView.findViewById(R.id.lv_list_rule);
                // Rules appear only after the address response has arrived; before that the list
                // is left empty.
                if (helpFreeAddressBean != null && helpFreeAddressBean.getRules() != null) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_help_rule, R.id.tv_text, helpFreeAddressBean.getRules());
                    lv_list_rule.setAdapter(adapter);
                }
                Window window = dialog.getWindow();
                window.setContentView(contentView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_style); //添加动画
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Tapping anywhere on the dialog's root layout closes it.
                LinearLayout linearLayout = contentView.findViewById(R.id.ll_all);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_mine_free:
                Intent intent = new Intent(this, MineHelpFreeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
