/*
 * Provides one shared bottom-sheet dialog for writing a comment or a reply, with @mentions and one
 * optional image. showComment and showReply build a join point and closure and pass them to
 * LoginCheckAspect.checkLogin; when the closure runs, showAroundBody stores the mode and target
 * and shows the shared instance. On send, an attached image is uploaded first. submit then posts
 * the encoded text and mention ids as a comment (type 1) or reply (type 2), broadcasts the result
 * on Rx2Bus and reports to the callback. Draft text and image path survive dismissal unless a send
 * succeeded or the target id changed.
 */
package com.galtetra.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.app.R;
import com.galtetra.data.holder.CommentHolder;
import com.galtetra.data.holder.ReplyHolder;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.span.UserMentionSpan;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcview.ugcadapter.ChooseContactAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class InputDialogFragment extends DialogFragment {
    /**
     * Request code given to the contact picker; onActivityResult matches it to add a mention span.
     */
    public static final int REQUEST_SOMEONE = 34;
    /**
     * Static description of the show(...) execution, built once in the static initializer and
     * reused for each join point made in show.
     */
    private static JoinPoint.StaticPart showStaticPart;
    @BindView(R.id.edt_comment)
    EditText editText;
    @BindView(R.id.iv_3)
    ImageView imageView;
    @BindView(R.id.iv_gif)
    ImageView ivGifTag;
    @BindView(R.id.rl_image)
    RelativeLayout mImageViewArea;
    /**
     * Saved draft in the form returned by TextSpanHelper.encodeSpanText: index 0 is the text and
     * index 1 a JSON array of integers, parsed back in initView and submit.
     */
    private String[] content;
    /**
     * Path of the attached image; null or empty means no attachment, which the send check and
     * initView both test with TextUtils.isEmpty.
     */
    private String localImagePath;
    /**
     * 1 sends a new comment and 2 a reply; submit sends nothing for any other value.
     */
    private int type;
    private int sourceType;
    private int id;
    private int replyWhoId;
    /**
     * Set only after a successful send, so onDismiss wipes the draft instead of saving it;
     * showAroundBody sets it back to false on each show.
     */
    private boolean clearData;
    private String replyName;
    private BaseDialog uploadingDialog;
    private Callback<Object> callback;

    static {
        initJoinPoints();
    }

    // Describes the execution join point of show(...) for the woven around advice.
    private static void initJoinPoints() {
        Factory factory = new Factory("InputDialogFragment.java", InputDialogFragment.class);
        showStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "show", "com.galtetra.view.InputDialogFragment",
                "androidx.appcompat.app.AppCompatActivity:int:int:int:int:java.lang.String:com.galtetra.daddylabbaselibrary.http.Callback",
                "activity:type:sourceType:id:replyWhoId:replyName:callback", "", "void"), 355);
    }

    public Callback<Object> getCallback() {
        return callback;
    }

    public void setCallback(Callback<Object> callback) {
        this.callback = callback;
    }

    /**
     * Drops only the saved text and image path; the reply fields, id and callback are kept.
     */
    public void clear() {
        content = null;
        localImagePath = null;
    }

    /**
     * Each call returns the one instance held by SingleHolder, so drafts and settings persist
     * between shows.
     */
    public static InputDialogFragment getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Runs on each dismissal, whether by back key, outside touch or after a send: the text with
     * its spans is saved for the next show unless clearData marks the send as done.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!clearData) {
            content = TextSpanHelper.encodeSpanText(editText);
        } else {
            clear();
        }
    }

    private static class SingleHolder {
        static InputDialogFragment INSTANCE = new InputDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // A new Dialog and view are built each time, so initView must restore the saved draft into
        // the new widgets; ButterKnife must bind first because initView uses the bound fields.
        Dialog dialog = new Dialog(getActivity(), R.style.super_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        ButterKnife.bind(this, view);

        initView();

        dialog.setContentView(view);
        // Pinned to the bottom at full width and wrap-content height with no decor padding, so it
        // sits as a sheet at the screen's bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.super_dialog_from_bottom_anim);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        // Back is consumed and dismisses through the fragment, and returning true skips the
        // dialog's default handling; other keys fall through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                dismiss();
                return true;
            }
            return false;
        });
        return dialog;
    }

    private void initView() {
        // Replays the saved pair: the text plus the parsed integer list let TextSpanHelper rebuild
        // the mention links.
        if (content != null) {
            TextSpanHelper.setLinkText(editText, content[0], JSONArray.parseArray(content[1], Integer.class), false, new ArrayList<>());
        }
        // For a reply the hint is "回复" plus the name and a full-width colon, so the name "A" gives
        // "回复A："; comments keep the layout's hint.
        if (!TextUtils.isEmpty(replyName)) {
            editText.setHint("回复" + replyName + "：");
        }
        if (!TextUtils.isEmpty(localImagePath)) {
            setImage(localImagePath);
        }
        AppUtils.showSoftInput(editText);
    }

    @OnClick({R.id.iv_add_img, R.id.iv_add_at, R.id.iv_del, R.id.fl_send})
    public void viewClicked(View view) {
        Log.e("xiaoming", "当前输入框对象：" + this);
        if (view.getId() == R.id.iv_add_img) {
            CameraHelper.getInstance().openCamera(this, 1);
        } else if (view.getId() == R.id.iv_add_at) {
            ChooseContactDialogFragment.show(this, 0, REQUEST_SOMEONE, editText);
        } else if (view.getId() == R.id.iv_del) {
            // Removing the image sets the path to empty rather than null; both count as no
            // attachment.
            localImagePath = "";
            mImageViewArea.setVisibility(View.GONE);
        } else if (view.getId() == R.id.fl_send) {
            // A send needs text or an image; the text is checked untrimmed, so a lone space counts
            // as content.
            if (TextUtils.isEmpty(localImagePath) && TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showLong("内容不能为空");
                if (uploadingDialog != null) uploadingDialog.dismiss();
            } else {
                // Each send makes its loading dialog on the screen the sheet is shown on now.
                uploadingDialog = DialogUtils.showLoadingDialog(getContext(), "发布中...");
                if (!TextUtils.isEmpty(localImagePath)) {
                    // The image is uploaded first; if the upload fails the text is still sent,
                    // with an empty image URL.
                    ImageUploader.newUploader().uploadFile(getActivity(), localImagePath, "", new Callback<String>() {
                        @Override
                        public void callBack(boolean isSuccess, String data) {
                            if (isSuccess) {
                                submit(data);
                            } else {
                                submit("");
                            }
                        }
                    });
                } else {
                    submit("");
                }
            }
        }
    }

    /**
     * Encodes the editor at send time, so mentions added since the last show are included; url is
     * the uploaded image URL or an empty string.
     */
    private void submit(String url) {
        String[] content = TextSpanHelper.encodeSpanText(editText);

        if (type == 1) {
            // Comment path: the result always closes the loading dialog. Success broadcasts a
            // CommentHolder, flags the draft for clearing and dismisses, while failure leaves the
            // sheet open with its text.
            DynamicRetrofitHelper.addComment(getActivity(), id, content[0], url, sourceType
                    , IntArrayUtils.toIntArray(JSONArray.parseArray(content[1], Integer.class)), (isSuccess, data) -> {
                        uploadingDialog.dismiss();
                        if (isSuccess) {
                            Rx2Bus.getInstance().post(new CommentHolder(data));
                            clearData = true;
                            if (callback != null) callback.callBack(true, data);
                            dismiss();
                        } else {
                            if (callback != null) callback.callBack(false, null);
                        }
                    });
        } else if (type == 2) {
            // Reply path: on failure the server message is shown and the sheet is dismissed too,
            // but clearData stays false, so onDismiss saves the draft.
            DiscoveryApi.replyComment(getActivity(), id, content[0], replyWhoId, url, IntArrayUtils.toIntArray(JSONArray.parseArray(content[1], Integer.class)), new Callback2<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean>() {
                @Override
                public void onSuccess(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean data) {
                    Rx2Bus.getInstance().post(new ReplyHolder(data));
                    uploadingDialog.dismiss();
                    clearData = true;
                    if (callback != null) callback.callBack(true, data);
                    dismiss();
                }

                @Override
                public void onFail(String msg) {
                    uploadingDialog.dismiss();
                    ToastUtils.showLong(msg);
                    if (callback != null) callback.callBack(false, null);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("xiaoming", "当前输入框对象：" + this);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Media picker result: only the first selected item's real path is used.
            if (requestCode == 101) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    setImage(selectList.get(0).getRealPath());
                }

            } else if (requestCode == REQUEST_SOMEONE) {
                // Contact picker result: the chosen contact's id and name are applied to the
                // editor as a UserMentionSpan through TextSpanHelper.
                ChooseContactAdapter.Data selectedData = data.getParcelableExtra("data");
                if (selectedData != null) {
                    TextSpanHelper.applyCustomSpans(editText, new UserMentionSpan(String.valueOf(selectedData.getId()), selectedData.getName()));
                }
            }
            // The keyboard is reopened after either result.
            AppUtils.showSoftInput(editText);
        }
    }

    /**
     * Stores the path so the next send uploads it, loads the preview with 4dp rounded corners, and
     * shows the GIF badge only when AppUtils reports a GIF URL.
     */
    private void setImage(String imageUrl) {
        localImagePath = imageUrl;
        mImageViewArea.setVisibility(View.VISIBLE);
        ImageLoader.builder().into(imageView).setUrl(localImagePath)
                .roundedCorners(DensityUtils.dp2px(4))
                .setContext(getContext()).build().loadBitmap();
        if (AppUtils.isGifUrl(localImagePath)) {
            ivGifTag.setVisibility(View.VISIBLE);
        } else {
            ivGifTag.setVisibility(View.GONE);
        }
    }

    /**
     * Comment mode (type 1) with no reply target: userId is 0 and there is no name, so no reply
     * hint is set.
     */
    public void showComment(@NonNull AppCompatActivity activity, int sourceType, int id, Callback<Object> callback) {
        show(activity, 1, sourceType, id, 0, null, callback);
    }

    /**
     * Reply mode (type 2); id and userId go to DiscoveryApi.replyComment, and replyName sets the
     * hint.
     */
    public void showReply(@NonNull AppCompatActivity activity, int sourceType, int id, int userId, String replyName, Callback<Object> callback) {
        show(activity, 2, sourceType, id, userId, replyName, callback);
    }

    // Hands the call to the aspect's around advice, which runs showAroundBody through the closure.
    private void show(@NonNull AppCompatActivity activity, int type, int sourceType, int id, int userId, String replyName, Callback<Object> callback) {
        try {
            // Arguments are boxed into the join point and, with the receiver first and the join
            // point last, into the closure state; InputDialogFragmentShowClosure.run unpacks that
            // exact order, so both must change together.
            JoinPoint joinPoint = Factory.makeJP(showStaticPart, this, this,
                    new Object[]{activity, Conversions.intObject(type), Conversions.intObject(sourceType), Conversions.intObject(id),
                    Conversions.intObject(userId), replyName, callback});
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] state = {this, activity, Conversions.intObject(type), Conversions.intObject(sourceType), Conversions.intObject(id),
                    Conversions.intObject(userId), replyName, callback, joinPoint};
            aspect.checkLogin(new InputDialogFragmentShowClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever is thrown through the advice is rethrown unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs the show when the closure is invoked. A showing copy of the shared instance is
     * dismissed first, which saves its draft through onDismiss. The draft is cleared when the id
     * differs from the last one, so a new target starts empty while reopening the same one keeps
     * the text.
     */
    static final void showAroundBody(InputDialogFragment fragment, AppCompatActivity activity, int type,
            int sourceType, int id, int userId, String replyName, Callback callback, JoinPoint joinPoint) {
        InputDialogFragment instance = getInstance();
        Log.e("xiaoming", "当前输入框对象：" + instance + "，是否已经添加 " + instance.isAdded());
        if (instance.isAdded()) {
            instance.dismiss();
        }
        if (fragment.id != id) {
            fragment.clear();
        }
        fragment.replyName = replyName;
        fragment.sourceType = sourceType;
        fragment.id = id;
        fragment.type = type;
        fragment.replyWhoId = userId;
        // Reset so each dismissal saves the draft until a send succeeds.
        fragment.clearData = false;
        instance.setCallback(callback);
        // Shown under a fixed tag through the activity's support fragment manager.
        instance.show(activity.getSupportFragmentManager(), "InputCommentDialog");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
