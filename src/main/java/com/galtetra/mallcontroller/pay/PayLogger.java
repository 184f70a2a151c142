package com.galtetra.mallcontroller.pay;

import android.util.Log;

/**
 * Writes the payment steps of the cashier (pay calls and their answers) to the log.
 */
public class PayLogger {

    private static final String TAG = "PayLogger";
    private static final PayLogger INSTANCE = new PayLogger();

    public static PayLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
