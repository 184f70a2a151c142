/*
 * Shows a comment thread in a RecyclerView through BaseNodeAdapter, with three row providers:
 * first-level comments, replies, and an empty footer row after each comment. MyNode.transformData
 * builds the list as each comment, with its loaded replies as child nodes, followed by a footer;
 * transformData2 turns replies into first-level rows. The tag field picks the mode: 0 nests
 * replies under their comment, while 1 treats row 0 as the comment and every later row as one of
 * its replies. Row clicks open the reply input, and child clicks send likes, open the image viewer
 * or open a profile. Long clicks open a copy/delete or copy/report menu. After a reply is added or
 * deleted, addReplyNode and delReplyNode edit the flat list and the parent's child list together,
 * and they reset the top, bottom and hasMore flags that pick each reply's background and its "all
 * replies" link.
 */
package com.galtetra.ugcview.ugcadapter;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.data.holder.IntPairHolder;
import com.galtetra.data.holder.IntValueHolder;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.fragment.CommentReplyDialogFragment;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.view.AvatarView;
import com.galtetra.view.InputDialogFragment;
import com.wanglu.photoviewerlibrary.TextDrawable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment, reply and footer rows all live in one flat list from getData(). A reply row's commentId
 * matches the id of the first-level row above it, and the reply-editing methods rely on that link.
 */
public class CommentAllAdapter extends BaseNodeAdapter implements LoadMoreModule {

    /**
     * Passed unchanged to InputDialogFragment.showReply. No other code here reads it.
     */
    private int type;

    /**
     * 评论帖子若是自己的 或是评论的回复是自己的  弹框显示内容为：复制-删除
     * 若帖子不是自己的 或是评论的回复不是自己的 弹框显示内容为：复制-举报
     */

    private int tag;//0评论 1详情页回复
    /**
     * Used only in tag 1 mode. It gets replySuccess(true) after a reply is inserted and
     * replySuccess(false) after one is deleted. It may stay null, and each use checks for that.
     */
    private CommentReplyDialogFragment replyDialogFragment;

    /**
     * Registers the three providers. getItemType then maps each MyNode's type (1, 2 or 3) to the
     * provider whose getItemViewType returns the same value.
     */
    public CommentAllAdapter(int type,int tag) {
        this.type = type;
        this.tag=tag;
        addNodeProvider(new FirstClassCommentProvider());
        addNodeProvider(new SecondClassCommentProvider());
        addNodeProvider(new FooterCommentProvider());
    }

    /**
     * Set this before tag 1 mode needs the dialog to be told about inserts and deletes; until then
     * those notifications are skipped.
     */
    public void setReplyDialogFragment(CommentReplyDialogFragment sub){
        this.replyDialogFragment=sub;
    }

    /**
     * Binds first-level rows. In tag 1 mode, the replies below row 0 are also drawn as first-level
     * rows, so several handlers here branch on tag and position.
     */
    public class FirstClassCommentProvider extends BaseNodeProvider {

        public FirstClassCommentProvider() {
            // Only these child ids reach onChildClick, and only the root view reaches
            // onChildLongClick.
            addChildClickViewIds(R.id.tv_zan, R.id.iv_content, R.id.ll_name, R.id.iv_avatar);
            addChildLongClickViewIds(R.id.root);
        }

