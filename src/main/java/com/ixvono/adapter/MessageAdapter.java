/*
 * Adapts a list of service-chat messages to a ListView, drawing each message as a rich
 * multi-article card, a right-side bubble or a left-side bubble depending on its chat type and
 * text type. The constructor and updateMessages build an index of image messages by position, and
 * every notifyDataSetChanged recomputes which positions show a time header, so both stay aligned
 * with the current list. Until updateMessages is first called, and whenever the list is empty,
 * getView returns a single loading or empty footer row instead. Taps on image bubbles open a
 * gallery built from the image index, taps on a failure icon offer a resend, and checkbox or
 * container taps add or remove message ids in a selection set.
 */
package com.ixvono.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jm.ui.util.DensityUtils;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.ImageAbility2;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.StringUtils2;
import com.ixvono.R;
import com.ixvono.activity.JMMqSnoChatActivity;
import com.ixvono.constant.ServiceMsgContent;
import com.ixvono.entity.DefaultImageDrawable;
import com.ixvono.spanUrl.JMMqSnoUrlSpan;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import imagepreview.ImagePreviewItem;
import imagepreview.ImageClickListener;
import app.msgdb.ServiceMsgDao;
import android.text.method.LinkMovementMethod;
import tracking.DataTracker;
import logging.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.JvmClassMappingKt;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Current messages, indexed by list position; may be null, and updateMessages swaps in the
     * caller's list object itself.
     */
    private List<ServiceMsgContent> messages;
    /**
     * Positions whose row shows a time header; replaced wholesale by rebuildTimeMarkers on every
     * notifyDataSetChanged.
     */
    private List<Integer> timeMarkerPositions;
    /**
     * Host screen, used for inflation, image loading, the upload path on resend and as the click
     * listener for rich sub-articles.
     */
    private JMMqSnoChatActivity activity;
    private LayoutInflater inflater;
    /**
     * Set by setHeaderInfo and used both as the other party's avatar and as the cover image of
     * rich cards.
     */
    private String leftAvatarUrl;
    /**
     * Bubble-shaped backgrounds shown in image bubbles until the bitmap arrives; the right one is
     * for sent images, the left one for received images.
     */
    private Drawable rightPlaceholder;
    private Drawable leftPlaceholder;
    /**
     * Title drawn on the first article of every rich card, set by setHeaderInfo.
     */
    private String headerTitle;
    /**
     * Placeholder and error resource for the user's own avatar, chosen once in the constructor
     * from the current role.
     */
    private int defaultAvatarRes;
    /**
     * Starts true, so only the loading footer is drawn until updateMessages clears it.
     */
    private boolean loading = true;
    /**
     * Captured from the first getView parent; previewImage needs it to find visible rows, and
     * without it the gallery list stays empty.
     */
    private ListView listView;
    /**
     * Written by getCount as a side effect and read by getView to decide whether to draw the empty
     * footer.
     */
    private boolean empty;
    /**
     * Time of the last accepted click, compared by isRapidClick.
     */
    private long lastClickTime;
    //时间间隔超过两分钟显示时间
    private static  long TIME_GAP_MILLIS = 2 * 60 * 1000;

    // 聊天类型
    // 未知类型
    private final int typeNone = 0;
    // 只有图片和标题的ITEM
    private final int typeRich = 1;
    // 文本和/或图片类型
    private final int typeRight = 2;
    // 文本和/或图片类型
    private final int typeLeftImage = 3;
    // 文本和/或图片类型
    private final int typeRightImage = 4;

    /**
     * Starts as a dp-like value of 120 and the constructor rescales it to pixels; with a
     * scaledDensity of 3.0 it becomes (int)(360 + 0.5) = 360.
     */
    private int maxImageSizePx = 120;

    /**
     * Gallery list rebuilt on each preview from the position-to-image map that rebuildImageMap
     * fills; the map keeps keys in ascending position order because it is filled by a forward
     * loop.
     */
    private ArrayList<ImageContent> imageList;
    //存储带图片的消息，用于图片的放大预览
    private LinkedHashMap<Integer, ImageContent> imageMessageMap;
    /**
     * Caches the child views of one inflated row; a single layout holds the rich card, the right
     * bubble and the left bubble, and each bind method shows one section and hides the other two.
     */
    class ViewHolder {
        // item时间
        TextView timeText;
        // 图文混排灰色ITEM
        LinearLayout richTextLayout;
        // 第一条图文
        View firstItemDivider;
        /**
         * Cover image and header of the first article in a rich card; the cover always loads
         * leftAvatarUrl.
         */
        ImageView firstCoverImage;
        TextView firstHeaderText;
        TextView firstTimeText;
        // 第一条图文下面的子图文
        View item1Container;
        /**
         * Sub-article slots 1 to 4; slot 1 has two title views so a card with exactly one article
         * can use a different title style.
         */
        ImageView item1Image;
        TextView item1Title;
        TextView item1SingleTitle;  //如果只有一个子媒体，则是这个标题
        View item2Container;
        ImageView item2Image;
        TextView item2Title;
        View item3Container;
        ImageView item3Image;
        TextView item3Title;
        View item4Container;
        ImageView item4Image;
        TextView item4Title;
        // 右侧文本类型
        LinearLayout rightLayout;
        TextView rightTextView;
        //  右侧图片类型
        ImageView rightImageView;

        //右侧进度条，进度条成功后会隐藏
        ProgressBar sendingProgress;
        ImageView sendFailIcon;

        //自己或对方的头像
        ImageView rightAvatar;
        ImageView leftAvatar;

        // 左侧文本类型
        LinearLayout leftImageLayout;
        TextView leftTextView;
        //左侧图片类型
        ImageView leftImageView;
        /**
         * Selection overlay; every bind hides it.
         */
        View selectOverlay;

        //选择消息相关
        CheckBox selectCheckBox;
        View selectContainer;

        //消息分割线
        View separatorView;
    }

    /**
     * Ids of checked messages, kept sorted because it is a TreeSet; updated by onCheckedChanged
     * and by select-container clicks.
     */
    private Set<Long> selectedIds = new TreeSet<Long>();

    /**
     * constructor
     */
    public MessageAdapter(JMMqSnoChatActivity context, List<ServiceMsgContent> messages) {
        // Keep this assignment before rebuildImageMap, which reads messages to build the image
        // index.
        this.activity = context;
        this.messages = messages;
        rebuildImageMap();
        this.inflater = LayoutInflater.from(activity);
        this.empty = false;
        // Converts the base size to pixels using the font scale density, rounding by adding 0.5
        // before truncating.
        maxImageSizePx = (int) (maxImageSizePx * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);

        // One drawable per side, reused by every image bubble as the background shown before
        // loading finishes.
        leftPlaceholder = new DefaultImageDrawable(R.drawable.icc_jm_bg_place_holder
                , R.drawable.msg_left_bg);
        rightPlaceholder = new DefaultImageDrawable(R.drawable.icc_jm_bg_place_holder
                , R.drawable.msg_right_bg);

        // Users whose role is special get a different default avatar; a missing user info falls
        // back to the ordinary one.
        PinRoleUserInfo userInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        if (userInfo != null && userInfo.isSpecialRole()) {
            defaultAvatarRes = R.drawable.icculb_ic_gg_service_avatar;
        } else {
            defaultAvatarRes = R.drawable.icc_ic_jm_service_avatar;
        }
        //初始化展示时间的列表并随着messages的变化而变化
        timeMarkerPositions = new ArrayList<Integer>();
        // Computes header positions for the initial list so the first draw already has them.
        rebuildTimeMarkers();
    }

    /**
     * Clears or creates the image map and gallery list, then maps each position whose message has
     * a non-empty image to a list-mode ImageContent. For messages [text, image, null, image] the
     * keys are 1 and 3; null entries and messages without serviceNOMsg are skipped, and a null
     * list leaves both empty.
     */
    private void rebuildImageMap() {
        if (imageMessageMap != null) {
            imageMessageMap.clear();
        } else {
            imageMessageMap = new LinkedHashMap<Integer, ImageContent>();
        }
        if (imageList != null) {
            imageList.clear();
        } else {
            imageList = new ArrayList<>();
        }
        if (messages == null) {
            return;
        }

        for (int i = 0; i < messages.size(); i++) {
            ServiceMsgContent msg = messages.get(i);
            if (msg == null) {
                continue;
            }
            if (msg.serviceNOMsg != null && !TextUtils.isEmpty(msg.serviceNOMsg.image)) {
                imageMessageMap.put(i, new ImageContent(msg.serviceNOMsg.image, ImageContent.MODE_LIST));
            }
        }
    }

    /**
     * 每条时间可显示或者不显示，根据timeMarkerPositions决定，当有时间时需要展示
     * 上次的消息和现在的消息 相差两分钟
     *
     * @param holder
     * @param position
     */
    private void bindTime(ViewHolder holder, int position, int chatType) {
        // Hidden first so a recycled row never keeps the header of the message it showed before.
        holder.timeText.setVisibility(View.GONE);

        // 当列表中没有时间
        if (!timeMarkerPositions.contains(position)) {
            return;
        }

        // A message marked as a header position but carrying no numeric timestamp still shows no
        // header.
        ServiceMsgContent msg = messages.get(position);
        // 时间不存在时不显示
        if (msg.msgTimeLong == 0) {
            return;
        }

        // show time
        holder.timeText.setVisibility(View.VISIBLE);

        // The displayed text comes from the string msgTime, while the decision to show it came
        // from the numeric msgTimeLong.
        String time = CommonUtils.formatFriendlyDateTime(msg.msgTime);
        if (!StringUtils2.isEmpty(time)) {
            holder.timeText.setText(time);
        }
    }

    /**
     * 绑定左侧消息
     *
     * @param holder
     * @param convertView
     * @param textType
     * @param position
     * @return
     */
    private View bindLeftMessage(ViewHolder holder, View convertView, int textType, int position) {
        // Shows only the left section so recycled rows drop any rich or right content.
        holder.richTextLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftImageLayout.setVisibility(View.VISIBLE);

        // 更具文字类型产生数据
        if (position != -1 && position < messages.size()) {
            // Positions outside the list return the view unchanged, leaving its previous content
            // in place.
            ServiceMsgContent msgContent = messages.get(position);
            // Tags the layout with the message payload so previewImage can locate this row with
            // findViewWithTag.
            holder.leftImageLayout.setTag(msgContent.serviceNOMsg);
            // 设置头像给定默认图片
            loadImage(holder.leftAvatar, 3, leftAvatarUrl);

            // Both content views are hidden and only the one matching the text type is shown;
            // other text types leave both hidden.
            holder.leftTextView.setVisibility(View.GONE);
            holder.leftImageView.setVisibility(View.GONE);
            // 文字
            if (1 == textType) {
                // Text type 1 is plain text, with link spans rewritten and made clickable through
                // LinkMovementMethod.
                holder.leftTextView.setVisibility(View.VISIBLE);
                if (msgContent.serviceNOMsg != null) {
                    holder.leftTextView.setText(messages.get(position).serviceNOMsg.text);
                    holder.leftTextView.setTag(msgContent.serviceNOMsg);
                    if (msgContent.serviceNOMsg != null) {
                        holder.leftTextView.setText(messages.get(position).serviceNOMsg.text);
                        JMMqSnoUrlSpan.replaceUrlSpans(holder.leftTextView, activity);
                        holder.leftTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        //长按消息复制
                        final String text = holder.leftTextView.getText().toString();
                        // Returning false lets the long press continue to other handlers after the
                        // copy and toast.
                        holder.leftTextView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager clipboard =
                                        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple text copy",
                                        text);
                                clipboard.setPrimaryClip(clip);
                                ToastUtils2.showToast(activity, R.string.copy_success);
                                return false;
                            }
                        });
                    } else {
                        holder.rightTextView.setText("");
                    }
                } else {
                    holder.leftTextView.setText("");
                }
            }
            // 图片
            else if (2 == textType) {
                // Text type 2 is a received image; the two tags carry the payload and position
                // that onClick and previewImage read back.
                holder.leftImageView.setVisibility(View.VISIBLE);
                holder.leftImageView.setTag(R.id.item_gift_jm_priview_msg, msgContent.serviceNOMsg);
                holder.leftImageView.setTag(R.id.message_item_message_index, position);
                String uri = null;
                if (msgContent.serviceNOMsg != null) {
                    uri = messages.get(position).serviceNOMsg.image;
                }
                // A null uri is passed through when the message has no payload.
                loadImage(holder.leftImageView, 2, uri);
            }
        }
        // 其他情况需要考虑是否不需要显示
        else {
            return convertView;
        }

        return convertView;
    }

    /**
     * Footer view
     */
    public static View createFooterView(boolean loading, boolean empty, boolean horizon,
                                        ViewGroup parent, int tipstext) {
        // A null parent falls back to the application context for inflation.
        Context context = parent != null ? parent.getContext()
                : JmAppProxy.mInstance.getApplication().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = null;
        // The loading layout is stretched to the parent's current height so the spinner fills the
        // list area.
        if (loading) {
            view = inflater.inflate(R.layout.jmmt_comm_list_loading, null);
            View wrapo = view.findViewById(R.id.recyucle_load_more_layou);
            ViewGroup.LayoutParams vpa = wrapo.getLayoutParams();
            vpa.height = parent.getHeight();
        } else if (empty) {
            view = inflater.inflate(R.layout.jmmt_comm_list_empty, null);
            TextView tips = (TextView) view.findViewById(R.id.tips);
            // A tips value of 0 hides the tip, -1 keeps the layout's own text, and any other value
            // is used as a string resource id; getView passes the no-messages string.
            if (tipstext == 0) {
                tips.setVisibility(View.GONE);
            } else if (tipstext != -1) {
                tips.setText(tipstext);
            }

            TextView divider = (TextView) view.findViewById(R.id.divide_line);
            // With horizon false the divider is hidden and the tip is pushed 20dp down instead.
            if (horizon) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
                LinearLayout.LayoutParams tips_position =
                        (LinearLayout.LayoutParams) tips.getLayoutParams();
                tips_position.topMargin = DensityUtils.dp2px(context, 20);
            }

            // The empty layout is also stretched to the parent's height.
            View vFullHeight = view.findViewById(R.id.recycle_empty_layout);
            ViewGroup.LayoutParams vFullHeightParam = vFullHeight.getLayoutParams();
            vFullHeightParam.height = parent.getHeight();
        }
        // Returns null when neither loading nor empty is set.
        return view;
    }

    /**
     * 并没有缓存思路
     *
     * @param image
     * @param type
     * @param url
     */
    private void loadImage(final ImageView image, int type, final String url) {
        // The requested url is stored on the view before loading; the asynchronous callbacks below
        // compare against it and drop results for a view that was rebound. If a row asks for A and
        // then B, A arriving late is ignored because the tag now holds B.
        image.setTag(R.id.item_default_image_drawable, url);
        // Type 0 is for cover and article images, loaded straight into the view with center crop
        // and the same placeholder and error image.
        if (type == 0) {
            Glide.with(activity).load(url).centerCrop().placeholder(R.drawable.msg_list_covery).error(R.drawable.msg_list_covery).into(image);
        } else if (type == 1) {
            // 自己发送的图片
            image.setTag(R.id.loader_task, false);
            // Type 1 is the user's own image bubble; the loaded flag stays false until the bitmap
            // arrives, and previewImage refuses to open while it is false.
            image.setBackground(rightPlaceholder);

            // The bitmap is decoded at 120 by 120 pixels and drawn as the view's background inside
            // the right bubble shape rather than as its image content.
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .override(120, 120)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> t) {
                            // Stale result check; a recycled view keeps whatever its newer request
                            // produced.
                            if (!TextUtils.equals(url, (CharSequence) image.getTag(R.id.item_default_image_drawable))) {
                                return;
                            }
                            // Marks the image as loaded so a tap can open the preview.
                            image.setTag(R.id.loader_task, true);
                            image.setBackground(new DefaultImageDrawable(resource, R.drawable.msg_right_bg));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (!TextUtils.equals(url, (CharSequence) image.getTag(R.id.item_default_image_drawable))) {
                                return;
                            }
                            // A failed load leaves the flag false, so taps on this bubble do
                            // nothing.
                            image.setTag(R.id.loader_task, false);
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        } else if (type == 2) {
            // Type 2 mirrors type 1 for received images, using the left bubble shape and
            // placeholder.
            image.setTag(R.id.loader_task, false);
            image.setBackground(leftPlaceholder);

            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .override(120, 120)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> t) {
                            // Same stale check as the sent-image target.
                            if (!TextUtils.equals(url, (CharSequence) image.getTag(R.id.item_default_image_drawable))) {
                                return;
                            }
                            image.setTag(R.id.loader_task, true);
                            image.setBackground(new DefaultImageDrawable(resource, R.drawable.msg_left_bg));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (!TextUtils.equals(url, (CharSequence) image.getTag(R.id.item_default_image_drawable))) {
                                return;
                            }
                            image.setTag(R.id.loader_task, false);
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        } else if (type == 3) {
            //对方的头像
            int tagSize = DensityUtils.dp2px(activity, 47);
            // Type 3 is the other party's avatar, cropped to a 47dp square and shown as a circle,
            // with a fixed resource as placeholder and error image.
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .placeholder(2131234240)
                    .error(2131234240)
                    .centerCrop()
                    .override(tagSize)
                    .into(new BitmapImageViewTarget(image) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Converting to a circular rounded drawable is what makes the avatar
                            // round; the plain bitmap would be square.
                            RoundedBitmapDrawable roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                            // 设置是否为圆形，如果为false则是圆角矩形
                            roundedBitmapDrawable.setCircular(true);
                            // 设置图片
                            image.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        } else if (type == 4) {
            //自己的头像
            int tagSize = DensityUtils.dp2px(activity, 47);
            // Type 4 is the user's own avatar, shaped the same way but falling back to the
            // role-based default avatar.
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .placeholder(defaultAvatarRes)
                    .error(defaultAvatarRes)
                    .centerCrop()
                    .override(tagSize)
                    .into(new BitmapImageViewTarget(image) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                            // 设置是否为圆形，如果为false则是圆角矩形
                            roundedBitmapDrawable.setCircular(true);
                            // 设置图片
                            image.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        }

    }

    /**
     * 绑定富文本信息
     *
     * @param holder
     * @param convertView
     */
    private View bindRichMessage(ViewHolder holder, View convertView, int position) {
        // Shows only the rich section so recycled rows drop bubble content.
        holder.richTextLayout.setVisibility(View.VISIBLE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftImageLayout.setVisibility(View.GONE);

        if (position == -1 || position >= messages.size()) {
            return convertView;
        }
        // Out-of-range positions and cards with no articles return early with the rich section
        // visible.
        ServiceMsgContent msgContent = messages.get(position);
        List<ServiceMsgContent.ImgTextMsg> imgTextMsgs = msgContent.serviceNOMsg.imgTextMsgs;

        if (imgTextMsgs == null || imgTextMsgs.isEmpty()) {
            return convertView;
        }

        // 隐藏第一条图文的分隔线
        holder.firstItemDivider.setVisibility(View.GONE);
        // 普通图文信息绑定
        // 设置第一条的图文
        loadImage(holder.firstCoverImage, 0, leftAvatarUrl);
        // Header and cover come from setHeaderInfo, the time from the message itself.
        holder.firstHeaderText.setText(headerTitle);
        holder.firstTimeText.setText(msgContent.msgTime);

        // 设置默认值不可见
        holder.item1Container.setVisibility(View.GONE);
        holder.item2Container.setVisibility(View.GONE);
        holder.item3Container.setVisibility(View.GONE);
        holder.item4Container.setVisibility(View.GONE);

        // Any exception while binding articles is logged and the partly bound row is still
        // returned.
        try {
            // 如果图文item个数为1
            if (imgTextMsgs.size() == 1) {
                //　item1不为空，有值
                holder.item1Container.setVisibility(View.VISIBLE);
                // Only articles with detail get a click handler, which the host receives with the
                // article as the view tag.
                if (imgTextMsgs.get(0).detail != null) {
                    holder.item1Container.setTag(imgTextMsgs.get(0));
                    holder.item1Container.setOnClickListener(activity);
                }
                // item1只有一张图文
                holder.item1Title.setVisibility(View.GONE);
                holder.item1SingleTitle.setVisibility(View.VISIBLE);
                holder.item1SingleTitle.setText(imgTextMsgs.get(0).title);
                //子媒体的图文信息
                loadImage(holder.item1Image, 0, imgTextMsgs.get(0).imageUrl);
            }
            // 有两个及其以上图文
            else if (imgTextMsgs.size() > 1) {
                // 显示第一条子图文
                holder.item1Container.setVisibility(View.VISIBLE);
                if (imgTextMsgs.get(0).detail != null) {
                    holder.item1Container.setTag(imgTextMsgs.get(0));
                    holder.item1Container.setOnClickListener(activity);
                }

                // With two or more articles slot 1 uses the normal title view and the later slots
                // fill below.
                holder.item1Title.setVisibility(View.VISIBLE);
                holder.item1SingleTitle.setVisibility(View.GONE);
                holder.item1Title.setText(imgTextMsgs.get(0).title);
                loadImage(holder.item1Image, 0, imgTextMsgs.get(0).imageUrl);
            }

            if (imgTextMsgs.size() > 1) {
                holder.item2Container.setVisibility(View.VISIBLE);
                if (imgTextMsgs.get(1).detail != null) {
                    holder.item2Container.setTag(imgTextMsgs.get(1));
                    holder.item2Container.setOnClickListener(activity);
                }
                holder.item2Title.setText(imgTextMsgs.get(1).title);
                loadImage(holder.item2Image, 0, imgTextMsgs.get(1).imageUrl);
            }

            if (imgTextMsgs.size() > 2) {
                holder.item3Container.setVisibility(View.VISIBLE);
                if (imgTextMsgs.get(2).detail != null) {
                    holder.item3Container.setTag(imgTextMsgs.get(2));
                    holder.item3Container.setOnClickListener(activity);
                }
                holder.item3Title.setText(imgTextMsgs.get(2).title);
                loadImage(holder.item3Image, 0, imgTextMsgs.get(2).imageUrl);
            }

            if (imgTextMsgs.size() > 3) {
                holder.item4Container.setVisibility(View.VISIBLE);
                if (imgTextMsgs.get(3).detail != null) {
                    holder.item4Container.setTag(imgTextMsgs.get(3));
                    holder.item4Container.setOnClickListener(activity);
                }
                holder.item4Title.setText(imgTextMsgs.get(3).title);
                loadImage(holder.item4Image, 0, imgTextMsgs.get(3).imageUrl);
            }
        } catch (Exception e) {
            Logger2.logInfo(Log.getStackTraceString(e));
        }

        return convertView;
    }

    /**
     * Opens a full-screen gallery of every image message, starting at the tapped one. A tap is
     * ignored when it falls inside the rapid-click window, has no payload, or its bubble has not
     * finished loading; a view with no loaded flag is not blocked. Gallery order is the image
     * map's position order, and the start index is where the tapped message's position lands in
     * that order.
     */
    private void previewImage(View view, ServiceMsgContent.ServiceNOMsg serviceMsg) {
        if (isRapidClick()) {
            return;
        }
        if (serviceMsg == null) {
            return;
        }

        Object isLoaded = view.getTag(R.id.loader_task);
        if (isLoaded != null && !(boolean) isLoaded) {
            return;
        }

        String url = serviceMsg.image;
        // The position tag set by the bubble binders; missing tags default to 0.
        Integer index = (Integer) view.getTag(R.id.message_item_message_index);
        if (index == null) {
            index = 0;
        }
        // Rebuilt from scratch each time so it matches the current image map.
        imageList.clear();
        //通过imageMap生成List
        int position = 0;
        if (listView != null) {
            // The visible range is shifted down by one before comparing with message positions.
            int first = listView.getFirstVisiblePosition() - 1;
            int last = listView.getLastVisiblePosition() - 1;
            // Iterates over a copy of the entries so the map itself is not walked while views are
            // looked up.
            ListIterator<Map.Entry<Integer, ImageContent>> iter = new ArrayList<>(imageMessageMap.entrySet()).listIterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, ImageContent> entry = iter.next();
                Integer currentIndex = entry.getKey();
                ImageContent image = entry.getValue();
                if (image != null) {
                    imageList.add(image);
                    // With image keys 1, 3 and 7 and a tap on message 3, the gallery starts at
                    // index 1.
                    if (index.equals(currentIndex)) {
                        position = imageList.size() - 1;
                    }

                    // For image messages on screen, the row is found by its payload tag and its
                    // visible image view is cached under the gallery index as a string, for the
                    // image browser to use with that item.
                    if ((currentIndex >= first) && (currentIndex <= last)) {
                        if (messages.size() > currentIndex) {
                            ServiceMsgContent.ServiceNOMsg msg = messages.get(currentIndex).serviceNOMsg;
                            if (msg != null) {
                                View tmpConvertView = listView.findViewWithTag(msg);
                                if (tmpConvertView != null) {
                                    View tmpImageView = tmpConvertView.findViewById(R.id.message_list_item_right_image);
                                    if (tmpImageView != null && tmpImageView.getVisibility() == View.VISIBLE) {
                                        ImageBrowseLauncher.getInstance().getViewCache().put(imageList.size() - 1 + "", tmpImageView);
                                    }
                                    tmpImageView = tmpConvertView.findViewById(R.id.message_list_item_left_image);
                                    if (tmpImageView != null && tmpImageView.getVisibility() == View.VISIBLE) {
                                        ImageBrowseLauncher.getInstance().getViewCache().put(imageList.size() - 1 + "", tmpImageView);
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }
        // Preview items are numbered 0 to n-1 in gallery order.
        List<ImagePreviewItem> list = new ArrayList<>();
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                ImageContent imageContent = imageList.get(i);
                list.add(new ImagePreviewItem(i, imageContent.url));
            }
        }
        // On API 26 and above the image ability from the registry shows the gallery, with the
        // tapped view returned for every image id; if no ability is registered nothing opens.
        // Older versions use the image browse launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ImageAbility2 imageAbility2 = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(ImageAbility2.class));
            if (imageAbility2 != null) {
                imageAbility2.showImageList(activity, list, position, new ImageClickListener() {
                    @Nullable
                    @Override
                    public View viewFor(long imageId) {
                        return view;
                    }
                }, true);
            }
        } else {
            ImageBrowseLauncher.launchListFromView(activity, imageList, view, position, 1);
        }
    }

    /**
     * Asks for confirmation, then marks the message as sending in memory and in the database and
     * redraws, so the progress bar replaces the failure icon. Images whose path starts with "htt"
     * and text messages go to the resend listener; other image paths are handed to the host's
     * image sender.
     */
    private void resendMessage(final int position) {
        DialogHelper.showConfirmDialog(activity, true, activity.getResources().getString(R.string.dismiss),
                "您确定要重发这条消息？", activity.getResources().getString(R.string.action_cancel),
                activity.getResources().getString(R.string.chat_menu_resend),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messages == null) {
                            return;
                        }
                        // Checked again inside the callback because the list can change while the
                        // dialog is open.
                        if (position < 0 || position >= messages.size()) {
                            return;
                        }
                        ServiceMsgContent msgContent = messages.get(position);
                        // Status 0 means sending; bindRightMessage shows the progress bar for it.
                        msgContent.sendSuccess = 0;
                        ServiceMsgDao.getInstance().updateSendSuccess(msgContent.id, 0);
                        notifyDataSetChanged();

                        if (2 == msgContent.textType) {
                            try {
                                String content = msgContent.serviceNOMsg.image;
                                // An image path shorter than three characters makes substring
                                // throw; the exception is printed and nothing is resent.
                                if (content.substring(0, 3).toLowerCase().startsWith("htt")) {
                                    if (resendListener != null) {
                                        resendListener.onResend(msgContent, msgContent.id);
                                    }
                                    return;
                                }
                                activity.sendImage(content, msgContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        if (1 == msgContent.textType) {
                            if (resendListener != null) {
                                resendListener.onResend(msgContent, msgContent.id);
                            }
                        }
                    }
                }, null);
    }

    /**
     * 绑定右侧文字或图片
     *
     * @param holder
     * @param convertView
     * @param textType
     * @param position
     */
    private View bindRightMessage(ViewHolder holder, View convertView, int textType, int position) {
        // Shows only the right section and hides both status views so recycled rows start clean.
        holder.richTextLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.VISIBLE);
        holder.leftImageLayout.setVisibility(View.GONE);
        holder.sendingProgress.setVisibility(View.GONE);
        holder.sendFailIcon.setVisibility(View.GONE);

        if (position == -1 || position >= messages.size()) {
            return convertView;
        }
        //如果用户信息存在，则取用户的头像，否则使用默认头像
        PinRoleUserInfo userInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        String headUrl = "";
        if (userInfo != null && userInfo.getAvatar() != null && !userInfo.getAvatar().isEmpty()) {
            headUrl = userInfo.getAvatar();
        }
        loadImage(holder.rightAvatar, 4, headUrl);

        ServiceMsgContent msgContent = messages.get(position);
        holder.rightLayout.setTag(msgContent.serviceNOMsg);
        // Status 0 shows the progress bar, 1 shows nothing, 2 shows the failure icon tagged with
        // its position for onClick; any other value leaves both hidden.
        if (msgContent.sendSuccess == 0) {
            holder.sendingProgress.setVisibility(View.VISIBLE);
            holder.sendFailIcon.setVisibility(View.GONE);
        } else if (msgContent.sendSuccess == 1) {
            holder.sendingProgress.setVisibility(View.GONE);
            holder.sendFailIcon.setVisibility(View.GONE);
        } else if (msgContent.sendSuccess == 2) {
            holder.sendingProgress.setVisibility(View.GONE);
            holder.sendFailIcon.setVisibility(View.VISIBLE);
            holder.sendFailIcon.setTag(position);
            holder.sendFailIcon.setOnClickListener(this);
        }

        // 文字
        holder.rightTextView.setVisibility(View.GONE);
        holder.rightImageView.setVisibility(View.GONE);
        if (1 == textType) {
            holder.rightTextView.setVisibility(View.VISIBLE);
            holder.rightTextView.setTag(msgContent.serviceNOMsg);
            if (msgContent.serviceNOMsg != null) {
                holder.rightTextView.setText(messages.get(position).serviceNOMsg.text);
                JMMqSnoUrlSpan.replaceUrlSpans(holder.rightTextView, activity);
                holder.rightTextView.setMovementMethod(LinkMovementMethod.getInstance());
                //长按消息复制
                final String text = holder.rightTextView.getText().toString();
                // Besides copying, a long press on the user's own text records a tracking event.
                holder.rightTextView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager clipboard =
                                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("simple text copy", text);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils2.showToast(activity, R.string.copy_success);
                        DataTracker.trackEvent(activity,
                                "MyJM_HelpAndFeedback_LongPressCopy", null, "MyJM_HelpAndFeedback");
                        return false;
                    }
                });
            } else {
                holder.rightTextView.setText("");
            }
        }
        // 图片
        else if (2 == textType) {
            holder.rightImageView.setVisibility(View.VISIBLE);
            holder.rightImageView.setTag(R.id.item_gift_jm_priview_msg, msgContent.serviceNOMsg);
            holder.rightImageView.setTag(R.id.message_item_message_index, position);
            String uri = null;
            if (msgContent.serviceNOMsg != null) {
                if (msgContent.serviceNOMsg.image != null) {
                    try {
                        String prefix = msgContent.serviceNOMsg.image.substring(0, 5).toLowerCase();
                        if (prefix.startsWith("http") || prefix.startsWith("file:")) {
                            uri = messages.get(position).serviceNOMsg.image;
                        } else {
                            uri = "file://" + messages.get(position).serviceNOMsg.image;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Type 1 draws the sent image into the right bubble shape.
            loadImage(holder.rightImageView, 1, uri);
        }
        return convertView;
    }

    /**
     * Recomputes the header positions. Position 0 is always added, then only chat types 2, 3 and 4
     * are checked, and a header is added whenever a message is more than two minutes from the last
     * message that got a header. With times of 1,000,000, 1,060,000, 1,200,000 and 1,250,000 ms
     * the result is [0, 0, 2], because last starts at 0.
     */
    private void rebuildTimeMarkers() {
        //重新计算需要显示时间的位置
        if (timeMarkerPositions != null) {
            timeMarkerPositions.clear();
        }
        timeMarkerPositions = new ArrayList<Integer>();
        if (messages == null) {
            return;
        }
        long now;
        long last = 0;
        // Added even when the list is empty.
        timeMarkerPositions.add(0);
        for (int i = 0; i < messages.size(); i++) {
            int chatType = getChatType(i);
            if (typeRight == chatType ||
                    typeRightImage == chatType ||
                    typeLeftImage == chatType) {
                now = getMessageTime(i);
                //连续两项之前的消息间隔大于两分钟显示时间
                if (Math.abs(last - now) > TIME_GAP_MILLIS) {
                    timeMarkerPositions.add(i);
                    // The gap is measured from the last marked message, not the previous one.
                    last = now;
                }
            }
        }

    }

    /**
     * 获得聊天类型
     *
     * @param position
     * @return
     */

    public int getChatType(int position) {
        // Returns 0 when the list is null or empty.
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        return messages.get(position).chatType;
    }

    @Override
    public int getCount() {
        // loading ， empty
        if (messages == null || messages.size() == 0) {
            // With no messages the count is 1 so that getView draws a single footer row.
            empty = true;
            return 1;
        }

        empty = false;
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent is assumed to be a ListView; previewImage needs it.
        if (listView == null) {
            listView = (ListView) parent;
        }
        // While loading or empty the row is always a freshly built footer and no holder is used.
        if (this.loading || this.empty) {
            convertView = createFooterView(this.loading, this.empty, false, parent, R.string.no_msg);
        } else {
            ViewHolder holder;
            // Footer views carry no holder tag, so they are replaced by a newly inflated message
            // row rather than reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.jmmt_message_list_item, null);
                holder = new ViewHolder();

                holder.timeText = (TextView) convertView.findViewById(R.id.message_list_item_time);
                holder.richTextLayout = (LinearLayout) convertView.findViewById(R.id.message_list_item_text_layout);

                holder.firstItemDivider = convertView.findViewById(R.id.message_list_item_text_layout_first_item_divider);
                holder.firstCoverImage = (ImageView) convertView.findViewById(R.id.message_list_item_text_layout_first_item_image);
                holder.firstHeaderText = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_first_item_msg_title);
                holder.firstTimeText = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_first_item_time);

                holder.item1Container = convertView.findViewById(R.id.message_list_item_text_layout_item1);
                holder.item2Container = convertView.findViewById(R.id.message_list_item_text_layout_item2);
                holder.item3Container = convertView.findViewById(R.id.message_list_item_text_layout_item3);
                holder.item4Container = convertView.findViewById(R.id.message_list_item_text_layout_item4);

                holder.item1Image = (ImageView) convertView.findViewById(R.id.message_list_item_text_layout_item1_image);
                holder.item1Title = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_item1_title);
                holder.item1SingleTitle = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_item1_title2);

                holder.item2Title = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_item2_title);
                holder.item2Image = (ImageView) convertView.findViewById(R.id.message_list_item_text_layout_item2_image);
                holder.item3Title = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_item3_title);
                holder.item3Image = (ImageView) convertView.findViewById(R.id.message_list_item_text_layout_item3_image);
                holder.item4Title = (TextView) convertView.findViewById(R.id.message_list_item_text_layout_item4_title);
                holder.item4Image = (ImageView) convertView.findViewById(R.id.message_list_item_text_layout_item4_image);

                // 右侧布局
                holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.message_list_item_right_layout);
                holder.rightTextView = (TextView) convertView.findViewById(R.id.message_list_item_right_text);
                holder.rightImageView = (ImageView) convertView.findViewById(R.id.message_list_item_right_image);
                // Click listeners are set once at inflation; onClick tells the views apart by id.
                holder.rightImageView.setOnClickListener(this);
                holder.sendingProgress = (ProgressBar) convertView
                        .findViewById(R.id.message_list_item_user_statue);
                holder.sendFailIcon = (ImageView) convertView.findViewById(R.id.message_list_item_sending_failed);
                holder.rightAvatar = (ImageView) convertView.findViewById(R.id.message_list_item_right_avatar);

                // 左侧布局
                holder.leftAvatar = (ImageView) convertView.findViewById(R.id.message_list_item_left_avatar);
                holder.leftImageLayout = (LinearLayout) convertView.findViewById(R.id.message_list_item_left_layout);
                holder.leftTextView = (TextView) convertView.findViewById(R.id.message_list_item_left_text);
                holder.leftImageView = (ImageView) convertView.findViewById(R.id.message_list_item_left_image);
                holder.leftImageView.setOnClickListener(this);

                //选中状态的相关
                holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.message_list_item_select);
                holder.selectContainer = (View) convertView.findViewById(R.id.message_list_item_select_container);
                holder.selectOverlay = (View) convertView.findViewById(R.id.message_list_item_select_overlay);

                // 分割线
                holder.separatorView = convertView.findViewById(R.id.message_list_item_separtor);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null message keeps whatever bubbles the recycled row last showed.
            ServiceMsgContent serviceMsg = messages.get(position);
            // A null message only has its separator and time header hidden. Its bubbles keep their
            // recycled state.
            if (serviceMsg == null) {
                holder.separatorView.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                return convertView;
            }
            // Tags the row with the message id under a separate key, alongside the holder tag.
            convertView.setTag(R.id.message_list_item_text_layout, getMessageId(position));
            int chatType = getChatType(position);
            int imageType = getTextType(position);

            // The separator is hidden for every bound message.
            holder.separatorView.setVisibility(View.GONE);
            bindTime(holder, position, chatType);

            // The checkbox and container carry the message id for selection handling, yet both are
            // hidden again on every bind.
            long id = serviceMsg.id;
            holder.selectCheckBox.setTag(id);
            holder.selectCheckBox.setOnCheckedChangeListener(this);
            holder.selectContainer.setTag(id);
            holder.selectContainer.setOnClickListener(this);
            holder.selectOverlay.setVisibility(View.GONE);
            holder.selectContainer.setVisibility(View.GONE);
            // Rich type goes to the card binder and right type to the right bubble; left and right
            // image types use the card for text type 3 and the left bubble otherwise. Other chat
            // types bind no content.
            if (typeRich == chatType) {
                // rich message
                bindRichMessage(holder, convertView, position);
            } else if (typeRight == chatType) {
                // right message
                bindRightMessage(holder, convertView, imageType, position);
            } else if (typeLeftImage == chatType || typeRightImage == chatType) {
                // left message
                if (3 == imageType) {
                    // 如果是图文混合的类型，按照图文混合类型的ITEM来显示
                    bindRichMessage(holder, convertView, position);
                } else {
                    bindLeftMessage(holder, convertView, imageType, position);
                }
            }
        }
        return convertView;
    }

    /**
     * view message id
     */
    public long getMessageId(int position) {
        // Returns 0 for a null or empty list.
        if (messages == null) {
            return 0;
        }
        if (messages.isEmpty()) {
            return 0;
        }
        return messages.get(position).id;
    }

    /**
     * 获得文字类型
     */
    public int getTextType(int position) {
        // Values seen in getView: 1 text, 2 image, 3 mixed image and text.
        if (messages == null) {
            return 0;
        }
        if (messages.isEmpty()) {
            return 0;
        }
        return messages.get(position).textType;
    }

    /**
     * 获得消息的时间
     *
     * @param position
     * @return
     */
    public long getMessageTime(int position) {
        // Returns 0 for a null or empty list, and rebuildTimeMarkers compares this value.
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        return messages.get(position).msgTimeLong;
    }

    /**
     * Reports a click as rapid when it comes under 500 ms after the last accepted click; rapid
     * clicks do not update the timestamp. After an accepted click at 1000, a click at 1300 is
     * rapid and one at 1600 is accepted.
     */
    public boolean isRapidClick() {
        long tm = System.currentTimeMillis();
        long tmRun = tm - lastClickTime;
        if (0 < tmRun && tmRun < 500) {
            return true;
        }
        lastClickTime = tm;
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Header positions are rebuilt before the list redraws so getView reads the new ones.
        rebuildTimeMarkers();
        super.notifyDataSetChanged();
    }

    /**
     * Adds or removes the message id tagged on the checkbox; untagged boxes are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        if (tag == null) {
            return;
        }
        if (isChecked) {
            selectedIds.add((Long) tag);
        } else {
            selectedIds.remove((Long) tag);
        }
    }

    /**
     * Routes clicks by view id: failure icon to resendMessage, image bubbles to previewImage,
     * select container to a selection toggle.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_list_item_sending_failed) {
            Object position = v.getTag();
            // Only an Integer position tag, as set by bindRightMessage, triggers a resend.
            if (position == null || !(position instanceof Integer)) {
                return;
            }
            resendMessage((int) position);
        } else if (v.getId() == R.id.message_list_item_right_image ||
                v.getId() == R.id.message_list_item_left_image) {
            Object serviceMsg = v.getTag(R.id.item_gift_jm_priview_msg);
            if (serviceMsg == null || !(serviceMsg instanceof ServiceMsgContent.ServiceNOMsg)) {
                return;
            }
            previewImage(v, (ServiceMsgContent.ServiceNOMsg) serviceMsg);
        } else if (v.getId() == R.id.message_list_item_select_container) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            // Toggles the id in the selection set and redraws the list.
            if (selectedIds.contains(tag)) {
                selectedIds.remove((Long) tag);
            } else {
                selectedIds.add((Long) tag);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the header avatar and title used by left bubbles and rich cards; the caller decides
     * whether to redraw now.
     */
    public void setHeaderInfo(String leftAvatarUrl, String headerTitle, boolean notifyDataSet) {
        this.leftAvatarUrl = leftAvatarUrl;
        this.headerTitle = headerTitle;
        if (notifyDataSet) {
            notifyDataSetChanged();
        }
    }

    /**
     * Call order matters: the image index is rebuilt for the new positions, loading is cleared so
     * real rows replace the loading footer, and the redraw rebuilds header positions.
     */
    public void updateMessages(List<ServiceMsgContent> messageList) {
        this.messages = messageList;
        rebuildImageMap();
        this.loading = false;
        notifyDataSetChanged();
    }

    /**
     * Receives resend requests for text messages and already uploaded images.
     */
    public interface OnResendListener {
        void onResend(ServiceMsgContent msgContent, long id);
    }

    /**
     * May be null, in which case those resends are skipped.
     */
    OnResendListener resendListener;

    public void setResendListener(OnResendListener listener) {
        this.resendListener = listener;
    }
}
