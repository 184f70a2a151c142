/*
 * Handles the article page's comment-submit click, running the body through AntiShakeAspect's
 * aroundClick advice instead of directly. Without a stored token the user is sent to pre-login and
 * nothing is tracked or posted. Otherwise the click is recorded as two analytics events, and the
 * reply dialog's field is encoded into text plus a JSON list of ids. If an image row is visible,
 * the image is uploaded before the comment is added; if not, the text alone is added. The body
 * reads the enclosing activity's article, reply dialog and image path, and creates or reuses the
 * activity's loading dialog.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$9 implements android.view.View.OnClickListener {
    /**
     * Enclosing activity that supplies the article data, the reply dialog, the context and the
     * loading dialog the body may create.
     */
    final UgcArticleNewActivity activity; // synthetic field

    UgcArticleNewActivity$9(UgcArticleNewActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the anti-shake aspect's around advice
        try {
            // The join point reuses the class-wide static part ajc$tjp_0, with this listener as
            // both this and target and the clicked view as the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AntiShakeAspect antiShakeAspect = AntiShakeAspect.aspectOf();
            // The closure carries the listener, the view and the join point; onClick_aroundBody0
            // runs only if the aroundClick advice proceeds through the closure.
            Object[] state = {this, v, joinPoint};
            antiShakeAspect
            .aroundClick(
            (new UgcArticleNewActivity$9$AjcClosure1(state))
            .linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any throwable from the advice is rethrown as is, because onClick cannot declare
            // checked exceptions.
            throw rethrow(e);
        }
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$9 _this, View v, JoinPoint jp) {
        // A token that is missing (the default) or stored as empty under "TOKEN" in the "GalteTra"
        // preferences sends the user to pre-login.
        if ("".equals(PrefsHelper.getInstance(_this.activity.getApplicationContext(), "GalteTra")
            .get("TOKEN", "")))
            AppRouter.navigatePreLoginDefault();
        else {
            // The same map feeds both events below, so the button click and the submit carry
            // identical properties, with the position fixed at 0.
            HashMap map = new HashMap();
            map.put("cms_page_type", "\u8BE6\u60C5\u9875");
            map.put("cms_content_type", "\u6587\u7AE0");
            map.put("cms_content_id", _this.activity.articleV2Entity.id);
            map.put("cms_content_name", _this.activity.articleV2Entity.content);
            map.put("cms_publish_time", _this.activity.articleV2Entity.time_string);
            map.put("cms_author_name", _this.activity.articleV2Entity.user_info.name);
            map.put("cms_position_number", 0);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentButtonClick);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentSubmit);
            // Index 0 of the result is passed on as the comment text, and index 1 is parsed as a
            // JSON array of integers; for example "[3,7]" gives ids {3, 7}.
            String spanData[] = TextSpanHelper.encodeSpanText(_this.activity.replyDialog.edtComment);
            List<Integer> idsList = JSON.parseArray(spanData[1], Integer.class);
            // The ids are unboxed into an int array for addCommentAndReply; an empty list gives a
            // zero-length array.
            int ids[] = new int[idsList.size()];
            if(idsList.size() > 0) {
                for(int i = 0; i < idsList.size(); i++)
                    ids[i] = idsList.get(i);

            }
            // A visible image row means an image goes up first, and the text
            // may then be empty.
            if(_this.activity.replyDialog.rlImage.getVisibility() == View.VISIBLE) {
                // The loading dialog is created on the first image submit and shown again on later
                // ones rather than being rebuilt.
                if(_this.activity.uploadingDialogReply == null)
                    _this.activity.uploadingDialogReply = DialogUtils.showLoadingDialog(_this.activity.mContext, "\u56DE\u590D\u4E2D...");
                else
                    _this.activity.uploadingDialogReply.show();
                // The comment is added only after a successful upload, with the returned path. On
                // failure nothing is posted, the loading dialog is closed and the user is told.
                ImageUploader.newUploader().uploadFile(_this.activity.mContext, _this.activity.imgPath, "", (success, path) -> {
                    if(success)
                        _this.activity.addCommentAndReply(spanData[0], path, ids);
                    else {
                        _this.activity.uploadingDialogReply.dismiss();
                        Toast.makeText(_this.activity.mContext, "\u4E0A\u4F20\u5931\u8D25", Toast.LENGTH_SHORT).show();
                    }
                });
            } else
            if(TextUtils.isEmpty(_this.activity.replyDialog.edtComment.getText()))
                Toast.makeText(_this.activity.mContext, "\u8BF7\u8F93\u5165\u8BC4\u8BBA", Toast.LENGTH_SHORT).show();
            else
                _this.activity.addCommentAndReply(spanData[0], "", ids);
        }
    }

    /**
     * Static part for onClick's execution; it stays null until initJoinPoints runs in the static
     * initializer, before any instance can exist.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static part once per class, so every click's join point shares it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$9", "android.view.View", "v", "", "void"), 503);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
