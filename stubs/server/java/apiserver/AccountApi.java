/*
 * Part of the API stand-in (see ApiServer): the start and account endpoints, one handler a path, on
 * the state's "account" section (seed.json): the app config, the advertisement, guest and phone/code
 * sign-in, registration, passwords, phone binding and its monthly change count, third-party (WeChat,
 * QQ, Weibo) accounts, the version check, user labels and details, feedback and reports, cancelling
 * an account, and the upload token with the upload it leads to (the Upyun form API, stood in here).
 *
 * A user is an element of account.users: id, mobile, nickname, password, avatar, gender, birthday,
 * area, signature, labels, third (bound accounts: key, openid, nick_name), mobile_changes (the months,
 * yyyy-MM, of phone changes), cancelled. Passwords reach the stand-in as the app sends them: the app
 * encrypts them with the maker's RSA public key, and the stand-in has no private key, so it keeps and
 * compares them as text (README).
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class AccountApi {
    private static final String WRONG_CODE = "验证码错误";
    /** The Upyun bucket of the upload tokens, whose form API this server stands in for (README). */
    private static final String BUCKET = "galtetra-upload";

    private AccountApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/gateway4j/mallCommon/configs", c -> c.state().section("account").getJSONObject("config"));
        server.route("POST", "/app/user/guest_login", AccountApi::guestLogin);
        server.route("GET", "/app/community/promote/ad/get-one", AccountApi::advertise);
        server.route("POST", "/app/user/mobile/verificationcode", AccountApi::sendCode);
        server.route("POST", "/app/user/mobile/verificationcode/check", AccountApi::checkCode);
        server.route("POST", "/app/user/mobile/login/v3", AccountApi::loginByCode);
        server.route("POST", "/app/user/register", AccountApi::registerUser);
        server.route("POST", "/app/user/login/v3", AccountApi::loginByPassword);
        server.route("POST", "/app/user/setpassword", AccountApi::setPassword);
        server.route("POST", "/app/user/lostpassword", AccountApi::lostPassword);
        server.route("POST", "/app/user/mobile/binding", AccountApi::bindMobile);
        server.route("GET", "/app/user/mobile/changetimes", AccountApi::changeTimes);
        server.route("GET", "/app/user/wechat/login/req", AccountApi::wechatState);
        server.route("GET", "/app/user/wechat/login", AccountApi::wechatLogin);
        server.route("POST", "/app/user/wechat/binding/v3", AccountApi::wechatBind);
        server.route("POST", "/app/user/mobile/binding/new/v2", AccountApi::wechatBindMobile);
        server.route("POST", "/app/user/third/login", AccountApi::thirdLogin);
        server.route("POST", "/app/user/mobile/binding/new", AccountApi::thirdBindMobile);
        server.route("POST", "/app/user/third/binding", AccountApi::thirdBind);
        server.route("GET", "/app/user/account/view", AccountApi::thirdAccounts);
        server.route("POST", "/app/user/unbind-account", AccountApi::unbind);
        server.route("POST", "/app/user/cancel-account", AccountApi::cancelAccount);
        server.route("GET", "/app/user/labels", c -> c.user() == null ? new JSONArray() : c.user().getJSONArray("labels"));
        server.route("GET", "/app/community/version/check", c -> c.state().section("account").getJSONObject("version"));
        server.route("GET", "/app/community/mine/user/detail", AccountApi::userDetail);
        server.route("GET", "/app/community/mine/report-feedback/type-list", c -> c.state().list("account", "report_types"));
        server.route("POST", "/app/community/mine/report-feedback/add", AccountApi::addReport);
        server.route("GET", "/app/community/mine/feedback/type-list", c -> c.state().list("account", "feedback_types"));
        server.route("POST", "/app/community/mine/feedback/add", AccountApi::addFeedback);
        server.route("GET", "/app/community/mine/tools-list", c -> c.state().list("account", "tools"));
        server.route("GET", "/third/upload/gen_token", AccountApi::uploadToken);
        server.route("POST", "/" + BUCKET, AccountApi::upyunFormUpload);
        server.route("GET", "/upload/{name}", AccountApi::uploadedFile);
    }

    /** A new guest session: the token that the app keeps as GUEST_TOKEN. */
    static Object guestLogin(Call call) {
        JSONObject data = new JSONObject(true);
        String token = call.state().newToken(null);
        data.put("guest_id", token.substring(0, 8));
        data.put("guest_token", token);
        return data;
    }

    /** The advertisement of the asked type (ad_type), its image on this server; none: null. */
    static Object advertise(Call call) {
        JSONObject ad = State.find(call.state().list("account", "ads"), "ad_type", call.getInt("ad_type", 1));
        if (ad == null) {
            return null;
        }
        JSONObject reply = ad.clone();
        if (String.valueOf(reply.getString("img_url")).startsWith("/")) {
            reply.put("img_url", call.server().root() + reply.getString("img_url"));
        }
        return reply;
    }

    static Object sendCode(Call call) {
        String mobile = phone(call);
        String purpose = call.get("typefor");
        if ("lostpassword".equals(purpose) && byMobile(call, mobile) == null) {
            throw new Refusal("400", "该手机号未注册");
        }
        call.state().sendSmsCode(mobile);
        return "验证码已发送";
    }

    /** Checks the code (it stays good for the step that follows); says whether the phone has a user. */
    static Object checkCode(Call call) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject user = byMobile(call, mobile);
        JSONObject data = new JSONObject(true);
        data.put("uid", user == null ? 0 : user.getIntValue("id"));
        data.put("binding_result", user != null);
        return data;
    }

    /** Sign-in by code: a known phone signs in; a new one is told so, and registers next. */
    static Object loginByCode(Call call) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject user = byMobile(call, mobile);
        if (user == null) {
            JSONObject data = new JSONObject(true);
            data.put("mobile", mobile);
            data.put("new_user", true);
            data.put("not_guide", false);
            return data;
        }
        return login(call, user, false);
    }

    static Object registerUser(Call call) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject user = byMobile(call, mobile);
        if (user == null) {
            user = newUser(call, mobile, "用户" + mobile.substring(7));
        }
        return loginV3(call, user, true);
    }

    static Object loginByPassword(Call call) {
        JSONObject user = byMobile(call, phone(call));
        if (user == null || user.getString("password") == null || !user.getString("password").equals(call.get("password"))) {
            throw new Refusal("400", "账号或密码错误");
        }
        return login(call, user, false);
    }

    /** Changes the password of the phone's user (code checked); the session stays. */
    static Object setPassword(Call call) {
        JSONObject user = passwordUser(call);
        JSONObject data = new JSONObject(true);
        data.put("uid", user.getIntValue("id"));
        data.put("token", call.token);
        return data;
    }

    /** Sets a forgotten password (code checked) and signs in with it, ending the user's other sessions. */
    static Object lostPassword(Call call) {
        JSONObject user = passwordUser(call);
        call.state().endSessions(user.getLongValue("id"));
        return login(call, user, false);
    }

    private static JSONObject passwordUser(Call call) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject user = byMobile(call, mobile);
        if (user == null) {
            throw new Refusal("400", "该手机号未注册");
        }
        user.put("password", call.need("password"));
        return user;
    }

    /** Binds the phone (code checked) to the signed-in user; a change counts in its month. */
    static Object bindMobile(Call call) {
        JSONObject user = call.requireUser();
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject owner = byMobile(call, mobile);
        if (owner != null) {
            throw new Refusal("400", owner == user ? "已绑定该手机号" : "该手机号已被其他账号绑定");
        }
        if (user.getString("mobile") != null && !user.getString("mobile").isEmpty()) {
            changes(user).add(month());
        }
        user.put("mobile", mobile);
        return "绑定成功";
    }

    /** How often the signed-in user changed phone this month. */
    static Object changeTimes(Call call) {
        JSONArray changes = changes(call.requireUser());
        return String.valueOf(changes.stream().filter(month()::equals).count());
    }

    /** The state that the app puts in its WeChat authorisation request. */
    static Object wechatState(Call call) {
        String state = call.state().newToken(null).substring(0, 16);
        call.state().list("account", "wechat_states").add(state);
        JSONObject data = new JSONObject(true);
        data.put("state", state);
        return data;
    }

    /**
     * WeChat login by the code of WeChat's answer. With no WeChat to ask, the code names the WeChat
     * account (its openid). A user bound to it with a phone signs in; else the account's user (made
     * on first use) signs in without a phone, and the app asks for one.
     */
    static Object wechatLogin(Call call) {
        String openid = call.need("code");
        JSONObject user = byThird(call, "wechat", openid);
        boolean created = user == null;
        if (created) {
            user = newUser(call, null, "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
            third(user).add(account("wechat", openid, user.getString("nickname")));
        }
        JSONObject data = login(call, user, created);
        data.put("mobile", user.getString("mobile") == null ? "" : user.getString("mobile"));
        return data;
    }

    /** WeChat (the code's account) bound to the phone's user, code checked; signs that user in. */
    static Object wechatBind(Call call) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject user = byMobile(call, mobile);
        if (user == null) {
            user = newUser(call, mobile, "用户" + mobile.substring(7));
        }
        boolean bound = attach(call, user, "wechat", call.need("code"));
        return loginV3(call, user, bound);
    }

    /** The phone bound to the WeChat user of the session (jwe_token), code checked. */
    static Object wechatBindMobile(Call call) {
        JSONObject wechatUser = call.state().userOfToken(call.need("jwe_token"));
        if (wechatUser == null || third(wechatUser).isEmpty()) {
            throw new Refusal("400", "微信登录已失效，请重新登录");
        }
        return loginV3(call, bindThirdUser(call, wechatUser), true);
    }

    static Object thirdLogin(Call call) {
        String provider = call.need("provider");
        String openid = call.need("openID");
        JSONObject user = byThird(call, provider, openid);
        boolean created = user == null;
        if (created) {
            user = newUser(call, null, provider + "用户");
            third(user).add(account(provider, openid, user.getString("nickname")));
        }
        JSONObject data = login(call, user, created);
        data.put("mobile", user.getString("mobile") == null ? "" : user.getString("mobile"));
        return data;
    }

    /** The phone bound to the third-party account's user, code checked; signs in. */
    static Object thirdBindMobile(Call call) {
        JSONObject thirdUser = byThird(call, call.need("provider"), call.need("openID"));
        if (thirdUser == null) {
            throw new Refusal("400", "第三方账号未登录");
        }
        return login(call, bindThirdUser(call, thirdUser), false);
    }

    /**
     * Binds the phone of the request to a user known only by a third-party account: if the phone
     * has a user, the account moves to that user (refused if it has one of that kind already).
     */
    private static JSONObject bindThirdUser(Call call, JSONObject thirdUser) {
        String mobile = phone(call);
        needCode(call, mobile);
        JSONObject owner = byMobile(call, mobile);
        if (owner == null || owner == thirdUser) {
            thirdUser.put("mobile", mobile);
            return thirdUser;
        }
        JSONObject account = third(thirdUser).getJSONObject(0);
        if (!attach(call, owner, account.getString("key"), account.getString("openid"))) {
            throw new Refusal("400", "该手机号已绑定其他" + account.getString("key") + "账号");
        }
        return owner;
    }

    /** Binds a third-party account to the signed-in user. */
    static Object thirdBind(Call call) {
        if (!attach(call, call.requireUser(), call.need("provider"), call.need("openID"))) {
            throw new Refusal("400", "该账号已绑定其他账号");
        }
        return "绑定成功";
    }

    static Object thirdAccounts(Call call) {
        JSONArray list = new JSONArray();
        for (Object o : third(call.requireUser())) {
            JSONObject account = new JSONObject(true);
            account.put("key", ((JSONObject) o).getString("key"));
            account.put("nick_name", ((JSONObject) o).getString("nick_name"));
            list.add(account);
        }
        return list;
    }

    /** Unbinds the account of a source (2 WeChat, 3 QQ, 4 Weibo) from the signed-in user. */
    static Object unbind(Call call) {
        JSONObject user = call.requireUser();
        String key = new String[] {null, null, "wechat", "qq", "weibo"}[Math.max(0, Math.min(4, call.getInt("source", 0)))];
        JSONObject account = State.find(third(user), "key", key);
        if (account == null) {
            throw new Refusal("400", "未绑定该账号");
        }
        if (user.getString("mobile") == null || user.getString("mobile").isEmpty()) {
            throw new Refusal("400", "请先绑定手机号");
        }
        third(user).remove(account);
        return "解绑成功";
    }

    /** Cancels the signed-in user: its phone and accounts are freed, its sessions end. */
    static Object cancelAccount(Call call) {
        JSONObject user = call.requireUser();
        user.put("cancelled", true);
        user.put("mobile", null);
        user.put("third", new JSONArray());
        user.put("nickname", "已注销用户");
        call.state().endSessions(user.getLongValue("id"));
        return "注销成功";
    }

    static Object userDetail(Call call) {
        JSONObject user = call.requireUser();
        JSONObject data = new JSONObject(true);
        data.put("id", user.getIntValue("id"));
        data.put("nick_name", user.getString("nickname"));
        data.put("avatar", user.getString("avatar"));
        data.put("mobile", user.getString("mobile"));
        data.put("gender", user.getIntValue("gender"));
        data.put("birthday", user.getLongValue("birthday"));
        data.put("area", user.getString("area"));
        data.put("signature", user.getString("signature"));
        return data;
    }

    static Object addReport(Call call) {
        JSONObject report = call.jsonObject();
        if (State.find(call.state().list("account", "report_types"), "id", report.getIntValue("reasonId")) == null) {
            throw new Refusal("400", "请选择举报原因");
        }
        report.put("id", call.state().newId());
        report.put("user_id", call.requireUser().getIntValue("id"));
        call.state().list("account", "reports").add(report);
        return "举报成功";
    }

    static Object addFeedback(Call call) {
        JSONObject feedback = call.jsonObject();
        if (feedback.getString("content") == null || feedback.getString("content").trim().isEmpty()) {
            throw new Refusal("400", "请输入反馈内容");
        }
        feedback.put("id", call.state().newId());
        JSONObject user = call.user();
        feedback.put("user_id", user == null ? null : user.getInteger("id"));
        call.state().list("account", "feedbacks").add(feedback);
        return "添加用户反馈成功";
    }

    /**
     * An Upyun form-upload token: a policy (base64 JSON: bucket, save-key, expiration) and its
     * signature, which the upload checks. Refused while the state holds no account.upload (no upload service).
     */
    static Object uploadToken(Call call) {
        JSONObject upload = upload(call);
        if (upload == null) {
            throw new Refusal("500", "上传服务未开通");
        }
        JSONObject policy = new JSONObject(true);
        policy.put("bucket", BUCKET);
        policy.put("save-key", upload.getString("dir") + "/" + call.state().newId() + "{.suffix}");
        policy.put("expiration", System.currentTimeMillis() / 1000 + 1800);
        String encoded = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject data = new JSONObject(true);
        data.put("policy", encoded);
        data.put("operater", upload.getString("operator"));
        data.put("sign", sign(upload, encoded));
        return data;
    }

    /** Upyun's form API: stores the file under the policy's save-key and answers as Upyun does. */
    static Object upyunFormUpload(Call call) {
        JSONObject upload = upload(call);
        String policy = call.need("policy");
        if (!("UPYUN " + upload.getString("operator") + ":" + sign(upload, policy)).equals(call.get("authorization"))) {
            return upyunAnswer(401, "signature not match", null);
        }
        JSONObject rules = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
        byte[] file = call.file("file");
        if (rules.getLongValue("expiration") < System.currentTimeMillis() / 1000 || file == null) {
            return upyunAnswer(403, file == null ? "file not found" : "policy expired", null);
        }
        String name = call.get("file.filename");
        String suffix = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = rules.getString("save-key").replace("{.suffix}", suffix);
        call.state().putFile(path, file);
        JSONObject answer = upyunAnswer(200, "ok", path);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            if (image != null) {
                answer.put("mimetype", "image/" + (suffix.isEmpty() ? "png" : suffix.substring(1).toLowerCase()).replace("jpg", "jpeg"));
                answer.put("image-width", image.getWidth());
                answer.put("image-height", image.getHeight());
            }
        } catch (java.io.IOException e) {
            // not an image: answered without its size
        }
        return new ApiServer.Raw("application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject upyunAnswer(int code, String message, String url) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("url", url);
        answer.put("time", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** An uploaded file, served back as the CDN would. */
    static Object uploadedFile(Call call) {
        byte[] file = call.state().file("/upload/" + call.path("name"));
        if (file == null) {
            throw new Refusal("404", "no such file: " + call.path);
        }
        String name = call.path("name").toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new ApiServer.Raw(type, file);
    }

    // --- helpers ---

    private static JSONObject upload(Call call) {
        return call.state().section("account").getJSONObject("upload");
    }

    private static String sign(JSONObject upload, String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] key = MessageDigest.getInstance("MD5").digest(upload.getString("secret").getBytes(StandardCharsets.UTF_8));
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's mobile, which must be a mainland mobile number. */
    private static String phone(Call call) {
        String mobile = call.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("400", "手机号格式不正确");
        }
        return mobile;
    }

    /** Refuses unless the request's verificationCode is the one last sent to the phone. */
    private static void needCode(Call call, String mobile) {
        if (!call.state().isSmsCode(mobile, call.get("verificationCode"))) {
            throw new Refusal("400", WRONG_CODE);
        }
    }

    private static JSONObject byMobile(Call call, String mobile) {
        for (Object o : call.state().list("account", "users")) {
            JSONObject user = (JSONObject) o;
            if (mobile.equals(user.getString("mobile")) && !user.getBooleanValue("cancelled")) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject byThird(Call call, String key, String openid) {
        for (Object o : call.state().list("account", "users")) {
            JSONObject account = State.find(third((JSONObject) o), "key", key);
            if (account != null && openid.equals(account.getString("openid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Binds the account (key, openid) to the user, taking it from a phone-less user it was on; false
     * if the user has another account of that kind or the account is on a user with a phone.
     */
    private static boolean attach(Call call, JSONObject user, String key, String openid) {
        JSONObject current = State.find(third(user), "key", key);
        if (current != null) {
            return openid.equals(current.getString("openid"));
        }
        JSONObject holder = byThird(call, key, openid);
        JSONObject account = account(key, openid, user.getString("nickname"));
        if (holder != null) {
            if (holder.getString("mobile") != null && !holder.getString("mobile").isEmpty()) {
                return false;
            }
            account = State.find(third(holder), "key", key);
            third(holder).remove(account);
        }
        third(user).add(account);
        return true;
    }

    private static JSONObject account(String key, String openid, String nickname) {
        JSONObject account = new JSONObject(true);
        account.put("key", key);
        account.put("openid", openid);
        account.put("nick_name", nickname);
        return account;
    }

    private static JSONObject newUser(Call call, String mobile, String nickname) {
        JSONObject user = new JSONObject(true);
        user.put("id", call.state().newId());
        user.put("mobile", mobile);
        user.put("nickname", nickname);
        user.put("avatar", "");
        user.put("labels", new JSONArray());
        user.put("third", new JSONArray());
        user.put("mobile_changes", new JSONArray());
        call.state().list("account", "users").add(user);
        return user;
    }

    private static JSONArray third(JSONObject user) {
        return listOf(user, "third");
    }

    private static JSONArray changes(JSONObject user) {
        return listOf(user, "mobile_changes");
    }

    /** The user's list of that name, made empty on first use. */
    private static JSONArray listOf(JSONObject user, String name) {
        JSONArray list = user.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            user.put(name, list);
        }
        return list;
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** The sign-in reply (LoginEntity and its kin): a new session of the user. */
    private static JSONObject login(Call call, JSONObject user, boolean created) {
        JSONObject data = new JSONObject(true);
        data.put("token", call.state().newToken(user.getLongValue("id")));
        data.put("uid", user.getIntValue("id"));
        data.put("mobile", user.getString("mobile"));
        data.put("new_user", created);
        data.put("not_guide", !created && user.getString("mobile") != null);
        data.put("binding_result", user.getString("mobile") != null);
        return data;
    }

    /** The v3 sign-in reply (LoginV3Entity, WechatV3Entity): a new session if bound, else none. */
    private static JSONObject loginV3(Call call, JSONObject user, boolean bound) {
        JSONObject data = new JSONObject(true);
        data.put("binding_result", bound);
        data.put("is_split", false);
        data.put("token", bound ? call.state().newToken(user.getLongValue("id")) : null);
        data.put("uid", user.getIntValue("id"));
        data.put("mobile", user.getString("mobile"));
        data.put("nick_name", user.getString("nickname"));
        data.put("head_img", user.getString("avatar"));
        return data;
    }
}
