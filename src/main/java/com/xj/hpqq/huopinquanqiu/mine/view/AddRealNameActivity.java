/*
 * Form screen for entering or editing a real-name record: a name, an ID-card number and two card
 * photos. If the launching intent carries a "CertsBean" record, the fields are prefilled and
 * submitting updates that record; otherwise submitting creates a new one. Tapping a photo slot
 * stores the slot in clickIndex and opens a bottom dialog to choose the camera or the gallery. The
 * chosen image's local path comes back through onActivityResult and is uploaded on a background
 * thread. The returned server path is stored in photo1 or photo2 and shown through the handler.
 * Submitting checks that all inputs are present, checks the number with IDCardValidate, and hands
 * off to RealNameRequest.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.CertsBean;
import com.xj.hpqq.huopinquanqiu.mine.request.RealNameRequest;
import com.xj.hpqq.huopinquanqiu.util.FileUtil;
import com.xj.hpqq.huopinquanqiu.util.IDCardValidate;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.UploadUtil;

import java.io.File;

import org.json.JSONArray;

public class AddRealNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Photo-source dialog, created once in init and reused by showPhotoDialog. Its buttons call
     * back into this activity's onClick.
     */
    private AlertDialog dialog;

    /**
     * The record passed in for editing; it stays null when adding a new one.
     */
    private CertsBean.CertsB certsB;
    private RealNameRequest request;

    private SimpleDraweeView ivCard1, ivCard2;
    private EditText etName, etNumber;

    private TextView tvNo, tvYes;
    /**
     * File URI of the camera capture in progress. It is saved in the instance state so it survives
     * the activity being recreated while the camera app is open.
     */
    public Uri imageUri;
    /**
     * Server-side image paths as returned by the upload, not local files. The previews show them
     * by adding the image host prefix.
     */
    private String photo1, photo2;
    private ImageView ivExp1, ivExp2, ivExp, ivClose;

    private LinearLayout llShowPhoto;

    /**
     * Which photo slot, 1 or 2, the next upload fills. The upload thread and the handler both read
     * it.
     */
    private int clickIndex = 0;

    /**
     * Which source was tapped, 1 for camera and 2 for gallery, so onRequestPermissionsResult knows
     * which action to resume.
     */
    private int index = 0;

    /**
     * Request code for the camera capture; the gallery pick uses 3.
     */
    private int SELECT_PIC_BY_TACK_PHOTO = 1;

    /**
     * True when editing the passed-in record, which selects the update overload on submit.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_real_name);
        if (savedInstanceState != null) {
            // Restores the pending capture URI so onActivityResult can still find the photo after
            // recreation.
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
        setTvTitle("实名认证");

        certsB = (CertsBean.CertsB) getIntent().getSerializableExtra("CertsBean");

        request = new RealNameRequest(this);

        dialog = new AlertDialog.Builder(this).create();

        etName = (EditText) findViewById(R.id.et_name);
        etNumber = (EditText) findViewById(R.id.et_number);
        ivCard1 = (SimpleDraweeView) findViewById(R.id.iv_card1);
        ivCard2 = (SimpleDraweeView) findViewById(R.id.iv_card2);
        ivExp1 = (ImageView) findViewById(R.id.iv_exp1);
        ivExp2 = (ImageView) findViewById(R.id.iv_exp2);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        llShowPhoto = (LinearLayout) findViewById(R.id.ll_show_photo);
        ivExp = (ImageView) findViewById(R.id.iv_exp);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        // Edit mode: prefill every non-empty field. The existing photo paths are also copied, so
        // the user can submit without uploading the photos again.
        if (certsB != null) {
            isChange = true;
            if (!TextUtils.isEmpty(certsB.getCardId())) {
                etNumber.setText(certsB.getCardId());
            }
            if (!TextUtils.isEmpty(certsB.getName())) {
                etName.setText(certsB.getName());
            }
            if (!TextUtils.isEmpty(certsB.getPic1())) {
                ivCard1.setImageURI("http://img.media.example/dpp" + certsB.getPic1());
                photo1 = certsB.getPic1();
            }
            if (!TextUtils.isEmpty(certsB.getPic2())) {
                ivCard2.setImageURI("http://img.media.example/dpp" + certsB.getPic2());
                photo2 = certsB.getPic2();
            }
        }

        ivCard1.setOnClickListener(this);
        ivCard2.setOnClickListener(this);
        ivExp1.setOnClickListener(this);
        ivExp2.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card1:
                clickIndex = 1;
                showPhotoDialog();
                break;
            case R.id.iv_card2:
                clickIndex = 2;
                showPhotoDialog();
                break;
            case R.id.iv_exp1:
                ivExp.setImageResource(R.mipmap.ic_exp_1);
                llShowPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_exp2:
                ivExp.setImageResource(R.mipmap.ic_exp_2);
                llShowPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no:
                finish();
                break;
            case R.id.tv_yes:
                // All four inputs are required: name, number, and both uploaded photos.
                if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etNumber.getText().toString())
                        && !TextUtils.isEmpty(photo1) && !TextUtils.isEmpty(photo2)) {

                    // The trimmed number must equal what IDCardValidate.validate_effective returns
                    // for it; any other return rejects the input.
                    if (!etNumber.getText().toString().trim().equals(IDCardValidate.validate_effective(etNumber.getText().toString().trim()))) {
                        ToastUtil.showToast("请输入正确的身份证号码！");
                        return;
                    }

                    // Edit path: mutates certsB in place, so the full record, including its Id, is
                    // sent. CardId2 is cleared.
                    if (isChange) {
                        certsB.setCardId(etNumber.getText().toString().trim());
                        certsB.setCardId2("");
                        certsB.setName(etName.getText().toString().trim());
                        certsB.setPic1(photo1);
                        certsB.setPic2(photo2);
                        request.doRequestAdd(certsB);

                    } else {
                        // New-record path: only the four values are sent.
                        request.doRequestAdd(etName.getText().toString().trim(), etNumber.getText().toString().trim(), photo1, photo2);
                    }

                } else {
                    ToastUtil.showToast("请完善信息！");
                }
                break;
            case R.id.iv_close:
                llShowPhoto.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            case R.id.tv_camera:
                index = 1;
                // Without camera permission, asks for it with request code 1. The permission
                // callback then resumes the capture using index.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // Creates an empty file in the external storage root, named after the current
                    // time. Deleting any existing file first makes the capture start from an empty
                    // file.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stored before the camera launches so that case 1 of onActivityResult can
                    // locate the photo.
                    imageUri = Uri.fromFile(file);
                    try {
                        FileUtil.startActionCapture(this, file, SELECT_PIC_BY_TACK_PHOTO);

                    } catch (Exception e) {
                        Toast.makeText(this, "请先授权该应用获取摄像头权限", Toast.LENGTH_LONG).show();
                    }
                    // The source dialog closes whether or not the capture launched.
                    dialog.dismiss();
                }
                break;
            case R.id.tv_photo:
                index = 2;
                // The gallery path needs read permission for external storage, asked for under the
                // same request code 1.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    // Request code 3 is handled by the gallery case in onActivityResult.
                    startActivityForResult(pickIntent, 3);
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * 处理拍照或相册权限申请的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Both permission requests share code 1. index selects what to resume: 1 repeats
                // the camera steps, and any other value opens the gallery.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (index == 1) {
                        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imageUri = Uri.fromFile(file);
                        try {
                            FileUtil.startActionCapture(this, file, SELECT_PIC_BY_TACK_PHOTO);
                        } catch (Exception e) {
                            Toast.makeText(this, "请先授权该应用获取摄像头权限", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                    } else {

                        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(pickIntent, 3);
                        dialog.dismiss();
                    }
                } else {
                    // Permission Denied
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddRealNameActivity.this);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("获取拍照或相机的权限已被禁止，如需使用请在应用设置中开启");
                    alertDialog.setNegativeButton(null, null);
                    alertDialog.setPositiveButton("确定", null);
                    alertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void showPhotoDialog() {
        // The dialog is shown before its window content is replaced, because AlertDialog sets up
        // its own layout when first shown. Each call inflates a fresh view and rebinds the three
        // buttons.
        dialog.show();
        View v = View.inflate(this, R.layout.layout_chose_photo, null);
        Window window = dialog.getWindow();
        window.setContentView(v);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvCamera = (TextView) v.findViewById(R.id.tv_camera);
        TextView tvPhoto = (TextView) v.findViewById(R.id.tv_photo);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String payImgUrl;
        // A cancelled camera or gallery uploads nothing
        switch (resultCode == RESULT_OK ? requestCode : 0) {
            case 3:
                try {
                    Uri uri = data.getData();
                    if (uri.toString().startsWith("content")) {
                        payImgUrl = FileUtil.getRealPathFromUri(this, uri);
                    } else {
                        // strip the "file://" prefix
                        payImgUrl = uri.toString().substring(7, uri.toString().length());
                    }
                    upImage(payImgUrl);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // Camera result. The returned intent is not used; the path comes from imageUri, which
            // was set before the capture started.
            case 1:
                if (imageUri.toString().startsWith("content")) {
                    payImgUrl = FileUtil.getRealPathFromUri(this, imageUri);
                } else {
                    payImgUrl = imageUri.toString().replace("file://", "");
                }
                upImage(payImgUrl);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on the main thread, so handleMessage runs there and can update views. The message's
     * contents are ignored; the handler only refreshes the preview of slot clickIndex and stops
     * the loading animation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setLoadingAnimationEnd();
            if (clickIndex == 1) {
                ivCard1.setImageURI("http://img.media.example/dpp" + photo1);
            } else if (clickIndex == 2) {
                ivCard2.setImageURI("http://img.media.example/dpp" + photo2);
            }
        }
    };

    /**
     * Shows the loading animation and uploads the file on a new thread. The response is parsed as
     * a JSON array whose first element is the server path, and that path is stored in the slot
     * chosen by clickIndex.
     */
    public void upImage(String filePath) {
        setLoadingAnimationStart();
        final File file = new File(filePath);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = UploadUtil.uploadFile(file,
                            "https://file.media.example/api/image/upload?PlatForm=dpp&Path=/UpLoad/dpp");
                    // A response that is not a JSON array, or an empty array, throws and takes the
                    // failure branch below.
                    JSONArray jsonArray = new JSONArray(result);
                    if (clickIndex == 1) {
                        photo1 = jsonArray.getString(0);
                    } else if (clickIndex == 2) {
                        photo2 = jsonArray.getString(0);
                    }
                    // Views cannot be touched from this thread, so the preview refresh is handed
                    // to the handler.
                    handler.sendEmptyMessage(2);
                    L.e("--photo1-->>" + photo1);
                    L.e("--photo2-->>" + photo2);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure ends the loading animation and shows a retry message on the main
                    // thread. The slot keeps its previous path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingAnimationEnd();
                            ToastUtil.showToast("上传失败，请重试！");
                        }
                    });
                }
            }
        });
        thread.start();
    }
}
