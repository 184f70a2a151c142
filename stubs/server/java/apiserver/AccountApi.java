/*
 * Part of the API stand-in (see ApiServer): the start and account endpoints, one handler a path, on
 * the state's "account" section (seed.json).
 */
package apiserver;

import com.alibaba.fastjson.JSONObject;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer server) {
        server.route("POST", "/app/user/guest_login", AccountApi::guestLogin);
    }

    /** A new guest session: the token that the app keeps as GUEST_TOKEN. */
    static Object guestLogin(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("guest_token", call.state().newToken(null));
        return data;
    }
}
