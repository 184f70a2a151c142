/*
 * Builds a new header map with the given app version under api-version and the trimmed token under
 * authorization; a null token throws a NullPointerException.
 */
package com.galtetra.http;

import java.util.HashMap;

public class RequestHeader {

	public static HashMap<String, String> putHeader(String token, String appversion) {
		HashMap<String, String> headerparams = new HashMap<>();
		headerparams.put("api-version", appversion);
		headerparams.put("authorization", token.trim());
		return headerparams;
	}
}
