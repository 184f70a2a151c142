/*
 * Stand-in for the app's own HTTP API server, which cannot be had here. One server answers every host
 * of the app's two Constants classes (the run harness points them at it). Its state lives in memory
 * (State), loaded from seed.json and changed by the requests; each handler reads the request as the
 * app sends it and computes its reply in the app's NetResult envelope. Run it by itself with
 * `main [port]`, or in-process with start(port).
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** One endpoint: computes the reply's data from the call, or throws a Refusal. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A handler's data that is written as it is, not wrapped in the envelope (files, pages). */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static ApiServer shared;

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();
    public final State state = new State();
    private HttpServer http;

    private ApiServer() {
        AccountApi.register(this);
        CommunityApi.register(this);
        MallApi.register(this);
        MallAfterSaleApi.register(this);
        MallAddressCouponApi.register(this);
        MallOrderApi.register(this);
        SampleApi.register(this);
    }

    /** The one in-process server, started on a free port of 127.0.0.1 on first use. */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public static ApiServer start(int port) {
        ApiServer server = new ApiServer();
        server.state.reset();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.http.createContext("/", server::serve);
        server.http.start();
        System.out.println("API stand-in on " + server.root());
        return server;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** http://127.0.0.1:port, the root that every app host is pointed at. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers the handler of one path; a segment {name} matches any value (Call.path(name)). */
    public void route(String method, String path, Handler handler) {
        String key = method + " " + path;
        if (path.contains("{")) {
            patterns.add(new Object[] {method, path.split("/"), handler});
        } else if (exact.put(key, handler) != null) {
            throw new IllegalStateException("two handlers for " + key);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        Call call = null;
        try {
            call = new Call(this, exchange);
            Object data = dispatch(call);
            if (data instanceof Raw) {
                type = ((Raw) data).contentType;
                body = ((Raw) data).body;
            } else {
                body = envelope("200", true, "success", data);
            }
        } catch (Refusal refusal) {
            body = envelope(refusal.code, false, refusal.getMessage(), refusal.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = envelope("500", false, "服务器错误: " + e, null);
        }
        System.out.println("API " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + (call == null ? "" : " " + call.params) + " -> " + new String(body, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(Call call) {
        Handler handler = exact.get(call.method + " " + call.path);
        if (handler == null) {
            String[] segments = call.path.split("/");
            for (Object[] pattern : patterns) {
                if (pattern[0].equals(call.method) && call.matches((String[]) pattern[1], segments)) {
                    handler = (Handler) pattern[2];
                    break;
                }
            }
        }
        if (handler == null) {
            throw new Refusal("404", "no such path: " + call.method + " " + call.path);
        }
        synchronized (state) {
            return handler.handle(call);
        }
    }

    static byte[] envelope(String code, boolean ok, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("flag", ok);
        reply.put("success", ok);
        reply.put("msg", msg);
        reply.put("data", data);
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }
}
