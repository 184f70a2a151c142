/*
 * Closure that lets LoginCheckAspect proceed with a topic subscription: run unpacks the stored
 * context, topic id, op, callback and join point, unboxes the two ints, and calls
 * subscribeTopicInternal.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubscribeTopicAction extends AroundClosure {
    public SubscribeTopicAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        TopicRetrofitHelper.subscribeTopicInternal((Context) state[0],
                Conversions.intValue(state[1]),
                Conversions.intValue(state[2]),
                (Callback) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
