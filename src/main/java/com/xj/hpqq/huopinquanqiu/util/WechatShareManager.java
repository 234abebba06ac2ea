/*
 * Builds WeChat share requests for a web page or a single picture and hands them to the app-wide
 * API object held by MyApplication. Callers get the shared instance and wrap their data in one of
 * the two ShareContent subclasses through the factory methods. They then pass it to shareByWebchat
 * with a scene flag. The content classes only carry fields that shareByWebchat reads directly.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;

/**
 * 微信分享：网页或图片，发给好友（0）或朋友圈（1）
 */
public class WechatShareManager {

    //微信缩略图不能太大
    private static final int THUMB_SIZE = 150;
    /**
     * Created lazily and shared by all callers; getInstance is synchronized so two threads cannot
     * both create it.
     */
    private static WechatShareManager instance;

    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager();
        }
        return instance;
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, Bitmap thumb) {
        return new ShareContentWebpage(title, content, url, thumb);
    }

    public ShareContent getShareContentPicture(Bitmap bitmap) {
        return new ShareContentPicture(bitmap);
    }

    /**
     * A shareType of 1 posts to the timeline, and any other value sends to a chat session. Any
     * ShareContent that is not a webpage is cast to ShareContentPicture.
     */
    public void shareByWebchat(ShareContent shareContent, int shareType) {
        WXMediaMessage msg = new WXMediaMessage();
        Bitmap thumb;
        if (shareContent instanceof ShareContentWebpage) {
            ShareContentWebpage webpage = (ShareContentWebpage) shareContent;
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpage.url;
            msg.mediaObject = webpageObject;
            msg.title = webpage.title;
            msg.description = webpage.content;
            thumb = webpage.thumb;
        } else {
            // For a picture, the same bitmap is both the shared image and the source of its
            // thumbnail.
            thumb = ((ShareContentPicture) shareContent).bitmap;
            msg.mediaObject = new WXImageObject(thumb);
        }
        if (thumb != null) {
            // The thumbnail is forced to 150 by 150 pixels, so a 300 by 150 image is squashed
            // rather than cropped. With no bitmap, no thumbnail is set.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction id, so two requests made in the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.api.sendReq(req);
    }

    public abstract static class ShareContent {
    }

    public static class ShareContentWebpage extends ShareContent {
        private String title;
        private String content;
        private String url;
        private Bitmap thumb;

        public ShareContentWebpage(String title, String content, String url, Bitmap thumb) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.thumb = thumb;
        }
    }

    public static class ShareContentPicture extends ShareContent {
        private Bitmap bitmap;

        public ShareContentPicture(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
