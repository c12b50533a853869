/*
 * Static helpers that fill the views of a feed list's view holders, with one method per item
 * style. Every style method checks the item's runtime type and does nothing for any other type. It
 * then sets texts, counts, visibility and images, with images loaded through ExposureUtils.
 * bindTagView is shared by several styles and picks one corner tag from the top, subscribe and
 * exclusive flags. bindIdentitySign styles a user identity label, and PluginIconAdapter fills the
 * horizontal icon list of plugin items.
 */
package com.obdanor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.JMShortVideoStyleEntity;
import com.obdanor.entity.JmTopicStyleEntity;
import com.obdanor.entity.MttIdentitySign;
import com.obdanor.entity.PluginEntity;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.entity.SingleBigImgStyleEntity;
import com.obdanor.entity.SingleBigImgVideoStyle;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.entity.SingleTextStyleEntity;
import com.obdanor.entity.ThreeImgTextStyleEntity;
import com.obdanor.entity.ThreeImgTitleMoreStyleEntity;
import com.obdanor.entity.TopicInfo;
import com.meltatix.db.ReadArticleStore;
import com.meltatix.utils.CommonUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// 信息流 adapter 绑定数据帮助类
public class InformationAdapterBindHelper {

    /**
     * Fills the single-image-with-text style: title, bottom label, view and comment counts, an
     * optional remind button, a live badge, a notice time, read-state colouring, and either a
     * topic line or the shared corner tag.
     */
    @SuppressLint("ResourceType")
    public static void bindSingleImgTextStyle(Context mContext, BaseQuickAdapter adapter, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SingleImgTextStyleEntity) {
            SingleImgTextStyleEntity entity = (SingleImgTextStyleEntity) item;
            // 标题
            holder.setVisible(R.id.information_1_title_tv, true);
            // 底部标签
            holder.setVisible(R.id.information_1_label, true);
            // A count of zero hides its view here; the check below can also hide the view count
            // when the counts are not zero.
            holder.setGone(R.id.title_tv_item_information_1_view, entity.getViewNum() == 0);
            holder.setGone(R.id.title_tv_item_information_1_comment, entity.getCommentNum() == 0);
            // 没有预约按钮
            holder.setGone(R.id.cl_item_information_remind, !entity.isNeedRemindView());
            // 没有LIVE直播按钮
            holder.setGone(R.id.fl_information_remind_live_play_view, !entity.isShowPlayView());
            // 直播预告时间需要显示
            holder.setGone(R.id.tv_model_information_list_item_notice_time, !entity.isNeedNoticeTime());

            // When a corner-tag flag is set and both counts are above zero, the view count is
            // dropped. For example, a top item with 5 views and 3 comments shows only the comment
            // count. A top item with 5 views and 0 comments keeps its view count, since the
            // comment count was already hidden above.
            if ((entity.isTop() || entity.isMySubscribe() || entity.isExclusive()) && (entity.getViewNum() > 0 && entity.getCommentNum() > 0)) {
                holder.setGone(R.id.title_tv_item_information_1_view, true);
            }

            holder.setText(R.id.information_1_title_tv, entity.getTitle());
            // 图片
            View bgView = holder.getView(R.id.information_1_bg_view);
            ExposureUtils.loadBackground(mContext, entity.getImgUrl(), bgView, R.drawable.placeholder_big);
            holder.setText(R.id.information_1_label, entity.getText1());
            // Both counts are written as plain numbers even when their views were hidden above.
            holder.setText(2131303121, String.valueOf(entity.getViewNum()));
            holder.setText(2131303122, String.valueOf(entity.getCommentNum()));

            // The remind tag's text, colour and icon depend on the remind flag. When
            // isNeedRemindView is false the button stays hidden from the earlier step and is not
            // styled.
            if (entity.isNeedRemindView()) {
                holder.setVisible(R.id.cl_item_information_remind, true);
                if (entity.isRemind()) {
                    holder.setText(R.id.tv_item_information_remind_tag, R.string.information_remind_sub_already)
                            .setTextColor(R.id.tv_item_information_remind_tag, ContextCompat.getColor(mContext, R.color.common_red_FC387A))
                            .setImageResource(R.id.iv_item_information_remind_icon, R.drawable.jm_remind_icon_already);
                } else {
                    holder.setText(R.id.tv_item_information_remind_tag, R.string.information_remind_sub)
                            .setTextColor(R.id.tv_item_information_remind_tag, ContextCompat.getColor(mContext, R.color.remind_sub_sele))
                            .setImageResource(R.id.iv_item_information_remind_icon, R.drawable.jm_remind_icon_sub);
                }
            }

            /**
             * 未读变色
             */
            if (entity.isNeedRead()) {
                if (entity.isRead()) {
                    holder.setTextColor(R.id.information_1_title_tv, ContextCompat.getColor(mContext, R.color.common_color));
                } else {
                    holder.setTextColor(R.id.information_1_title_tv, ContextCompat.getColor(mContext, R.color.color_black));
                }
            }

            // getTvLiveTime supplies both this live badge and the notice time below.
            if (entity.isShowPlayView()) {
                View liveTimeView = holder.getView(R.id.fl_information_remind_live_play_view);
                liveTimeView.setVisibility(View.VISIBLE);
                TextView liveTimeTv = liveTimeView.findViewById(R.id.tv_information_list_item_live_time);

                liveTimeTv.setText(entity.getTvLiveTime());
            }

            // 直播预告时间
            if (entity.isNeedNoticeTime()) {
                holder.setText(R.id.tv_model_information_list_item_notice_time, entity.getTvLiveTime());
            }

            // 已读过的资讯标题变色
            boolean isRead = ReadArticleStore.isRead(entity.getResourcesId());
            ((TextView) holder.getView(R.id.information_1_title_tv)).setTextColor(isRead ? mContext.getResources().getColor(R.color.common_color) : mContext.getResources().getColor(R.color.color_black));

            // A topic item shows the topic line in place of both the bottom label and the corner
            // tag. Otherwise the topic line is hidden and bindTagView chooses the tag.
            if (entity.isNeedTopicView()) {
                holder.setVisible(R.id.title_tv_item_information_1_view_rl, true);
                //获取专题TopicInfo对象并且给文章标题赋值
                Object topicInfoObj = item.getTopicInfoObj();
                // The topic title is set only when the object is a TopicInfo; any other value
                // leaves the view's existing text.
                if (topicInfoObj instanceof TopicInfo) {
                    holder.setText(R.id.title_tv_item_information_1_subscribe, ((TopicInfo) topicInfoObj).getTitle());
                }
                holder.setGone(R.id.information_1_label, true);
                holder.setGone(R.id.title_tv_item_information_tag, true);
            } else {
                holder.setGone(R.id.title_tv_item_information_1_view_rl, true);
                bindTagView(mContext, holder, item);
            }

        }
    }

    /**
     * 多图item
     *
     * @param mContext
     * @param holder
     * @param item
     */
    @SuppressLint("ResourceType")
    public static void bindThreeImgTextStyle(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        // Fills the three-image style: title, label, counts, corner tag, three images and read
        // colouring.
        if (item instanceof ThreeImgTextStyleEntity) {
            ThreeImgTextStyleEntity entity = (ThreeImgTextStyleEntity) item;

            // 标题
            holder.setVisible(R.id.title, true);
            // 底部标签
            if (TextUtils.isEmpty(entity.getText1())) {
                // An empty label text hides the label; the text is still set below.
                holder.setGone(2131303898, true);
            } else {
                holder.setVisible(2131303898, true);
            }

            // A view count of zero hides the view-count view; any other value shows it.
            if (entity.getViewNum() == 0) {
                holder.setGone(R.id.title_tv_item_information_2_view, true);
            } else {
                holder.setVisible(R.id.title_tv_item_information_2_view, true);
            }

            // The comment count comes from getCommendNum, and zero hides it just as with the view
            // count.
            if (entity.getCommendNum() != 0) {
                holder.setVisible(R.id.title_tv_item_information_2_comment, true);
            } else {
                holder.setGone(R.id.title_tv_item_information_2_comment, true);
            }

            // Called before the texts are set; it only touches the corner tag view, so the order
            // does not matter for the texts.
            bindTagView(mContext, holder, item);

            holder.setText(R.id.title, entity.getTitle());
            holder.setText(2131303898, entity.getText1());
            holder.setText(2131303515, String.valueOf(entity.getViewNum()));
            holder.setText(2131303519, String.valueOf(entity.getCommendNum()));
            ImageView img1View = holder.getView(R.id.title_iv_item_information_1_img1);
            ImageView img2View = holder.getView(R.id.title_iv_item_information_1_img2);
            ImageView img3View = holder.getView(R.id.title_iv_item_information_1_img3);
            // Each of the three images loads on its own, each with the large placeholder.
            ExposureUtils.loadImage(entity.getImg1url(), img1View, R.drawable.placeholder_big);
            ExposureUtils.loadImage(entity.getImg2url(), img2View, R.drawable.placeholder_big);
            ExposureUtils.loadImage(entity.getImg3url(), img3View, R.drawable.placeholder_big);


            /*
            未读变色
             */
            if (entity.isNeedRead()) {
                // The title colour changes only when the item asks for read tracking; otherwise it
                // keeps the colour it already had.
                if (entity.isRead()) {
                    holder.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.common_color));
                } else {
                    holder.setTextColor(R.id.title, ContextCompat.getColor(mContext, 2131101049));
                }
            }
        }
    }

    /**
     * 文章item
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindSingleTextStyle(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        // Fills the text-only article style: title, label, duration tag, counts, remind button,
        // corner tag and read colouring.
        if (item instanceof SingleTextStyleEntity) {
            SingleTextStyleEntity entity = (SingleTextStyleEntity) item;
            holder.setVisible(R.id.information_2_title_tv, true);
            // 底部标签
            if (TextUtils.isEmpty(entity.getText1())) {
                holder.setGone(R.id.information_2_label, true);
            } else {
                holder.setVisible(R.id.information_2_label, true);
            }

            // 播放视频时长
            if (entity.getTvLiveTime() != 0) {
                // Any nonzero getTvLiveTime shows the tag, and its text is that value passed
                // through ExposureUtils.formatTime below.
                holder.setVisible(R.id.title_tv_item_information_2_tag, true);
            } else {
                holder.setGone(R.id.title_tv_item_information_2_tag, true);
            }

            // Zero counts hide their views, and any other value shows them.
            if (entity.getViewNum() == 0) {
                holder.setGone(R.id.title_tv_item_information_2_view, true);
            } else {
                holder.setVisible(R.id.title_tv_item_information_2_view, true);
            }

            //评论的点击量
            if (entity.getCommentNum() == 0) {
                holder.setGone(R.id.title_tv_item_information_2_comment, true);
            } else {
                holder.setVisible(R.id.title_tv_item_information_2_comment, true);
            }

            // 没有预约按钮
            holder.setGone(R.id.cl_item_information_2_remind, !entity.isNeedRemindView());

            // Picks the corner tag by its flag priority; see bindTagView.
            bindTagView(mContext, holder, item);

            holder.setText(R.id.information_2_title_tv, entity.getTitle());
            holder.setText(R.id.information_2_label, entity.getText1());
            holder.setText(R.id.title_tv_item_information_2_tag, ExposureUtils.formatTime(entity.getTvLiveTime()));
            holder.setText(2131303515, String.valueOf(entity.getViewNum()));
            holder.setText(2131303519, String.valueOf(entity.getCommentNum()));

            // The remind tag's text, icon and colour are set whatever isNeedRemindView says. When
            // that flag is false the button is already gone, so this step then has no visible
            // effect.
            if (entity.isRemind()) {
                holder.setText(R.id.tv_item_information_2_remind_tag, R.string.information_remind_sub_already).
                        setImageResource(R.id.iv_item_information_2_remind_icon, R.drawable.jm_remind_icon_already).
                        setTextColor(R.id.tv_item_information_2_remind_tag, ContextCompat.getColor(mContext, R.color.common_red_FC387A));
            } else {
                holder.setText(R.id.tv_item_information_2_remind_tag, R.string.information_remind_sub).
                        setImageResource(R.id.iv_item_information_2_remind_icon, 2131233198).
                        setTextColor(R.id.tv_item_information_2_remind_tag, ContextCompat.getColor(mContext, R.color.remind_sub_sele));
            }


            /*
            未读变色
             */
            if (entity.isNeedRead()) {
                // The title colour changes only for items with read tracking; otherwise it is left
                // as it was.
                if (entity.isRead()) {
                    holder.setTextColor(R.id.information_2_title_tv, ContextCompat.getColor(mContext, R.color.common_color));
                } else {
                    holder.setTextColor(R.id.information_2_title_tv, ContextCompat.getColor(mContext, 2131101049));
                }
            }
        }
    }

    /**
     * 专题item
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindTopicStyle(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        // Fills a topic card with its title, subscriber count, summary and background image.
        if (item instanceof JmTopicStyleEntity) {
            JmTopicStyleEntity entity = (JmTopicStyleEntity) item;

            entity.getResourceCount();
            long subscribeCount = entity.getSubscribeCount();
            String bgSmallImgUrl = entity.getTopicBgUrl();
            String topicSummary = entity.getTopicSummary();

            holder.setText(R.id.title_tv_item_information_14, entity.getTitle());
            // The subscriber count is formatted by CommonUtils.formatCountWithUnit and placed
            // after a fixed prefix.
            holder.setText(R.id.title_tv_item_information_14_user_num, "已订阅 " + CommonUtils.formatCountWithUnit(subscribeCount));
            holder.setText(R.id.title_tv_item_information_14_desc, topicSummary);

            View bgView = holder.getView(2131303762);
            // The background loads into a plain View, with the large placeholder while loading.
            ExposureUtils.loadBackground(mContext, bgSmallImgUrl, bgView, R.drawable.placeholder_big);
        }
    }

    /**
     * 视频+文章
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindSingleBigImgVideoStyle(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        // Fills the big-image video style: title, video state text, second text, live icon, corner
        // area and background image.
        if (item instanceof SingleBigImgVideoStyle) {
            SingleBigImgVideoStyle entity = (SingleBigImgVideoStyle) item;
            holder.setText(R.id.information_3_title_tv, entity.getTitle());
            View bgView = holder.getView(R.id.information_3_bg_view);

            // Each pair sets the visibility twice. The later setGone call decides the result,
            // hiding the view when the text is empty or the flag is false and showing it
            // otherwise.
            holder.setVisible(R.id.information_3_text_1_tv, !TextUtils.isEmpty(entity.getVideoStateText()));
            holder.setGone(R.id.information_3_text_1_tv, TextUtils.isEmpty(entity.getVideoStateText()));
            holder.setVisible(R.id.information_3_2_text_1_tv, !TextUtils.isEmpty(entity.getText1()));
            holder.setGone(R.id.information_3_2_text_1_tv, TextUtils.isEmpty(entity.getText1()));
            holder.setVisible(R.id.image_play_icon_live, entity.isNeedLiveGif());
            holder.setGone(R.id.image_play_icon_live, !entity.isNeedLiveGif());
            holder.setText(R.id.information_3_text_1_tv, entity.getVideoStateText());
            holder.setText(R.id.information_3_2_text_1_tv, entity.getText1());

            // 角标
            if (item.isNeedTopicView()) {
                holder.setVisible(R.id.image_play_icon_live_opera, true);
                holder.setVisible(2131301009, true);
                //获取专题TopicInfo对象并且给文章标题赋值
                Object topicInfoObj = item.getTopicInfoObj();
                if (topicInfoObj instanceof TopicInfo) {
                    holder.setText(R.id.title_tv_item_information_tag_title, ((TopicInfo) topicInfoObj).getTitle());
                }
                holder.setGone(R.id.title_tv_item_information_tag, true);
            } else {
                // Non-topic items hide the topic corner view and let bindTagView choose the tag.
                holder.setGone(2131301009, true);
                bindTagView(mContext, holder, entity);
                // The live icon is hidden only when none of the three tag flags is set; with any
                // flag set, this branch does not change its visibility.
                if (!entity.isExclusive() && !entity.isTop() && !entity.isMySubscribe()) {
                    holder.setGone(R.id.image_play_icon_live_opera, true);
                }
            }

            // The background loads last, after all texts and visibility are set.
            ExposureUtils.loadBackground(mContext, entity.getBackgroundImgUrl(), bgView, R.drawable.placeholder_big);
        }
    }

    /**
     * 短视频
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindShortVideoStyle(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        // Fills the short-video style: play button, duration, play count, title, user text,
        // background and either a topic label or the corner tag.
        if (item instanceof JMShortVideoStyleEntity) {
            JMShortVideoStyleEntity entity = (JMShortVideoStyleEntity) item;

            // The raw play count, which is formatted with a unit below.
            long showCont = entity.getShowCont();

            // 播放按钮
            holder.setGone(R.id.information_play_bg_iv, !entity.isShowPlayView());

            // 视频长度
            String videoLeng = ExposureUtils.formatTime(entity.getVideoLeng());
            // The duration view is hidden when the formatted length is empty or only whitespace.
            holder.setGone(R.id.information_video_duration_tv, videoLeng.trim().isEmpty());

            // The play-count text is the formatted count followed by a string resource, and the
            // other texts are chained on the same holder.
            holder.setText(R.id.information_play_count_tv, CommonUtils.formatCountWithUnit(showCont) + mContext.getString(R.string.information_short_video_item_play_count))
                    .setText(R.id.information_video_title_tv, entity.getTitle())
                    .setText(R.id.information_user_desc_tv, entity.getUserView())
                    .setText(R.id.information_video_duration_tv, videoLeng);

            View bgView = holder.getView(R.id.information_video_bg_iv);
            ExposureUtils.loadBackground(mContext, entity.getBgViewImgUrl(), bgView, R.drawable.placeholder_big);

            // Topic items show the topic tag and hide the normal tag. Other items show the normal
            // tag view, hide the topic tag, and let bindTagView style it.
            if (item.isNeedTopicView()) {
                holder.setVisible(R.id.image_play_icon_tag, true);
                //获取专题TopicInfo对象并且给文章标题赋值
                Object topicInfoObj = item.getTopicInfoObj();
                if (topicInfoObj instanceof TopicInfo) {
                    // The topic title is set only when the object is a TopicInfo.
                    holder.setText(2131296658, ((TopicInfo) topicInfoObj).getTitle());
                }
                holder.setGone(R.id.tv_item_information_tag, true);
            } else {
                holder.setVisible(R.id.tv_item_information_tag, true);
                holder.setGone(R.id.image_play_icon_tag, true);
                bindTagView(mContext, holder, entity);
            }

        }
    }

    /**
     * item标签
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindTagView(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        /**
         用标签优先级来筛选展示角标
         优先级顺序：置顶角标 > 订阅角标 > 类目专属角标
         */
        if (item.isTop()) {
            // Top wins whenever it is set, even if the subscribe or exclusive flag is also true.
            holder.setVisible(R.id.title_tv_item_information_tag, true);
            holder.setBackgroundResource(R.id.title_tv_item_information_tag, R.drawable.information_tag_bg_top);
            holder.setText(R.id.title_tv_item_information_tag, " 置顶 ");
            holder.setTextColor(R.id.title_tv_item_information_tag, mContext.getResources().getColor(R.color.colorFFEA00));
        } else {
            // The tag is hidden first, so an item with none of the three flags ends with no tag.
            // For example, with subscribe false and exclusive true, it is hidden and then shown
            // again with the exclusive style.
            holder.setGone(R.id.title_tv_item_information_tag, true);
            if (item.isMySubscribe()) {
                // Second in priority: a grey "followed" tag on its own background.
                holder.setVisible(R.id.title_tv_item_information_tag, true);
                holder.setBackgroundResource(R.id.title_tv_item_information_tag, R.drawable.information_tag_bg_subscribe);
                holder.setText(R.id.title_tv_item_information_tag, " 你关注的 ");
                holder.setTextColor(R.id.title_tv_item_information_tag, mContext.getResources().getColor(R.color.color_gray_999999));
            } else {
                if (item.isExclusive()) {
                    // Lowest priority: reached only when both top and subscribe are false.
                    holder.setVisible(R.id.title_tv_item_information_tag, true);
                    holder.setBackgroundResource(R.id.title_tv_item_information_tag, R.drawable.information_tag_bg_exclusive);
                    holder.setText(R.id.title_tv_item_information_tag, " 类目专属 ");
                    holder.setTextColor(R.id.title_tv_item_information_tag, mContext.getResources().getColor(R.color.colorFED525));
                    return;
                }
            }

        }
    }

    /**
     * Fills the three-image style with a "more" text: title, one caption per image, three
     * background images and an optional more label.
     */
    public static void bindThreeImgTitleMoreStyle(Context mContext, BaseQuickAdapter adapter, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof ThreeImgTitleMoreStyleEntity){
            ThreeImgTitleMoreStyleEntity entity = (ThreeImgTitleMoreStyleEntity) item;
            // The more label is hidden here and shown again only by the switch below.
            holder.setText(R.id.title,entity.getTitle())
                    .setText(R.id.information_2_label,entity.getImg1Des())
                    .setText(2131303515,entity.getImg2Des())
                    .setText(2131303519,entity.getImg3Des())
                    .setGone(R.id.title_tv_item_information_more,true);
            View img1View = holder.getView(R.id.title_iv_item_information_more_img1);
            View img2View = holder.getView(R.id.title_iv_item_information_more_img2);
            View img3View = holder.getView(R.id.title_iv_item_information_more_img3);
            // Each image loads as a background with the large placeholder.
            ExposureUtils.loadBackground(mContext,entity.getImg1Url(),img1View,R.drawable.placeholder_big);
            ExposureUtils.loadBackground(mContext,entity.getImg2Url(),img2View,R.drawable.placeholder_big);
            ExposureUtils.loadBackground(mContext,entity.getImg3Url(),img3View,R.drawable.placeholder_big);

            // Types 0, 1 and 2 all show getMoreString in the same way. Any other type, such as 3,
            // leaves the more label hidden.
            switch (entity.getMoretype()){
                case 0:
                    holder.setVisible(R.id.title_tv_item_information_more,true).setText(R.id.title_tv_item_information_more,entity.getMoreString());
                    break;
                case 1:
                    holder.setVisible(R.id.title_tv_item_information_more,true).setText(R.id.title_tv_item_information_more,entity.getMoreString());
                    break;
                case 2:
                    holder.setVisible(R.id.title_tv_item_information_more,true).setText(R.id.title_tv_item_information_more,entity.getMoreString());
                    break;
            }
        }
    }

    //MTT用户身份标签
    public static void bindIdentitySign(TextView textView, MttIdentitySign mttIdentitySign, boolean isEnabled) {
        // Returns at once when there is no view to style.
        if (textView == null) return;
        // The label shows only when showIdentity is 0. A null sign or any other value hides it
        // with INVISIBLE, which keeps its space.
        if (mttIdentitySign == null || mttIdentitySign.getShowIdentity() != 0) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        // An empty sign text also hides the label.
        if (TextUtils.isEmpty(mttIdentitySign.getIdentitySign())) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            int type;
            int id;
            // Account types 0, 1 and 2 each have their own colour and background. Any other type
            // hides the view and returns early.
            if (mttIdentitySign.getAccountType() == 0) {
                type = R.color.colorFF1A2A;
                id = R.drawable.jm_shape_mtt_qiye;
            } else if (1 == mttIdentitySign.getAccountType()) {
                type = R.color.color_f2bf6b;
                id = R.drawable.jm_shape_mtt_guanfang;
            } else if (2 == mttIdentitySign.getAccountType()) {
                type = R.color.colorFFA037;
                id = R.drawable.jm_shape_mtt_media;
            } else {
                textView.setVisibility(View.INVISIBLE);
                return;
            }
            // An enabled label swaps the account type's colour and background for one fixed pair.
            // This happens only after the type check has passed, so unknown types stay hidden
            // either way.
            if (isEnabled) {
                type = R.color.color_ffffff;
                id = R.drawable.jm_shape_mtt_top;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(mttIdentitySign.getIdentitySign());
            // The colour is resolved from the label's own context, so the method needs no Context
            // parameter.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), type));
            textView.setBackgroundResource(id);
        }
    }

    /**
     * 占位item
     *
     * @param mContext
     * @param holder
     * @param item
     */
    public static void bindPlaceholderItem(Context mContext, BaseViewHolder holder, InformationMultipleItem item) {
    }

    /**
     * Fills a plugin item: name, price, score, user count, a horizontal icon list and a logo.
     */
    public static void bindPluginItem(Context mContext, BaseViewHolder holder, InformationMultipleItem item) {
        if (item instanceof PluginEntity) {
            PluginEntity entity = (PluginEntity) item;

            float avgScore = entity.getAvgScore();
            String serviceLogo = entity.getServiceLogo();
            int userCount = entity.getUserCount();
            String price = entity.getPrice();
            CharSequence serviceName = entity.getServiceName();
            List<String> pluginIcon = entity.getPluginIcon();

            holder.setText(R.id.information_57_title_tv, serviceName);
            // getPrice must not return null. An empty price hides both the price and its divider
            // line.
            holder.setGone(R.id.information_57_price_tv, price.isEmpty());
            holder.setGone(R.id.information_57_line, price.isEmpty());
            holder.setText(R.id.information_57_price_tv, price);
            // The score is the float followed by a unit, so 4.5 becomes "4.5分".
            holder.setText(R.id.information_57_desc_tv, avgScore + "分");
            // The user count is formatted by ImageTextHelper and followed by a fixed suffix.
            holder.setText(R.id.information_57_user_num, ImageTextHelper.INSTANCE.formatCount(userCount) + "人使用");

            RecyclerView recyclerView = holder.getView(R.id.item_information_57_icon_rv);
            // A new icon adapter and layout manager are made on every bind, so the list shows
            // exactly this item's icons and not those of a recycled holder.
            PluginIconAdapter pluginIconAdapter = new PluginIconAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(pluginIconAdapter);
            pluginIconAdapter.addData(pluginIcon);


            View bgView = holder.getView(R.id.information_57_bg_view);
            // The logo view is cast to ImageView, so the layout must declare it as one.
            ExposureUtils.loadLogo(serviceLogo, (ImageView) bgView, R.drawable.placeholder_small);
        }
    }

    /**
     * Fills a question-and-answer item. answerCount and scannedCount must not be null, since
     * isEmpty is called on them.
     */
    public static void bindQuestionAndAnswer(Context mContext, InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof QuestionAndAnswerEntity) {
            QuestionAndAnswerEntity entity = (QuestionAndAnswerEntity) item;

            // An empty answer count hides its view with GONE, while an empty scanned count goes
            // through setVisible.
            holder.setGone(R.id.information_answer_desc_tv, entity.answerCount.isEmpty());
            holder.setVisible(R.id.information_wechat_view_desc_tv, !entity.scannedCount.isEmpty());
            // The title is parsed as HTML, so markup in it is rendered rather than shown as raw
            // text.
            holder.setText(R.id.information_android_wechat_answer_title_tv, Html.fromHtml(entity.title));
            holder.setText(R.id.information_question_desc_tv, entity.answerContent);
            holder.setText(R.id.information_answer_desc_tv, entity.answerCount);
            holder.setText(R.id.information_wechat_view_desc_tv, entity.scannedCount);
            // A null sameAskNum or a value of zero or less hides the view.
            if (entity.sameAskNum != null) {
                if (entity.sameAskNum > 0) {
                    holder.setVisible(R.id.information_sameask_tv, true);
                    holder.setText(R.id.information_sameask_tv, entity.sameAskNum + " 同问");
                } else {
                    holder.setVisible(R.id.information_sameask_tv, false);
                }
            } else {
                holder.setVisible(R.id.information_sameask_tv, false);
            }
            // The status label shows only when showQuestionStatus is set; otherwise it is hidden.
            if (entity.showQuestionStatus) {
                holder.setVisible(R.id.information_solve_tv, true);
                // Statuses 2 and 3 both count as solved. Every other value, such as 0 or 1, shows
                // unsolved in a different colour.
                if (entity.questionStatus == 2 || entity.questionStatus == 3) {
                    holder.setText(R.id.information_solve_tv, "已解决");
                    holder.setTextColor(R.id.information_solve_tv, mContext.getResources().getColor(R.color.color_gray_999999));
                } else {
                    holder.setText(R.id.information_solve_tv, "未解决");
                    holder.setTextColor(R.id.information_solve_tv, mContext.getResources().getColor(R.color.color_gray_ff8d6f));
                }
            } else {
                holder.setVisible(R.id.information_solve_tv, false);
            }
        }
    }

    /**
     * Sets the icon drawable, title and description in one chain, then loads the background image
     * with the large placeholder.
     */
    public static void bindSingleBigImgStyle(Context mContext ,InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SingleBigImgStyleEntity){
            SingleBigImgStyleEntity bigImgStyleEntity = (SingleBigImgStyleEntity) item;
            holder.setImageDrawable(2131303236,bigImgStyleEntity.getDrawable())
                    .setText(R.id.title,bigImgStyleEntity.getTitle())
                    .setText(R.id.content,bigImgStyleEntity.getDes());
            View bgView = holder.getView(R.id.information_5_bg_view);
            ExposureUtils.loadBackground(mContext,bigImgStyleEntity.getBackgroundImageUrl(),bgView,R.drawable.placeholder_big);
        }
    }

    /**
     * Lists plugin icon URLs, with one small image per entry, each loaded with the small
     * placeholder.
     */
    public static class PluginIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PluginIconAdapter() {
            super(R.layout.item_plugin_search_icon);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, String url) {
            // The icon view is cast to ImageView for loading, so the item layout must declare it
            // as one.
            View bgView = baseViewHolder.getView(R.id.plugin_main_iv_title);
            ExposureUtils.loadImage(url, (ImageView) bgView, R.drawable.placeholder_small);
        }
    }
}
