/*
 * Static helpers shared across screens: they read login, sample and version state through
 * CacheManager, show and hide the soft keyboard, build resource and file URIs, filter string
 * arrays, color matches in text, save a remote image to external storage, and turn content or file
 * URIs into filesystem paths. getVersionName and getToken fill the in-memory CacheManager on first
 * use, so later calls skip the slower lookup. Image saving runs off the main thread: Glide
 * downloads to its cache, the file is copied out, the media scanner is notified, and a toast is
 * posted back to the main looper. getPathFromUri dispatches by scheme, API level and document
 * authority, and queries providers through getDataColumn.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.galtetra.BaseApplication;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.daddylabbaselibrary.base.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

public class AppUtils {
	/**
	 * 判断调用方是否是满足条件的App
	 */
	public static boolean isSupportedApp(String dataStr) {
		// When parsing gives no object, as for null input, the caller is rejected at once.
		JSONObject object = JSONObject.parseObject(dataStr);
		if (object == null) {
			return false;
		}
		// Only an exact, case-sensitive match on one of four fixed "key" values passes; a missing
		// key reads as null and falls through to false.
		String key = object.getString("key");
		if ("BABY".equals(key)) {
			return true;
		} else if ("DRIFT".equals(key)) {
			return true;
		} else if ("DPM".equals(key)) {
			return true;
		} else if ("WeChatApp".equals(key)) {
			return true;
		}
		return false;
	}

	public static boolean hasToken() {
		// Only presence is checked, so a stored token of any value, even an empty one, counts.
		if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The stored value must be an Integer for the int cast; a positive count such as 3 gives true,
	 * while 0 or a missing entry gives false.
	 */
	public static boolean hasSample() {
		if (CacheManager.getInstance().getPersistent("SAMPLE") != null
				&& (int) CacheManager.getInstance().getPersistent("SAMPLE") > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 隐藏输入键盘
	 */
	public static void hideSoftInput(Activity mContext, EditText editText) {
		// The keyboard is hidden through the window token of whatever view holds focus, not
		// necessarily editText; with no focused view nothing is hidden, but editText still loses
		// focus.
		final View v = mContext.getCurrentFocus();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (editText != null) {
			editText.clearFocus();
		}
	}

	public static void hideSoftInputFromView(View view) {
		if (view == null) {
			return;
		}
		Context baseApplication = view.getContext();
		InputMethodManager imm = (InputMethodManager)
				baseApplication.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void copyToClipboard(Context context,String copyStr,String tips) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the clipboard with plain text, then toasts tips whatever was copied.
		cmb.setText(copyStr);
		ToastUtils.showLong(tips);
	}



	public static void showSoftInput(final EditText mEditText) {
		// The field must be focusable and hold focus before the keyboard is requested for it.
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		// The request is delayed 200 ms on a Timer thread so that it comes after the focus change
		// above has been applied; the task cancels its own Timer, so the thread ends after one
		// run.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) mEditText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mEditText, 0);
				timer.cancel();
			}
		}, 200);
	}

	/**
	 * 获取VersionName
	 */
	public static String getVersionName(Context mContext) {
		// Reads the memory cache first; on a miss it asks PackageManager for this package and
		// caches the result. If the lookup throws, the value read from the cache (null or empty)
		// is returned.
		String versionName = (String) CacheManager.getInstance().get("VERSION_NAME");
		if (TextUtils.isEmpty(versionName)) {
			try {
				PackageManager packageManager = mContext.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
				versionName = packageInfo.versionName;
				CacheManager.getInstance().put("VERSION_NAME", versionName);
			} catch (Exception e) {
				e.printStackTrace();
				DaddyLog.error("获取versionName异常");
			}
		}
		return versionName;
	}

	/**
	 * The app's version name, which the requests send as "api-version".
	 */
	public static String getAppVersion(Context mContext) {
		return getVersionName(mContext);
	}

	/**
	 * Same value as getAppVersion, but taken with the application context for callers that hold no
	 * Context.
	 */
	public static String getApiVersion() {
		return getVersionName(BaseApplication.getApp());
	}

	/**
	 * 判断网络是否可用的方法
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network yields null, which counts as disconnected; a network that exists but
		// is not connected also gives false.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * 获取Token
	 */
	public static String getToken() {
		String token = (String) CacheManager.getInstance().get("TOKEN");
		if (TextUtils.isEmpty(token)) {
			// On a cache miss, read the "GalteTra" prefs and copy a non-empty token back into the
			// memory cache.
			token = (String) PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").get("TOKEN", "");
			if (!TextUtils.isEmpty(token)) {
				CacheManager.getInstance().put("TOKEN", token);
			}
		}
		return token;
	}

	public static Uri getResourceUri(Context context, int resId) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
				"://" + context.getPackageName() + "/" + resId);
	}

	public static Uri getFileUri(Context context, File file) {
		Uri uri = null;
		// A null context or file throws at once instead of failing inside FileProvider.
		if (null == context || null == file) {
			throw new NullPointerException();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				uri = FileProvider.getUriForFile(context.getApplicationContext(),
						"com.galtetra.provider", file);
			} catch (Exception e) {
				e.printStackTrace();
				uri = Uri.fromFile(file);
			}
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * {bb,dd,aa,"",cc,null}
	 * =>
	 * {bb,dd,aa,cc}
	 */
	public static String[] removeEmptyStrings(String[] data) {
		// Keeps every element that is neither null nor "" in its original order, and
		// whitespace-only strings stay: {"a"," ",null} gives {"a"," "}. A null array throws from
		// Arrays.asList.
		List<String> list = Arrays.asList(data);
		List<String> resultList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null && !list.get(i).equals("")) {
				resultList.add(list.get(i));
			}
		}
		return resultList.toArray(new String[resultList.size()]);
	}

	/**
	 * The same as removeEmptyStrings, under the names older screens use.
	 */
	public static String[] filterEmpty(String[] data) {
		return removeEmptyStrings(data);
	}

	/**
	 * Same result as filterEmpty: null and empty entries are dropped.
	 */
	public static String[] filterNonEmpty(String[] data) {
		return removeEmptyStrings(data);
	}

	public static CharSequence highlightKeyword(String sourcetext, String keywords, int color) {
		SpannableStringBuilder sp = new SpannableStringBuilder(sourcetext);
		if (TextUtils.isEmpty(keywords)) {
			return sp;
		}
		int p = 0, l;
		// Scanning resumes after each match, so matches never overlap: "aaaa" with "aa" colors 0–2
		// and 2–4, and "aaa" colors only 0–2. The empty-keyword return above also keeps indexOf
		// from matching the same index forever.
		while ((p = sourcetext.indexOf(keywords, p)) != -1) {
			l = keywords.length();
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
			sp.setSpan(foregroundColorSpan, p, p + l, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			p += l;
		}
		return sp;
	}

	public static CharSequence highlightEmTags(String str) {
		SpannableString spannableString = null;
		if (!TextUtils.isEmpty(str)) {
			// Spans are placed on the text with every <em> and </em> removed; null, empty or
			// tags-only input returns null.
			spannableString = new SpannableString(str.replaceAll("<em>", "").replaceAll("</em>", ""));
		}
		if (spannableString == null || spannableString.length() == 0) {
			return null;
		}
		// Each pass takes the first <em> left in str and then strips one tag pair, so p is an
		// index into text with earlier tags removed, matching spannableString positions. The end l
		// is the first </em> found from index 4, minus 4, capped at the text length, and the pass
		// is skipped when l is not positive: "<em>ab</em>cd" gives "abcd" with 0–2 colored.
		while (str.indexOf("<em>", 0) != -1) {
			int p = str.indexOf("<em>", 0);
			int l = str.indexOf("</em>", "<em>".length()) - "<em>".length();
			if (l > 0) {
				if (l > spannableString.length()) {
					l = spannableString.length();
				}
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#15C690"));
				spannableString.setSpan(foregroundColorSpan, p, l, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			str = str.replaceFirst("<em>", "").replaceFirst("</em>", "");
		}
		return spannableString;
	}

	@RequirePermission(
			permissions = "permission_storage",
			rationale = "为了更方便安全的存储照片，请您开启\"存储权限\""
	)
	public static void saveImageToLocal(Context context, String imageUrl, ResultCallback<String> callback) {
		// Glide's future.get() blocks, so the download and copy run on a new thread, and the
		// callback is invoked on that background thread rather than the main thread.
		new Thread(() -> saveImageToFile(context, imageUrl, callback)).start();
	}

	private static void saveImageToFile(Context context, String imageUrl, ResultCallback<String> callback) {
		String tempImagePath = downloadImageFile(context, imageUrl);
		if (tempImagePath == null) {
			callback.callBack(false, null);
			return;
		}
		// The target is <external root>/<current millis>.jpeg. Success is judged by whether that
		// file exists after the copy, not by any result from copyFile.
		String imagePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
		//复制图片至保存路径
		MediaUtils.copyFile(tempImagePath, imagePath);
		if (!new File(imagePath).exists()) {
			callback.callBack(false, null);
			return;
		}

		//发送广播, 更新图库
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(imagePath));
		intent.setData(uri);
		// Success is reported before the scan broadcast is sent, with null data rather than the
		// saved path.
		callback.callBack(true, null);
		context.sendBroadcast(intent);
		//通知用户保存成功
		new Handler(Looper.getMainLooper()).post(AppUtils::showSaveSuccess);
	}

	private static void showSaveSuccess() {
		ToastUtils.showLong("保存成功");
	}


	private static String downloadImageFile(Context context, String imageUrl) {
		// downloadOnly at original size keeps the unmodified bytes in Glide's disk cache and
		// returns that file, and get() blocks until it is ready. An interrupted or failed load
		// returns null, which saveImageToFile reports as failure.
		FutureTarget<File> future = Glide.with(context)
				.load(imageUrl)
				.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
		File cacheFile = null;
		try {
			cacheFile = future.get();
			return cacheFile.getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据URI获取路径
	 */
	public static String getPathFromUri(final Context context, final Uri uri) {
		final String scheme = uri.getScheme();
		// File URIs return their path directly. Content URIs before KitKat read the _data column;
		// from KitKat on, document URIs are resolved by authority and other content URIs by path
		// patterns. Anything unmatched returns null.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
			String path = null;
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
					if (columnIndex > -1) {
						path = cursor.getString(columnIndex);
					}
				}
				cursor.close();
			}
			return path;
		}
		if ("content".equals(uri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 判断是否是"document"类型的uri
			if (DocumentsContract.isDocumentUri(context, uri)) {
				// 对"document"类型的uri进行处理
				if (isExternalStorageDocument(uri)) {
					// 获取"document"类型的uri的实体Id
					String docId = DocumentsContract.getDocumentId(uri);
					// 以":"将Id分割
					String[] split = docId.split(":");
					// External-storage document ids have the form volume:path, so
					// primary:DCIM/a.jpg becomes <external root>/DCIM/a.jpg; ids on other volumes
					// fall through to null.
					String type = split[0];
					// 对"primary"类型的Id进行处理
					if ("primary".equalsIgnoreCase(type)) {
						return Environment.getExternalStorageDirectory() + "/" + split[1];
					}
				} else if (isDownloadsDocument(uri)) {
					// 获得下载目录的uri
					String docId = DocumentsContract.getDocumentId(uri);
					try {
						// The downloads document id is parsed as a number and appended to the
						// public downloads URI; a non-numeric id returns null.
						final Uri contentUri = ContentUris.withAppendedId(
								Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
						return getDataColumn(context, contentUri, null, null);
					} catch (NumberFormatException e) {
						return null;
					}
				} else if (isMediaDocument(uri)) {
					// 获取文档的Id
					String docId = DocumentsContract.getDocumentId(uri);
					// 分割为一个String数组
					String[] split = docId.split(":");
					// 第一个为文档的类型
					String type = split[0];
					// 将uri设置为相对应的类型
					Uri contentUri = null;
					// Media document ids look like image:42: the type picks the MediaStore table,
					// and 42 becomes the _id selection argument.
					if ("image".equals(type)) {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					} else if ("video".equals(type)) {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					} else if ("audio".equals(type)) {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					} else {
						return null;
					}
					// 设置查询关键字
					String selection = MediaStore.Images.Media._ID + "=?";
					// 将Id作为参数进行查询
					String[] selectionArgs = new String[]{split[1]};

					return getDataColumn(context, contentUri, selection, selectionArgs);
				}
			} else if ("content".equals(scheme)) {
				String filePath = uri.getPath();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// From API 24, a path starting with /external_files has that prefix replaced
					// by the external root: /external_files/Pictures/x.jpg becomes
					// <root>/Pictures/x.jpg.
					if (filePath != null && filePath.startsWith("/external_files")) {
						return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + filePath.replace("/external_files", "")).getPath();
					}
				}
				//  foo/0/bar.png,我们按"/0/"分割得到
				filePath = uri.getPath();
				// Otherwise the path is split on "/0/" and the part after it is rebased onto the
				// external root: /storage/emulated/0/Pictures/a.png becomes <root>/Pictures/a.png.
				// No "/0/", or more than one, gives a length other than 2 and falls through to
				// null.
				String[] srr = filePath.split("/0/");
				if (srr.length == 2) {
					return Environment.getExternalStorageDirectory() + "/" + srr[1];
				}
			} else {
				//  foo/0/bar.png,我们按"/0/"分割得到storage/sdcard/bar.png
				String filePath = uri.getPath();
				String[] srr = filePath.split("/0/");
				if (srr.length == 2) {
					return Environment.getExternalStorageDirectory() + "/" + srr[1];
				}
			}
		}
		// 其它情况返回null
		return null;
	}

	/**
	 * 用于获取数据库的_data的值，其实也就是文件的绝对路径
	 */
	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = MediaStore.Images.Media.DATA;
		String[] projection = {column};
		try {
			// Returns _data from the first row, or null when the query gives no cursor or no rows;
			// finally closes the cursor on every path, including a throw from
			// getColumnIndexOrThrow.
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * 通过uri的authority来判断uri
	 */

	private static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGifUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			String path = uri.getPath();
			if (!TextUtils.isEmpty(path)) {
				// Only the URI path is tested, so a query string does not hide the extension
				// (".../a.gif?x=1" gives true); the match is case-sensitive, so ".GIF" gives
				// false.
				return path.endsWith(".gif");
			}
		}
		return false;
	}

	public static boolean isMainThread() {
		// Compares threads rather than loopers, so it also works on threads that never prepared a
		// Looper.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}


	/**
	 * 用于展示物流公司的名称
	 *
	 * @param serialId 1=圆通快递 2=申通快递 3=EMS 4=韵达快递 5=顺丰快递 6=天天快递 7=中通快递 8=百世汇通 9=邮政快递
	 */
	public static String getExpressCompanyName(int serialId) {
		// Ids 1 through 9 map to fixed display names; any other id, including 0 and negatives,
		// gives an empty string rather than null.
		switch (serialId) {
			case 1:
				return "圆通快递";
			case 2:
				return "申通快递";
			case 3:
				return "EMS";
			case 4:
				return "韵达快递";
			case 5:
				return "顺丰快递";
			case 6:
				return "天天快递";
			case 7:
				return "中通快递";
			case 8:
				return "百世汇通";
			case 9:
				return "邮政快递";
		}
		return "";
	}
}