        @Override
        public boolean onChildLongClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, @NonNull BaseNode baseNode, int position) {
            // Returning true consumes the long press so it does not also trigger a click.
            if (view.getId() == R.id.root) {
                longClick((MyNode) baseNode, position);
                return true;
            }
            return false;
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull BaseNode data, int position) {
            // Picks the id the reply goes under. In tag 1 mode, a row other than 0 is a reply, so
            // its commentId (the parent comment) is used. Row 0, and every row in tag 0 mode, uses
            // the row's own id. For example, tag 1 at position 3 replies under getCommentId(),
            // while tag 0 at position 3 uses getId().
            InputDialogFragment inputDialogFragment = InputDialogFragment.getInstance();
            inputDialogFragment.showReply((AppCompatActivity) getContext(), type, tag != 0 && position != 0 ? ((MyNode) data).getCommentId() : ((MyNode) data).getId()
                    , ((MyNode) data).getUserId(), ((MyNode) data).getName(), (objectBoolean, obj) -> {
                        // The callback does nothing unless sending succeeded and the returned
                        // object is a ReplysBean.
                        if (objectBoolean) {
                            if (((obj instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean))) {
                                CommentAllAdapter.MyNode node = MyNode.transform(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) obj));
                                if(tag==0){
                                    // In tag 0 mode, the new reply is nested under the clicked
                                    // comment, which sits at position.
                                    addReplyNode(position, node);
                                }else if(tag==1){
                                    // In tag 1 mode, the new reply becomes a first-level row at
                                    // index 1, directly below the row 0 comment, so the newest
                                    // reply shows first.
                                    node.setType(MyNode.TYPE_FIRST_COMMENT);
                                    getData().add(1,node);
                                    notifyItemInserted(1);
                                    RecyclerView recyclerView = getRecyclerViewOrNull();
                                    if(recyclerView!=null){
                                        // Posting defers the scroll until the insert has been laid
                                        // out. The dialog is notified only inside this post, so it
                                        // is not told when there is no RecyclerView.
                                        recyclerView.post(() -> {
                                            recyclerView.scrollToPosition(0);
                                            if (replyDialogFragment != null) {
                                                replyDialogFragment.replySuccess(true);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        }

        @Override
        public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull BaseNode data, int position) {
            if (view.getId() == R.id.tv_zan) {
                // A comment is liked as "CMS_COMMENT": every row in tag 0 mode, or row 0 in tag 1
                // mode. Any other row is a reply and uses "CMS_REPLY". The request asks for the
                // opposite of the current liked flag. No callback is passed, and the node's liked
                // and likeNum are not changed here.
                if(tag==0 || (tag==1 && position==0)){
                    DynamicRetrofitHelper.zan(getContext(), ((MyNode) data).getId(), "CMS_COMMENT", !((MyNode) data).isLiked(),null);
                }else {
                    DynamicRetrofitHelper.zan(getContext(), ((MyNode) data).getId(), "CMS_REPLY", !((MyNode) data).isLiked(),null);
                }
            } else if (view.getId() == R.id.iv_content) {
                // The viewer gets a one-element array holding this row's image, opened at index 0.
                PhotoViewHelper.launchPhotoViewer(new String[]{((MyNode) data).getImg()},getContext(),0);
            } else if (view.getId() == R.id.ll_name || view.getId() == R.id.iv_avatar) {
                UserInfoActivity.laucher(((MyNode) data).getUserId());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_first_class;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode item) {
            // Binds every view on each call, so that a recycled holder keeps no state from an
            // earlier row.
            MyNode myNode = (MyNode) item;
            ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarTag(myNode.avatar, 0, myNode.isOfficial, myNode.isV);
            helper.setText(R.id.tv_name, myNode.name);
            TextDrawable textDrawable=helper.getView(R.id.tv_name);
            // The img_up icon appears only for comments flagged isTop; otherwise it is set gone.
            if(myNode.isTop){
                helper.setVisible(R.id.img_up, true);
            }else {
                helper.setGone(R.id.img_up, true);
            }
            if(myNode.isAuthor){
                // The author badge is drawn at the right of the name at 33 by 15 dp. It is cleared
                // otherwise, because holders are reused.
                textDrawable.setDrawableRight(getContext().getDrawable(R.mipmap.ic_author), DensityUtils.dp(33),DensityUtils.dp(15));
            }else {
                textDrawable.setDrawableRight(null);
            }
            helper.setText(R.id.tv_techo_name, myNode.title);
            // The like count is sent to TextFormatter as a string. The selected state follows
            // liked and shows the liked look.
            helper.setText(R.id.tv_zan, TextFormatter.formatLikeCount(String.valueOf(myNode.likeNum)));
            helper.getView(R.id.tv_zan).setSelected(myNode.liked);
            // Builds the text as an optional prefix made of "回复", the reply target's name and "：",
            // followed by the content. length records where the prefix ends, so only the prefix is
            // made bold. With replyName "Ann", the prefix is 6 characters long, so characters 0 to
            // 6 are bold.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(myNode.getReplyName())) {
                stringBuilder.append("回复");
                stringBuilder.append(myNode.getReplyName());
                stringBuilder.append("：");
            }
            int length = stringBuilder.length();
            stringBuilder.append(myNode.content);
            // The content view is gone only when both the prefix and the content add nothing to
            // the builder.
            if (TextUtils.isEmpty(stringBuilder)) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
            }
            // The bolded text is passed with atUserIds and link_infos so that TextSpanHelper can
            // add links to it.
            TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), new SpannableString(TextStyleUtils.boldText(stringBuilder.toString(), 0, length)), myNode.atUserIds, myNode.link_infos);
            helper.setText(R.id.tv_time, myNode.time);
            helper.setVisible(R.id.img_jingxuan, myNode.isJing);
            // The image's parent container is hidden along with the image, so an image-less
            // comment leaves no empty space.
            if (TextUtils.isEmpty(myNode.img)) {
                ((View) helper.getView(R.id.iv_content).getParent()).setVisibility(View.GONE);
                helper.setGone(R.id.iv_content, true);
            } else {
                helper.setVisible(R.id.iv_content, true);
                ((View) helper.getView(R.id.iv_content).getParent()).setVisibility(View.VISIBLE);

                // Loads the image with 4 dp rounded corners into iv_content.
                ImageRequest.builder()
                        .into(helper.findView(R.id.iv_content))
                        .setUrl(myNode.img)
                        .roundedCorners(DensityUtils.dp(4))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                // iv_1_tag is shown only when AppUtils treats the URL as a GIF.
                if(AppUtils.isGifUrl(myNode.img)){
                    helper.setVisible(R.id.iv_1_tag, true);
                }else {
                    helper.setGone(R.id.iv_1_tag, true);
                }
            }
            // showDivider is set only through setShowDivider; none of the transform methods here
            // set it.
            if (myNode.showDivider) {
                helper.setVisible(R.id.v_divider, true);
            } else {
                helper.setGone(R.id.v_divider, true);
            }
        }

        @Override
        public int getItemViewType() {
            return MyNode.TYPE_FIRST_COMMENT;
        }
    }

    /**
     * Binds reply rows, which exist only in tag 0 mode, nested under their first-level comment.
     * Its binding also draws the reply group's rounded background and the "all replies" link.
     */
    public class SecondClassCommentProvider extends BaseNodeProvider {

        public SecondClassCommentProvider() {
            addChildClickViewIds(R.id.tv_zan, R.id.tv_all_response, R.id.iv_content, R.id.ll_name, R.id.iv_avatar);
            addChildLongClickViewIds(R.id.root);
        }

        @Override
        public boolean onChildLongClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, @NonNull BaseNode baseNode, int position) {
            if (view.getId() == R.id.root) {
                longClick((MyNode) baseNode, position);
                return true;
            }
            return false;
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull BaseNode data, int position) {
            InputDialogFragment inputDialogFragment = InputDialogFragment.getInstance();
            // A reply to a reply is filed under the same parent comment (commentId), and the
            // clicked reply's author is shown as its target.
            inputDialogFragment.showReply((AppCompatActivity) getContext(), type, ((MyNode) data).getCommentId()
                    , ((MyNode) data).getUserId(), ((MyNode) data).getName(), (objectBoolean, obj) -> {
                        if (objectBoolean) {
                            if (((obj instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean))) {
                                CommentAllAdapter.MyNode node = MyNode.transform(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) obj));
                                // Walks back from the clicked row to the first-level row whose id
                                // equals the new reply's commentId. If none is found, parentPos
                                // stays 0.
                                int parentPos = 0;
                                for (int i = position; i >= 0; i--) {
                                    if (((MyNode) getData().get(i)).getType() == CommentAllAdapter.MyNode.TYPE_FIRST_COMMENT && ((MyNode) getData().get(i)).getId() == node.getCommentId()) {
                                        parentPos = i;
                                        break;
                                    }
                                }
                                addReplyNode(parentPos, node);
                            }
                        }
                    });
        }

