/*
 * Static helpers for View layout params, screen hit tests and image dimensions. The margin helpers
 * read the current params as MarginLayoutParams, or make fresh wrap_content MarginLayoutParams
 * when the view has none. They change the fields and set the params back, which applies the
 * change. loadImageSize downloads and decodes an image only to read its size.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ViewUtils {
	/**
	 * When the view has params, a width or height of 0 keeps the current value. With no params,
	 * both values, 0 included, go into new MarginLayoutParams. Example: setSize(v, 0, 120) on a
	 * view with params changes only the height.
	 */
	public static void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.MarginLayoutParams(width, height);
			view.setLayoutParams(params);
			return;
		}
		if (width != 0)
			params.width = width;
		if (height != 0)
			params.height = height;
		view.setLayoutParams(params);
	}

	/**
	 * The view's params must be MarginLayoutParams or null, here and in the setters below, or the
	 * cast throws ClassCastException. With null params the fresh instance gives a top margin of 0.
	 */
	public static int getTopMargin(View view) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		return params.topMargin;
	}

	/**
	 * Setting the params back is what applies the change. With no params, this attaches the new
	 * wrap_content params to the view.
	 */
	public static void setTopMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = margin;
		view.setLayoutParams(params);
	}

	public static void setLeftMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = margin;
		view.setLayoutParams(params);
	}


	public static void setMargins(View view, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = left;
		params.topMargin = top;
		params.rightMargin = right;
		params.bottomMargin = bottom;
		view.setLayoutParams(params);
	}

	public static void setBottomMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = margin;
		view.setLayoutParams(params);
	}

	/**
	 * 判断某点是否在View内
	 */
	public static boolean isTouchInside(View view, MotionEvent event){
		// Compares raw screen coordinates with the view's on-screen bounds, edges included.
		// Example: a view at (100, 200) that is 50 by 40 spans x 100..150 and y 200..240, so a raw
		// point at (150, 240) is inside and one at (151, 240) is not.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];//获取view所在的位置
		int top = location[1];
		int right = left + view.getWidth();
		int bottom = top + view.getHeight();

		if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top || event.getRawY() > bottom) {
			//如果点击的位置超出view本身的范围，就返回false
			return false;
		}
		return true;
	}

	/**
	 * 获取图片大小
	 */
	public static int[] loadImageSize(String url) {
		// This opens a network connection and blocks, so it cannot run on the Android main thread.
		// It returns {width, height}, or null on any failure. That includes a body that does not
		// decode: decodeStream gives null and the NPE is caught. The stream and connection are
		// closed either way.
		int[] sizeArray;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// 下载图片
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			// 图片解码
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			sizeArray = new int[]{bitmap.getWidth(), bitmap.getHeight()};
			// Only the two dimensions are kept, so the decoded bitmap's memory is released at
			// once.
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			sizeArray = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null)
				conn.disconnect();
		}
		return sizeArray;
	}

}
