package com.galtetra.ugcview.ugcadapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.f.f;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.view.text.TextViewHelper;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.SpanUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.ugcentity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills each message row by item.type: the avatar, the header name, a cover or text preview, and
 * the content line. A new message type needs its own branch here, or its row shows nothing
 * type-specific.
 */
public class UgcMessageAdapter extends BaseQuickAdapter<MessageEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    private List<MessageEntity.DataBean.ListBean> mData;

    //如果id为空，则全部设置为已读
    public void setReadById(String id) {
        for (MessageEntity.DataBean.ListBean listBean : mData) {
            if (TextUtils.isEmpty(id)) {
                listBean.read = true;
            } else {
                listBean.read = listBean.read || id.equals(listBean.id);
            }
        }
        notifyDataSetChanged();
    }

    public UgcMessageAdapter(int layoutResId, @Nullable List<MessageEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageEntity.DataBean.ListBean item) {
        String content = "";
        //评论
        if (Constants.commentFeedEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.feed_img_url;
            String text = item.content.feed_content;
            String name = item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            //设置回复内容
            item.content.comment_content = TextUtils.isEmpty(item.content.comment_content) ? ""
                    : item.content.comment_content.replace(Constants.TEXT_MARK,"");
            // The comment text was normalised to "" or stripped of TEXT_MARK and written back into
            // the item, so a later rebind starts from the stripped text.
            content = "评论了你的动态：" + item.content.comment_content;
            SpannableString ss = new SpannableString(content);
            // The span covers the appended comment. For example, "好" follows the 8-character
            // prefix, so it is coloured over [8, 9).
            int commentContent = ss.toString().indexOf(item.content.comment_content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#4A4A4A"));
            int x = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
            ss.setSpan(fcs, commentContent, commentContent + item.content.comment_content.length(), x);
            helper.setText(R.id.tv_content, ss);
        } else if (Constants.fineFeedEvent.equals(item.type)) {
            //回复主体文字
            String text = item.content.feed_content;
            String url = item.content.feed_img_url;
            // The name "系统通知" is both the header text and the switch that gives tv_content 2 lines
            // in setCommentUrlOrTxt.
            String name = "系统通知";
            setCommentUrlOrTxt(helper, item.content.video_info, url, text, name);
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).
                    drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_launcher_logo)).circle(true).
                    context(getContext()).build().load();
            content = "你的动态被管理员加入精选";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.likeCommentEvent.equals(item.type)) {
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.source_content;
            String name = item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "赞了你的评论";
            helper.setText(R.id.tv_content, content);

        } else if (Constants.likeFeedEvent.equals(item.type)) {
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.feed_img_url;
            String text = item.content.feed_content;
            String name = item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "赞了你的动态";
            helper.setText(R.id.tv_content, content);

        } else if (Constants.likeReplyEvent.equals(item.type)) {
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.feed_content;
            String name = item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "赞了你的回复";
            helper.setText(R.id.tv_content, content);

        } else if (Constants.replyCommentEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.source_content;
            setCommentUrlOrTxt(helper, videoInfo, url, text, item.name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            // tv_system_notify already received item.name through setCommentUrlOrTxt above.
            helper.setText(R.id.tv_system_notify, item.name);
            //设置回复内容
            item.content.reply_content = TextUtils.isEmpty(item.content.reply_content) ? ""
                    : item.content.reply_content.replaceAll(Constants.TEXT_MARK,"");
            // This branch uses the same 8-character-prefix layout as the comment branch, but
            // strips TEXT_MARK with replaceAll, which reads it as a regular expression.
            content = "回复了你的评论：" + item.content.reply_content;
            SpannableString ss = new SpannableString(content);
            int commentContent = ss.toString().indexOf(item.content.reply_content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#4A4A4A"));
            int x = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
            ss.setSpan(fcs, commentContent, commentContent + item.content.reply_content.length(), x);
            helper.setText(R.id.tv_content, ss);
        } else if (Constants.atFeedEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.source_content;
            String name = item.name;
            // Only @-in-feed rows pass the deletion flag. Every other branch goes through the
            // overload that passes false.
            setCommentUrlOrTxt(helper, videoInfo, url, text, name, item.content.is_delete);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "在动态里@了你";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.atCommentEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.source_content;
            String name = item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "在评论里@了你";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.certifySuccessEvent.equals(item.type) || Constants.certifyFailEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            String url = "";
            String text = "";
            // The name "系统通知" also gives tv_content 2 lines. Empty url and text hide both preview
            // views.
            String name = "系统通知";
            setCommentUrlOrTxt(helper, null, url, text, name);
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).
                    drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_launcher_logo)).circle(true).
                    context(getContext()).build().load();
            // Passed and rejected share one branch, and only the last words depend on the type.
            content = "你的认证申请" + (Constants.certifySuccessEvent.equals(item.type) ? "已通过": "未通过");
            helper.setText(R.id.tv_content, content);
        } else if (Constants.fineCommentEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.source_img_url;
            String text = item.content.source_content;
            // The name "系统通知" also gives tv_content 2 lines.
            String name = "系统通知";
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).
                    drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_launcher_logo)).circle(true).
                    context(getContext()).build().load();
            content = "你的评论被管理员加入精选";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.followNewFeedEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            String url = item.content.follow_topic_img_url;
            String text = "";
            // The topic rows show the topic image and no preview text.
            String name = "你关注的 #" + item.content.follow_topic_name;
            setCommentUrlOrTxt(helper, null, url, text, name);
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).
                    drawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_follow_msg_head)).circle(true).
                    context(getContext()).build().load();
            content = "有了新动态";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.starNewArticleEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.article_img_url;
            String text = "";
            String name = "你关注的 " + item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "发布了新文章";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.starNewFeedEvent.equals(item.type)) {
            //回复主题 图片地址 回复主体文字 姓名
            MessageEntity.DataBean.ListBean.VideoInfo videoInfo = item.content.video_info;
            String url = item.content.feed_img_url;
            String text = item.content.feed_content;
            String name = "你关注的 " + item.name;
            setCommentUrlOrTxt(helper, videoInfo, url, text, name);
            //设置头像
            setHeadImgCircle(helper.getView(R.id.iv_avatar), item.avator);
            content = "发布了新动态";
            helper.setText(R.id.tv_content, content);
        } else if (Constants.wishAdoptEvent.equals(item.type)) {
            // Wish rows set the header and cover directly and skip setCommentUrlOrTxt, so its line
            // limits and preview visibility are not applied to them.
            helper.setText(R.id.tv_system_notify, "系统消息 心愿清单");
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_cover)).drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_hope_list)).
                    transform(CornerTransformUtils.corner(4)).setContext(getContext()).build().load();
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_launcher_logo)).circle(true).
                    context(getContext()).build().load();
            content = "你的心愿已实现";
            helper.setText(R.id.tv_content, SpanUtils.highlight(content, Color.parseColor("#A0A0A0"), "已", "现"));
        } else if (Constants.wishCommentEvent.equals(item.type)) {
            helper.setText(R.id.tv_system_notify, "系统消息 心愿清单");
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_cover)).drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_hope_list)).
                    transform(CornerTransformUtils.corner(4)).setContext(getContext()).build().load();
            //设置头像
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_avatar)).drawable(DrawableUtils.getDrawable(getContext(), R.mipmap.ic_launcher_logo)).circle(true).
                    context(getContext()).build().load();
            content = "你的心愿有新回复";
            helper.setText(R.id.tv_content, SpanUtils.highlight(content, Color.parseColor("#A0A0A0"), "新", "复"));
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        TextViewHelper.applyText(tvContent, tvContent.getText().toString(), new ArrayList<>(),
                false, new ArrayList<>());
        // tv_count shows only for unread rows. Both states are set because holders are recycled.
        if (item.read) {
            helper.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        }
        // String concatenation turns create_time into text for formatMessageTime.
        helper.setText(R.id.tv_time, TimeUtils.formatMessageTime(item.create_time + ""));
    }

    /**
     * For rows with no deletion state.
     */
    private void setCommentUrlOrTxt(BaseViewHolder helper, MessageEntity.DataBean.ListBean.VideoInfo videoInfo, String url, String text, String name) {
        setCommentUrlOrTxt(helper, videoInfo, url, text, name, false);
    }

    //处理评论的图片或文本
    private void setCommentUrlOrTxt(BaseViewHolder helper, MessageEntity.DataBean.ListBean.VideoInfo videoInfo, String url, String text, String name, boolean isDelete) {
        // The preview takes the first case that applies: deleted placeholder, then nothing when
        // url, text and video frame are all empty, then text only, then an image. The header
        // always gets the name.
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivPic = helper.getView(R.id.iv_cover);
        TextView tvTxt = helper.getView(R.id.tv_source_text);
        TextView tvDuration = helper.getView(R.id.tv_video_duration);
        ImageView ivVideoPlay = helper.getView(R.id.iv_video_play);

        TextView tvSystemNotify = helper.getView(R.id.tv_system_notify);
        tvSystemNotify.setText(name);

        // Exact match on "系统通知" gives 2 content lines. Any other name gives 1.
        if (name.equals("系统通知")) {
            tvContent.setMaxLines(2);
        } else {
            tvContent.setMaxLines(1);
        }
        // valueOf("END") resolves to TruncateAt.END.
        tvContent.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tvSystemNotify.setMaxLines(1);
        tvSystemNotify.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tvDuration.setVisibility(View.GONE);
        ivVideoPlay.setVisibility(View.GONE);
        // The deleted placeholder uses a lighter colour. The else branch restores the normal
        // colour on recycled holders.
        if (isDelete) {
            ivPic.setVisibility(View.GONE);
            tvTxt.setVisibility(View.VISIBLE);
            tvTxt.setText("当前动态已删除");
            tvTxt.setTextColor(Color.parseColor("#DDDDDD"));
            return;
        } else {
            tvTxt.setTextColor(Color.parseColor("#A0A0A0"));
        }

        // A video counts only when it has a first frame. A videoInfo with an empty first_img is
        // treated as no video.
        String master_img = (videoInfo == null || TextUtils.isEmpty(videoInfo.first_img)) ? "" : videoInfo.first_img;
        boolean isVideo = !TextUtils.isEmpty(master_img);
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(text) && TextUtils.isEmpty(master_img)) {
            ivPic.setVisibility(View.GONE);
            tvTxt.setVisibility(View.GONE);
            return;
        }
        // Reaching here with no url and no video means text is non-empty, because the all-empty
        // case returned above.
        if (TextUtils.isEmpty(url) && !isVideo) {
            if (!TextUtils.isEmpty(text)) {
                ivPic.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                tvTxt.setVisibility(View.VISIBLE);
                tvTxt.setText(TextUtils.isEmpty(text) ? "" : text.replaceAll(Constants.TEXT_MARK, ""));
            }
        } else {
            // When both a video frame and url exist, the video frame is loaded.
            ivPic.setVisibility(View.VISIBLE);
            tvTxt.setVisibility(View.GONE);
            ImageLoader.builder().
                    target(ivPic).
                    url(isVideo ? master_img : url).
                    transform(CornerTransformUtils.corner(4)).
                    context(getContext()).build().load();
            if (isVideo) {
                tvDuration.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                // videoInfo is non-null here because isVideo needs its first_img. du is scaled by
                // 1000 before the int cast, so 12.5 becomes 12500 and anything finer is dropped.
                tvDuration.setText(TimeUtils.formatDuration((int) (videoInfo.du * 1000.0)));
            } else {
                tvDuration.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Loads the avatar URL cropped to a circle.
     */
    private void setHeadImgCircle(ImageView view, String avator) {
        ImageLoader.builder().
                target(view).
                url(avator).
                circle(true).
                context(getContext()).build().load();
    }
}
