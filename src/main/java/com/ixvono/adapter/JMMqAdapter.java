/*
 * Binds a mixed feed of MttResourceItem rows in a RecyclerView. The constructor maps each view
 * type to a layout, and convert switches on the holder's view type to one bind method, which
 * checks whether item.getData() is a Resource or a List before casting it. Single-resource rows
 * fill text, tag spans and cover images. Section rows fill nested horizontal RecyclerViews or a
 * marquee, whose adapters are created on the first bind and only receive new data after that. Taps
 * on grouped resources come back through onClick via view tags, and follow taps in the nested
 * serviceno list are reported through FollowCallback.
 */
package com.ixvono.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.util.DensityUtils;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.router.service.WindowService;
import com.obdanor.view.TagSpan;
import com.obdanor.web.view.VerticalDividerItemDecoration;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.SafeCastUtils;
import com.meltatix.utils.StringUtils2;
import com.meltatix.utils.UrlNormalizer;
import com.ixvono.activity.MttLiveListActivity;
import com.ixvono.entity.MttResourceItem;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.reveal.JMFollowView;
import com.ixvono.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import kc.BadgeTarget;
import kc.CardFragment;

/**
 * Implements View.OnClickListener so this one instance handles the row clicks wired in
 * bindResourceGroup. LoadMoreModule is implemented so the base quick adapter supplies its
 * load-more support.
 */
public class JMMqAdapter extends BaseMultiItemQuickAdapter<MttResourceItem, BaseViewHolder> implements View.OnClickListener, LoadMoreModule {

    /**
     * Taken from the flag view's background in bindLiveMarquee. Each marquee bind replaces it, so
     * startLiveAnimation acts on the most recently bound flag.
     */
    private AnimationDrawable liveAnimation;
    /**
     * Package-private and checked for null before each use, so a follow tap still updates the
     * button when no callback is set.
     */
    FollowCallback followCallback;
    /**
     * Each of these three holds the nested list from the most recent bind of its section, and each
     * is reassigned on every bind.
     */
    private RecyclerView hotSnoList;
    private RecyclerView hotTopicList;
    private RecyclerView hotVideoList;

    private MtttHotSnoAdapter hotSnoAdapter;
    /**
     * One field shared by the three nested-list setups. It is overwritten each time one of them
     * builds a new divider.
     */
    private VerticalDividerItemDecoration dividerDecoration;
    private Context context;
    /**
     * Created lazily on the first live-service bind, then reused by every later live-service row.
     * Pausing or resuming it affects all of those rows at once.
     */
    private CardFragment badgeDrawable;
    /**
     * Decides whether view type 4 is registered and, in bindRichText, whether type-1 rows show a
     * date or the service line.
     */
    private int listType;

    /**
     * Does nothing until a marquee row has been bound and has set liveAnimation.
     */
    public void startLiveAnimation() {
        if (liveAnimation != null) {
            liveAnimation.start();
        }
    }

    /**
     * Does nothing until bindLiveServiceVideo has created the shared badge.
     */
    public void pauseBadgeAnimation() {
        if (badgeDrawable != null) {
            badgeDrawable.pause();
        }
    }

    public void resumeBadgeAnimation() {
        if (badgeDrawable != null) {
            badgeDrawable.resume();
        }
    }

    /**
     * bindHotSnoList's follow handler calls this with the new follow state (the inverse of the
     * item's current flag), a category of 1 and the item's position in the nested list.
     */
    public interface FollowCallback {
        void onFollowChanged(long servicenoId, boolean followed, int servicenoCateId, int position);
    }

    /**
     * Registers the type-to-layout pairs with the base multi-item adapter before any row is
     * created, so every type used by convert must appear here.
     */
    public JMMqAdapter(@NonNull Context context, List<MttResourceItem> data, int listType) {
        super(data);
        this.context = context;
        this.listType = listType;
        // item view type -> layout
        addItemType(1, 2131494076);
        addItemType(2, 2131494075);
        addItemType(3, 2131494069);
        // Types 5 and 8 are given the same layout, so bindRichVideo and bindLiveVideo each toggle
        // the views in it that they show differently.
        addItemType(5, 2131494078);
        addItemType(6, 2131494448);
        addItemType(8, 2131494078);
        addItemType(7, 2131494033);
        addItemType(9, 2131494039);
        addItemType(14, 2131494043);
        // Types 11 and 12 share a layout; bindResourceGroup tells them apart only by the title and
        // by the list that the more link opens.
        addItemType(11, 2131494068);
        addItemType(12, 2131494068);
        addItemType(13, 2131494033);
        // Type 4 is registered only for list type 88. convert has no case for types 4, 7 or 13, so
        // rows of those types show their inflated layout with no data bound.
        if (listType == 88) {
            addItemType(4, 2131494036);
        }
        // Registers these child view ids with the base adapter, so clicks on them reach any
        // item-child click listener set on this adapter.
        addChildClickViewIds(2131305168, 2131302499, 2131304848, 2131304910, 2131304352);
    }

