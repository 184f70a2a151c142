// Stand-in for the Upyun upload SDK (com.upyun.library; not served). Form upload: posts the file with the server-made
// policy and signature to the Upyun form API of the bucket the policy names, with OkHttp (served), and reports the
// answer on the main thread.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadEngine {

    /** Upyun's form API host. */
    public static String FORM_HOST = "https://v0.api.upyun.com";

    private static volatile UploadEngine instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static UploadEngine getInstance() {
        if (instance == null) {
            synchronized (UploadEngine.class) {
                if (instance == null) {
                    instance = new UploadEngine();
                }
            }
        }
        return instance;
    }

    public void formUpload(File file, String policy, String operator, String signature,
            UpCompleteListener completeListener) {
        formUpload(file, policy, operator, signature, completeListener, null);
    }

    /**
     * progressListener is never called in this stub, unlike the Upyun SDK, which reports upload
     * progress through it.
     */
    public void formUpload(File file, String policy, String operator, String signature,
            final UpCompleteListener completeListener, UpProgressListener progressListener) {
        String bucket;
        try {
            String json = new String(Base64.decode(policy, Base64.DEFAULT), StandardCharsets.UTF_8);
            bucket = new JSONObject(json).getString("bucket");
        } catch (Exception e) {
            complete(completeListener, false, "invalid policy: " + e.getMessage());
            return;
        }
        if (file == null || !file.isFile()) {
            complete(completeListener, false, "file not found");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("authorization", "UPYUN " + operator + ":" + signature)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(FORM_HOST + "/" + bucket).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completeListener, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                complete(completeListener, response.isSuccessful(), text);
            }
        });
    }

    private void complete(final UpCompleteListener listener, final boolean success, final String result) {
        if (listener != null) {
            mainHandler.post(() -> listener.onComplete(success, result));
        }
    }
}
