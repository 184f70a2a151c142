package com.galtetra.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;

import java.util.Map;

/**
 * The "appProps" JSON that the native screens hand to the React Native pages, and a few text
 * helpers. appProps is one object: {"route": page route, "token": user token ("" when signed
 * out), "params": the page's parameters}.
 */
public class JsonUtils {

    public static String buildAppProps(String route, String token, Map<String, Object> params) {
        return appProps(route, token, params);
    }

    /**
     * The parsed JSON object (which may be null) becomes the page's parameters as it is.
     */
    public static String buildAppPropsFromJson(String route, String token, JSONObject params) {
        return appProps(route, token, params);
    }

    /**
     * An entity's fields, serialised by fastjson, become the page's parameters.
     */
    public static String toAppPropsJson(String route, String token, Object entity) {
        return appProps(route, token, entity);
    }

    private static String appProps(String route, String token, Object params) {
        JSONObject props = new JSONObject();
        props.put("route", route);
        props.put("token", token == null ? "" : token);
        props.put("params", params);
        return props.toJSONString();
    }

    /**
     * The JSON text of a chosen sku (an object or an array), parsed.
     */
    public static Object parseSku(String sku) {
        return JSON.parse(sku);
    }

    public static String formatCount(String count) {
        return TextFormatter.formatCount(count);
    }
}