    /**
     * Fills a live-video row from resource.getLiveVideo(). Rows whose data is not a Resource are
     * left unbound.
     */
    private void bindLiveVideo(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        if (source instanceof MttResources.Resource) {
            MttResources.Resource resource = (MttResources.Resource) source;
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();

            TextView content = holder.getView(2131304358);
            ImageView ivAvatar = holder.getView(2131299337);
            TextView date = holder.getView(2131304357);
            TextView tvLiveStatus = holder.getView(2131304543);
            content.setText(liveVideo.getTitle());
            ImageView ivLiveStatus = holder.getView(2131299422);
            RelativeLayout llLiveTag = holder.getView(2131302499);
            llLiveTag.setVisibility(View.VISIBLE);
            holder.getView(2131305114).setVisibility(View.GONE);
            ImageView commentView = holder.getView(2131299084);
            commentView.setVisibility(View.GONE);

            // A single leading space is added and the TagSpan covers only index 0 to 1, so the tag
            // image replaces that space before the title. For example, the title "Sale" becomes "
            // Sale" with the tag over the first character.
            TagSpan tagSpan2 = new TagSpan(content.getContext(), 2131233014);
            tagSpan2.setMargin(5);
            String temp2 = " " + liveVideo.getTitle();
            SpannableString text2 = new SpannableString(temp2);
            text2.setSpan(tagSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(text2);

            // The reservation flag picks the status text, the text color and the status icon as
            // one set, so all three stay consistent.
            boolean isReserve = resource.getLiveVideo().getReservation();
            if (isReserve) {
                tvLiveStatus.setText(getContext().getResources().getString(2131824011));
                tvLiveStatus.setTextColor(getContext().getResources().getColor(2131101235));
                ivLiveStatus.setBackgroundResource(2131232960);
            } else {
                tvLiveStatus.setText(getContext().getResources().getString(2131823959));
                tvLiveStatus.setTextColor(getContext().getResources().getColorStateList(2131101220));
                ivLiveStatus.setBackgroundResource(2131232959);
            }

            // Only the first picture is used as the cover. With no pictures the url stays null and
            // is passed to the loader as it is.
            List<String> pictures = resource.getPicturesList();
            String url = null;
            if (!pictures.isEmpty()) {
                url = pictures.get(0);
            }
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Only non-empty urls that do not start with "http" go through the normalizer.
            // Absolute urls are loaded unchanged.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = UrlNormalizer.INSTANCE.normalize(url);
            }
            ImageLoader2.load(url, ivAvatar, 2131232848, MttResourceHelper.createBorderDecoration(context));
            String startTimeStr = liveVideo.getStartTime();
            StringBuffer sb = new StringBuffer();
            // parseMillis signals failure with -1. In that case timeStr stays null and the raw
            // start-time string is shown instead, so unparsable text still appears.
            long time = StringUtils2.parseMillis(startTimeStr);
            String timeStr = null;
            if (time != -1) {
                timeStr = StringUtils2.formatDate(time);
            }
            sb.append(StringUtils2.isBlank(timeStr) ? startTimeStr : timeStr);
            date.setText(sb.toString());
            // The exclusive badge is set on every bind, both to visible and to gone, so a reused
            // holder never keeps a stale badge.
            boolean isExclusiveLive = liveVideo.getExclusive();
            ImageView iv_exclusive = holder.getView(2131299061);
            iv_exclusive.setVisibility(isExclusiveLive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills a video row with the title, cover, publish time and play count. Unlike bindLiveVideo,
     * it shows the extra view and the comment icon.
     */
    private void bindRichVideo(BaseViewHolder holder, MttResourceItem item) {

        Object source = item.getData();
        if (source instanceof MttResources.Resource) {
            MttResources.Resource resource = (MttResources.Resource) source;
            MttResources.RichVideo richVideo = resource.getRichVideo();

            TextView content = holder.getView(2131304358);
            ImageView ivAvatar = holder.getView(2131299337);
            holder.getView(2131305114).setVisibility(View.VISIBLE);
            ImageView comment = holder.getView(2131299084);
            comment.setVisibility(View.VISIBLE);

            TextView date = holder.getView(2131304357);

            // Only a video type equal to "LIVE" gets the tag span. Any other or missing type shows
            // the plain title.
            if (richVideo != null && richVideo.getVideoType() != null && richVideo.getVideoType().equals("LIVE")) {

                TagSpan tagSpan2 = new TagSpan(content.getContext(), 2131233015);
                tagSpan2.setMargin(5);
                String temp2 = " " + resource.getTitle();
                SpannableString text2 = new SpannableString(temp2);
                text2.setSpan(tagSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(text2);
            } else {
                content.setText(resource.getTitle());
            }

            List<String> pictures = resource.getPicturesList();
            String url = null;
            if (!pictures.isEmpty()) {
                url = pictures.get(0);
            }

            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = UrlNormalizer.INSTANCE.normalize(url);
            }
            ImageLoader2.load(url, ivAvatar, 2131232848, MttResourceHelper.createBorderDecoration(context));
            String publishTimeStr = resource.getPublishTime();
            StringBuffer sb = new StringBuffer();
            long time = StringUtils2.parseMillis(publishTimeStr);
            String timeStr = null;
            if (time != -1) {
                timeStr = StringUtils2.formatDate(time);
            }
            // The date text is either the formatted publish time or, if parsing fails, the raw
            // publish time, followed by the play label and the view count shortened by
            // formatCountWithUnit.
            sb.append(StringUtils2.isBlank(timeStr) ? publishTimeStr : timeStr);
            sb.append("    播放 ");
            sb.append(CommonUtils.formatCountWithUnit(richVideo.getViewCount()));
            date.setText(sb.toString());
        }
    }

    /**
     * Fills a live row for a service: service name, cover, current viewer count and the title
     * preceded by the shared animated badge.
     */
    private void bindLiveServiceVideo(BaseViewHolder holder, MttResourceItem item) {

        Object source = item.getData();
        if (source instanceof MttResources.Resource) {
            MttResources.Resource resource = (MttResources.Resource) source;
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();

            TextView tvTitle = holder.getView(2131303892);
            ImageView ivCover = holder.getView(2131299071);
            TextView tvCount = holder.getView(2131303857);
            TextView tvSubTitle = holder.getView(2131303159);
            tvSubTitle.setText(resource.getServicenoName());

            List<String> pictures = resource.getPicturesList();
            String url = null;
            if (!pictures.isEmpty()) {
                url = pictures.get(0);
            }

            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = UrlNormalizer.INSTANCE.normalize(url);
            }
            ImageLoader2.load(url, ivCover, 2131232848, MttResourceHelper.createBorderDecoration(context));

            // A viewer count of zero hides the count view instead of showing "0".
            int viewCount = liveVideo.getCurrentView();
            if (viewCount != 0) {
                tvCount.setText("观看 " + CommonUtils.formatCountWithUnit(viewCount));
                tvCount.setVisibility(View.VISIBLE);
            } else {
                tvCount.setVisibility(View.GONE);
            }
            // The badge is built once and then only re-attached to each new title view, so every
            // live-service row draws the same instance.
            if (badgeDrawable == null) {
                badgeDrawable = new CardFragment(ContextCompat.getDrawable(getContext(), 2131232914));
            }
            badgeDrawable.attachTo(tvTitle);
            // As in bindLiveVideo, the span covers the single leading space, but here it draws the
            // shared badge.
            TagSpan liveTag = new TagSpan(tvTitle.getContext(), badgeDrawable);
            liveTag.setMargin(5);
            String tag = " " + liveVideo.getTitle();
            SpannableString timeText = new SpannableString(tag);
            timeText.setSpan(liveTag, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(timeText);
            com.bumptech.glide.b_2.F(context).o().h(2131232914).O1(new BadgeTarget(badgeDrawable));

            // Visibility is set for both cases, so a reused holder does not keep the previous
            // row's exclusive badge.
            boolean isExclusiveLive = liveVideo.getExclusive();
            ImageView iv_exclusive = holder.getView(2131299061);
            iv_exclusive.setVisibility(isExclusiveLive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills a grouped row with up to three resource slots from a List. grouptype, either 11 or 12,
     * picks the title and the list opened by the more link.
     */
    private void bindResourceGroup(BaseViewHolder holder, MttResourceItem item, int grouptype) {
        Object source = item.getData();
        if (source instanceof List) {
            // An unchecked cast: every element of the list is read as a Resource in the slot
            // binding below.
            List<MttResources.Resource> resources = (List<MttResources.Resource>) source;
            TextView tvTitle = holder.getView(2131304127);
            if (grouptype == 11) {
                tvTitle.setText(2131823936);
            } else if (grouptype == 12) {
                tvTitle.setText(2131823880);
            }
            TextView tvMore = holder.getView(2131304352);
            tvMore.setText(2131823917);
            // A fresh listener is set on each bind, so it always uses this row's grouptype: 11
            // opens list 3 and 12 opens list 20.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (grouptype == 11) {
                        MttResourceHelper.openMoreList(3);
                    } else if (grouptype == 12) {
                        MttResourceHelper.openMoreList(20);
                    }
                }
            });

            View viewOne = holder.getView(2131301994);
            TextView titleOne = holder.getView(2131304830);
            TextView popularityOne = holder.getView(2131304812);

            View viewTwo = holder.getView(2131301995);
            TextView titleTwo = holder.getView(2131304834);
            TextView popularityTwo = holder.getView(2131304815);

            View viewThree = holder.getView(2131301996);
            TextView titleThree = holder.getView(2131304833);
            TextView popularityThree = holder.getView(2131304814);

            // An empty or null list skips all slot binding, so the slots keep whatever visibility,
            // text and tags they had before.
            if (CollectionUtils2.isListNotEmpty(resources)) {
                MttResources.Resource resourceOne, resourceTwo, resourceThree;
                int size = resources.size();
                // Each bound slot stores its Resource as the plain tag and the group type and
                // layout position under two keyed tags. openResourceClick reads these three tags
                // back when the slot is tapped.
                if (size == 1) {
                    viewTwo.setVisibility(View.GONE);
                    viewThree.setVisibility(View.GONE);

                    resourceOne = resources.get(0);
                    bindResourceText(resourceOne, titleOne, popularityOne);
                    viewOne.setTag(resourceOne);
                    viewOne.setTag(2131298652, grouptype);
                    viewOne.setTag(2131298654, holder.getLayoutPosition());

                } else if (size == 2) {
                    viewTwo.setVisibility(View.VISIBLE);
                    viewThree.setVisibility(View.GONE);

                    resourceOne = resources.get(0);
                    bindResourceText(resourceOne, titleOne, popularityOne);
                    viewOne.setTag(resourceOne);
                    viewOne.setTag(2131298652, grouptype);
                    viewOne.setTag(2131298654, holder.getLayoutPosition());

                    resourceTwo = resources.get(1);
                    bindResourceText(resourceTwo, titleTwo, popularityTwo);
                    viewTwo.setTag(resourceTwo);
                    viewTwo.setTag(2131298652, grouptype);
                    viewTwo.setTag(2131298654, holder.getLayoutPosition());
                } else {
                    viewTwo.setVisibility(View.VISIBLE);
                    viewThree.setVisibility(View.VISIBLE);

                    resourceOne = resources.get(0);
                    bindResourceText(resourceOne, titleOne, popularityOne);
                    viewOne.setTag(resourceOne);
                    viewOne.setTag(2131298652, grouptype);
                    viewOne.setTag(2131298654, holder.getLayoutPosition());

                    resourceTwo = resources.get(1);
                    bindResourceText(resourceTwo, titleTwo, popularityTwo);
                    viewTwo.setTag(resourceTwo);
                    viewTwo.setTag(2131298652, grouptype);
                    viewTwo.setTag(2131298654, holder.getLayoutPosition());

                    resourceThree = resources.get(2);
                    bindResourceText(resourceThree, titleThree, popularityThree);
                    viewThree.setTag(resourceThree);
                    viewThree.setTag(2131298652, grouptype);
                    viewThree.setTag(2131298654, holder.getLayoutPosition());
                }

                // All three slots share this adapter as their click listener, and onClick routes
                // these three ids to openResourceClick.
                viewOne.setOnClickListener(this);
                viewTwo.setOnClickListener(this);
                viewThree.setOnClickListener(this);
            }
        }
    }//end bindResourceGroup

    /**
     * Passes the list on only when the data is a List; any other data leaves the section as it
     * was.
     */
    private void bindHotSnoSection(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        if (source instanceof List) {
            List<MqService.Serviceno> resources = (List<MqService.Serviceno>) source;
            bindHotSnoList(holder, resources);
        }
    }

    /**
     * Data that is not a List is passed on as null, which bindHotTopicList treats as empty and
     * returns from early.
     */
    private void bindHotTopicSection(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        List<MttResources.Resource> hotests = null;
        if (source instanceof List) {
            hotests = (List<MttResources.Resource>) source;
        }
        bindHotTopicList(holder, hotests);
    }

    /**
     * Passes the list on only when the data is a List, so the video section is untouched for any
     * other data.
     */
    private void bindHotVideoSection(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        if (source instanceof List) {
            List<MttResources.Resource> resoueces = (List<MttResources.Resource>) source;
            bindHotVideoList(holder, resoueces);
        }
    }

    /**
     * Returns null when parseMillis fails, and callers decide whether to fall back to the raw
     * text.
     */
    private String formatTime(String timeText) {
        String result = null;
        long time = StringUtils2.parseMillis(timeText);
        if (time != -1) {
            result = StringUtils2.formatTime(time);
        }
        return result;
    }

    /**
     * The nested RecyclerView is taken from the holder that binds this section and is kept in a
     * field, so each bind works on the view it is given. If it already has an MtttHotSnoAdapter,
     * only the data is replaced, and that happens in a posted runnable, so it runs after the
     * current bind pass. On the first bind, the layout manager, divider, listeners and adapter are
     * set up once, and the data is applied at once.
     */
    private void bindHotSnoList(BaseViewHolder holder, final List<MqService.Serviceno> servicenos) {
        // The nested list is read from the holder on every bind, because a recycled holder may
        // carry a different nested list than the field held last time.
        hotSnoList = holder.getView(2131302716);
        RecyclerView.Adapter adapter = hotSnoList.getAdapter();
        if (adapter instanceof MtttHotSnoAdapter) {
            hotSnoAdapter = (MtttHotSnoAdapter) adapter;
            hotSnoList.post(new Runnable() {
                @Override
                public void run() {
                    hotSnoAdapter.setNewData(servicenos);
                }
            });
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            hotSnoList.setLayoutManager(layoutManager);
            hotSnoAdapter = new MtttHotSnoAdapter(null);
            dividerDecoration = new VerticalDividerItemDecoration.DividerBuilder(context)
                    .setDividerSize(DensityUtils.dpToPx(context, 10))
                    .setColor(context.getResources().getColor(2131101082))
                    .build();
            hotSnoList.addItemDecoration(dividerDecoration);
            // A tap on a serviceno card opens that serviceno's home page using its id.
            hotSnoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    MqService.Serviceno item = (MqService.Serviceno) adapter.getItem(position);
                    long serviceno_id = item.getServicenoId();
                    MttResourceHelper.openServicenoHome(serviceno_id);
                }
            });
            // Child clicks inside the cards, such as the follow button, go to onFollowChildClick.
            hotSnoAdapter.setOnItemChildClickListener((adapter, view, position) -> onFollowChildClick(adapter,view, position));
            hotSnoList.setAdapter(hotSnoAdapter);
            hotSnoAdapter.setNewData(servicenos);
        }
    }//end bindHotSnoList

    /**
     * Same reuse-or-create pattern as bindHotSnoList, but for topics, with an early return for
     * empty data.
     */
    private void bindHotTopicList(BaseViewHolder holder, final List<MttResources.Resource> resources) {
        hotTopicList = holder.getView(2131302740);

        BaseQuickAdapter<MttResources.Resource, BaseViewHolder> hotTopicAdapter;
        // An empty or null list returns before any adapter is created or updated, so a list
        // already shown keeps its previous items.
        if (CollectionUtils2.isListEmpty(resources)) {
            return;
        }
        RecyclerView.Adapter adapter = hotTopicList.getAdapter();
        if (adapter instanceof MtttHotTopicAdapter) {
            hotTopicAdapter = (MtttHotTopicAdapter) adapter;
            MtttHotTopicAdapter finalHotTopicAdapter = (MtttHotTopicAdapter) hotTopicAdapter;
            hotTopicList.post(new Runnable() {
                @Override
                public void run() {
                    finalHotTopicAdapter.setNewData(resources);
                }
            });
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            hotTopicList.setLayoutManager(layoutManager);
            hotTopicAdapter = new MtttHotTopicAdapter(null);
            dividerDecoration = new VerticalDividerItemDecoration.DividerBuilder(context)
                    .setDividerSize(DensityUtils.dpToPx(context, 10))
                    .setColor(ContextCompat.getColor(context, 2131101156))
                    .build();
            hotTopicList.addItemDecoration(dividerDecoration);
            // Topic cards react only to child clicks. The topic url is opened with the adapter's
            // context cast to Activity.
            hotTopicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    MttResources.Resource item = (MttResources.Resource) adapter.getItem(position);
                    if (item != null) {
                        MttResources.TopicText topic = item.getTopicText();
                        String url = topic.getUrl();
                        MttResourceHelper.openTopicUrl((Activity) getContext(), url);
                    }

                }
            });
            hotTopicAdapter.setNewData(resources);
            hotTopicList.setAdapter(hotTopicAdapter);
        }
    }// end bindHotTopicList


    /**
     * Same pattern as bindHotTopicList, but the divider is 7.5 dp. A tap sends the video's vid to
     * the WindowService registered under "/IxvoNo/MttEngine".
     */
    private void bindHotVideoList(BaseViewHolder holder, final List<MttResources.Resource> resources) {
        // Re-read on each bind so the field always matches the holder being bound.
        hotVideoList = holder.getView(2131302741);
        BaseQuickAdapter<MttResources.Resource, BaseViewHolder> hotVideoAdapter;
        // As for topics, empty or null data returns before the nested adapter is touched.
        if (CollectionUtils2.isListEmpty(resources)) {
            return;
        }
        RecyclerView.Adapter adapter = hotVideoList.getAdapter();
        if (adapter instanceof MtttHotVideoAdapter) {
            hotVideoAdapter = (MtttHotVideoAdapter) adapter;
            MtttHotVideoAdapter finalHotVideoAdapter = (MtttHotVideoAdapter) hotVideoAdapter;
            hotVideoList.post(new Runnable() {
                @Override
                public void run() {
                    finalHotVideoAdapter.setNewData(resources);
                }
            });
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            hotVideoList.setLayoutManager(layoutManager);
            // Unlike the other two nested adapters, this one also receives the context.
            hotVideoAdapter = new MtttHotVideoAdapter(null, getContext());
            dividerDecoration = new VerticalDividerItemDecoration.DividerBuilder(context)
                    .setDividerSize(DensityUtils.dpToPx(context, 7.5f))
                    .setColor(ContextCompat.getColor(context, 2131101156))
                    .build();
            hotVideoList.addItemDecoration(dividerDecoration);
            hotVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    MttResources.Resource item = (MttResources.Resource) adapter.getItem(position);
                    if (item != null) {
                        MttResources.RichVideo video = item.getRichVideo();
                        // The service is looked up on each tap, not cached when the adapter is
                        // created.
                        WindowService windowService = Router.getServiceByUri(WindowService.class, "/IxvoNo/MttEngine");
                        windowService.moveToVideo(getContext(), video.getVid());
                    }
                }
            });
            hotVideoAdapter.setNewData(resources);
            hotVideoList.setAdapter(hotVideoAdapter);
        }
    }// end bindHotVideoList

    /**
     * Handles follow-button taps in the serviceno list. Unfollowing needs confirmation, while
     * following happens right away. Any exception thrown in the handler is caught and printed.
     */
    private void onFollowChildClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            MqService.Serviceno item = (MqService.Serviceno) adapter.getItem(position);
            if (item != null) {
                int viewId = view.getId();
                // Only the follow button id is handled; clicks on any other registered child view
                // are ignored.
                if (viewId == 2131302536) {
                    JMFollowView followView = (JMFollowView) view;
                    // Taps are ignored while the button reports that it is revealing, so a second
                    // tap during that state has no effect.
                    if (followView.isRevealing()) {
                        return;
                    }

                    followView.setTag("tag_revelView" + position);
                    long servicenoId = item.getServicenoId();
                    // A followed value of 1 means the serviceno is currently followed; any other
                    // value counts as not followed. followed holds the state being requested, the
                    // inverse of the current one.
                    boolean stopFollowed = item.getFollowed() == 1;
                    boolean followed = !stopFollowed;
                    // Unfollowing asks for confirmation first, and the button state and callback
                    // change only inside the confirm listener. Dismissing the dialog leaves
                    // everything unchanged.
                    if (stopFollowed) {
                        DialogHelper.showConfirmDialog((Activity) context, true, context
                                        .getString(2131823977),
                                context.getString(2131824009),
                                context.getString(2131823027),
                                context.getString(2131823026),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        followView.setState(2, false);
                                        if (followCallback != null) {
                                            followCallback.onFollowChanged(servicenoId,
                                                    followed, 1, position);
                                        }
                                    }
                                }, null);
                    } else {
                        // Following needs no confirmation and applies the same state change and
                        // callback at once.
                        followView.setState(2, false);
                        if (followCallback != null) {
                            followCallback.onFollowChanged(servicenoId, followed,
                                    1, position);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // This catch also covers the Activity cast for the dialog and the JMFollowView cast,
            // so a failed cast only prints a stack trace.
            e.printStackTrace();
        }
    }// end onFollowChildClick

    /**
     * Opens a tapped group slot using the tags set in bindResourceGroup. Nothing happens unless
     * the plain tag is a Resource, the context is an Activity and the group-type tag is present.
     */
    private void openResourceClick(View view) {
        // A missing or non-numeric tag gives -1. A type of -1 blocks the click, while a position
        // of -1 is only passed to notifyItemChanged.
        int type = SafeCastUtils.optInt(view.getTag(2131298652), -1);
        int position = SafeCastUtils.optInt(view.getTag(2131298654), -1);
        Object tag = view.getTag();
        if (tag instanceof MttResources.Resource && getContext() instanceof Activity) {
            if (type != -1) {
                Activity activity = (Activity) getContext();
                MttResources.Resource resource = (MttResources.Resource) tag;
                MttResourceHelper.openResource(activity, resource);
                // The source id is turned into a string key, the same form updateSourceColor uses
                // to look it up.
                String resourceId = "" + resource.getSourceId();
                MttResourceHelper.markResourceClicked(resourceId);
                //刷新状态
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                }, 200);
            }
        }
    }//end openResourceClick

    /**
     * Clicked resources get one title color and all others get the default, so a row shows as read
     * after openResourceClick marks it.
     */
    private void updateSourceColor(long id, TextView title) {
        String resourceId = "" + id;
        boolean isClick = MttResourceHelper.isResourceClicked(resourceId);
        title.setTextColor(isClick ? context.getResources().getColor(2131101023) : context.getResources().getColor(2131099734));
    }

    /**
     * Rebuilds three equal image slots on every bind. Slots beyond the end of the picture list get
     * a null url.
     */
    private void bindPictures(BaseViewHolder holder, List<String> pictures) {
        try {
            LinearLayout llContainer = holder.getView(2131301118);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int padding = DensityUtils.dpToPx(context, 14);
            int halfSpace = DensityUtils.dpToPx(context, 5);
            // Three images and two gaps fill the width minus padding on both sides. For example,
            // with a width of 1080 px, padding of 42 px and a gap of 15 px: (1080 - 84 - 30) / 3 =
            // 322 wide and 322 * 81 / 109 = 239 high in integer math.
            int thirdWidth = (screenWidth - 2 * padding - 2 * halfSpace) / 3;
            int thirdHeight = thirdWidth * 81 / 109 ;
            // Earlier image views are removed first, so rebinding never leaves more than three
            // images in the container.
            if (llContainer.getChildCount() != 0) {
                llContainer.removeAllViews();
            }
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thirdWidth, thirdHeight);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = null;
                if (pictures.size() > i) {
                    // Unlike the single-cover rows, each picture is normalized without first
                    // checking for an "http" prefix.
                    url = UrlNormalizer.INSTANCE.normalize( pictures.get(i));
                }
                ImageLoader2.load(url, imageView, 2131232848, MttResourceHelper.createBorderDecoration(context));
                // The margin is set on params after setLayoutParams, which still works because the
                // view holds the same object. Only the first two images get a gap, so the last one
                // stays flush.
                if (i != 2) {
                    params.rightMargin = halfSpace;
                }
                llContainer.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one group slot. The title color reflects the clicked state, and the second line shows
     * the formatted publish time or, if parsing fails, the raw one.
     */
    private void bindResourceText(@NonNull MttResources.Resource resource, TextView title, TextView popularity) {
        String text = resource.getTitle();
        long sourceId = resource.getSourceId();
        String panic = resource.getPublishTime();
        title.setText(text);
        updateSourceColor(sourceId, title);
        String time = formatTime(panic);
        popularity.setText(TextUtils.isEmpty(time) ? panic : time);
    }

    /**
     * Shows either a reservation line or a viewer line next to a sized status icon, depending on
     * the status string.
     */
    private void bindLiveStatus(@NonNull MttResources.LiveVideo liveVideo, ImageView liveStatus, TextView content) {
        // The comparison ignores case and uses "APPOINTMENNT" exactly as spelled. Any other
        // status, including a differently spelled one, takes the viewer branch.
        if (liveVideo.getStatus().equalsIgnoreCase("APPOINTMENNT")) {
            setIconDrawable(liveStatus, 2131233014);
            String startTimeStr = liveVideo.getStartTime();
            StringBuilder sb = new StringBuilder();
            sb.append(ResourceUtils.getString(2131823982));
            sb.append(" ");
            long time = StringUtils2.parseMillis(startTimeStr);
            String timeStr = null;
            if (time != -1) {
                timeStr = StringUtils2.formatDate(time);
            }
            // A start time that cannot be parsed is shown raw after the label, as in
            // bindLiveVideo.
            sb.append(StringUtils2.isBlank(timeStr) ? startTimeStr : timeStr);
            content.setText(sb.toString());
        } else {
            setIconDrawable(liveStatus, 2131232895);
            int viewCount = liveVideo.getCurrentView();
            // With viewers, the shortened count is followed by a suffix string; with zero viewers,
            // a fixed string is shown instead.
            if (viewCount != 0) {
                content.setText(CommonUtils.formatCountWithUnit(viewCount) + ResourceUtils.getString(2131823934));
            } else {
                content.setText(2131823861);
            }
        }
    }

    /**
     * Fills rich-text rows of types 1 (one picture) and 2 (three pictures). Colors the title by
     * the item's selected flag, and lays out the service line according to listType.
     */
    private void bindRichText(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        if (source instanceof MttResources.Resource) {
            MttResources.Resource resource = (MttResources.Resource) source;
            MttResources.RichText richText = resource.getRichText();
            TextView title = holder.getView(2131304366);
            TextView popularity = holder.getView(2131304367);
            TextView comment = holder.getView(2131304355);
            View reLayout = holder.getView(2131302459);
            TextView date = holder.getView(2131304365);
            String text = resource.getTitle();
            String label = resource.getLabel();
            if (!TextUtils.isEmpty(label)) {
                // A non-empty label goes through setLabelTitle together with the title; otherwise
                // the plain title is set.
                MttResourceHelper.setLabelTitle(title, text, label);
            } else {
                title.setText(text);
            }
            // This color comes from item.isSelected(), not from the clicked-id store that
            // updateSourceColor uses.
            title.setTextColor(item.isSelected() ? context.getResources().getColor(2131101023) : context.getResources().getColor(2131099734));
            int type = holder.getItemViewType();
            // In list type 3, type-1 rows hide the service line and show a date, and type-2 rows
            // show the service name and avatar. Every other list type shows the service name and
            // avatar for both types.
            if (listType == 3) {
                if (type == 1) {
                    reLayout.setVisibility(View.GONE);
                    date.setVisibility(View.VISIBLE);
                    String panic = resource.getPublishTime();
                    // Here there is no fallback to raw text. An unparsable time makes formatTime
                    // return null, and setText(null) shows an empty date.
                    date.setText(formatTime(panic));
                } else {
                    TextView subTitle = holder.getView(2131304361);
                    subTitle.setText(resource.getServicenoName());
                    ImageView ivAvatarSub = holder.getView(2131299335);
                    ivAvatarSub.setBackgroundResource(2131234040);
                    MttResourceHelper.loadAvatar(resource.getServicenoHeaderUrl(), ivAvatarSub);
                }
            } else {
                // Visibility is restored for type 1 so that a holder laid out earlier under list
                // type 3 rules would show the service line again.
                if (type == 1) {
                    reLayout.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                }
                TextView subTitle = holder.getView(2131304361);
                subTitle.setText(resource.getServicenoName());
                ImageView ivAvatarSub = holder.getView(2131299335);
                ivAvatarSub.setBackgroundResource(2131234040);
                MttResourceHelper.loadAvatar(resource.getServicenoHeaderUrl(), ivAvatarSub);
            }
            comment.setText(CommonUtils.formatCountWithUnit(richText.getCommentCount()));
            popularity.setText(String.valueOf(CommonUtils.formatCountWithUnit(richText.getViewCount())));
            // Type 1 loads a single cover from the first picture; type 2 delegates to bindPictures
            // for three pictures.
            if (type == 1) {// 一张图片
                ImageView ivAvatarOne = holder.getView(2131299338);
                List<String> temp = resource.getPicturesList();
                String url = null;
                if (!temp.isEmpty()) {
                    url = UrlNormalizer.INSTANCE.normalize(temp.get(0));
                }
                ImageLoader2.load(url, ivAvatarOne, 2131232848, MttResourceHelper.createBorderDecoration(context));
            } else if (type == 2) {//三张图片
                bindPictures(holder, resource.getPicturesList());
            }
        }//end if
    }//end bindRichText

    /**
     * Fills the live marquee section: a more link to the live list, an animated flag, scrolling
     * titles and a status line kept in sync with the visible title.
     */
    private void bindLiveMarquee(BaseViewHolder holder, MttResourceItem item) {
        Object source = item.getData();
        if (source instanceof List) {
            List<MttResources.Resource> items = (List<MttResources.Resource>) source;
            View more = holder.getView(2131302453);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), MttLiveListActivity.class));
                }
            });
            View llLiveStatus = holder.getView(2131302481);
            MarqueeView tvMarquee = holder.getView(2131301509);
            ImageView liveStatus = holder.getView(2131298630);
            TextView content = holder.getView(2131300588);
            ImageView liveFlag = holder.getView(2131299305);
            liveFlag.setBackgroundResource(2131234817);
            // The background must be an AnimationDrawable for this cast to succeed, and it is
            // started right away on each bind.
            liveAnimation = (AnimationDrawable) liveFlag.getBackground();
            startLiveAnimation();
            if (CollectionUtils2.isListNotEmpty(items)) {
                List<String> titles = new ArrayList<>();
                int size = items.size();
                MttResources.Resource it;
                // Null items, and items without a live video, add no title. The title list can
                // then be shorter than items, while the listeners below index items by marquee
                // position.
                for (int i = 0; i < size; i++) {
                    it = items.get(i);
                    if (it != null && it.getLiveVideo() != null) {
                        MttResources.LiveVideo liveVideo = it.getLiveVideo();
                        String title = liveVideo.getTitle();
                        titles.add(title);
                    }
                }//end for
                // With a single item, the status line is filled here. With more items, it is
                // filled when the marquee reports a change of item.
                if (size == 1) {
                    MttResources.Resource liveResource = items.get(0);
                    if (liveResource == null) return;
                    MttResources.LiveVideo liveVideo = liveResource.getLiveVideo();
                    if (liveVideo == null) return;
                    bindLiveStatus(liveVideo, liveStatus, content);
                }
                tvMarquee.setItems(titles);
                // Each change of the visible marquee item refreshes the status icon and text for
                // that item.
                tvMarquee.setOnItemChangeListener(new MarqueeView.OnItemChangeListener() {
                    @Override
                    public void onItemChanged(int position) {
                        MttResources.Resource liveResource = items.get(position);
                        if (liveResource == null) return;
                        MttResources.LiveVideo liveVideo = liveResource.getLiveVideo();
                        if (liveVideo == null) return;
                        bindLiveStatus(liveVideo, liveStatus, content);
                    }
                });
                tvMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener2() {
                    @Override
                    public void onItemClick(int position) {
                        MttResources.Resource liveResource = items.get(position);
                        Bundle bundle = MttResourceHelper.createLiveBundle(getContext(), liveResource);
                        // A null bundle shows a toast instead of opening the room. Room extras are
                        // added only when the live video exists and the context is an Activity.
                        if (bundle != null) {
                            MttResources.LiveVideo liveVideo = liveResource.getLiveVideo();
                            if (liveVideo != null && getContext() instanceof Activity) {
                                bundle.putInt("MTT_KEY_LIVE_SCREEN_TYPE", liveVideo.getScreen());
                                bundle.putString("liveId", liveVideo.getLiveId());
                                bundle.putString("MTT_KEY_ANCHOR_PIN", liveVideo.getAnchorPin());
                                MttResourceHelper.openLiveRoom((Activity) getContext(), bundle);
                            }
                        } else {
                            ToastUtils2.showToast(context, 2131232868, getContext().getString(2131823872));
                        }
                    }
                });
                // A tap on the status area replays the marquee's own item click for the item
                // currently shown.
                llLiveStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarqueeView.OnItemClickListener2 listener = tvMarquee.getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(tvMarquee.getPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the drawable as the background and resizes the view to 17 dp high, keeping the
     * drawable's aspect ratio.
     */
    void setIconDrawable(ImageView tvLiveStatus, @DrawableRes Integer id) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        tvLiveStatus.setBackground(drawable);
        int originalWidth = drawable.getIntrinsicWidth();
        int originalHeight = drawable.getIntrinsicHeight();
        int targetHeight = 17;
        float targetHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, targetHeight,
                getContext().getResources().getDisplayMetrics()
        );

        // For example, a 120 x 40 drawable on a density-3 screen gives 51 px height and 120 * 51 /
        // 40 = 153 px width. The layout params are changed in place.
        int targetWidth = (int) (originalWidth * targetHeightPx / originalHeight);
        ViewGroup.LayoutParams imageParams = tvLiveStatus.getLayoutParams();
        imageParams.width = targetWidth;
        imageParams.height = (int) targetHeightPx;
    }

    @Override
    public void onClick(View view) {
        // Only the three group-slot ids are handled; all other ids fall through and do nothing.
        switch (view.getId()) {
            case 2131301994:
            case 2131301995:
            case 2131301996:
                openResourceClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int layoutResId) {
        return super.onCreateDefViewHolder(parent, layoutResId);
    }

    /**
     * Dispatches on the holder's view type. Null items and any type without a case are left
     * unbound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MttResourceItem item) {
        if (item != null) {
            switch (holder.getItemViewType()) {
                case 1:
                case 2:
                    bindRichText(holder, item);
                    break;
                case 8:
                     bindLiveVideo(holder, item);
                     break;
                case 5:
                     bindRichVideo(holder, item);
                     break;
                case 3:
                    bindHotSnoSection(holder, item);
                    break;
                case 6:
                    bindLiveServiceVideo(holder, item);
                    break;
                case 12:
                    bindResourceGroup(holder, item, 12);
                    break;
                case 11:
                    bindResourceGroup(holder, item, 11);
                    break;
                case 14:
                    bindHotVideoSection(holder, item);
                    break;
                case 9:
                    bindHotTopicSection(holder, item);
                    break;
                default:
                    break;
            }
        }
    }

}
