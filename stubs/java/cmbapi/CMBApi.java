// Stand-in for the CMB (China Merchants Bank) pay SDK (cmbapi; not served; billing: plain stand-in).
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    /** Starts a payment; the result comes to the handler given to handleIntent. */
    void sendReq(CMBRequest request);

    boolean handleIntent(Intent intent, CMBEventHandler handler);

    boolean isCMBAppInstalled();
}
