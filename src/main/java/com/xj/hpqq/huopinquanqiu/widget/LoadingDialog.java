/*
 * Shows a loading dialog whose image can animate in two ways: as a frame AnimationDrawable when
 * its background is one, and through the dialog_loading view animation. onCreate inflates the
 * layout and finds both. show() applies any custom icon and text and starts the animations 50 ms
 * later, and dismiss() stops them. setDialogText only stores the text, which appears on the next
 * show().
 */
package com.xj.hpqq.huopinquanqiu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;

/*自定义加载框*/
public class LoadingDialog extends Dialog {
	private ImageView mImgV;
	private TextView mTvMsg;
	private Animation mAnim;
	private AnimationDrawable mAnimationDrawable;
	private Handler mHandler = new Handler();
	/**
	 * A value of -1 means no custom icon, so the layout's own background is kept.
	 */
	private int mIconRes = -1;
	private String mMsg = null;
	private Context mContext;

	public LoadingDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public LoadingDialog(Context context, int theme){
		super(context, theme);
		this.mContext = context;
	}

	public LoadingDialog(Context context, int iconRes, String text) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mMsg = text;
		this.mIconRes = iconRes;
		this.mContext = context;
	}

	public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Android requires window features to be requested before content is set, so this call
		// must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.customprogressdialog);
		mImgV = (ImageView) findViewById(R.id.imgV_loading);
		mTvMsg = (TextView) findViewById(R.id.tv_loadingmsg);


		if(mImgV.getBackground()instanceof AnimationDrawable){
			mAnimationDrawable = (AnimationDrawable)mImgV.getBackground();
		}

		mAnim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_loading);
	}

	@Override
	public void show() {
		// super.show() comes first because onCreate, which finds mImgV and mTvMsg, runs during the
		// first show.
		super.show();
		if(mIconRes != -1) {
			mImgV.setBackgroundResource(mIconRes);
			// A custom icon that is not frame-animated clears the drawable, which leaves only the
			// view animation.
			mAnimationDrawable = mImgV.getBackground() instanceof AnimationDrawable ? (AnimationDrawable) mImgV.getBackground() : null;
		}
		if(mMsg != null)
			mTvMsg.setText(mMsg);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(null != mAnimationDrawable){
					mAnimationDrawable.start();
				}
				if(null != mAnim){
					mImgV.startAnimation(mAnim);
				}
			}
		}, 50);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		try{
			if(null != mAnimationDrawable){
				mAnimationDrawable.stop();
			}
			if(null != mAnim){
				mImgV.clearAnimation();
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	/**
	 * set dialog text
	 * @param msg
	 */
	public void setDialogText(String msg){
		mMsg = msg;
	}
}
