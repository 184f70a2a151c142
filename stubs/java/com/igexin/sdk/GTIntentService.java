// Stand-in for the Getui push SDK (com.igexin.sdk; not served; push service: plain stand-in). The app's subclass
// receives push events; with no Getui connection none arrive, except ones delivered in an intent carrying
// a "payload" byte array (handed to onReceiveMessageData) or a "clientid" string (to onReceiveClientId).
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String clientId = intent.getStringExtra("clientid");
        if (clientId != null) {
            onReceiveClientId(this, clientId);
        }
        byte[] payload = intent.getByteArrayExtra("payload");
        if (payload != null) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(payload);
            message.setMessageId(intent.getStringExtra("messageid"));
            message.setTaskId(intent.getStringExtra("taskid"));
            onReceiveMessageData(this, message);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
