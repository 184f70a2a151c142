/*
 * Runs FFmpeg commands through one shared FFmpeg library instance bound to the application context
 * and relays the results to an ExecListener. execute builds a response handler that forwards
 * progress, failure and success text, then asks the library to load its binary. The command is
 * issued only from the load handler's onFinish callback, whose empty onSuccess and onFailure leave
 * the load outcome unchecked. isSupported and isReady wrap library calls and decide there whether
 * a command is issued.
 */
package com.galtetra.daddylabbaselibrary.ffmpeg;

import android.util.Log;

import com.galtetra.BaseApplication;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

public class FfmpegCompressor {

    /**
     * Obtained once in the private constructor, so every caller of getInstance shares this library
     * instance.
     */
    private FFmpeg ffmpeg;

    private boolean loaded;

    private FfmpegCompressor() {
        this.ffmpeg = FFmpeg.getInstance(BaseApplication.getApp());
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that creation thread-safe without locking.
     */
    private static class InstanceHolder {
        static FfmpegCompressor instance = new FfmpegCompressor();

    }

    public static FfmpegCompressor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the library's report of whether an FFmpeg command is running right now.
     */
    public boolean isSupported() {
        return ffmpeg.isFFmpegCommandRunning();
    }

    /**
     * This is not a passive check: it asks the library to kill running processes and returns the
     * boolean the library gives back.
     */
    public boolean isReady() {
        return ffmpeg.killRunningProcesses();
    }

    /**
     * Loads the binary on every call and runs cmd only from the load callback that sets loaded.
     * When isSupported is true, isReady must also be true, or the command is dropped without any
     * listener call. A command already running, or any exception, is printed and passed to
     * listener as a failure.
     */
    public void execute(String[] cmd, ExecListener listener) {
        try {

            // Progress text is logged and then passed on; onStart and onFinish of the command are
            // ignored, so the listener hears only progress, failure and success.
            final ExecuteBinaryResponseHandler handler = new ExecuteBinaryResponseHandler() {
                @Override
                public void onProgress(String s) {

                    Log.e("yaohuix", "压缩-----" + s);
                    listener.onExecProgress(s);
                }

                @Override
                public void onFailure(String s) {
                    listener.onExecFail(s);
                }

                @Override
                public void onSuccess(String s) {

                    listener.onExecSuccess(s);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            };
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    loaded = true;
                    // When a command is running, isReady kills it first, so the new command
                    // replaces the running one rather than queueing behind it.
                    if (isSupported()) {
                        if (isReady()) {
                            try {
                                ffmpeg.execute(cmd, handler);
                            } catch (FFmpegCommandAlreadyRunningException e) {
                                e.printStackTrace();
                                listener.onExecFail(e.getMessage());
                            }
                        }
                    } else {
                        // With nothing running, the command is issued directly; an already-running
                        // exception here still reaches the listener as a failure.
                        try {
                            ffmpeg.execute(cmd, handler);
                        } catch (FFmpegCommandAlreadyRunningException e) {
                            e.printStackTrace();
                            listener.onExecFail(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onExecFail(e.getMessage());
        }
    }


}
