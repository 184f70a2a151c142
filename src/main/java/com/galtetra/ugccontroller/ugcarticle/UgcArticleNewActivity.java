/*
 * Shows one article's detail screen, made of three parts: a header inflated once the article
 * arrives (title, head video or image, linked tools and reports, like and share buttons), a web
 * page with the article body, and a node list of comments followed by recommended articles.
 * initView asks the presenter for the article. Its arrival in addArticicleView adds the header and
 * then requests page 1 of comments, which addCommentView lays out as comment rows, a section row
 * and the recommended rows. Drafts are written in two reused InputDialog instances, and isComment,
 * commentId and replyWho decide where a send goes; any picked image is uploaded before the text is
 * posted. Counts live in totalCount and totalCountWithReply and are copied into the header line,
 * the bottom bar and articleV2Entity.comment_num after each add or delete. Rx2Bus subscriptions
 * keep likes, deletions and new replies in step with the list.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.data.holder.CommentHolder;
import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.data.holder.IntPairHolder;
import com.galtetra.data.holder.IntValueHolder;
import com.galtetra.data.holder.ReplyHolder;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.db.ConfigDbManager;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.WebViewFragment;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.span.UserMentionSpan;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.KeyboardObserver;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.videoview.videoview.ExoVideoView;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.mvp.BaseMvpActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugcentity.ArticleV2Entity;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;
import com.galtetra.ugcview.ugcadapter.ChooseContactAdapter;
import com.galtetra.ugcview.ugcadapter.ToolUgcAdapter;
import com.galtetra.view.InputDialog;
import com.galtetra.view.ItemDecoration;
import com.galtetra.view.adapter.ItemReportAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State lives in fields shared by the scroll and keyboard listeners, both input dialogs, the bus
 * subscriptions and the inner provider classes. Those providers are non-static inner classes, so
 * they read and write these fields directly.
 */
public class UgcArticleNewActivity extends BaseMvpActivity<UgcArticlePresenter> implements UgcArticleContract {

    public static final String TAG = "UgcArticleNewActivity";
    /**
     * Looked up by id in addArticicleView and cast to WebViewFragment to load the article HTML; it
     * stays null until the article has loaded.
     */
    Fragment webViewFragment;
    @BindView(R2.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R2.id.back_img)
    ImageView backImg;
    @BindView(R2.id.back_img_1)
    ImageView backImg1;

    @BindView(R2.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R2.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_touxiang_comment)
    ImageView imgTouxiangComment;

