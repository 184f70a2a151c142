/*
 * Part of the API stand-in (see ApiServer): its state in memory. reset() loads seed.json (one section
 * per area: account, community, mall, sample) afresh; the handlers then change it. Sessions map the
 * tokens that the server issued to a user id (a guest's token to none); SMS codes that the stand-in
 * "sends" are printed and kept here per phone; uploaded files are kept by their path.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class State {
    /** The code of a reply to a request that needs a signed-in user and has none (TokenInterceptor clears the token). */
    public static final String NOT_SIGNED_IN = "407";

    private JSONObject seed;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long nextId;

    /** Forgets every change: the seed as loaded, no sessions, no codes, no files. */
    public synchronized void reset() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
        sessions.clear();
        smsCodes.clear();
        files.clear();
        nextId = 10000;
    }

    /** One area's part of the state (account, community, mall, sample). */
    public synchronized JSONObject section(String area) {
        JSONObject section = seed.getJSONObject(area);
        if (section == null) {
            section = new JSONObject(true);
            seed.put(area, section);
        }
        return section;
    }

    /** A list of an area, made empty on first use. */
    public synchronized JSONArray list(String area, String name) {
        JSONObject section = section(area);
        JSONArray list = section.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            section.put(name, list);
        }
        return list;
    }

    /** The first element of a list whose field equals the value (compared as text), or null. */
    public static JSONObject find(JSONArray list, String field, Object value) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (value != null && String.valueOf(value).equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** One page of a list, pages counted from the given first page number. */
    public static JSONArray page(JSONArray list, int page, int size, int firstPage) {
        JSONArray part = new JSONArray();
        int from = Math.max(0, (page - firstPage) * size);
        for (int i = from; i < list.size() && i < from + size; i++) {
            part.add(list.get(i));
        }
        return part;
    }

    /** A new id, unique across areas. */
    public synchronized long newId() {
        return ++nextId;
    }

    public synchronized String newToken(Long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized void endSessions(long userId) {
        sessions.values().removeIf(id -> id != null && id == userId);
    }

    /** Whether the token is one the server issued (a user's or a guest's). */
    public synchronized boolean knows(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** The user (of account.users) that the token signs in, or null. */
    public synchronized JSONObject userOfToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : find(list("account", "users"), "id", id);
    }

    /** "Sends" a new four-digit code (the app's code fields take four) to the phone: prints it and keeps it as the only good one. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether the code is the one last sent to the phone. */
    public synchronized boolean isSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }
}
