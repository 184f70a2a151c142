/*
 * Receives the push SDK's callbacks as a GTIntentService subclass and reacts only by logging and
 * toasting. When a notification arrives, its fields are shown in a toast and logged. The client id
 * and transmitted payloads are logged. The click, online-state and service-pid callbacks do
 * nothing.
 */
package com.galtetra.push;

import android.content.Context;
import android.util.Log;

import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收个推的推送回调并输出日志
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("yaohuix", "");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        ToastUtils.showShort("收到通知,title = " + msg.getTitle() + ",content = " + msg.getContent() + ",msgId =" + msg.getMessageId());
        Log.e("yaohuix", "onNotificationMessageArrived" + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only written to the log here; nothing in this class stores it.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes become text using the platform default charset, read over the whole
        // array from offset 0.
        Log.e("yaohuix", "onReceiveMessageData " + new String(msg.getPayload(), 0, msg.getPayload().length));
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