    @BindView(R2.id.tv_sub_time)
    TextView tvSubTime;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_article_title)
    TextDrawable tvArticleTitle;

    /**
     * Bound to iv_avatar. Its click opens the author's profile, or the login flow when no TOKEN is
     * cached.
     */
    @BindView(R2.id.iv_avatar)
    ImageView ivAuthorHead;
    @BindView(R2.id.tv_like_bottom)
    TextDrawable tvLikeBottom;
    @BindView(R2.id.tv_comment_bottom)
    TextDrawable tvCommentBottom;
    @BindView(R2.id.tv_share_bottom)
    TextDrawable tvShareBottom;
    @BindView(R2.id.ic_share)
    ImageView icShare;
    /**
     * Bottom-bar box that mirrors the draft of whichever dialog is active. Tapping it, through
     * onViewClicked, opens commentDialog or replyDialog depending on isComment.
     */
    @BindView(R2.id.edt_comment)
    TextView edtComment;
    @BindView(R2.id.nestedscrollView)
    NestedScrollView nestedScrollView;
    /**
     * These header views are found in the item_article layout inflated by addArticicleView rather
     * than bound by ButterKnife, so they are null until the article has loaded.
     */
    ImageView imgHead;
    TextView tvScan;
    ImageView imgHead1;
    TextView tvScan1;
    ImageView imgHead2;
    TextView tvScan2;
    LinearLayout ll1Report;
    LinearLayout ll2Report;
    LinearLayout ll3Report;
    LinearLayout ll4Report;
    LinearLayout llReport;
    /**
     * Horizontal RecyclerView that addArticicleView fills with report_ary entries.
     */
    RecyclerView viewPager;
    ArticleNewAdapter articleNewAdapter;
    /**
     * true while the next send, image pick or mention targets commentDialog (a new top-level
     * comment). showReplyDialog sets it false. addComment, a successful reply, or a reply draft
     * emptied when the keyboard hides set it back to true.
     */
    public boolean isComment = true;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created once in initView and reused for every top-level comment, so text and image preview
     * persist until a successful post clears them.
     */
    InputDialog commentDialog;
    /**
     * Reused for every reply. The target comes from commentId and replyWho, which the providers
     * set before calling showReplyDialog.
     */
    InputDialog replyDialog;
    String daoDetail;
    RecyclerView toolrecycleview;
    LinearLayout llTool;
    RelativeLayout rl1Report;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    /**
     * Set to 4 when a top-level comment is composed, 3 when the bottom box reopens a reply, 5 when
     * replying to a comment and 6 when replying to a reply.
     */
    int replyType = 0;
    /**
     * Snapshot of the current draft. It is refreshed on each keyboard show and hide, and emptied
     * when the reply target moves to a different comment.
     */
    private SpannableString commentContent;
    /**
     * User id of the person being answered; passed with commentId to DiscoveryApi.replyComment.
     */
    private int replyWho;
    /**
     * The field starts at 1, and every path that requests or handles comments sets it back to 1,
     * so every request made from this class asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Running sum of scroll deltas from the NestedScrollView listener, reset to 0 when the view
     * reaches the top. It is compared with 210dp for both the tiny-video switch and the toolbar
     * state.
     */
    int totalScrollY = 0;
    // 评论分类默认为热度
    private String commentTag = "hot";
    /**
     * Loading dialog for top-level comments. It is created on first use, shown again afterwards,
     * and dismissed by addComment or by a failed upload.
     */
    private BaseDialog uploadingDialog;
    BaseDialog uploadingDialogReply;
    /**
     * When true, the next keyboard hide closes the active dialog and copies its draft into
     * edtComment. keyBoardHide sets it back to true after each hide, so setting it false skips
     * exactly one hide.
     */
    public boolean isCloseDialog = true;
    /**
     * Last state applied by setBarTransparent. Repeated scroll events that ask for the same state
     * do nothing.
     */
    private boolean transparent = false;
    /**
     * Id of the comment a reply is posted under. Both providers set it; when it changes, the
     * previous draft and image preview are dropped.
     */
    private int commentId;
    /**
     * Number of comment rows before the section row. addCommentView sets it from the page size,
     * addComment raises it (pinning it at 11 once past 10) and delCommentNode lowers it.
     * addComment relies on it as the data index of the section row.
     */
    private int commentIndex;
    /**
     * Size of the first comment page, recorded by addCommentView.
     */
    public int recommandIndex;
    UserUgcEntity.DataBean data;
    /**
     * NoComment placeholder node. null means no placeholder is in the list, which lets
     * addCommentView add one again for an empty first page.
     */
    NoComment noCommentcomment;
    /**
     * Top-level comments only. It drives the placeholder check in delCommentNode, while
     * totalCountWithReply (comments plus replies) is the number shown to the user.
     */
    public int totalCount;
    private int totalCountWithReply;
    /**
     * Set in addArticicleView. The send, share, tracking and count handlers read it directly, so
     * they depend on the article having loaded.
     */
    ArticleV2Entity articleV2Entity;
    /**
     * Local path of the last picked image, shared by both dialogs. The upload reads it at send
     * time, and it is reset to "" after a successful post.
     */
    String imgPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_ugc_new;
    }
    /**
     * Starts with a transparent status bar and the same dark-mode call that
     * setBarTransparent(false) makes, matching the initial see-through toolbar.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false, true);
    }
    @Override
    protected void initPresenter() {
        // The presenter gets this activity as context, view and owner, and calls back through the
        // UgcArticleContract methods below.
        mPresenter = new UgcArticlePresenter();
        mPresenter.init(this, this, this);
    }
    /**
     * Article header inflated in addArticicleView. addCommentView does nothing while it is null,
     * so comments never land before the header.
     */
    View view;
    /**
     * Article id from the launching intent; -1 when the extra is missing. It is used for the
     * detail, comment and web requests.
     */
    int cms_id;
    /**
     * One-shot flag. When true, the next addCommentView scrolls the page to the comment list after
     * layout and then clears the flag.
     */
    public boolean scrollToComment;
    /**
     * Mention spans collected by AtSomeOne; addComment clears the list after a successful post.
     */
    public List<UserMentionSpan> userList=new ArrayList<>();
    @Override
    public void initView() {
        // Reads the cached user profile. The bottom-bar avatar is loaded only when a profile is
        // cached, otherwise the view keeps its layout default.
        data= CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        if (data!=null) {
            ImageRequest.builder().into(imgTouxiangComment).setUrl(data.avatar).circleCrop(true).setContext(mContext).build().loadBitmap();
        }
        daoDetail = ConfigDbManager.getInstance().getConfig("ARTICLECOMMENT").getValue();
        linearLayoutManager = new LinearLayoutManager(this);
        tvTitle.setVisibility(View.GONE);
        tvTitle.setTextColor(Color.BLACK);
        // mutate() gives each view its own drawable state, so setting alpha to 0 here (and 255
        // later) does not change other views that share the same background resource.
        backLayout.getBackground().mutate().setAlpha(0);
        back.getBackground().mutate().setAlpha(0);
        icShare.setVisibility(View.GONE);
        backImg1.setVisibility(View.GONE);
        backImg.setVisibility(View.VISIBLE);
        commentDialog = new InputDialog(mContext);
        replyDialog = new InputDialog(mContext);
        cms_id = getIntent().getIntExtra("cms_id", -1);
        articleNewAdapter = new ArticleNewAdapter();
        // The list is laid out by linearLayoutManager and rendered by ArticleNewAdapter. Nested
        // scrolling is turned off so it scrolls as part of the outer NestedScrollView instead of
        // on its own.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(articleNewAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Requests the article. The lambda here only handles the failure flag: it shows an error
        // toast and closes the screen. A successful result goes through addArticicleView.
        mPresenter.getArticleDetail(this, cms_id, (s, articleV2Entity1) -> {
            if (!s) {
                ToastUtils.showLong("出错误啦~");
                finish();
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Sums deltas instead of using scrollY, so the value can be reset independently at
                // the top. For example, deltas of +400 and +300 give 700.
                totalScrollY += (scrollY - oldScrollY);
                Log.e("tag", "totalScrollY:" + totalScrollY);
                // Past 210dp, a playing head video that is not full screen shrinks to the tiny
                // player. Scrolling back under 210dp restores it, posted to a Handler so the
                // change runs after the current scroll callback returns.
                if (ijkVideoView != null && !ijkVideoView.isTinyScreen() && totalScrollY > DensityUtils.dpToPx(210)) {
                    if (ijkVideoView.isPlaying() && !ijkVideoView.isFullScreen()) {
                        ijkVideoView.startTinyScreen();

                    }
                } else if (ijkVideoView != null && ijkVideoView.isTinyScreen() && totalScrollY < DensityUtils.dpToPx(210)) {
                    if (!ijkVideoView.isFullScreen()) {
                        new Handler().post(() -> ijkVideoView.stopTinyScreen());
                    }

                }
                // canScrollVertically(-1) is false only at the very top. Resetting totalScrollY
                // there keeps the running sum from drifting away from the real offset.
                if (!nestedScrollView.canScrollVertically(-1)) {
                    // 滑动到顶部
                    setBarTransparent(false);
                    totalScrollY = 0;
                    Log.e("tag", "顶部 setBarTransparent(false)");
                } else if (!nestedScrollView.canScrollVertically(1)) {
                    // 滑动到底部
                    Log.e("tag", "底部");
                } else if (scrollY - oldScrollY < 0) {
                    // 向上滑动
                    setBarTransparent(true);
                    Log.e("tag", "向上 setBarTransparent(true)");
                } else if (scrollY - oldScrollY > 0) {
                    // 向下滑动
                    if (totalScrollY > DensityUtils.dpToPx(210)) {
                        setBarTransparent(false);
                        Log.e("tag", "向下 setBarTransparent(false)");
                    }
                }
            }
        });
        // Both branches of keyBoardShow take the same snapshot of edtComment. keyBoardHide carries
        // the active dialog's draft back into the bottom box.
        KeyboardObserver.attach(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                if (isComment) {
                    commentContent = SpannableString.valueOf(edtComment.getText());
                } else {
                    commentContent = SpannableString.valueOf(edtComment.getText());
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // isCloseDialog is checked first, so callers that hide the keyboard on purpose can
                // keep the dialog open for one hide.
                if (isCloseDialog) {
                    if (isComment) {
                        commentDialog.dismiss();
                        commentContent = SpannableString.valueOf(commentDialog.getContentC());
                        edtComment.setText(commentContent);
                    } else {
                        replyDialog.dismiss();
                        commentContent = SpannableString.valueOf(replyDialog.getContentC());
                        edtComment.setText(commentContent);
                        // An emptied reply draft switches back to comment mode, so the next tap on
                        // the bottom box opens commentDialog again.
                        if (commentContent.length() == 0) {
                            isComment=true;
                        }
                    }
                }
                isCloseDialog = true;
            }
        });
        commentDialog.ivAddImg.setOnClickListener(v -> {
            // An empty TOKEN in the "GalteTra" preferences counts as logged out and sends the user
            // to login instead of the picker.
            if ("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                // Opens a single-image picker. Only the first returned entry is used; its path is
                // stored in imgPath and previewed in whichever dialog isComment selects, with the
                // gif badge shown for gif paths.
                AddPictureSingle.showAddPictureSingle(mContext, aOutImgs -> {
                    if (aOutImgs.size() > 0) {

                        imgPath = aOutImgs.get(0).getPath();
                        if (isComment) {
                            commentDialog.rlImage.setVisibility(View.VISIBLE);
                            if (AppUtils.isGifUrl(aOutImgs.get(0).getPath())) {
                                commentDialog.ivGif.setVisibility(View.VISIBLE);
                            }else {
                                commentDialog.ivGif.setVisibility(View.GONE);
                            }
                            ImageRequest.builder().into(commentDialog.iv1).setUrl(aOutImgs.get(0).getPath())
                                    .roundedCorners(DensityUtils.dpToPx(4)).setContext(mContext).build().loadBitmap();
                        } else {
                            replyDialog.rlImage.setVisibility(View.VISIBLE);
                            if (AppUtils.isGifUrl(aOutImgs.get(0).getPath())) {
                                replyDialog.ivGif.setVisibility(View.VISIBLE);
                            }else {
                                replyDialog.ivGif.setVisibility(View.GONE);
                            }
                            ImageRequest.builder().into(replyDialog.iv1).setUrl(aOutImgs.get(0).getPath())
                                    .roundedCorners(DensityUtils.dpToPx(4)).setContext(mContext).build().loadBitmap();
                        }
                    }
                });

            }
        });
        // The dialog is dismissed before the contact chooser opens. AtSomeOne reopens the matching
        // dialog and inserts the chosen mention.
        commentDialog.ivAddAt.setOnClickListener(v -> {
            commentDialog.dismiss();
            ChooseContactDialogFragment.show(this, 0, commentDialog.edtComment);
        });
        // Hiding the preview is what drops the attachment: sends check rlImage visibility rather
        // than imgPath, which keeps its old value.
        commentDialog.ivDel.setOnClickListener(v -> {
            commentDialog.rlImage.setVisibility(View.GONE);
        });
        // Fires both the button-click and submit tracking events, then dismisses the dialog before
        // the login check, so a logged-out user lands on login with the draft still in the dialog.
        commentDialog.setOnSendListener(text -> {
            Map<String, Object> map=new HashMap<>();
            map.put("cms_page_type","详情页");
            map.put("cms_content_type","文章");
            map.put("cms_content_id",articleV2Entity.id);
            map.put("cms_content_name",articleV2Entity.content);
            map.put("cms_publish_time",articleV2Entity.time_string);
            map.put("cms_author_name",articleV2Entity.user_info.name);
            map.put("cms_position_number",0);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentButtonClick);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentSubmit);
            commentDialog.dismiss();
            if ("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                // 将@用户标记转为html tag,并解析出user_id数组来
                String[] strings = TextSpanHelper.encodeSpanText(commentDialog.edtComment);
                // strings[0] is the encoded text and strings[1] a JSON array of mentioned user
                // ids. For example, "[12,40]" becomes ints {12, 40}, and "[]" gives an empty
                // int[].
                List<Integer> integers = JSON.parseArray(strings[1], Integer.class);
                int[] ints = new int[integers.size()];
                if (integers.size() > 0) {
                    for (int i = 0; i < integers.size(); i++) {
                        ints[i] = integers.get(i);
                    }
                }
                // The image branch skips the empty-text check, so a comment may be just an image.
                // addComment later dismisses the loading dialog on success.
                if (commentDialog.rlImage.getVisibility() == View.VISIBLE) {//有图片
                    if (uploadingDialog == null) {
                        uploadingDialog = DialogUtils.showLoadingDialog(mContext, "评论中...");
                    } else {
                        uploadingDialog.show();
                    }

                    // The picked file is uploaded first. On success, the uploader's second result
                    // is passed as the image argument of addComments; on failure, the loading
                    // dialog closes and a retry toast is shown.
                    ImageUploader.newUploader().uploadFile(this, imgPath, "", (s, s2) -> {
                        if (s) {
                            mPresenter.addComments(strings[0], cms_id, s2, ints);
                        } else {
                            uploadingDialog.dismiss();
                            ToastUtils.showShort("请重新评论");
                        }
                    });
                } else {
                    // Text-only comments must not be empty; otherwise a toast is shown and nothing
                    // is posted.
                    if (TextUtils.isEmpty(commentDialog.edtComment.getText())) {
                        Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();

                    } else {
                        mPresenter.addComments(strings[0], cms_id, "", ints);
                    }


                }
            }

        });
        // Reply-side picker. It always previews into replyDialog, whatever isComment says, and
        // shares imgPath with the comment dialog.
        replyDialog.ivAddImg.setOnClickListener(v -> {
            if ("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                AddPictureSingle.showAddPictureSingle((FragmentActivity) mContext, aOutImgs -> {
                    if (aOutImgs.size() > 0) {
                        imgPath = aOutImgs.get(0).getPath();
                        ImageRequest.builder().into(replyDialog.iv1).setUrl(aOutImgs.get(0).getPath())
                                .roundedCorners(DensityUtils.dpToPx(4)).setContext(mContext).build().loadBitmap();
                        if (AppUtils.isGifUrl(aOutImgs.get(0).getPath())) {
                            replyDialog.ivGif.setVisibility(View.VISIBLE);
                        }else {
                            replyDialog.ivGif.setVisibility(View.GONE);
                        }
                        replyDialog.rlImage.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
        // Same hand-off as the comment dialog: dismiss, open the chooser, and let AtSomeOne reopen
        // replyDialog with the mention.
        replyDialog.ivAddAt.setOnClickListener(v -> {
            replyDialog.dismiss();
            ChooseContactDialogFragment.show(this, 0, replyDialog.edtComment);
        });
        replyDialog.ivDel.setOnClickListener(v -> {
            replyDialog.rlImage.setVisibility(View.GONE);
        });
        replyDialog.edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0 && replyDialog.edtComment.getText().length()==0) {
                    replyDialog.tvSend.setTextColor(mContext.getResources().getColor(R.color.text_6666666));
                } else {
                    replyDialog.tvSend.setTextColor(mContext.getResources().getColor(R.color.wechat_green));
                }
            }
        });
        replyDialog.tvSend.setOnClickListener(v -> {
            // Tapping send while still in comment mode marks replyType 4 before the reply is
            // posted.
            if (isComment) {
                replyType = 4;
            }
            String[] strings = TextSpanHelper.encodeSpanText(replyDialog.edtComment);
            // 将@用户标记转为html tag,并解析出user_id数组来
            List<Integer> integers = JSON.parseArray(strings[1], Integer.class);
            int[] ints = new int[integers.size()];

            if (integers.size() > 0) {
                for (int i = 0; i < integers.size(); i++) {
                    ints[i] = integers.get(i);
                }
            }
            // Replies need text even when an image is attached, unlike top-level comments.
            if (TextUtils.isEmpty(replyDialog.edtComment.getText())) {
                Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();

            } else {
                if (replyDialog.rlImage.getVisibility() == View.VISIBLE) {
                    if (uploadingDialogReply == null) {
                        uploadingDialogReply = DialogUtils.showLoadingDialog(mContext, "回复中...");
                    } else {
                        uploadingDialogReply.show();
                    }
                    // The dialog closes before the upload starts. On success addCommentAndReply
                    // posts the reply with the uploaded result; on failure the loading dialog
                    // closes and a retry toast is shown.
                    replyDialog.dismiss();
                    ImageUploader.newUploader().uploadFile(this, imgPath, "", (s, s2) -> {
                        if (s) {
                            addCommentAndReply(strings[0], s2, ints);
                        } else {
                            uploadingDialogReply.dismiss();
                            ToastUtils.showShort("请重新回复");
                        }
                    });
                } else {
                    replyDialog.dismiss();
                    addCommentAndReply(strings[0], "", ints);
                }


            }
        });
        // Posted so the toolbar has been measured. It is then made taller by the status bar height
        // and padded at the top by the same amount, so its content sits below the transparent
        // status bar.
        backLayout.post(() -> {
            ViewUtils.setSize(backLayout, backLayout.getWidth(), backLayout.getHeight() + StatusBarUtils2.getStatusBarHeight(this));
            backLayout.setPadding(0, StatusBarUtils2.getStatusBarHeight(this), 0, 0);
        });
        // IntPairHolder carries a reply id first and its comment id second. The matching reply is
        // dropped from that comment's nested list and the row is redrawn.
        disposables.add(Rx2Bus.getInstance().toObservable(IntPairHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<IntPairHolder>) event -> {
                    for (int i = 0; i < articleNewAdapter.getData().size(); i++) {
                        BaseNode item = articleNewAdapter.getData().get(i);
                        if (item instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            if (event.getSecond() == ((DynamicCommentEntity.DataBean.AllCommentListBean) item).id) {
                                for (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean item1 : ((DynamicCommentEntity.DataBean.AllCommentListBean) item).replys) {
                                    if (event.getFirst() == item1.id) {
                                        ((DynamicCommentEntity.DataBean.AllCommentListBean) item).replys.remove(item1);
                                        // The adapter position adds getHeaderLayoutCount() because
                                        // the article header comes before data index 0. For
                                        // example, data index 2 with one header is adapter row 3.
                                        // The break follows straight after remove, so the for-each
                                        // loop never advances over the list it just changed.
                                        articleNewAdapter.notifyItemChanged(i + articleNewAdapter.getHeaderLayoutCount());
                                        break;
                                    }
                                }

                            }

                        }
                    }

                }));
        // An IntValueHolder carries a comment id. The first top-level comment with that id is
        // removed through delCommentNode, which also updates the counts.
        disposables.add(Rx2Bus.getInstance().toObservable(IntValueHolder.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<IntValueHolder>) event -> {
                    for (int i = 0; i < articleNewAdapter.getData().size(); i++) {
                        if (articleNewAdapter.getData().get(i) instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            if (((DynamicCommentEntity.DataBean.AllCommentListBean) articleNewAdapter.getData().get(i)).id == event.getValue()) {
                                delCommentNode(i);
                                break;
                            }
                        }
                    }
                }));
        // A comment posted elsewhere is inserted at the top through addComment, with the same
        // count and section-row handling as a local post.
        disposables.add(Rx2Bus.getInstance().toObservable(CommentHolder.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<CommentHolder>) event -> {
                    DynamicCommentEntity.DataBean.AllCommentListBean comment = event.getComment();
                    addComment(comment);
                }));
        disposables.add(Rx2Bus.getInstance()
                .toObservable(ReplyHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ReplyHolder>) event -> {
                    for (int i = 0; i < articleNewAdapter.getData().size(); i++) {
                        BaseNode item = articleNewAdapter.getData().get(i);
                        if (item instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            // A reply from the bus is put first in its parent's nested list only
                            // while that list holds fewer than 3 replies. The return stops at the
                            // first matching comment.
                            if (event.getReply().comment_id == ((DynamicCommentEntity.DataBean.AllCommentListBean) item).id
                                    && ((DynamicCommentEntity.DataBean.AllCommentListBean) item).replys.size() < 3) {
                                ((DynamicCommentEntity.DataBean.AllCommentListBean) item).replys.add(0, event.getReply());
                                articleNewAdapter.notifyItemChanged(i + articleNewAdapter.getHeaderLayoutCount());
                                return;
                            }

                        }
                    }
                }));
        disposables.add(Rx2Bus.getInstance().toObservable(CommentLikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<CommentLikeEvent>) event -> {
                    // Only "CMS_ARTICLE" events apply. Every top-level node whose id matches the
                    // event's target id gets its current_user_like flag, then the whole list is
                    // redrawn.
                    if ("CMS_ARTICLE".equals(event.getTargetType())) {
                        for (BaseNode item : articleNewAdapter.getData()) {
                            if (item instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                                if (event.getTargetId() == ((DynamicCommentEntity.DataBean.AllCommentListBean) item).id) {
                                    ((DynamicCommentEntity.DataBean.AllCommentListBean) item).current_user_like = event.isLiked();
                                }

                            }
                            if (item instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                                if (event.getTargetId() == ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) item).id) {
                                    ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) item).current_user_like = event.isLiked();
                                }
                            }
                        }
                        articleNewAdapter.notifyDataSetChanged();
                    }

                }));
    }
    /**
     * Posts a reply under commentId, addressed to replyWho. The success callback runs whether or
     * not an upload came first.
     */
    public void addCommentAndReply(String content,String imgPath,int[] userIds){
        DiscoveryApi.replyComment(this, commentId, content, replyWho, imgPath, userIds, new Callback2<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean>() {
            @Override
            public void onSuccess(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean replysBean) {
              if (uploadingDialogReply!=null)
                  uploadingDialogReply.dismiss();
                // The reply is not inserted locally. The counts go up by one, and page 1 is
                // reloaded with the current sort so the server list includes it.
                totalCountWithReply++;
                articleV2Entity.comment_num = totalCountWithReply;
                tvCommentBottom.setText("" + totalCountWithReply);
                tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
                pageIndex = 1;
                mPresenter.getArticleCommentsAndReply(mContext, pageIndex,cms_id, commentTag);
                Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();

                replyDialog.edtComment.setText("");
                isComment = true;
                edtComment.setText("");
                replyDialog.dismiss();
                // Qualified with the outer class because the imgPath parameter of this method
                // hides the field.
                UgcArticleNewActivity.this.imgPath = "";
                replyDialog.rlImage.setVisibility(View.GONE);
            }

            // On failure the draft and image stay in replyDialog, so the user can send again.
            @Override
            public void onFail(String s) {
                if (uploadingDialogReply!=null)
                    uploadingDialogReply.dismiss();
                ToastUtils.showShort("请重新回复");
            }
        });
    }
    /**
     * true shows the opaque toolbar (full alpha, title, share icon, second back icon) and flips
     * the status bar dark-mode flag; false restores the see-through look from initView. The guard
     * on transparent skips repeated calls with the same state.
     */
    private void setBarTransparent(boolean trans) {
        if (transparent != trans) {
            transparent = trans;
            if (!trans) {
                StatusBarUtils.setStatusBarDarkMode(this, false, true);
                tvTitle.setVisibility(View.GONE);
                backLayout.getBackground().mutate().setAlpha(0);
                back.getBackground().mutate().setAlpha(0);
                backImg1.setVisibility(View.GONE);
                backImg.setVisibility(View.VISIBLE);
                icShare.setVisibility(View.GONE);
            } else {
                StatusBarUtils.setStatusBarDarkMode(this, true, true);
                tvTitle.setVisibility(View.VISIBLE);
                backLayout.getBackground().mutate().setAlpha(255);
                back.getBackground().mutate().setAlpha(255);
                backImg1.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.GONE);
                icShare.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R2.id.back)
    RelativeLayout back;

    TextView tvSortComment;
    @OnClick({R2.id.edt_comment, R2.id.back_img, R2.id.back_img_1, R2.id.ic_share, R2.id.tv_comment_bottom})
    public void onViewClicked(View view) {
        // One handler for the bottom box, both back icons, the share icon and the bottom comment
        // count.
        int viewId = view.getId();
        if (viewId == R.id.edt_comment) {
            Map<String, Object> map=new HashMap<>();
            map.put("cms_content_type","文章");
            map.put("cms_content_id",articleV2Entity.id);
            map.put("cms_publish_time",articleV2Entity.time_string);
            map.put("cms_author_name",articleV2Entity.user_info.name);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentBoxClick);//埋点
            // The dialog's window asks for the soft keyboard to be visible as soon as it shows.
            // isComment picks which of the two drafts the user continues.
            if (isComment) {
                replyType = 4;
                Window dialogWindow = commentDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                commentDialog.show();
            } else {
                replyType = 3;
                Window dialogWindow = replyDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                replyDialog.show();

            }
        }
        // Both back icons finish the screen and release the head video player if one was created.
        if (viewId == R.id.back_img||viewId == R.id.back_img_1) {
            finish();
            if (ijkVideoView!=null)
                ijkVideoView.release();
        }
        if (viewId == R.id.ic_share) {
            ShareHelper.shareArticle(mContext, articleV2Entity.title,  articleV2Entity.id,
                    articleV2Entity.getList_img_url(), articleV2Entity.user_info.avator,
                    articleV2Entity.user_info.name, "", false, true, new String[]{"列表页", "文章", "" + articleV2Entity.time_string, articleV2Entity.user_info.name, "0"});
        }
        if (viewId == R.id.tv_comment_bottom) {
            // Jumps the page so the top of the comment list sits at the top of the viewport.
            nestedScrollView.scrollTo(0, recyclerView.getTop());
        }
    }

    /**
     * Opens a small sort menu anchored to tvSortComment. Choosing the other option clears the list
     * and reloads page 1 with the new tag; choosing the current option leaves the list as it is.
     */
    final void showCommentTag() {

        View inflate;
        final PopupWindow popupWindow = new PopupWindow();
        int[] a = new int[2];
        tvSortComment.getLocationOnScreen(a);
        // a[1] is the label's on-screen y in pixels. Above 375, commentpopupview is inflated and
        // later anchored with Gravity.START; otherwise commentpopupviewdown is used with
        // Gravity.BOTTOM.
        if (a[1] > 375) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.commentpopupview, null);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.commentpopupviewdown, null);
        }

        // Fixed 100 by 105 dp, which is also the height used for offsetY below.
        popupWindow.setWidth(DensityUtils.dpToPx(100));
        popupWindow.setHeight(DensityUtils.dpToPx(105));
        popupWindow.setContentView(inflate);
        LinearLayout llBg = inflate.findViewById(R.id.ll_bg);
        LinearLayout llHot = inflate.findViewById(R.id.ll_hot);
        CheckBox cbHot = inflate.findViewById(R.id.cb_hot);
        ImageView imgHot = inflate.findViewById(R.id.img_hot);
        LinearLayout llTime = inflate.findViewById(R.id.ll_time);
        CheckBox cbTime = inflate.findViewById(R.id.cb_time);
        ImageView imgTime = inflate.findViewById(R.id.img_time);
        // 点击外部是否可以消失
        popupWindow.setOutsideTouchable(true);
        // Dismissal undims the window and sets the label from whichever box is checked, so it
        // matches the tag even if the popup was closed by an outside touch.
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (cbHot.isChecked()) {
                tvSortComment.setText("按热度");
            } else {
                tvSortComment.setText("按时间");
            }
        });
        // The check marks start from the current commentTag, not from the last popup's state.
        if (commentTag.equals("hot")) {
            cbHot.setChecked(true);
            imgHot.setVisibility(View.VISIBLE);
            cbTime.setChecked(false);
            imgTime.setVisibility(View.GONE);
        } else {
            cbHot.setChecked(false);
            imgHot.setVisibility(View.GONE);
            cbTime.setChecked(true);
            imgTime.setVisibility(View.VISIBLE);
        }
        // The hot row goes through CommentTagClickListener with the same views and popup. The time
        // row is handled inline.
        llHot.setOnClickListener(new CommentTagClickListener(this, cbHot, cbTime, imgTime, imgHot, popupWindow));
        llTime.setOnClickListener(v -> {
            if (cbTime.isChecked()) {
                return;
            } else {
                commentTag = "time";
                pageIndex = 1;
                cbHot.setChecked(false);
                cbTime.setChecked(true);
                imgTime.setVisibility(View.VISIBLE);
                imgHot.setVisibility(View.GONE);
                // Clearing the whole data list also removes the section and recommended rows,
                // which addCommentView appends again. Resetting noCommentcomment lets an empty
                // result show the placeholder again.
                articleNewAdapter.getData().clear();
                noCommentcomment = null;
                mPresenter.getArticleCommentsAndReply(mContext, pageIndex,cms_id, commentTag);
                popupWindow.dismiss();
            }
        });
        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // sets it back to 1.
        setBackgroundAlpha(0.5f);
        // offsetX centres the popup on the label: a 300px popup over a 180px label gives -60px.
        // offsetY lifts it by its own height plus the label's, so it sits just above the label.
        int offsetX = (tvSortComment.getWidth() - popupWindow.getWidth()) / 2;
        int offsetY = -(popupWindow.getHeight() + tvSortComment.getHeight());
        // The same 375 threshold as the layout choice keeps the anchor gravity in step with the
        // inflated layout.
        if (a[1] > 375) {
            PopupWindowCompat.showAsDropDown(popupWindow, tvSortComment, offsetX, offsetY, Gravity.START);
        } else {
            PopupWindowCompat.showAsDropDown(popupWindow, tvSortComment, offsetX, offsetY, Gravity.BOTTOM);
        }
    }

    /**
     * The "hot" option of the comment tag popup: reloads page 1 from an empty list and closes the
     * popup; nothing happens if it is already chosen.
     */
    public void onCommentTagClick(CheckBox cbHot, CheckBox cbTime, ImageView imgTime, ImageView imgHot, PopupWindow popupWindow, View v) {
        if (cbHot.isChecked()) {
            return;
        } else {
            commentTag = "hot";
            pageIndex = 1;
            cbHot.setChecked(true);
            cbTime.setChecked(false);
            imgTime.setVisibility(View.GONE);
            imgHot.setVisibility(View.VISIBLE);
            articleNewAdapter.getData().clear();
            // Clearing noCommentcomment lets addCommentView add a fresh placeholder if the hot
            // order comes back empty.
            noCommentcomment = null;
            mPresenter.getArticleCommentsAndReply(mContext, pageIndex,cms_id, commentTag);
            popupWindow.dismiss();
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims everything behind the sort popup
     * and 1 restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void addArticicleView(ArticleV2Entity articleV2Entity1) {
        // A null article is ignored, which leaves the screen without a header or comments.
        if (articleV2Entity1 == null) return;
        // Tracks the open with the parameter's fields, before articleV2Entity is assigned.
        trackArticleClick(trackEntry, trackPos, articleV2Entity1.title, String.valueOf(articleV2Entity1.id),
                articleV2Entity1.time_string, articleV2Entity1.user_info.name);
        articleV2Entity = articleV2Entity1;

        // Inflates the header once per article and pulls its views into fields. The article views,
        // the web page and the comment request all depend on these.
        view = getLayoutInflater().inflate(R.layout.item_article, null);
        tvCommentCountLine = view.findViewById(R.id.tv_comment_count_line);
        llTool = view.findViewById(R.id.ll_tool);
        toolrecycleview = view.findViewById(R.id.toolrecycleview);
        rl1Report = view.findViewById(R.id.rl_1_report);
        imgHead = view.findViewById(R.id.img_head);
        tvScan = view.findViewById(R.id.tv_scan);
        ll1Report = view.findViewById(R.id.ll_1_report);
        imgHead1 = view.findViewById(R.id.img_head1);
        tvScan1 = view.findViewById(R.id.tv_scan1);
        imgHead2 = view.findViewById(R.id.img_head2);
        tvScan2 = view.findViewById(R.id.tv_scan2);
        ll2Report = view.findViewById(R.id.ll_2_report);
        ll3Report = view.findViewById(R.id.ll_3_report);
        ll4Report = view.findViewById(R.id.ll_4_report);
        llReport = view.findViewById(R.id.ll_report);
        viewPager = view.findViewById(R.id.viewPager);
        tvSortComment = view.findViewById(R.id.tv_sort_comment);
        // The author avatar view gets a fixed drawable resource, cropped to a circle.
        ImageRequest.builder().setResId(R.mipmap.ic_launcher_logo).centerCrop().circleCrop(true).into(ivAuthorHead).setContext(mContext)
                .build().loadBitmap();
        ivAuthorHead.setOnClickListener(v -> {
            if (TextUtils.isEmpty((CharSequence) CacheManager.getInstance().getPersistent("TOKEN"))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                UgcRouterProxy.goUserInfoDefault(articleV2Entity1.user_info.user_id);
            }
        });
        tvSortComment.setOnClickListener(v -> showCommentTag());
        // The like button sends the opposite of current_user_like to the presenter, after a login
        // check and tracking that records the intended state.
        tvLikeBottom.setOnClickListener(v -> {
            if (TextUtils.isEmpty((CharSequence) CacheManager.getInstance().getPersistent("TOKEN"))) {
                AppRouter.navigatePreLoginDefault();
                return;
            }
            Map<String, Object> map=new HashMap<>();
            map.put("cms_page_type","详情页");
            map.put("cms_content_type","文章");
            map.put("cms_content_id",articleV2Entity1.id);
            map.put("cms_content_name",articleV2Entity1.title+"");
            map.put("cms_publish_time",articleV2Entity1.time_string);
            map.put("cms_operation_type",!articleV2Entity1.current_user_like);
            map.put("cms_author_name",articleV2Entity1.user_info.name);
            EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
            mPresenter.zanArticle(UgcArticleNewActivity.this, articleV2Entity1.id, !articleV2Entity1.current_user_like, false);
        });
        tvShareBottom.setOnClickListener(v -> ShareHelper.shareArticle(mContext, articleV2Entity1.title,  articleV2Entity1.id,
                articleV2Entity1.getList_img_url(), articleV2Entity1.user_info.avator,
                articleV2Entity1.user_info.name, "", false, true, new String[]{"列表页", "文章", articleV2Entity1.time_string, articleV2Entity1.user_info.name, "0"}));

        // The article body is loaded as HTML from the API host, using the same cms_id as the
        // detail request.
        String webUrl = Constants.apiHost + "/app/community/article/info-html?id=" + cms_id;
        // A non-empty head_video_url gets a full-size video player built from the cover image and
        // video URL, with the video's width and height from video_info. Otherwise a cover image is
        // shown.
        if (articleV2Entity1.head_video_url != null && !"".equals(articleV2Entity1.head_video_url)) {
            ijkVideoView = new ExoVideoView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ijkVideoView.setLayoutParams(params);
            VideoViewHelper.initVideoView(this, ijkVideoView, articleV2Entity1.head_img_url, articleV2Entity1.head_video_url);
            ijkVideoView.setVideoHeight(articleV2Entity1.getVideo_info().getH());
            ijkVideoView.setVideoWidth(articleV2Entity1.getVideo_info().getW());
            rlHead.addView(ijkVideoView);
        } else {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is screen-wide at a 16:9 height, using integer division. For example, a
            // width of 1080 gives 1080/16 = 67, so the height is 67*9 = 603.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.screenWidth(mContext), DensityUtils.screenWidth(mContext) / 16 * 9));
            Glide.with(mContext).load(articleV2Entity1.head_img_url).into(imageView);
            rlHead.addView(imageView);
        }
        tvArticleTitle.setText(articleV2Entity1.title);
        tvTitle.setText(articleV2Entity1.title);
        tvSubTime.setText(articleV2Entity1.time_string);
        // Tool count picks the layout: none hides the block, 1 uses the single row, 2 uses the
        // two-row block, and 3 or more use the horizontal list. Every tool opens through
        // clickView.
        if (articleV2Entity1.association.tool_ary == null || articleV2Entity1.association.tool_ary.size() == 0) {
            llTool.setVisibility(View.GONE);
        } else {
            llTool.setVisibility(View.VISIBLE);
            if (articleV2Entity1.association.tool_ary.size() == 1) {
                toolrecycleview.setVisibility(View.GONE);
                ll2Report.setVisibility(View.GONE);
                rl1Report.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(articleV2Entity1.association.tool_ary.get(0).icon_url).into(imgHead);
                tvScan.setText(articleV2Entity1.association.tool_ary.get(0).name);
                ll1Report.setOnClickListener(v -> clickView(articleV2Entity1.association.tool_ary.get(0)));

            } else if (articleV2Entity1.association.tool_ary.size() == 2) {
                toolrecycleview.setVisibility(View.GONE);
                ll2Report.setVisibility(View.VISIBLE);
                rl1Report.setVisibility(View.GONE);
                Glide.with(mContext).load(articleV2Entity1.association.tool_ary.get(0).icon_url).into(imgHead1);
                tvScan1.setText(articleV2Entity1.association.tool_ary.get(0).name);
                Glide.with(mContext).load(articleV2Entity1.association.tool_ary.get(1).icon_url).into(imgHead2);
                tvScan2.setText(articleV2Entity1.association.tool_ary.get(1).name);
                ll3Report.setOnClickListener(v -> clickView(articleV2Entity1.association.tool_ary.get(0)));
                ll4Report.setOnClickListener(v -> clickView(articleV2Entity1.association.tool_ary.get(1)));

            } else {
                toolrecycleview.setVisibility(View.VISIBLE);
                ll2Report.setVisibility(View.GONE);
                rl1Report.setVisibility(View.GONE);
                ToolUgcAdapter toolUgcAdapter = new ToolUgcAdapter(R.layout.item_tool, articleV2Entity1.association.tool_ary);
                toolrecycleview.setAdapter(toolUgcAdapter);
                LinearLayoutManager toolLayoutManager = new LinearLayoutManager(mContext);
                toolLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                toolrecycleview.setLayoutManager(toolLayoutManager);
                toolrecycleview.addItemDecoration(new ItemDecoration(10));
                toolrecycleview.setNestedScrollingEnabled(false);
                toolUgcAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        clickView(articleV2Entity1.association.tool_ary.get(position));

                    }
                });
            }
        }
        // The report list hides when report_ary is empty.
        if (articleV2Entity1.association.report_ary.size() == 0) {
            llReport.setVisibility(View.GONE);
        } else {
            llReport.setVisibility(View.VISIBLE);
            ItemReportAdapter itemReportAdapter = new ItemReportAdapter(R.layout.item_report, articleV2Entity1.association.report_ary);
            viewPager.setAdapter(itemReportAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            viewPager.setLayoutManager(linearLayoutManager);
            viewPager.addItemDecoration(new ItemDecoration(10));
            itemReportAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("cms_belong_artical_name", articleV2Entity1.title);
                    map.put("cms_belong_artical_id", articleV2Entity1.id + "");
                    map.put("cms_report_name", articleV2Entity1.association.report_ary.get(position).name);
                    map.put("cms_report_id", articleV2Entity1.association.report_ary.get(position).reportid + "");
                    EventTracker.trackStringMap(map, TrackEvents.cmsReportClick);
                    // A report with a non-empty imgs string opens a dialog with its
                    // comma-separated image URLs. Without images the click is only tracked.
                    if (!TextUtils.isEmpty(articleV2Entity1.association.report_ary.get(position).imgs)) {
                        DialogUtils.showReportDialog(mContext, articleV2Entity1.association.report_ary.get(position).imgs.split(","),
                                articleV2Entity1.association.report_ary.get(position).name);
                    }
                }
            });

        }

        // 0 likes shows the like label text; any other count is formatted by TextFormatter.
        if (articleV2Entity1.like_num == 0) {
            tvLikeBottom.setText("喜欢");
        } else {
            tvLikeBottom.setText(TextFormatter.formatLikeCount(articleV2Entity1.like_num + ""));
        }
        // The liked or unliked icon is set only when a TOKEN is cached; otherwise the layout's
        // default icon stays.
        if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
            if (articleV2Entity1.current_user_like) {
                tvLikeBottom.setDrawableTop(R.mipmap.ic_home_liked);
            } else {
                tvLikeBottom.setDrawableTop(R.mipmap.ic_home_like);
            }
        }
        // The header is added before comments are requested, so comment rows always follow it.
        articleNewAdapter.addHeaderView(view);
        webViewFragment = getSupportFragmentManager().findFragmentById(R.id.webview);
        ((WebViewFragment) webViewFragment).loadPage(webUrl, (view1, url) -> {

        });
        // Requests page 1 of comments with the current sort. The answer arrives in addCommentView.
        mPresenter.getArticleCommentsAndReply(this, pageIndex,cms_id, commentTag);
    }

    /**
     * Comment-count line inside the header, found by addArticicleView and updated after every add
     * or delete.
     */
    TextDrawable tvCommentCountLine;

    @Override
    public void addCommentView(DynamicCommentEntity.DataBean dataBean) {
        // totalCountWithReply comes from the article, since the page only reports top-level
        // comments in total_count. commentIndex starts at the number of rows on this page.
        totalCountWithReply = articleV2Entity.comment_num;
        totalCount = dataBean.total_count;
        commentIndex = dataBean.list.size();
        if (view != null) {
            tvCommentCountLine.setText("全部评论 · " + totalCountWithReply);
            // An empty first page adds the placeholder once. The null check stops a second one
            // from being added.
            if (dataBean.list.size() == 0 && noCommentcomment == null && pageIndex == 1) {
                noCommentcomment = new NoComment();
                tvCommentBottom.setText("评论");
                articleNewAdapter.addData(noCommentcomment);
                // Range updates start at 1, skipping position 0 of the adapter.
                articleNewAdapter.notifyItemRangeChanged(1, articleNewAdapter.getItemCount() - 1);
            } else if (dataBean.list.size() > 0) {
                tvCommentBottom.setText("" + totalCountWithReply);
                // Page 1 replaces whatever was listed, including the old section and recommended
                // rows.
                if (pageIndex == 1) {
                    recommandIndex = dataBean.list.size();
                    articleNewAdapter.getData().clear();
                }
                if (dataBean != null) {
                    articleNewAdapter.remove(noCommentcomment);
                }
                for (DynamicCommentEntity.DataBean.AllCommentListBean item : dataBean.list) {
                    articleNewAdapter.addData(item);//装入评论数据
                }
                articleNewAdapter.notifyItemRangeChanged(1, articleNewAdapter.getItemCount() - 1);
            }
            // Reset so the next request asks for page 1 again.
            pageIndex = 1;
            // The section row is a RecommendrAticle with type 3, which getItemType maps to 6. For
            // example, a total_count of 12 turns on its show-all link and a non-empty recommend
            // list turns on its heading.
            ArticleV2Entity.RecommendrAticle header = new ArticleV2Entity.RecommendrAticle();
            header.type = 3;
            if (dataBean.total_count > 10) {
                header.showAllComment = true;
            } else {
                header.showAllComment = false;
            }
            if (articleV2Entity.recommend_article.size() > 0) {
                header.showRecommend = true;
            } else {
                header.showRecommend = false;
            }
            // Final order: comment rows (or the placeholder), the section row, then the
            // recommended articles. addComment relies on the section row sitting at index
            // commentIndex.
            articleNewAdapter.addData(header);
            if (articleV2Entity.recommend_article.size() > 0) {
                for (ArticleV2Entity.RecommendrAticle item : articleV2Entity.recommend_article) {//装入推荐文章
                    articleNewAdapter.addData(item);
                }
            }
            articleNewAdapter.notifyDataSetChanged();
            // Posted so recyclerView.getTop() is read after the new rows are laid out. The flag is
            // cleared so later reloads do not jump again.
            if (scrollToComment) {
                nestedScrollView.post(() -> {
                    nestedScrollView.scrollTo(0, recyclerView.getTop());
                    scrollToComment = false;
                });
            }
        }
    }

    /**
     * Shows a confirm dialog for a jump to a mini program. The builder is reused between calls
     * until "later" dismisses it.
     */
    public void showJumptoBaby(ArticleV2Entity.AssociationBean.ToolAryBean toolAryBean) {
        if (builderBaby == null) {
            builderBaby = new LayoutDialog.DialogBuilder(mContext, R.style.dialog, R.layout.dialog_force_shoping_mall);
        }
        builderBaby.build().show();
        builderBaby.getDialog().setCanceledOnTouchOutside(false);
        Window window = builderBaby.getDialog().getWindow();
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dialog takes 80% of the display width at wrap-content height. For example, a 1080 px
        // display gives 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);
        TextView tv_1 = builderBaby.getDialog().findViewById(R.id.tv_1);
        tv_1.setText("是否跳转到宝宝成长曲线微信小程序");
        TextView tv_update = builderBaby.getDialog().findViewById(R.id.tv_update);
        TextView tv_update_later = builderBaby.getDialog().findViewById(R.id.tv_update_later);
        tv_update.setOnClickListener(v -> AppRouter.navigateBaby());
        // "Later" dismisses the dialog and drops the builder, so the next call builds a new one.
        tv_update_later.setOnClickListener(v -> {
            if (builderBaby != null && builderBaby.getDialog() != null && builderBaby.getDialog().isShowing()) {
                builderBaby.getDialog().dismiss();
                builderBaby = null;
            }
        });
    }

    /**
     * Tracks the tool click with its name, then lets DeepLinkRouter open the tool's jump_info from
     * the article detail page.
     */
    final void clickView(ArticleV2Entity.AssociationBean.ToolAryBean toolAryBean) {
        EventTracker.trackKeyValues(TrackEvents.cmsToolClick, "cms_page_type", "文章详情页",
                "cms_tool_type", toolAryBean.name);
        DeepLinkRouter.route(mContext, toolAryBean.jump_info, "文章详情页");
    }

    LayoutDialog.DialogBuilder builderBaby;

    /**
     * Clears both drafts, any image and the mention list, returns to comment mode, then inserts
     * the new comment at data index 0 and updates the counts.
     */
    @Override
    public void addComment(DynamicCommentEntity.DataBean.AllCommentListBean comments) {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        // Incremented first so the branches below compare the new number of comment rows with 10.
        commentIndex++;
        commentDialog.edtComment.setText("");
        commentDialog.rlImage.setVisibility(View.GONE);
        edtComment.setText("");
        isComment = true;
        userList.clear();
        imgPath = "";

        // Under 10 rows, the comment is simply added at the top. The try guards removal of the
        // placeholder, which is present only when the list was empty.
        if (commentIndex < 10) {
            totalCount++;
            totalCountWithReply++;
            try {
                if (noCommentcomment != null) {
                    articleNewAdapter.remove(noCommentcomment);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ToastUtils.showShort("评论成功");
            articleNewAdapter.addData(0, comments);
            tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
        } else if (commentIndex == 10) {
            totalCount++;
            totalCountWithReply++;
            ToastUtils.showShort("评论成功");
            articleNewAdapter.addData(0, comments);
            tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            ((ArticleV2Entity.RecommendrAticle) articleNewAdapter.getData().get(commentIndex)).showAllComment = true;
            articleNewAdapter.notifyDataSetChanged();
        } else {
            commentIndex = 11;
            totalCount++;
            totalCountWithReply++;
            ToastUtils.showShort("评论成功");
            articleNewAdapter.addData(0, comments);
            articleNewAdapter.remove(10);
            tvCommentCountLine.setText("全部评论 · " + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            ((ArticleV2Entity.RecommendrAticle) articleNewAdapter.getData().get(10)).showAllComment = true;//最多只能显示10条
            articleNewAdapter.notifyItemChanged(10);
        }
        // The article's comment_num follows the shown total, so later reloads in addCommentView
        // start from it.
        articleV2Entity.comment_num = totalCountWithReply;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a PictureSelector result. The first item's real path becomes imgPath
        // and is previewed in the dialog isComment selects, which is then shown again.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectedMediaList = PictureSelector.obtainMultipleResult(data);
                if (selectedMediaList.size() > 0) {
                    LocalMedia localMedia = selectedMediaList.get(0);
                    imgPath = localMedia.getRealPath();
                    if (isComment) {
                        if (AppUtils.isGifUrl(localMedia.getRealPath())) {
                            commentDialog.ivGif.setVisibility(View.VISIBLE);
                        }else {
                            commentDialog.ivGif.setVisibility(View.GONE);
                        }
                        commentDialog.rlImage.setVisibility(View.VISIBLE);
                        ImageRequest.builder().into(commentDialog.iv1).setUrl(localMedia.getRealPath())
                                .roundedCorners(DensityUtils.dpToPx(4)).setContext(mContext).build().loadBitmap();
                        commentDialog.show();
                    }else {
                        replyDialog.rlImage.setVisibility(View.VISIBLE);
                        if (AppUtils.isGifUrl(localMedia.getRealPath())) {
                            replyDialog.ivGif.setVisibility(View.VISIBLE);
                        }else {
                            replyDialog.ivGif.setVisibility(View.GONE);
                        }
                        ImageRequest.builder().into(replyDialog.iv1).setUrl(localMedia.getRealPath())
                                .roundedCorners(DensityUtils.dpToPx(4)).setContext(mContext).build().loadBitmap();
                        replyDialog.show();
                    }

                }
            }else {
                // On cancel or empty data, the dialog the user came from is shown again with its
                // draft unchanged.
                if (isComment) {
                    commentDialog.show();
                }else {
            replyDialog.show();}
            }

        }
    }
    /**
     * Builds a mention span from the chosen contact's id and name and records it in userList. It
     * then reopens the active dialog and applies the span to both that dialog's box and the
     * bottom-bar box.
     */
    public void AtSomeOne(ChooseContactAdapter.Data data){
        UserMentionSpan userMentionSpan=new UserMentionSpan(String.valueOf(data.getId()),data.getName());
        userList.add(userMentionSpan);
        if (isComment){
            commentDialog.show();
            TextSpanHelper.applyCustomSpans(commentDialog.edtComment,userMentionSpan);
            TextSpanHelper.applyCustomSpans(edtComment,userMentionSpan);

        }else {
            replyDialog.show();
            TextSpanHelper.applyCustomSpans(replyDialog.edtComment,userMentionSpan);
            TextSpanHelper.applyCustomSpans(edtComment,userMentionSpan);
        }

    }

    /**
     * Opens the article through UgcRouterProxy with its id, source and position. scrollToComeent
     * asks the screen to jump to the comments once they load.
     */
    public static void launch(int cms_id_, String few, int position, boolean scrollToComeent) {
        UgcRouterProxy.goUgcArticleAtPos(few, position, cms_id_, scrollToComeent);
    }

    /**
     * Same as the four-argument launch with scrolling to comments turned off.
     */
    public static void launch(int cms_id_, String few, int position) {
        launch(cms_id_, few, position, false);
    }

    /**
     * The author, matched by the cached UID string, gets copy and delete; anyone else gets copy
     * and report. Copy is offered only when the comment has text.
     */
    private void longClick(DynamicCommentEntity.DataBean.AllCommentListBean rowsBean, int position) {
        String[] a;
        if (CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(rowsBean.user_id))) {
            if (!TextUtils.isEmpty(rowsBean.content)) {
                a = new String[]{"复制", "删除"};
            } else {
                a = new String[]{"删除"};
            }
            DialogUtils.showListDialog(mContext, a, s -> {
                switch (s) {
                    case "删除":
                        // Confirmation calls DiscoveryApi with the comment id. A successful
                        // callback removes the row through delCommentNode; a failed one toasts the
                        // returned message.
                        DialogUtils.showTitledConfirm(mContext, "确认要删除该评论吗？", "删除后该评论下面的回复也将一并删除且无法恢复",
                                () -> DiscoveryApi.likeItem(mContext, rowsBean.id, (success, message) -> {
                            if (success) {
                                delCommentNode(position);
                            } else {
                                ToastUtils.showLong(message);
                            }
                        }));
                        break;

                    case "复制":
                        // Constants.markerPrefix is stripped from the content before it goes to
                        // the clipboard.
                        AppUtils.copyToClipboard(mContext, rowsBean.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                        break;
                }
            });
        } else {
            if (!TextUtils.isEmpty(rowsBean.content)) {
                a = new String[]{"复制", "举报"};
            } else {
                a = new String[]{"举报"};
            }
            DialogUtils.showListDialog(mContext, a, s -> {
                switch (s) {
                    case "举报":
                        ShareUtils.reportShare(mContext, new ShareEntity(rowsBean.id + "", "CMS_ARTICLE"));
                        break;

                    case "复制":
                        AppUtils.copyToClipboard(mContext, rowsBean.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                        break;
                }
            });
        }

    }


    /**
     * Removes a top-level comment and its replies from the shown total. For example, a total of 20
     * and a comment with reply_num 4 gives 20-1-4 = 15, while totalCount drops by 1.
     */
    private void delCommentNode(int position) {
        totalCountWithReply = totalCountWithReply - 1
                - ((DynamicCommentEntity.DataBean.AllCommentListBean) articleNewAdapter.getData().get(position)).reply_num;
        articleNewAdapter.getData().remove(position);
        commentIndex--;
        totalCount--;
        articleV2Entity.comment_num = totalCountWithReply;
        tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
        // Once the last top-level comment is gone, the bottom label goes back to its default text
        // and the placeholder is put at data index 0, created if needed.
        if (totalCount == 0) {
            tvCommentBottom.setText("评论");
            if (noCommentcomment == null) {
                noCommentcomment = new NoComment();
            }
            articleNewAdapter.addData(0, noCommentcomment);
        } else {
            tvCommentBottom.setText("" + totalCountWithReply);
        }
        articleNewAdapter.notifyDataSetChanged();
    }

    ExoVideoView ijkVideoView;

    /**
     * The head video pauses whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video and returns true to consume the key. Otherwise
            // the player is released before the normal back handling finishes the screen.
            if (ijkVideoView != null && ijkVideoView.isFullScreen()) {
                ijkVideoView.stopFullScreen();
                return true;
            } else {
                if (ijkVideoView != null)
                    ijkVideoView.release();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Top-level list adapter. Node types are resolved by getItemType below and routed to the four
     * providers registered in the constructor.
     */
    public class ArticleNewAdapter extends BaseNodeAdapter {

        public ArticleNewAdapter() {
            addNodeProvider(new CommentProvider());
            addNodeProvider(new NoCommentProvider());
            addNodeProvider(new RecommendArticleViewProvider(cms_id));
            addNodeProvider(new RecommandArticleProvider());
        }


        /**
         * Maps nodes to view types: comment 1, reply 2, placeholder 3, section row
         * (RecommendrAticle with type 3) 6, any other recommended article 5. Unknown nodes get -1.
         */
        @Override
        protected int getItemType(List<? extends BaseNode> data, int position) {
            BaseNode node = data.get(position);
            if (node instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                return 1;
            } else if (node instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                return 2;
            } else if (node instanceof NoComment) {
                return 3;
            } else if (node instanceof ArticleV2Entity.RecommendrAticle) {
                if (((ArticleV2Entity.RecommendrAticle) node).type == 3) {
                    return 6;
                }
                return 5;
            }
            return -1;
        }
    }

    /**
     * Draws one reply inside a comment's nested list. It is registered only in
     * ArticleNewInnerAdapter.
     */
    public class ReplyProvider extends BaseNodeProvider {
        public ReplyProvider() {
            addChildClickViewIds(R.id.rl_root, R.id.iv_content, R.id.ll_comment);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_reply_new;
        }

        @Override
        public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            super.onChildClick(helper, view, data, position);
            // The reply image opens in the photo viewer as a one-item list starting at index 0.
            if (view.getId() == R.id.iv_content) {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data).content_img);
                PhotoViewHelper.showPhotoList(strings, (ViewGroup) view.getParent(), 0, (AppCompatActivity) mContext);
                return;
            } else if (view.getId() == R.id.rl_root || view.getId() == R.id.tv_content) {
                // A missing TOKEN sends the user to login. Otherwise the reply is aimed at the
                // parent comment (comment_id) and at this reply's author.
                if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                    AppRouter.navigatePreLoginDefault();
                } else {
                    DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean rowsBean1 = (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data;
                    replyType = 6;
                    // Moving to a different comment thread drops the old draft and image preview;
                    // staying in the same thread keeps them.
                    if (commentId != rowsBean1.comment_id) {
                        edtComment.setText("");
                        commentContent = SpannableString.valueOf("");
                        replyDialog.rlImage.setVisibility(View.GONE);
                    }
                    commentId = rowsBean1.comment_id;
                    replyWho = rowsBean1.user_id;
                    replyDialog.edtComment.setHint("回复:" + rowsBean1.user_info.name);
                    showReplyDialog();
                }
            } else if (view.getId() == R.id.ll_comment) {
                UserInfoActivity.laucher(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data).user_id);
            }
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        /**
         * The like view is reset to unselected and "0" first, because holders are recycled and may
         * still show another row's state.
         */
        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean rowsBean = (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) item;
            Glide.with(getContext()).load(rowsBean.user_info.avator).into(((ImageView) helper.getView(R.id.roundhead)));
            helper.getView(R.id.tv_zan).setSelected(false);
            ((TextView) helper.getView(R.id.tv_zan)).setText("0");
            StringBuilder sb = new StringBuilder();
            // A non-empty reply_user_info name is written in front and bolded up to indexFirst.
            // For example, "回复Ann:" is 6 characters, so characters 0 to 6 are bold and the content
            // follows.
            if (!"".equals(rowsBean.reply_user_info.name)) {
                sb.append("回复" + rowsBean.reply_user_info.name + ":");
                int indexFirst = sb.length();
                sb.append(rowsBean.content);
                SpannableString sp = new SpannableString(TextStyleUtils.boldText(sb.toString(), 0, indexFirst));
                TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), sp, rowsBean.getUser_array(), rowsBean.link_infos);
            } else {
                // With no name and no content the text view is hidden. Image-only replies still
                // show their image below.
                if (TextUtils.isEmpty(rowsBean.reply_user_info.name) && TextUtils.isEmpty(rowsBean.content)) {
                    helper.setGone(R.id.tv_content, true);
                } else {
                    helper.setVisible(R.id.tv_content, true);
                    TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), rowsBean.content, rowsBean.getUser_array(), rowsBean.link_infos);
                }
            }
            helper.setText(R.id.tv_name, rowsBean.user_info.name);
            helper.setText(R.id.tv_zan, TextFormatter.formatLikeCount(rowsBean.like_num + ""));
            if (TextUtils.isEmpty(rowsBean.content_img)) {
                helper.getView(R.id.rl_img_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_img_content).setVisibility(View.VISIBLE);
                ImageRequest.builder().into(((ImageView) helper.getView(R.id.iv_content))).setUrl(rowsBean.content_img)
                        .setContext(mContext).roundedCorners(DensityUtils.dpToPx(6)).build().loadBitmap();
                if (AppUtils.isGifUrl(rowsBean.content_img)) {
                    helper.setVisible(R.id.iv_gif,true);
                }else {
                    helper.setGone(R.id.iv_gif,true);
                }
            }
            if (rowsBean.current_user_like) {
                helper.getView(R.id.tv_zan).setSelected(true);
            } else {
                helper.getView(R.id.tv_zan).setSelected(false);
            }
            // The reply like button only handles the logged-out case, which it detects as an empty
            // TOKEN.
            helper.getView(R.id.tv_zan).setOnClickListener(v -> {
                if ("".equals(CacheManager.getInstance().getPersistent("TOKEN"))) {
                    AppRouter.navigatePreLoginDefault();
                }
            });
            helper.setText(R.id.tv_time, rowsBean.time_string);
            // Experts get the expert block with their expert name and the tv_zuozhe_tech badge
            // when current_user_flag is set. Everyone else gets the plain block with tv_zuozhe.
            if (rowsBean.user_info.expert != null && rowsBean.user_info.expert.is_expert) {
                helper.setGone(R.id.ll_not_expert, true);
                helper.setVisible(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name)).setText(rowsBean.user_info.name);
                ((TextView) helper.getView(R.id.tv_techo_name)).setText(rowsBean.user_info.expert.expert_name);
                if (rowsBean.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.GONE);
                }
                helper.setVisible(R.id.img_v, true);
            } else {
                helper.setVisible(R.id.ll_not_expert, true);
                helper.setGone(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name_ceter)).setText(rowsBean.user_info.name);
                if (rowsBean.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.GONE);
                }
                helper.setGone(R.id.img_v, true);
            }
            if (rowsBean.user_info.is_official) {
                helper.getView(R.id.img_guan_hot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_guan_hot).setVisibility(View.GONE);
            }
            if (rowsBean.is_jing) {
                helper.getView(R.id.img_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_jingxuan).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Opens replyDialog with the keyboard requested, then switches to reply mode so the keyboard
     * listener, image picks and mentions target replyDialog.
     */
    private void showReplyDialog() {
        Window dialogWindow = replyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        replyDialog.show();
        isComment = false;

    }
    /**
     * Nested adapter, one per bound comment, that holds only that comment's ReplysBean list.
     */
    public class ArticleNewInnerAdapter extends BaseNodeAdapter {

        public ArticleNewInnerAdapter() {
            addNodeProvider(new ReplyProvider());
        }

        @Override
        protected int getItemType(List<? extends BaseNode> data, int position) {
            BaseNode node = data.get(position);
            if (node instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                return 2;
            } else {
                return -1;
            }
        }
    }

    /**
     * Draws one top-level comment with its first replies in a nested list. Long presses on the
     * row, text or image open the copy, delete or report menu.
     */
    public class CommentProvider extends BaseNodeProvider {
        public CommentProvider() {
            addChildLongClickViewIds(R.id.iv_content, R.id.tv_content);
            addChildClickViewIds(R.id.rl_root,R.id.iv_content, R.id.ll_comment,R.id.tv_content);
            addChildLongClickViewIds(R.id.rl_root);
        }

        @Override
        public boolean onChildLongClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            // Returns true for the handled views, so the press is consumed and no click follows.
            if (view.getId() == R.id.rl_root || view.getId() == R.id.iv_content || view.getId() == R.id.tv_content) {
                longClick((DynamicCommentEntity.DataBean.AllCommentListBean) data, position);
            } else {
                return super.onChildLongClick(helper, view, data, position);
            }
            return true;
        }

        @Override
        public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            super.onChildClick(helper, view, data, position);
            if (view.getId() == R.id.iv_content) {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(((DynamicCommentEntity.DataBean.AllCommentListBean) data).content_img);
                PhotoViewHelper.showPhotoList(strings, (ViewGroup) view.getParent(), 0, (AppCompatActivity) mContext);
                return;
            } else if (view.getId() == R.id.ll_comment) {
                UserInfoActivity.laucher(((DynamicCommentEntity.DataBean.AllCommentListBean) data).user_id);
                return;
            } else if (view.getId() == R.id.rl_root || view.getId() == R.id.tv_content) {
                if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                    AppRouter.navigatePreLoginDefault();
                } else {
                    DynamicCommentEntity.DataBean.AllCommentListBean rowsBean1 = (DynamicCommentEntity.DataBean.AllCommentListBean) data;
                    replyType = 5;
                    if (commentId != rowsBean1.id) {
                        edtComment.setText("");
                        commentContent = SpannableString.valueOf("");
                        replyDialog.rlImage.setVisibility(View.GONE);
                    }
                    commentId = rowsBean1.id;
                    replyWho = rowsBean1.user_id;
                    replyDialog.edtComment.setHint("回复" + rowsBean1.user_info.name + ":");
                    showReplyDialog();
                }
            }
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_new;
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        }

        /**
         * Same menu as longClick, for a reply. It receives the parent's list position and the
         * inner adapter so a delete can update both.
         */
        private void longClickReply(int commentPosition, DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean rowsBean1, int position, ArticleNewInnerAdapter myAdapter) {
            String[] a;
            if (CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(rowsBean1.user_id))) {
                if (!TextUtils.isEmpty(rowsBean1.content)) {
                    a = new String[]{"复制", "删除"};
                } else {
                    a = new String[]{"删除"};
                }
                DialogUtils.showListDialog(getContext(), a, s -> {
                    switch (s) {
                        case "删除":
                            // A confirmed delete calls DiscoveryApi with the reply id. On success,
                            // delReplyNode removes it; on failure, the message is toasted.
                            DialogUtils.showSimpleConfirm(getContext(), "确认要删除该回复吗？",
                                    () -> DiscoveryApi.unlikeItem(getContext(), rowsBean1.id, (success, message) -> {
                                if (success) {
                                    delReplyNode(commentPosition, position, myAdapter);
                                } else {
                                    ToastUtils.showLong(message);
                                }
                            }));
                            break;

                        case "复制":
                            AppUtils.copyToClipboard(getContext(), rowsBean1.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                            break;
                    }
                });
            } else {
                if (!TextUtils.isEmpty(rowsBean1.content)) {
                    a = new String[]{"复制", "举报"};
                } else {
                    a = new String[]{"举报"};
                }
                DialogUtils.showListDialog(getContext(), a, s -> {
                    switch (s) {
                        case "举报":
                            ShareUtils.reportShare(getContext(), new ShareEntity(rowsBean1.id + "", "CMS_ARTICLE"));
                            break;

                        case "复制":
                            AppUtils.copyToClipboard(getContext(), rowsBean1.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                            break;
                    }
                });
            }

        }

        /**
         * The parent's reply_num is reduced only if the node at commentPosition is still a
         * comment, in case the list changed meanwhile. The shown total drops by one and the reply
         * leaves the nested list.
         */
        private void delReplyNode(int commentPosition, int position, ArticleNewInnerAdapter myAdapter) {
            if (articleNewAdapter.getItem(commentPosition) instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                ((DynamicCommentEntity.DataBean.AllCommentListBean) articleNewAdapter.getItem(commentPosition)).reply_num =
                        ((DynamicCommentEntity.DataBean.AllCommentListBean) articleNewAdapter.getItem(commentPosition)).reply_num - 1;
            }
            totalCountWithReply -= 1;
            articleV2Entity.comment_num = totalCountWithReply;
            tvCommentCountLine.setText("全部评论 · " + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            myAdapter.getData().remove(position);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            DynamicCommentEntity.DataBean.AllCommentListBean rowsBean = (DynamicCommentEntity.DataBean.AllCommentListBean) item;
            Glide.with(getContext()).load(rowsBean.user_info.avator).into(((ImageView) helper.getView(R.id.roundhead)));
            ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
            ((TextView) helper.getView(R.id.tv_zan)).setText("0");
            ((TextView) helper.getView(R.id.tv_name)).setText(rowsBean.user_info.name);
            // Pinned comments show the img_up badge.
            if (rowsBean.is_top) {
                helper.setVisible(R.id.img_up, true);
            } else {
                helper.setGone(R.id.img_up, true);
            }
            if (TextUtils.isEmpty(rowsBean.content)) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
                TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), rowsBean.content, rowsBean.getUser_array(), rowsBean.link_infos);
            }
            if (TextUtils.isEmpty(rowsBean.content_img)) {
                helper.getView(R.id.rl_img_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_img_content).setVisibility(View.VISIBLE);
                ImageRequest.builder().into(((ImageView) helper.getView(R.id.iv_content))).setUrl(rowsBean.content_img)
                        .setContext(mContext).roundedCorners(DensityUtils.dpToPx(6)).build().loadBitmap();

                if (AppUtils.isGifUrl(rowsBean.content_img)) {
                    helper.setVisible(R.id.iv_gif,true);
                }else {
                    helper.setGone(R.id.iv_gif,true);
                }
            }
            if (rowsBean.user_info.expert != null && rowsBean.user_info.expert.is_expert) {
                helper.setGone(R.id.ll_not_expert, true);
                helper.setVisible(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name)).setText(rowsBean.user_info.name);
                ((TextView) helper.getView(R.id.tv_techo_name)).setText(rowsBean.user_info.expert.expert_name);
                if (rowsBean.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.GONE);
                }
                helper.setVisible(R.id.img_v, true);
            } else {
                helper.setVisible(R.id.ll_not_expert, true);
                helper.setGone(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name_ceter)).setText(rowsBean.user_info.name);
                if (rowsBean.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.GONE);
                }
                helper.setGone(R.id.img_v, true);
            }
            if (rowsBean.like_num >= 10000) {
                ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount(rowsBean.like_num + ""));
            } else {
                ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount(rowsBean.like_num + ""));
            }
            if (rowsBean.current_user_like) {
                ((TextView) helper.getView(R.id.tv_zan)).setSelected(true);
            } else {
                ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
            }
            // An empty TOKEN sends the user to login and leaves the heart unselected. Otherwise
            // the click is tracked with the row's list position and the intended new state.
            helper.getView(R.id.tv_zan).setOnClickListener(v -> {
                if ("".equals(CacheManager.getInstance().getPersistent("TOKEN"))) {
                    AppRouter.navigatePreLoginDefault();
                    ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                } else {
                    Map<String, Object> map=new HashMap<>();
                    map.put("cms_page_type","详情页");
                    map.put("cms_content_type","评论");
                    map.put("cms_content_id",rowsBean.id);
                    map.put("cms_content_name",rowsBean.content);
                    map.put("cms_publish_time",rowsBean.create_time);
                    map.put("cms_author_name",rowsBean.user_info.name);
                    map.put("cms_position_number",getAdapter().getItemPosition(rowsBean));
                    map.put("cms_operation_type",!helper.getView(R.id.tv_zan).isSelected());
                    EventTracker.trackObjectMap(map,TrackEvents.cmsLikeClick);
                    // The heart's selected state picks the direction: unselected sends a like,
                    // selected sends an unlike. The view and like_num change only in a successful
                    // callback, so a failed call leaves the row as it was.
                    if (!helper.getView(R.id.tv_zan).isSelected()) {
                        DynamicRetrofitHelper.zan(getContext(), rowsBean.id, "CMS_COMMENT", true, new Callback<String>() {
                            @Override
                            public void callBack(boolean b, String s) {
                                if (!b) {
                                    return;
                                }
                                ((TextView) helper.getView(R.id.tv_zan)).setSelected(true);
                                rowsBean.like_num++;
                                ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount(rowsBean.like_num + ""));
                            }
                        });

                    } else {
                        if (helper.getView(R.id.tv_zan).isSelected()) {
                            DynamicRetrofitHelper.zan(getContext(), rowsBean.id, "CMS_COMMENT", false, new Callback<String>() {
                                @Override
                                public void callBack(boolean b, String s) {
                                    if (!b) {
                                        return;
                                    }
                                    ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                                    rowsBean.like_num--;
                                    ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount(rowsBean.like_num + ""));
                                }
                            });

                        }
                    }
                }
            });
            // A new inner adapter is built on every bind and filled with this comment's replys.
            // Long-pressing a reply looks up the parent's current position in articleNewAdapter
            // before opening the menu.
            ArticleNewInnerAdapter myAdapter = new ArticleNewInnerAdapter();
            myAdapter.addData(rowsBean.replys);

            myAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    int commnetPosition = articleNewAdapter.getItemPosition(item);
                    longClickReply(commnetPosition, (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) myAdapter.getData().get(position), position, myAdapter);
                    return false;
                }
            });
            // The reply toggle is hidden for 3 or fewer replies. With more, it is shown, and the
            // "view all replies" text is set when fewer replies are loaded than reply_num. For
            // example, reply_num 5 with 3 loaded.
            helper.setGone(R.id.ll_reply, rowsBean.reply_num <= 3);
            if (rowsBean.reply_num > 3 && rowsBean.replys.size() < rowsBean.reply_num) {
                helper.setText(R.id.loadMore, "查看全部回复");
            }
            ((RecyclerView) helper.getView(R.id.listView)).setAdapter(myAdapter);
            ((RecyclerView) helper.getView(R.id.listView)).setLayoutManager(new LinearLayoutManager(getContext()));
            ((RecyclerView) helper.getView(R.id.listView)).setNestedScrollingEnabled(false);
            // Tapping the toggle shows or hides the nested reply list, and only for comments with
            // more than 3 replies.
            helper.getView(R.id.ll_reply).setOnClickListener(v -> {
                if (rowsBean.reply_num > 3) {
                    if (helper.getView(R.id.listView).getVisibility() == View.VISIBLE) {
                        ((RecyclerView) helper.getView(R.id.listView)).setVisibility(View.GONE);
                    } else {
                        ((RecyclerView) helper.getView(R.id.listView)).setVisibility(View.VISIBLE);
                    }
                }
            });
            helper.setText(R.id.tv_time, rowsBean.time_string);
            if (rowsBean.is_jing) {
                helper.getView(R.id.img_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_jingxuan).setVisibility(View.GONE);
            }
            if (rowsBean.user_info.is_official) {
                helper.getView(R.id.img_guan_hot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_guan_hot).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends the article-open event with the entry page, list position, title, id, publish time and
     * author.
     */
    private void trackArticleClick(String trackEntry, int trackPos,
                                   String articleName,String articleId, String time,String userName) {
        Map<String, Object> map=new HashMap<>();
        map.put("cms_page_type",trackEntry);
        map.put("cms_position_number",trackPos);
        map.put("cms_article_name",articleName);
        map.put("cms_article_id",articleId);
        map.put("cms_publish_time",time);
        map.put("cms_author_name",userName);
        EventTracker.trackObjectMap(map,TrackEvents.cmsArticleClick);
    }
    /**
     * Skipped until the article has loaded, since every field in the event comes from
     * articleV2Entity.
     */
    @Override
    protected void trackStay(int millisec) {
        if (articleV2Entity==null){return;}
        trackArticleDetailsView(trackEntry, trackPos,
                articleV2Entity.title, String.valueOf(articleV2Entity.id),
                articleV2Entity.time_string, articleV2Entity.user_info.name);
    }

    /**
     * Sends the detail-view event with the same fields as trackArticleClick plus stayTime,
     * recording the entry page as cms_income_way.
     */
    private void trackArticleDetailsView(String trackEntry, int trackPos,
                                         String articleName,String articleId, String time,String userName) {
        Map<String, Object> map=new HashMap<>();
        map.put("cms_income_way",trackEntry);
        map.put("cms_position_number",trackPos);
        map.put("cms_article_name",articleName);
        map.put("cms_article_id",articleId);
        map.put("cms_publish_time",time);
        map.put("cms_author_name",userName);
        map.put("cms_stay_time",stayTime);
        EventTracker.trackObjectMap(map,TrackEvents.cmsArticleDetailsView);
    }
}
