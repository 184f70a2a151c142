/*
 * Reports soft-keyboard show and hide on an activity by measuring the window's visible frame
 * height on every global layout pass. The first measurement is stored as a baseline. A later
 * change of more than 200 pixels calls the listener with the size of the change and becomes the
 * new baseline. attach is the entry point: it builds an observer and then sets its listener.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {
                private View decorView;
                private KeyboardListener listener;
                /**
                 * The last accepted visible height; 0 means no baseline has been taken yet.
                 */
                int visibleHeight;
                public interface KeyboardListener {
                    void keyBoardHide(int height);
                    void keyBoardShow(int height);
                }
                public KeyboardObserver(Activity activity) {
                    decorView = activity.getWindow().getDecorView();
                    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect rect = new Rect();
                            decorView.getWindowVisibleDisplayFrame(rect);
                            int h = rect.height();
                            System.out.println(h+"");
                            // The first layout pass only records the baseline and reports nothing.
                            if (visibleHeight == 0) {
                                visibleHeight = h;
                                return;
                            }
                            if (visibleHeight == h) {
                                return;
                            }
                            // E.g. baseline 1920 and frame 1100 gives keyBoardShow(820) and a new
                            // baseline of 1100; changes of 200 or less keep the old baseline, so
                            // small shifts are measured against it.
                            if (visibleHeight - h > 200) { //键盘弹出
                                if (listener != null) {
                                    listener.keyBoardShow(visibleHeight - h);
                                }
                                visibleHeight = h;
                                return;
                            }
                            // The mirror case: going from 1100 back to 1920 gives
                            // keyBoardHide(820) and restores 1920 as the baseline.
                            if (h - visibleHeight > 200) {  //键盘下降
                                if (listener != null) {
                                    listener.keyBoardHide(h - visibleHeight);
                                }
                                visibleHeight = h;
                                return;
                            }
                        }

                    });
                }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }


    /**
     * The listener is set right after construction, and both callbacks check for null, so passing
     * null only silences the observer.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
                                    new KeyboardObserver(activity).setListener(listener);
                                }

                }
