/*
 * Receives callbacks from the push SDK's intent service and forwards each transparent message
 * payload to the app-wide Rx2Bus as a PushEvent. Client-id and notification-arrival callbacks are
 * only logged, and the service-pid, online-state and click callbacks do nothing.
 */
package com.galtetra.push;

import android.content.Context;
import android.util.Log;

import com.galtetra.daddylabbaselibrary.event.PushEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GalteTraPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id is only written to the log and is not kept anywhere.
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // The whole payload byte array is decoded with the platform default charset.
        String payload = new String(msg.getPayload(), 0, msg.getPayload().length);
        Log.e("pushdebug", "onReceiveMessageData " + payload);
        // Subscribers receive the decoded text and must parse it themselves.
        Rx2Bus.getInstance().post(new PushEvent(payload));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e("pushdebug", "");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.e("pushdebug", "收到通知,title = " + gtNotificationMessage.getTitle() + ",content = " + gtNotificationMessage.getContent() + ",msgId =" + gtNotificationMessage.getMessageId());
        Log.e("pushdebug", "onNotificationMessageArrived" + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }


}