        @Override
        public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull BaseNode data, int position) {
            if (view.getId() == R.id.tv_zan) {
                // Reply rows always send likes as "CMS_REPLY".
                DynamicRetrofitHelper.zan(getContext(), ((MyNode) data).getId(), "CMS_REPLY", !((MyNode) data).isLiked(),null);
            } else if (view.getId() == R.id.tv_all_response) {
                // Scans forward from three rows above the clicked row (row 0 at the least), since
                // at most three replies sit under a parent, for the row whose id equals this
                // reply's commentId. The last match wins, and node stays null if nothing matches.
                MyNode node = null;
                //全部回复弹框
                for (int i = Math.max(position - 3, 0); i < getData().size(); i++) {
                    if (((MyNode) getData().get(i)).getId() == ((MyNode) getData().get(position)).getCommentId()) {
                        node = (CommentAllAdapter.MyNode) getData().get(i);
                    }
                }
                // Opens the all-replies dialog with the parent comment node, which may be null.
                // That node comes from the forward scan above.
                CommentReplyDialogFragment.getInstance().show((AppCompatActivity) CommentAllAdapter.this.getContext(), node, true);
            } else if (view.getId() == R.id.iv_content) {
                PhotoViewHelper.launchPhotoViewer(new String[]{((MyNode) data).getImg()},getContext(),0);
            } else if (view.getId() == R.id.ll_name || view.getId() == R.id.iv_avatar) {
                UserInfoActivity.laucher(((MyNode) data).getUserId());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_second_class;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode item) {
            // Runs the same avatar, name, badge, content and image binding as the first-level
            // provider, plus the reply-only parts.
            MyNode myNode = (MyNode) item;
            ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarTag(myNode.avatar, 0, myNode.isOfficial, myNode.isV);
            helper.setText(R.id.tv_name, myNode.name);
            TextDrawable textDrawable=helper.getView(R.id.tv_name);
            if(myNode.isAuthor){
                textDrawable.setDrawableRight(getContext().getDrawable(R.mipmap.ic_author), DensityUtils.dp(33),DensityUtils.dp(15));
            }else {
                textDrawable.setDrawableRight(null);
            }
            helper.setText(R.id.tv_techo_name, myNode.title);
            helper.setText(R.id.tv_zan, TextFormatter.formatLikeCount(String.valueOf(myNode.likeNum)));
            helper.getView(R.id.tv_zan).setSelected(myNode.liked);
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(myNode.getReplyName())) {
                stringBuilder.append("回复");
                stringBuilder.append(myNode.getReplyName());
                stringBuilder.append("：");
            }
            int length = stringBuilder.length();
            stringBuilder.append(myNode.content);
            if (TextUtils.isEmpty(stringBuilder)) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
            }
            TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), new SpannableString(TextStyleUtils.boldText(stringBuilder.toString(), 0, length)), myNode.atUserIds, myNode.link_infos);
            helper.setText(R.id.tv_time, myNode.time);
            helper.setVisible(R.id.img_jingxuan, myNode.isJing);
            // hasMore is set only on the last reply of a group. transform sets it from reply_num,
            // and addReplyNode and delReplyNode can change it, so the link appears at the bottom
            // of the group.
            if (myNode.hasMore) {
                helper.setVisible(R.id.tv_all_response, true);
            } else {
                helper.setGone(R.id.tv_all_response, true);
            }
            // Picks the background from the row's place in its group. A lone reply is both top and
            // bottom. In a three-reply group, the first is top, the last is bottom, and the middle
            // one gets the plain fill colour.
            if (myNode.isTopPos && myNode.isBottomPos) {
                helper.getView(R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_top_bottom));
            } else if (myNode.isTopPos) {
                helper.getView(R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_top));
            } else if (myNode.isBottomPos) {
                helper.getView(R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_bottom));
            } else {
                helper.getView(R.id.root).setBackgroundColor(Color.parseColor("#FFF6F8F8"));
            }

            if (TextUtils.isEmpty(myNode.img)) {
                ((View) helper.getView(R.id.iv_content).getParent()).setVisibility(View.GONE);
                helper.setGone(R.id.iv_content, true);
            } else {
                ((View) helper.getView(R.id.iv_content).getParent()).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_content, true);
                ImageRequest.builder()
                        .into(helper.findView(R.id.iv_content))
                        .setUrl(myNode.img)
                        .roundedCorners(DensityUtils.dp(4))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                if(AppUtils.isGifUrl(myNode.img)){
                    helper.setVisible(R.id.iv_1_tag, true);
                }else {
                    helper.setGone(R.id.iv_1_tag, true);
                }
            }
        }

        @Override
        public int getItemViewType() {
            return MyNode.TYPE_SECOND_COMMENT;
        }
    }

    /**
     * Footer rows carry no data. They only inflate item_comment_footer after each comment, so
     * convert binds nothing.
     */
    public static class FooterCommentProvider extends BaseNodeProvider {


        @Override
        public int getLayoutId() {
            return R.layout.item_comment_footer;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode item) {
        }

        @Override
        public int getItemViewType() {
            return MyNode.TYPE_FOOTER;
        }
    }

    //长按评论
    private void longClick(MyNode data, int position) {
        // The row counts as the user's own when the cached persistent "UID" string equals the
        // row's userId as a string. A missing UID always leads to the report branch.
        if (CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(data.getUserId()))) {//自己的跟帖
            // "删除" (delete) is always offered, and "复制" (copy) is added first only when there is
            // content to copy.
            String[] strings;
            if (TextUtils.isEmpty(data.getContent())) {
                strings = new String[]{"删除"};
            } else {
                strings = new String[]{"复制", "删除"};
            }
            // In tag 1 mode, a long press on the user's own row 0 comment opens no menu at all.
            if (tag != 1 || position != 0) {
                DialogUtils.showListDialog(getContext(), strings, s -> {
                    switch (s) {
                        case "删除":
                            // Reply deletion covers a nested reply, or any row after row 0 in tag
                            // 1 mode.
                            if(data.getType()==MyNode.TYPE_SECOND_COMMENT ||(tag==1&&position!=0)){
                                // After confirmation, calls DiscoveryApi.unlikeItem with the reply
                                // id. On success, an IntPairHolder of the reply id and parent
                                // comment id is posted on Rx2Bus. Only in tag 1 mode is the row
                                // removed here, through delReplyNode. On failure, the error
                                // message is shown.
                                DialogUtils.showSimpleConfirm(getContext(), "确认要删除该回复吗？", () -> DiscoveryApi.unlikeItem(getContext(), data.getId(), (success, errorMsg) -> {
                                    if (success) {
                                        Rx2Bus.getInstance().post(new IntPairHolder(data.getId(),data.getCommentId()));
                                        if(tag==1){
                                            delReplyNode(position);
                                        }
                                    } else {
                                        ToastUtils.showLong(errorMsg);
                                    }
                                }));
                            }else if(data.getType()==MyNode.TYPE_FIRST_COMMENT && tag==0){
                                // A first-level comment in tag 0 mode is confirmed with a warning
                                // that its replies go with it. It is then sent to
                                // DiscoveryApi.likeItem with the comment's id. On success, an
                                // IntValueHolder of that id is posted on Rx2Bus and the row is
                                // removed locally.
                                DialogUtils.showTitledConfirm(getContext(), "确认要删除该评论吗？", "删除后该评论下面的回复也将一并删除且无法恢复", () ->DiscoveryApi.likeItem(getContext(), tag==0 ? data.getId() : data.getCommentId(), (success, errorMsg) -> {
                                    if (success) {
                                        Rx2Bus.getInstance().post(new IntValueHolder(data.getId()));
                                        delReplyNode(position);
                                    } else {
                                        ToastUtils.showLong(errorMsg);
                                    }
                                }));
                            }
                            break;
                        case "复制":
                            // Copies the content with every Constants.markerPrefix occurrence
                            // removed.
                            AppUtils.copyToClipboard(getContext(), data.getContent().replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                            break;
                        default:
                            break;
                    }
                });
            }
        } else {

            // For someone else's row, the menu holds report, with copy before it when there is
            // content.
            String[] strings;
            if (TextUtils.isEmpty(data.getContent())) {
                strings = new String[]{"举报"};
            } else {
                strings = new String[]{"复制", "举报"};
            }
            DialogUtils.showListDialog(getContext(), strings, s -> {
                switch (s) {
                    case "复制":
                        AppUtils.copyToClipboard(getContext(), data.getContent().replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                        break;
                    case "举报":
                        // The report always uses the row's id with the type "CMS_COMMENT", whether
                        // the row is a comment or a reply.
                        ShareUtils.reportShare(getContext(), new ShareEntity(data.id + "", "CMS_COMMENT"));
                        break;
                    default:
                        break;
                }
            });
        }
    }

    //删除回复更新ui
    public void delReplyNode(int position) {
        // In tag 0 mode, removes a row and keeps the parent's child list and the neighbouring
        // reply flags in step. In tag 1 mode, it only drops the flat row and tells the dialog.
        // position must be the row's current index in getData().
        if(tag==0) {
            if (((MyNode) getData().get(position)).getType() == MyNode.TYPE_SECOND_COMMENT) {
                //二级评论
                int parentPos = 0;
                // Finds the parent comment the same way the reply flow does: the nearest row at or
                // above position that is first-level and whose id equals the reply's commentId. If
                // none is found, it falls back to row 0.
                for (int i = position; i >= 0; i--) {
                    if (((MyNode) getData().get(i)).getType() == MyNode.TYPE_FIRST_COMMENT && ((MyNode) getData().get(i)).getId() == ((MyNode) getData().get(position)).getCommentId()) {
                        parentPos = i;
                        break;
                    }
                }
                // The child list is searched by id, because the flat index does not match the
                // index inside replys.
                List<BaseNode> replys = ((MyNode) getData().get(parentPos)).getChildNode();
                if (replys != null) {
                    for (int i = 0; i < replys.size(); i++) {
                        if (((MyNode) replys.get(i)).getId() == ((MyNode) getData().get(position)).getId()) {
                            // Deleting the only reply empties the list. No neighbour needs its
                            // background changed.
                            if (i == 0 && replys.size() == 1) {
                                replys.clear();
                            } else if (i == 0 && replys.size() >= 2) {
                                //把下面删除的回复下一条变成上线条
                                ((MyNode) replys.get(1)).setTopPos(true);
                                // When the first of several replies is deleted, the next one takes
                                // the top flag. Its row is position + 1 at this point, before the
                                // remove, so setUI redraws it in place.
                                setUI(position + 1, ((MyNode) replys.get(1)).isTopPos, ((MyNode) replys.get(1)).isBottomPos, ((MyNode) replys.get(1)).hasMore);
                                replys.remove(0);
                            } else if (i == replys.size() - 1) {
                                //把下面删除的回复上一条变成下线条
                                ((MyNode) replys.get(replys.size() - 2)).setBottomPos(true);
                                ((MyNode) replys.get(replys.size() - 2)).setHasMore(((MyNode) replys.get(replys.size() - 1)).hasMore);
                                // When the last of two replies is deleted, the one left is both
                                // top and bottom. For example, with replies [r1, r2] and r2
                                // deleted, r1 becomes top, bottom, and takes r2's hasMore.
                                if (replys.size() == 2) {
                                    ((MyNode) replys.get(replys.size() - 2)).setTopPos(true);
                                }
                                // The reply before the deleted last one sits at position - 1, so
                                // it is redrawn there with its new flags.
                                setUI(position - 1, ((MyNode) replys.get(replys.size() - 2)).isTopPos, ((MyNode) replys.get(replys.size() - 2)).isBottomPos, ((MyNode) replys.get(replys.size() - 2)).hasMore);
                                replys.remove(replys.size() - 1);
                            } else {
                                // A middle reply leaves both neighbours' flags as they are, so
                                // nothing is redrawn.
                                replys.remove(i);
                            }
                            break;
                        }
                    }
                }
                // The flat row is removed only after the child list and flags are updated, because
                // that code reads the row at position.
                remove(position);
            } else if (((MyNode) getData().get(position)).getType() == MyNode.TYPE_FIRST_COMMENT) {
                // After a comment row is removed, the row that moves into position is checked, and
                // if it is the comment's footer it is removed as well.
                remove(position);
                if (((MyNode) getData().get(position)).getType() == MyNode.TYPE_FOOTER) {
                    remove(position);
                }
            }
        }else if(tag==1){
            // Tag 1 rows have no parent/child links, so only the flat row is removed.
            getData().remove(position);
            notifyItemRangeRemoved(position,1);
            if(replyDialogFragment!=null){
                replyDialogFragment.replySuccess(false);
            }
        }

    }

    /**
     * Restyles a row that is already bound, using the same rules as
     * SecondClassCommentProvider.convert, without rebinding it. getViewByPosition returns null for
     * a row that is off screen, and such a row is skipped; its look is then set by convert when it
     * is next bound.
     */
    private void setUI(int position, boolean isTopPos, boolean isBottomPos, boolean hasMore) {
        if (getViewByPosition(position, R.id.root) != null) {
            if (isTopPos && isBottomPos) {
                getViewByPosition(position, R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_top_bottom));
            } else if (isTopPos) {
                getViewByPosition(position, R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_top));
            } else if (isBottomPos) {
                getViewByPosition(position, R.id.root).setBackground(getContext().getDrawable(R.drawable.bg_reply_bottom));
            } else {
                getViewByPosition(position, R.id.root).setBackgroundColor(Color.parseColor("#FFF6F8F8"));
            }
        }
        if (getViewByPosition(position, R.id.tv_all_response) != null) {
            if (hasMore) {
                getViewByPosition(position, R.id.tv_all_response).setVisibility(View.VISIBLE);
            } else {
                getViewByPosition(position, R.id.tv_all_response).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将添加回复后的回复添加到界面
     *
     * @param position 父评论的位置
     * @param addNode  要添加的回复
     */
    private void addReplyNode(int position, MyNode addNode) {
        (addNode).setTopPos(true);
        // position must be the parent comment's row. Its visible replies are assumed to be the
        // next rows, and the new reply always goes first. A null child list is replaced by a new
        // list, which is stored back on the parent below.
        List<BaseNode> replyNodes = ((MyNode) getData().get(position)).getChildNode();
        if (replyNodes == null) {
            replyNodes = new ArrayList<>();
        }
        // A lone new reply is both top and bottom and has no "all replies" link.
        if (replyNodes.size() == 0) {
            (addNode).setTopPos(true);
            (addNode).setBottomPos(true);
            addNode.setHasMore(false);
            replyNodes.add(addNode);
        } else {
            // With fewer than three replies, the old first loses its top flag and the old last
            // stays bottom with hasMore cleared. For example, [a, b] becomes [new, a, b], with new
            // on top and b at the bottom.
            if (replyNodes.size() < 3) {
                ((MyNode) replyNodes.get(0)).setTopPos(false);
                ((MyNode) replyNodes.get(replyNodes.size() - 1)).setBottomPos(true);
                ((MyNode) replyNodes.get(replyNodes.size() - 1)).setHasMore(false);
                replyNodes.add(0, addNode);
            } else {
                ((MyNode) replyNodes.get(0)).setTopPos(false);
                ((MyNode) replyNodes.get(replyNodes.size() - 2)).setBottomPos(true);
                ((MyNode) replyNodes.get(replyNodes.size() - 2)).setHasMore(true);
                replyNodes.remove(replyNodes.size() - 1);
                // With the parent at row 5 and replies at rows 6 to 8, the reply at row 8 is
                // removed from the flat list. The new reply then goes in at row 6, pushing the old
                // first two replies to rows 7 and 8.
                getData().remove(position + 3);
                notifyItemRemoved(position + 3);
                replyNodes.add(0, addNode);
            }
        }
        ((MyNode) getData().get(position)).setChildNode(replyNodes);
        getData().add(position + 1, addNode);
        // The new row is inserted, then the reply rows are rebound so their changed top, bottom
        // and link flags are redrawn.
        notifyItemInserted(position + 1);
        notifyItemRangeChanged(position + 1, replyNodes.size());
    }

    /**
     * 返回节点的条目类型
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Anything that is not a MyNode gets type -1, which no registered provider handles.
        BaseNode bean = data.get(position);
        return bean instanceof MyNode ? ((MyNode) bean).type : -1;
    }

    /**
     * One row of the list. type picks the provider; for reply rows, commentId points at the parent
     * comment's id; childNode holds the replies of a first-level comment. The same class serves
     * comments, replies and footers.
     */
    public static class MyNode extends BaseNode implements Parcelable, Cloneable {
        private int id;
        /**
         * These type values must match the values the providers return from getItemViewType.
         */
        public static final int TYPE_FIRST_COMMENT = 1;//第一条评论
        public static final int TYPE_SECOND_COMMENT = 2;//评论的回复
        public static final int TYPE_FOOTER = 3;//评论底部
        private int type;
        private String name;
        /**
         * Set only for reply nodes. It equals the id of the first-level comment the reply belongs
         * to.
         */
        private int commentId;
        private String replyName;
        private boolean isOfficial;

        private int userId;
        private boolean liked;
        private boolean isV;
        private boolean isJing;
        private String content;
        private String time;
        private int likeNum;
        private String avatar;
        private String title;
        private String img;
        private List<BaseNode> childNode;
        private List<String> link_infos;

        /**
         * On CloneNotSupportedException, the stack trace is printed and null is returned, so
         * callers must cast and check for null.
         */
        @Override
        public Object clone() {
            Object o = null;
            try {
                o = super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }

        //  设置内容是哪个用户部分有超链接
        private List<Integer> atUserIds;
        /**
         * The top and bottom flags mark the first and last reply of a group. They choose the
         * rounded background in convert and setUI.
         */
        private boolean isTopPos;
        private boolean isBottomPos;
        private boolean isAuthor;//作者回复

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        /**
         * Marks a comment that shows the img_up icon. transform sets it from is_top.
         */
        private boolean isTop;

        public boolean isShowDivider() {
            return showDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        private boolean showDivider;

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        /**
         * Each comment is followed by its own footer. Two comments give four nodes: comment,
         * footer, comment, footer. Replies are not in this list; they ride in each comment's
         * childNode.
         */
        public static List<MyNode> transformData(List<DynamicCommentEntity.DataBean.AllCommentListBean> commentList) {
            List<MyNode> list = new ArrayList<>();
            for (DynamicCommentEntity.DataBean.AllCommentListBean comment : commentList) {
                list.add(transform(comment));
                MyNode footer = new MyNode(TYPE_FOOTER);
                list.add(footer);
            }
            return list;
        }

        /**
         * Builds first-level nodes from replies, with no childNode and no top, bottom or hasMore
         * flags. The reply's commentId and replyName are kept, so content still shows the reply
         * prefix.
         */
        public static List<MyNode> transformData2(List<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean> replys) {
            List<MyNode> nodes = new ArrayList<>();
            for (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean reply : replys) {
                MyNode myNodes = new MyNode(TYPE_FIRST_COMMENT);
                myNodes.setImg(reply.content_img);
                myNodes.setContent(reply.content);
                myNodes.setLikeNum(reply.like_num);
                myNodes.setReplyName(reply.reply_user_info.name);
                myNodes.setName(reply.user_info.name);
                myNodes.setCommentId(reply.comment_id);
                myNodes.setId(reply.id);
                myNodes.setUserId(reply.user_id);
                myNodes.setOfficial(reply.user_info.is_official);
                myNodes.setV(reply.user_info.expert.is_expert);
                myNodes.setJing(reply.is_jing);
                myNodes.setTime(reply.time_string);
                myNodes.setAvatar(reply.user_info.avator);
                myNodes.setTitle(reply.user_info.expert.expert_name);
                myNodes.setAuthor(reply.current_user_flag);
                myNodes.setAtUserIds(reply.getUser_array());
                myNodes.setLiked(reply.current_user_like);
                myNodes.setLink_infos(reply.link_infos);
                nodes.add(myNodes);
            }
            return nodes;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }


        public static MyNode transform(DynamicCommentEntity.DataBean.AllCommentListBean commentListBean) {
            // hasMore depends on the server's total reply count, not on how many replies came
            // back. With reply_num 5 and 3 loaded replies, the third reply is bottom with hasMore
            // true.
            boolean hasMore = commentListBean.reply_num > 3;
            List<BaseNode> childNodes = new ArrayList<>();
            for (int j = 0; j < commentListBean.replys.size(); j++) {
                MyNode reply = transform(commentListBean.replys.get(j));
                // The first loaded reply gets the top flag and the last one gets the bottom flag.
                // With a single reply, it is both, so it gets the fully rounded background.
                if (j == 0) {
                    reply.setTopPos(true);
                }
                if (j == commentListBean.replys.size() - 1) {
                    reply.setBottomPos(true);
                    reply.setHasMore(hasMore);
                }
                childNodes.add(reply);
            }
            // This constructor also sets the type to first-level, so the node is drawn by
            // FirstClassCommentProvider.
            MyNode node = new MyNode(childNodes);
            node.setLink_infos(commentListBean.link_infos);
            node.setImg(commentListBean.content_img);
            node.setContent(commentListBean.content);
            node.setLikeNum(commentListBean.like_num);
            node.setName(commentListBean.user_info.name);
            node.setOfficial(commentListBean.user_info.is_official);
            node.setV(commentListBean.user_info.expert.is_expert);
            node.setJing(commentListBean.is_jing);
            node.setTime(commentListBean.time_string);
            node.setId(commentListBean.id);
            node.setUserId(commentListBean.user_id);
            node.setLiked(commentListBean.current_user_like);
            node.setAvatar(commentListBean.user_info.avator);
            node.setAtUserIds(commentListBean.getUser_array());
            node.setAuthor(commentListBean.current_user_flag);//右上图标显示
            node.setTitle(commentListBean.user_info.expert.expert_name);
            node.setTop(commentListBean.is_top);//置顶显示图标
            return node;
        }

        /**
         * The no-argument constructor makes this a reply node. Its position flags are left for the
         * caller to set, as transform(AllCommentListBean) and addReplyNode do.
         */
        public static MyNode transform(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean replysBean) {
            MyNode node = new MyNode();
            node.setLink_infos(replysBean.link_infos);
            node.setImg(replysBean.content_img);
            node.setContent(replysBean.content);
            node.setLikeNum(replysBean.like_num);
            node.setName(replysBean.user_info.name);
            node.setReplyName(replysBean.reply_user_info.name);
            node.setCommentId(replysBean.comment_id);
            node.setId(replysBean.id);
            node.setOfficial(replysBean.user_info.is_official);
            node.setV(replysBean.user_info.expert.is_expert);
            node.setJing(replysBean.is_jing);
            node.setTime(replysBean.time_string);
            node.setUserId(replysBean.user_id);
            node.setAvatar(replysBean.user_info.avator);
            node.setTitle(replysBean.user_info.expert.expert_name);
            node.setAuthor(replysBean.current_user_flag);

            node.setAtUserIds(replysBean.getUser_array());
            node.setLiked(replysBean.current_user_like);
            return node;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * True only on the last reply of a group whose comment has more replies than are shown.
         */
        private boolean hasMore;//有全部回复

        /**
         * Used for footers and for replies turned into first-level rows. childNode stays null.
         */
        public MyNode(int type) {
            this.type = type;
        }

        /**
         * Defaults to the reply type.
         */
        public MyNode() {
            this.type = TYPE_SECOND_COMMENT;
        }

        public MyNode(List<BaseNode> replyNodes) {
            this.childNode = replyNodes;
            this.type = MyNode.TYPE_FIRST_COMMENT;
        }

        /**
         * Returns null for any node not built with a list or given one through setChildNode, which
         * is why addReplyNode and delReplyNode check for null.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }

        public List<Integer> getAtUserIds() {
            return atUserIds;
        }

        public void setAtUserIds(List<Integer> atUserIds) {
            this.atUserIds = atUserIds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOfficial() {
            return isOfficial;
        }

        public void setOfficial(boolean official) {
            isOfficial = official;
        }

        public boolean isV() {
            return isV;
        }

        public void setV(boolean v) {
            isV = v;
        }

        public boolean isJing() {
            return isJing;
        }

        public void setJing(boolean jing) {
            isJing = jing;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isAuthor() {
            return isAuthor;
        }

        public void setAuthor(boolean author) {
            isAuthor = author;
        }

        public void setChildNode(List<BaseNode> childNode) {
            this.childNode = childNode;
        }

        /**
         * Restores nodes through the Parcel constructor, which reads the fields in the order
         * writeToParcel wrote them.
         */
        public static final Creator<MyNode> CREATOR = new Creator<MyNode>() {
            @Override
            public MyNode createFromParcel(Parcel in) {
                return new MyNode(in);
            }

            @Override
            public MyNode[] newArray(int size) {
                return new MyNode[size];
            }
        };

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isTopPos() {
            return isTopPos;
        }

        public void setTopPos(boolean topPos) {
            isTopPos = topPos;
        }

        public boolean isBottomPos() {
            return isBottomPos;
        }

        public void setBottomPos(boolean bottomPos) {
            isBottomPos = bottomPos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added here must be added at the same place in MyNode(Parcel), or every value
         * after it is read into the wrong field. childNode and atUserIds are not in the parcel, so
         * a restored node has them as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.commentId);
            dest.writeString(this.name);
            dest.writeByte(this.isOfficial ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isV ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isJing ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAuthor ? (byte) 1 : (byte) 0);
            dest.writeString(this.content);
            dest.writeString(this.time);
            dest.writeInt(this.likeNum);
            dest.writeString(this.avatar);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.replyName);
            dest.writeInt(this.userId);
            dest.writeStringList(this.link_infos);
            dest.writeInt(this.type);
            dest.writeByte(this.isTopPos ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isBottomPos ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showDivider ? (byte) 1 : (byte) 0);
            dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        }

        /**
         * Booleans come back from single bytes, where any non-zero byte means true. The read order
         * mirrors writeToParcel exactly.
         */
        protected MyNode(Parcel in) {
            this.id = in.readInt();
            this.commentId = in.readInt();
            this.name = in.readString();
            this.isOfficial = in.readByte() != 0;
            this.isV = in.readByte() != 0;
            this.isJing = in.readByte() != 0;
            this.isAuthor = in.readByte() != 0;
            this.content = in.readString();
            this.time = in.readString();
            this.likeNum = in.readInt();
            this.avatar = in.readString();
            this.title = in.readString();
            this.img = in.readString();
            this.replyName = in.readString();
            this.userId = in.readInt();
            this.link_infos = in.createStringArrayList();
            this.type = in.readInt();
            this.isTopPos = in.readByte() != 0;
            this.isBottomPos = in.readByte() != 0;
            this.hasMore = in.readByte() != 0;
            this.showDivider = in.readByte() != 0;
            this.liked = in.readByte() != 0;
            this.isTop = in.readByte() != 0;
        }
    }
}
