/*
 * Observer for the like request sent by zanPostEventAdvice. It passes the server reply to the
 * caller's callback and, on success with needPostEvent set, posts a CommentLikeEvent on Rx2Bus.
 * The event takes its contents from the fields captured when the request was made, not from the
 * reply.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;

class DynamicZanObserver extends RxRetrofitObserver {
    /**
     * May be null. Both the success path and the error path check it before calling it.
     */
    final Callback callback;
    final boolean needPostEvent;
    /**
     * The state that was requested, true for like. It is copied into the event and never read from
     * the reply.
     */
    final boolean liked;
    final int id;
    final String type;

    DynamicZanObserver(Context context, Callback callback, boolean needPostEvent, boolean liked, int id, String type) {
        super(context);
        this.callback = callback;
        this.needPostEvent = needPostEvent;
        this.liked = liked;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onSuccess(Object o) {
        // The reply is cast to String, so a reply of any other type throws ClassCastException
        // here.
        handleZanSuccess((String) o);
    }

    public void handleZanSuccess(String data) {
        if (callback != null) {
            callback.callBack(true, data);
        }
        // The event is posted after the callback and only on success. An error posts nothing.
        if (needPostEvent) {
            Rx2Bus.getInstance().post(new CommentLikeEvent(liked, id, type));
        }
    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.callBack(false, msg);
        }
    }
}
