/*
 * Dialog in the dialog style that shows the anim_loading layout and runs the frame animation set
 * as dialog_progress_img's background. onCreate finds the image and starts that animation; onStart
 * then calls applyBackground, which swaps in and starts backgroundRes, and does nothing while it
 * is 0.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.galtetra.daddylabbaselibrary.R;

public class LoadingDialog extends Dialog {
	private ImageView progressImage;
	private int backgroundRes = 0;
	private Context context;
	public LoadingDialog(Context context) {
		super(context,R.style.dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anim_loading);
		startAnimation();
	}

	/**
	 * 为progressImage做动画效果
	 */
	private void startAnimation() {

		// The cast needs the image's background in anim_loading to be an AnimationDrawable, or the
		// dialog fails on its first show.
		progressImage = (ImageView)findViewById(R.id.dialog_progress_img);
		//获取动画资源
		AnimationDrawable anim = (AnimationDrawable ) progressImage.getBackground();
		//启动动画
		anim.start();
	}

	protected void applyBackground(){
		if(backgroundRes != 0){
			progressImage.setBackgroundResource(backgroundRes);
			// A background resource that isn't an AnimationDrawable is shown but not animated.
			try {
				AnimationDrawable anim = (AnimationDrawable ) progressImage.getBackground();
				anim.start();
			} catch (Exception e) {
			}
		} 
	}
	@Override
	protected void onStart() {
		super.onStart();
		applyBackground();
	}

}
