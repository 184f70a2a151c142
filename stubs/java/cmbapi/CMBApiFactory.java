// Stand-in for the CMB (China Merchants Bank) pay SDK (cmbapi; not served). Billing stand-in: the bank cannot be
// reached from this build, so every payment answers unpaid (respCode -1) to the handler.
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class CMBApiFactory {

    /** respCode of an unpaid payment. */
    public static final int RESP_UNPAID = -1;

    private CMBApiFactory() {
    }

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new UnpaidApi();
    }

    private static final class UnpaidApi implements CMBApi {
        private CMBEventHandler handler;

        @Override
        public void sendReq(CMBRequest request) {
            if (request == null || (TextUtils.isEmpty(request.CMBJumpAppUrl) && TextUtils.isEmpty(request.CMBH5Url))) {
                throw new IllegalArgumentException("CMBJumpAppUrl and CMBH5Url cannot both be empty");
            }
            final CMBEventHandler target = handler;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> target.onResp(new CMBResponse(RESP_UNPAID, "unpaid")));
            }
        }

        @Override
        public boolean handleIntent(Intent intent, CMBEventHandler handler) {
            this.handler = handler;
            return false;
        }

        @Override
        public boolean isCMBAppInstalled() {
            return false;
        }
    }
}
