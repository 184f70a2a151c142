/*
 * Adds a value to a request parameter map whenever it is non-null, empty strings included.
 */
package com.galtetra.daddylabbaselibrary.login;

import android.text.TextUtils;

import java.util.Map;

public class ParamUtil {

    protected static void putParam(String key, Object value, Map<String, Object> params) {
        if ((value instanceof String && !TextUtils.isEmpty(value.toString())) || value != null) {
            params.put(key, value);
        }
    }
}
