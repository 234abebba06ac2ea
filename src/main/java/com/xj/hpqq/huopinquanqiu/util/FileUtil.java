/*
 * Starts the camera with an output location, and maps a content URI back to a file path through
 * the media store's data column. The caller keeps the File it passed in, because the photo is
 * written there and the result comes back to onActivityResult under requestCode.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照与图片路径工具
 */
public class FileUtil {

    //与清单中 FileProvider 的 authorities 一致
    private static final String AUTHORITY = "com.xj.hpqq.huopinquanqiu.fileprovider";

    //打开相机，照片写入 file
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0 起不能把 file:// 交给别的应用
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            // The grant flags let the camera app write into the provider URI; without them the
            // camera cannot open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    //content:// → 文件路径，查不到时返回 null
    public static String getRealPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, hence the check; an empty cursor
                // also leaves path null.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            // Any non-null cursor is closed, whether or not a path was found.
            cursor.close();
        }
        return path;
    }
}
