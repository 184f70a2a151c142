/*
 * Stamps each outgoing request with an api-version header and, when one is stored, an
 * authorization header, preferring the login TOKEN over the GUEST_TOKEN kept in AppPrefs.
 */
package com.galtetra.http.retrofit;

import com.galtetra.MainApplication;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

	/**
	 * Returns a new form builder prefilled with two fields from AppUtils: the API version under
	 * api-version and the app version under authorization.
	 */
	public static FormBody.Builder getParams(TreeMap<String, String> map) {
		FormBody.Builder formBody = new FormBody.Builder();
		formBody.add("api-version", AppUtils.getApiVersion());
		formBody.add("authorization", AppUtils.getAppVersion(MainApplication.getApp()));
		return formBody;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = addCommonParams(chain);
		return chain.proceed(request);
	}

	public Request addCommonParams(Chain chain) {
		Request.Builder requestBuilder = chain.request().newBuilder();
		if (AppPrefs.getInstance().get("TOKEN") != null) {
			// header() replaces any value of the same name already on the request. For example,
			// with only GUEST_TOKEN stored, authorization carries that guest token trimmed; with
			// neither stored, the request's own authorization header is left as it was.
			return requestBuilder.header("api-version", AppUtils.getAppVersion(MainApplication.getApp()))
					.header("authorization", AppPrefs.getInstance().get("TOKEN").toString().trim())
					.build();
		} else if (AppPrefs.getInstance().get("GUEST_TOKEN") != null) {
			return requestBuilder.header("api-version", AppUtils.getAppVersion(MainApplication.getApp()))
					.header("authorization", AppPrefs.getInstance().get("GUEST_TOKEN").toString().trim())
					.build();
		} else {
			return requestBuilder.header("api-version", AppUtils.getAppVersion(MainApplication.getApp())).build();
		}
	}
}
