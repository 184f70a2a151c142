package com.galtetra;

import android.content.Context;

import org.aspectj.a.a.a;
import org.aspectj.a.a.b;

public class MainActivityCallAdvice extends a {
    public MainActivityCallAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] state) {
        // Reads this.state, not the argument; slot 2 goes through b.a, and slots 0 to 3 must
        // match.
        Object[] state1=this.state;
        MainActivity.runDownloadApk((MainActivity) state1[0], (Context) state1[1], b.a(state1[2]), (org.aspectj.lang.a_2) state1[3]);
        return null;
    }

}
