// Stand-in for DSBridge (wendu.dsbridge; not served). A WebView whose pages call the app's @JavascriptInterface
// methods through window._dsbridge.call(name, argJson): argJson is {"data": ..., "_dscbstub": callbackName};
// a method (Object) answers at once with {"code":0,"data":ret}, a method (Object, CompletionHandler) answers
// later by calling the page's callbackName({"data": value}).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages call "_dsbridge", which reflects into methods of objects registered by namespace.
 * callHandler and async answers run as scripts on the main thread.
 */
public class DWebView extends WebView {

    private final Map<String, Object> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // This stub registers only "_dsbridge". DSBridge also adds its own "_dsb" namespace
        // (dsinit, hasNativeMethod, closePage, returnValue), which pages cannot call here.
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes obj's @JavascriptInterface methods callable as "namespace.method" (or "method" for a null namespace). */
    public void addJavascriptObject(Object obj, String namespace) {
        if (obj != null) {
            namespaces.put(namespace == null ? "" : namespace, obj);
        }
    }

    public void removeJavascriptObject(String namespace) {
        namespaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's registered handler; its return value goes to handler. */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", ++callId);
            message.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            return;
        }
        evaluate("window._handleMessageFromNative && window._handleMessageFromNative(" + message + ")", handler);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    @SuppressWarnings("unchecked")
    private <T> void evaluate(final String script, final OnReturnValue<T> handler) {
        Runnable run = () -> evaluateJavascript(script, value -> {
            if (handler != null) {
                // The handler gets evaluateJavascript's raw string, which is the value of the
                // whole expression, not a value the page's handler sends back later as DSBridge's
                // returnValue path does.
                handler.onValue((T) value);
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    private static Method findMethod(Object target, String name, boolean async) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (async && types.length == 2 && types[1] == CompletionHandler.class) {
                return method;
            }
            if (!async && types.length == 1) {
                return method;
            }
        }
        return null;
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String namespace = "";
                String name = methodName == null ? "" : methodName.trim();
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    name = name.substring(dot + 1);
                }
                Object target = namespaces.get(namespace);
                if (target == null) {
                    return ret.toString();
                }
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                final String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
                // The async form is tried only when the page passes _dscbstub. Otherwise, or when
                // there is none, a one-argument method is used; any failure answers code -1.
                Method method = callback == null ? null : findMethod(target, name, true);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(target, data, new Completion(callback));
                    ret.put("code", 0);
                    return ret.toString();
                }
                method = findMethod(target, name, false);
                if (method == null) {
                    return ret.toString();
                }
                method.setAccessible(true);
                Object value = method.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (Exception e) {
                // answered with code -1
            }
            return ret.toString();
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean complete) {
            JSONObject answer = new JSONObject();
            try {
                answer.put("code", 0);
                answer.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                return;
            }
            String script = "try{window." + callback + "&&window." + callback + "(" + answer + ");"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluate(script, null);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
