/*
 * Receives the failure, success and progress messages of an FFmpeg command run by
 * FfmpegCompressor.
 */
package com.galtetra.daddylabbaselibrary.ffmpeg;

public interface ExecListener {

    //执行失败
    void onExecFail(String message);


    //执行成功
    void onExecSuccess(String message);

    //进度
    void onExecProgress(String message);


}
