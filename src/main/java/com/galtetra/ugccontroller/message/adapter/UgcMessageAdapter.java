package com.galtetra.ugccontroller.message.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.ugcentity.MessageEntity;

import java.util.List;

public class UgcMessageAdapter extends BaseQuickAdapter<MessageEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    private List<MessageEntity.DataBean.ListBean> mData;

    public void setReadById(String id) {
        for (MessageEntity.DataBean.ListBean data : mData) {
            if (TextUtils.isEmpty(id)) {//全部标记已读
                data.read = true;
            } else {
                data.read = data.read || id.equals(data.id);
            }
        }
        notifyDataSetChanged();
    }

    public UgcMessageAdapter(int layoutResId, @Nullable List<MessageEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageEntity.DataBean.ListBean bean) {
        if (Constants.commentFeedEvent.equals(bean.type)) {//评论了我的动态
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.feed_img_url, bean.content.feed_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            SpannableString content = new SpannableString("评论了你的动态：" + bean.content.comment_content);
            int start = content.toString().indexOf(bean.content.comment_content);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")),
                    start,
                    start + bean.content.comment_content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            baseViewHolder.setText(R.id.tv_content, content);
        } else if (Constants.fineFeedEvent.equals(bean.type)) {//我的动态成为精选
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.feed_img_url, bean.content.feed_content, "系统通知");
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, "你的动态被管理员加入精选");
        } else if (Constants.likeCommentEvent.equals(bean.type)) {//点赞了我的评论
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.source_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "赞了你的评论");
        } else if (Constants.likeFeedEvent.equals(bean.type)) {//点赞了我的动态
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.feed_img_url, bean.content.feed_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "赞了你的动态");
        } else if (Constants.likeReplyEvent.equals(bean.type)) {//点赞了我发布的评论回复
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.feed_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "赞了你的回复");
        } else if (Constants.replyCommentEvent.equals(bean.type)) {//回复了我的评论
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.source_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_system_notify, bean.name);
            SpannableString content = new SpannableString("回复了你的评论：" + bean.content.reply_content);
            int start = content.toString().indexOf(bean.content.reply_content);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")),
                    start,
                    start + bean.content.reply_content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            baseViewHolder.setText(R.id.tv_content, content);
        } else if (Constants.atFeedEvent.equals(bean.type)) {//在动态里@了你
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.source_content, bean.name, bean.content.is_delete, null);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "在动态里@了你");
        } else if (Constants.atCommentEvent.equals(bean.type)) {//在评论里@了你
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.source_content, bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "在评论里@了你");
        } else if (Constants.certifySuccessEvent.equals(bean.type) || Constants.certifyFailEvent.equals(bean.type)) {//认证
            setCommentUrlOrTxt(baseViewHolder, null, "", "", "系统通知");
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, "你的认证申请" + (Constants.certifySuccessEvent.equals(bean.type) ? "已通过" : "未通过"));
        } else if (Constants.fineCommentEvent.equals(bean.type)) {//我的评论成为精选
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.source_img_url, bean.content.source_content, "系统通知");
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, "你的评论被管理员加入精选");
        } else if (Constants.followNewFeedEvent.equals(bean.type)) {//我关注的话题的消息
            setCommentUrlOrTxt(baseViewHolder, null, bean.content.follow_topic_img_url, "", "你关注的 #" + bean.content.follow_topic_name);
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.drawable.ic_follow_msg_head))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, "有了新动态");
        } else if (Constants.starNewArticleEvent.equals(bean.type)) {//我关注的用户的消息-发布了文章
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.article_img_url, "", "你关注的 " + bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "发布了新文章");
        } else if (Constants.starNewFeedEvent.equals(bean.type)) {//我关注的用户的消息-发布了动态
            setCommentUrlOrTxt(baseViewHolder, bean.content.video_info, bean.content.feed_img_url, bean.content.feed_content, "你关注的 " + bean.name);
            setHeadImgCircle(baseViewHolder.getView(R.id.iv_avatar), bean.avator);
            baseViewHolder.setText(R.id.tv_content, "发布了新动态");
        } else if (Constants.wishAdoptEvent.equals(bean.type)) {//心愿实现
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, TextFormatUtils.highlightBetween("你的心愿已实现", Color.parseColor("#A0A0A0"), "已", "现"));
            setCommentUrlOrTxt(baseViewHolder, null, "", "", "系统消息 心愿清单",false, AppUtils.getResourceUri(getContext(), R.mipmap.ic_hope_list));
        } else if (Constants.wishCommentEvent.equals(bean.type)) {//心愿新回复
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, TextFormatUtils.highlightBetween("你的心愿有新回复", Color.parseColor("#A0A0A0"), "新", "复"));
            setCommentUrlOrTxt(baseViewHolder, null, "", "", "系统消息 心愿清单",false, AppUtils.getResourceUri(getContext(), R.mipmap.ic_hope_list));
        } else if (Constants.reportFeedbackEvent.equals(bean.type)) {//举报反馈
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, TextSpanHelper.buildColoredText(getContext(), bean.content.deal_result));
            Uri fallBackUri = null;
            if ("CMS_USER".equals(bean.content.source_type) || TextUtils.isEmpty(bean.content.source_content)) {
                fallBackUri = AppUtils.getResourceUri(getContext(), R.mipmap.ic_report_feed_back);
            }
            setCommentUrlOrTxt(baseViewHolder, null, "", bean.content.source_content, "系统消息 举报反馈", false, fallBackUri);
        } else if (Constants.checkerTaskDuringEvent.equals(bean.type) || Constants.checkerTaskPublicityEvent.equals(bean.type)) {//抽检任务进度通知
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            baseViewHolder.setText(R.id.tv_content, bean.content.task_context);
            setCommentUrlOrTxt(baseViewHolder, null, bean.content.head_img, "", "系统消息 抽检任务进度通知");
        } else {
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_avatar))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_launcher_logo))
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            bean.type = "UnKnow";
            baseViewHolder.setText(R.id.tv_content, "请更新至最新版本app");

            setCommentUrlOrTxt(baseViewHolder, null, "", "", "收到未知消息", false, AppUtils.getResourceUri(getContext(), R.mipmap.ic_report_feed_back));

        }

        TextView tv = baseViewHolder.getView(R.id.tv_content);
        tv.setText(TextSpanHelper.buildColoredText(getContext(), tv.getText().toString().trim()));

        if (bean.read) {
            baseViewHolder.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.tv_time, bean.time_string);

    }

    private void setCommentUrlOrTxt(BaseViewHolder baseViewHolder, MessageEntity.DataBean.ListBean.VideoInfo video_info, String sourceImg, String commentTxt, String notify) {
        setCommentUrlOrTxt(baseViewHolder, video_info, sourceImg, commentTxt, notify, false, null);
    }

    private void setCommentUrlOrTxt(BaseViewHolder baseViewHolder, MessageEntity.DataBean.ListBean.VideoInfo video_info, String sourceImg, String commentTxt, String notify, boolean isDelete, Uri fallbackUri) {
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        ImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);

        TextView tv_source_text = baseViewHolder.getView(R.id.tv_source_text);
        TextView tv_video_duration = baseViewHolder.getView(R.id.tv_video_duration);
        ImageView iv_video_play = baseViewHolder.getView(R.id.iv_video_play);
        TextView tv_system_notify = baseViewHolder.getView(R.id.tv_system_notify);

        tv_system_notify.setText(notify);
        if (notify.contains("系统消息")) {
            tv_content.setMaxLines(2);
        } else {
            tv_content.setMaxLines(1);
        }

        tv_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        tv_system_notify.setMaxLines(1);
        tv_system_notify.setEllipsize(TextUtils.TruncateAt.valueOf("END"));


        tv_video_duration.setVisibility(View.GONE);
        iv_video_play.setVisibility(View.GONE);
        if (isDelete) {
            iv_cover.setVisibility(View.GONE);
            tv_source_text.setVisibility(View.VISIBLE);
            tv_source_text.setText("当前动态已删除");
            tv_source_text.setTextColor(Color.parseColor("#DDDDDD"));
            return;
        } else {
            tv_source_text.setTextColor(Color.parseColor("#A0A0A0"));
        }

        String videoUrl = "";
        if (null != video_info && !TextUtils.isEmpty(video_info.first_img)) {
            videoUrl = video_info.first_img;
        }

        boolean isVideo = !TextUtils.isEmpty(videoUrl);
        if (null != fallbackUri) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_source_text.setVisibility(View.GONE);
            ImageLoader.builder()
                    .into(iv_cover)
                    .setFallbackUri(fallbackUri)
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        } else if (TextUtils.isEmpty(sourceImg) && TextUtils.isEmpty(commentTxt) && TextUtils.isEmpty(videoUrl)) {
            iv_cover.setVisibility(View.GONE);
            tv_source_text.setVisibility(View.GONE);
        } else if (!(TextUtils.isEmpty(sourceImg)) || isVideo) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_source_text.setVisibility(View.GONE);
            ImageLoader.builder()
                    .into(iv_cover)
                    .setUrl(isVideo ? videoUrl : sourceImg)
                    .roundedCorners(DensityUtils.dp(4))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            if (isVideo) {
                tv_video_duration.setVisibility(View.VISIBLE);
                iv_video_play.setVisibility(View.VISIBLE);
                tv_video_duration.setText(TimeUtils.formatClock((int) (video_info.du * 1000.0)));
            } else {
                tv_video_duration.setVisibility(View.GONE);
                iv_video_play.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(commentTxt)) {
            iv_cover.setVisibility(View.GONE);
            tv_video_duration.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.GONE);
            tv_source_text.setVisibility(View.VISIBLE);
            tv_source_text.setText(TextSpanHelper.buildColoredText(getContext(), commentTxt));
        }
    }

    private void setHeadImgCircle(ImageView imageView, String url) {
        ImageLoader.builder()
                .into(imageView)
                .setUrl(url)
                .circleCrop(true)
                .setContext(getContext())
                .build()
                .loadBitmap();
    }

}
