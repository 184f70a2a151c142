package com.galtetra.daddylabbaselibrary.ffmpeg;

import android.util.Log;

import com.galtetra.BaseApplication;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.c;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.g;

/**
 * One instance per process. The holder class creates it on the first getInstance, and the JVM
 * initialises that class only once.
 */
public class FfmpegCompressor {

    private FFmpeg ffmpeg;

    private boolean loaded;

    private FfmpegCompressor() {
        this.ffmpeg = FFmpeg.getInstance(BaseApplication.getApp());
    }

    private static class InstanceHolder {
        static FfmpegCompressor instance = new FfmpegCompressor();

    }

    public static FfmpegCompressor getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isSupported() {
        return ffmpeg.a();
    }

    public boolean isReady() {
        return ffmpeg.b();
    }

    /**
     * Loads the binary on every call and runs cmd only from the load callback that sets loaded.
     * When isSupported is true, isReady must also be true, or the command is dropped without any
     * listener call. A command already running, or any exception, is only printed, so listener
     * hears nothing.
     */
    public void execute(String[] cmd, ExecListener listener) {
        try {

            // Passes output lines, failure and success messages to listener, which must be
            // non-null.
            final c handler = new c() {
                @Override
                public void a(String s) {

                    Log.e("yaohuix", "压缩-----" + s);
                    listener.onExecProgress(s);
                }

                @Override
                public void b(String s) {
                    listener.onExecFail(s);
                }

                @Override
                public void c(String s) {

                    listener.onExecSuccess(s);
                }

                @Override
                public void a() {
                }

                @Override
                public void b() {
                }
            };
            ffmpeg.loadBinary(new g() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }

                @Override
                public void d() {
                    loaded = true;
                    if (isSupported()) {
                        if (isReady()) {
                            try {
                                ffmpeg.execute(cmd, handler);
                            } catch (FFmpegCommandAlreadyRunningException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            ffmpeg.execute(cmd, handler);
                        } catch (FFmpegCommandAlreadyRunningException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
