/*
 * Exposes a single shared instance through a static holder class, created the first time
 * getInstance is called and reused afterwards.
 */
package com.galtetra.ugccontroller.fragment;

public class CommentReplyDialogFromBottomFragment extends CommentReplyDialogFragment{
    public static CommentReplyDialogFragment getInstance() {
        return CommentReplyDialogFromBottomFragment.SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        static CommentReplyDialogFromBottomFragment INSTANCE = new CommentReplyDialogFromBottomFragment();
    }
}
