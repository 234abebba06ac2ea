/*
 * Lets the user rate an order's product, service and delivery with three star bars, write a text
 * comment, attach photos from the camera or gallery, and submit it all as one comment request. On
 * start it asks MineOrderRequest for the order detail, and setData fills the product header from
 * the first order line and keeps the detail for submission. Each photo picked in onActivityResult
 * gets a thumbnail in llAdd and listAdd plus a null slot in imageArray. upImage then uploads it on
 * a background thread and puts the returned URL in that slot on the UI thread. Submission is
 * refused while any slot is still null, and deleting a thumbnail removes the same index from both
 * lists so they stay aligned.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.AddCommentBean;
import com.xj.hpqq.huopinquanqiu.bean.CommentsB;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.mine.request.CommentPhotoRequest;
import com.xj.hpqq.huopinquanqiu.mine.request.MineOrderRequest;
import com.xj.hpqq.huopinquanqiu.util.FileUtil;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderCommentActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    private LinearLayout llAdd;
    private RatingBar rbStar1;
    private RatingBar rbStar2;
    private RatingBar rbStar3;
    private SimpleDraweeView ivProImage;
    private TextView tvCount;
    private TextView tvPrice;
    private TextView tvProName;
    private TextView tvSpecs;
    private TextView tvTis;
    private EditText etComment;
    private TextView tvCommit;
    private ImageView ivImageAdd;
    /**
     * One chooser dialog, built in init and reused each time; showPhotoDialog replaces its window
     * content on every show, and the camera, gallery and cancel paths all dismiss this same
     * instance.
     */
    private AlertDialog dialog;
    /**
     * Which chooser option last asked for a permission (1 camera, 2 gallery), so
     * onRequestPermissionsResult can resume that action after the grant.
     */
    private int index = 0;
    /**
     * Request code for the camera capture, matched as case 1 in onActivityResult; the gallery uses
     * the literal 3.
     */
    private int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * Target file of the pending camera capture; it is saved and restored across recreation
     * because onActivityResult reads it when the camera returns.
     */
    public Uri imageUri;
    /**
     * Local path of the photo just picked; onActivityResult sets it right before calling upImage,
     * which reads it, so the two must run in that order.
     */
    private String payImgUrl = "";
    private List<String> imageArray = new ArrayList<>();
    /**
     * Kept equal to listAdd.size() after every add and delete.
     */
    private int clickIndex = 0;
    /**
     * Thumbnail views in display order; a view's index here is the index of its URL slot in
     * imageArray.
     */
    private List<View> listAdd = new ArrayList<>();
    private CommentPhotoRequest photoRequest;
    private MineOrderRequest request;
    private String orderNo;
    private int maxSize = 500;
    private String ram;
    /**
     * Stays null until setData receives a detail with order lines; commit shows a failure toast
     * while it is null.
     */
    OrderDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        setTvTitle("评价晒单");
        // imageUri is restored before init so a camera result that arrives after recreation still
        // finds its target file.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    private void init() {
        photoRequest = new CommentPhotoRequest(this);
        request = new MineOrderRequest(this);
        orderNo = getIntent().getStringExtra("OrderNo");
        dialog = new AlertDialog.Builder(this).create();
        // The detail request is sent once here; the header fields are filled only when setData is
        // handed the result.
        request.doOederDetail(orderNo);
        llAdd = (LinearLayout) findViewById(R.id.ll_add_photo);
        rbStar1 = (RatingBar) findViewById(R.id.rb_star1);
        rbStar2 = (RatingBar) findViewById(R.id.rb_star2);
        rbStar3 = (RatingBar) findViewById(R.id.rb_star3);
        ivProImage = (SimpleDraweeView) findViewById(R.id.iv_pro_image);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvProName = (TextView) findViewById(R.id.tv_pro_name);
        tvSpecs = (TextView) findViewById(R.id.tv_specs);
        tvTis = (TextView) findViewById(R.id.tv_tis);
        etComment = (EditText) findViewById(R.id.et_comment);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        ivImageAdd = (ImageView) findViewById(R.id.iv_image_add);

        // Rating bars and the two buttons route to this activity; the chooser's own options are
        // wired later, in showPhotoDialog.
        rbStar1.setOnRatingBarChangeListener(this);
        rbStar2.setOnRatingBarChangeListener(this);
        rbStar3.setOnRatingBarChangeListener(this);
        tvCommit.setOnClickListener(this);
        ivImageAdd.setOnClickListener(this);


    }

    public void setData(OrderDetailBean detailBean) {
        // An early return leaves detailBean null, which keeps the commit blocked.
        if (detailBean == null || detailBean.getOrderDetails() == null) {
            return;
        }

        this.detailBean=detailBean;
        // Only the first order line is shown, so the detail list must hold at least one entry; its
        // image path is appended to a fixed host prefix.
        ivProImage.setImageURI("http://img.mall.example/dpp" + detailBean.getOrderDetails().get(0).getImgUrl());
        tvProName.setText(detailBean.getOrderDetails().get(0).getProductName());
        tvPrice.setText("￥" + detailBean.getOrderDetails().get(0).getProductPrice());
        tvSpecs.setText("规格：" + detailBean.getOrderDetails().get(0).getProductDesc());
        tvCount.setText("数量：" + detailBean.getOrderDetails().get(0).getProductCount());

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            // Round user input to whole stars
            int r = (int) (rating + 0.5f);
            // For example, 2.5 becomes (int) 3.0 = 3 and 2.4 becomes 2; a programmatic setRating
            // reports fromUser as false, so this does not recurse.
            ratingBar.setRating(r);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // All three bars must be above zero and the text must not be blank after trimming.
                if (rbStar1.getRating() == 0 ||
                        rbStar2.getRating() == 0 ||
                        rbStar3.getRating() == 0
                        || etComment.getText().toString().trim().length() == 0
                        ) {
                    ToastUtil.showToast("请完善信息");
                    return;
                }
                if (detailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                    return;
                }
                // A null slot means that photo's upload has not answered yet.
                if (imageArray.contains(null)) {
                    ToastUtil.showToast("图片上传中，请稍候");
                    return;
                }

                AddCommentBean addCommentBean = new AddCommentBean();
                List<CommentsB> list = new ArrayList<>();
                CommentsB commentsB = new CommentsB();
                commentsB.setDPContent(etComment.getText().toString());
                commentsB.setDPStar((int) rbStar1.getRating());
                commentsB.setImgUrls(imageArray);
                commentsB.setProductName(detailBean.getOrderDetails().get(0).getProductName());
                commentsB.setProductId(detailBean.getOrderDetails().get(0).getProductId());
                list.add(commentsB);
                addCommentBean.setExpressStar((int) rbStar3.getRating());
                // The order number comes from the loaded detail, not from the intent extra.
                addCommentBean.setOrderNo(detailBean.getOrder().getOrderNo());
                addCommentBean.setServiceStar((int) rbStar2.getRating());
                addCommentBean.setComments(list);

                photoRequest.doCommit(addCommentBean);

                break;
            case R.id.iv_image_add:
                showPhotoDialog();
                break;
            case R.id.tv_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_camera:
                // index is set before the permission check so the grant callback knows to open the
                // camera.
                index = 1;
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {

                    // The file is named by the current milliseconds in the external storage root;
                    // any existing file with that name is replaced by a new empty one.
                    File imageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

                    try {
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        imageFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // imageUri must be set before the camera starts because onActivityResult
                    // builds the thumbnail path from it.
                    imageUri = Uri.fromFile(imageFile);
                    try {
                        FileUtil.startActionCapture(OrderCommentActivity.this, imageFile, SELECT_PIC_BY_TACK_PHOTO);
                    } catch (Exception e) {
                        Toast.makeText(this, "请先授权该应用获取摄像头权限", Toast.LENGTH_LONG).show();
                    }
                    // The chooser is dismissed only on the granted path; while the permission
                    // prompt is up it stays open and is dismissed after the grant.
                    dialog.dismiss();
                }
                break;
            case R.id.tv_photo:
                index = 2;
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 3 routes the picked image to case 3 in onActivityResult.
                    startActivityForResult(pickIntent, 3);
                    dialog.dismiss();
                }
                break;


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Camera and storage both use request code 1; index tells which action to resume.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the camera branch of onClick; any other index opens the gallery.
                    if (index == 1) {
                        File imageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                        try {
                            if (imageFile.exists()) {
                                imageFile.delete();
                            }
                            imageFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imageUri = Uri.fromFile(imageFile);
                        try {
                            FileUtil.startActionCapture(OrderCommentActivity.this, imageFile, SELECT_PIC_BY_TACK_PHOTO);
                        } catch (Exception e) {
                            Toast.makeText(this, "请先授权该应用获取摄像头权限", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                    } else {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pickIntent, 3);
                        dialog.dismiss();
                    }
                } else {

                    // On denial only a one-button notice is shown; the chooser dialog is left as
                    // it is.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                    alertDialog.setTitle("提示");

                    alertDialog.setMessage("获取拍照或相机的权限已被禁止，如需使用请在应用设置中开启");

                    alertDialog.setNegativeButton(null, null);
                    alertDialog.setPositiveButton("确定", null);
                    alertDialog.show();
                }

            }
        }
    }

    private void showPhotoDialog() {

        // show() runs first so the dialog installs its own content before window.setContentView
        // replaces it with the chooser layout.
        dialog.show();
        View view = View.inflate(this, R.layout.layout_chose_photo, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvPhoto = (TextView) view.findViewById(R.id.tv_photo);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The options route back into onClick through their ids tv_camera, tv_photo and tv_cancel.
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared so a stale path from an earlier pick is never reused.
        payImgUrl = "";
        // A cancelled camera or gallery adds and uploads nothing
        switch (resultCode == RESULT_OK ? requestCode : 0) {
            case 1:
                if (imageUri.toString().startsWith("content")) {
                    payImgUrl = FileUtil.getRealPathFromUri(this, imageUri);
                } else {
                    payImgUrl = imageUri.toString().replace("file://", "");
                }

                L.e("payImgUrl----" + payImgUrl);
                View view = LayoutInflater.from(this).inflate(R.layout.item_add_photo, null);
                    // upImage appends the null slot before listAdd.add runs, so both lists grow
                    // together; its UI-thread callback is posted from the worker and runs after
                    // this method returns, by which time the view is already in listAdd.
                    upImage(view);
                llAdd.addView(view);
                listAdd.add(view);
                clickIndex = listAdd.size();
                // The add button hides once three thumbnails are attached and reappears on any
                // delete.
                if (listAdd.size() == 3) {
                    ivImageAdd.setVisibility(View.GONE);
                }
                tvTis.setVisibility(View.GONE);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read before removal, and the same index is removed from
                        // imageArray so URL slots keep matching their thumbnails.
                        llAdd.removeView(view);
                        int position = listAdd.indexOf(view);
                        listAdd.remove(position);
                        if (position < imageArray.size()) {
                            imageArray.remove(position);
                        }
                        clickIndex = listAdd.size();
                        ivImageAdd.setVisibility(View.VISIBLE);
                        if (listAdd.size() == 0) {
                            tvTis.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The thumbnail shows the local file, not the uploaded URL.
                imageView.setImageURI(Uri.parse(payImgUrl));

                break;
            case 3:
                try {
                    Uri uri = data.getData();
                    if (uri.toString().startsWith("content")) {
                        payImgUrl = FileUtil.getRealPathFromUri(this, uri);
                    } else {
                        payImgUrl = uri.toString().substring(7, uri.toString().length());
                    }

                    L.e("uri----" + uri);
                    View view3 = LayoutInflater.from(this).inflate(R.layout.item_add_photo, null);
                        upImage(view3);
                    llAdd.addView(view3);
                    listAdd.add(view3);
                    clickIndex = listAdd.size();
                    if (listAdd.size() == 3) {
                        ivImageAdd.setVisibility(View.GONE);
                    }
                    tvTis.setVisibility(View.GONE);
                    ImageView imageView3 = (ImageView) view3.findViewById(R.id.iv_image);
                    ImageView ivDelete3 = (ImageView) view3.findViewById(R.id.iv_delete);
                    ivDelete3.setVisibility(View.VISIBLE);
                    ivDelete3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llAdd.removeView(view3);
                            int position = listAdd.indexOf(view3);
                            listAdd.remove(position);
                            if (position < imageArray.size()) {
                                imageArray.remove(position);
                            }
                            clickIndex = listAdd.size();
                            ivImageAdd.setVisibility(View.VISIBLE);
                            if (listAdd.size() == 0) {
                                tvTis.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    imageView3.setImageURI(uri);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
        // The parent is called after the thumbnail work for every result, whatever the code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //    请求上传图片
    // imageArray holds each photo at its thumbnail's place in listAdd: null until its upload answers.
    public void upImage(final View view) {
        // The path is captured now because payImgUrl changes with the next pick.
        final File file = new File(payImgUrl);
        imageArray.add(null);
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // The upload runs off the UI thread; the response is parsed as a JSON array
                    // whose first element is the stored image URL.
                    String upImgUrl = UploadUtil.uploadFile(file, "http://file.mall.example/api/image/upload?PlatForm=dpp&Path=Comment");
                    JSONArray jsonArray = new JSONArray(upImgUrl);
                    final String imgUrl = String.valueOf(jsonArray.get(0));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The position is looked up at completion because earlier deletes may
                            // have shifted it; -1 means this thumbnail was deleted meanwhile, and
                            // the URL is dropped.
                            int position = listAdd.indexOf(view);
                            if (position >= 0) {
                                imageArray.set(position, imgUrl);
                            }
                        }
                    });
                    L.e(jsonArray.get(0));
                    L.e(upImgUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the thumbnail's own delete button is clicked, so its null
                            // slot is removed and no longer blocks commit.
                            ToastUtil.showToast("上传失败，请重试！");
                            if (listAdd.contains(view)) {
                                view.findViewById(R.id.iv_delete).performClick();
                            }
                        }
                    });
                }
            }
        }).start();


    }
}
