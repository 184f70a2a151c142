/*
 * Part of the API stand-in (see ApiServer): one request as the app sends it. Its parameters are the
 * query's, the form's (x-www-form-urlencoded or multipart) and a JSON object body's top-level fields,
 * all as text; the whole JSON body is json(); multipart files are file(name). The token is the
 * "authorization" header that the app's CommonParamsInterceptor adds.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String token;
    private final Map<String, String> pathValues = new LinkedHashMap<>();
    private final ApiServer server;
    private Object json;

    Call(ApiServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String header = exchange.getRequestHeaders().getFirst("authorization");
        token = header == null || header.trim().isEmpty() ? null : header.trim();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (text.startsWith("{") || text.startsWith("[")) {
            json = JSON.parse(text);
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                    if (e.getValue() != null) {
                        params.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                    }
                }
            }
        } else {
            parseForm(text);
        }
    }

    public ApiServer server() {
        return server;
    }

    public State state() {
        return server.state;
    }

    /** A parameter as text, or null. */
    public String get(String name) {
        return params.get(name);
    }

    /** A parameter that must be given and not be empty; else the request is refused. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("400", "缺少参数 " + name);
        }
        return value.trim();
    }

    public int getInt(String name, int otherwise) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public long getLong(String name, long otherwise) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? otherwise : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The whole JSON body (a JSONObject or JSONArray), or null. */
    public Object json() {
        return json;
    }

    public JSONObject jsonObject() {
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    public JSONArray jsonArray() {
        return json instanceof JSONArray ? (JSONArray) json : new JSONArray();
    }

    /** The value of a {name} segment of the route's path. */
    public String path(String name) {
        return pathValues.get(name);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The signed-in user of the token, or null for none or a guest's. */
    public JSONObject user() {
        return server.state.userOfToken(token);
    }

    /** The signed-in user; else the request is refused as the app's token handling expects. */
    public JSONObject requireUser() {
        JSONObject user = user();
        if (user == null) {
            throw new Refusal(State.NOT_SIGNED_IN, "请先登录");
        }
        return user;
    }

    boolean matches(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return false;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                values.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        pathValues.clear();
        pathValues.putAll(values);
        return true;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    files.put(name, content);
                    params.put(name + ".filename", attribute(headers, "filename"));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
