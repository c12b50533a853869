/*
 * Static helpers for a feed of content resources: turning protobuf Resource records into list
 * items with view-type codes, opening the right screen when an item is tapped, and sending click
 * analytics for it. They also post unread and badge counts on an in-app event bus, build and
 * restyle tab rows, decide divider sizes for RecyclerView lists and cache the navigation menu on
 * disk per user through Rx on the io scheduler. The class keeps no state of its own and relies on
 * app-wide singletons for the application, the current user and the read-article store. Opening a
 * live room goes through openLive, buildLiveBundle, openLiveScreen and openLiveActivity, and ends
 * in openLivePage, either directly or after the switch dialog is confirmed.
 */
package com.ixvono.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TabLayout;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.MttIdentitySign;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.notify.NotifyHelper;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.protocol.buf.MttResources.LiveVideo;
import com.obdanor.protocol.buf.MttResources.Resource;
import com.obdanor.protocol.buf.MttResources.ResourceTemplate;
import com.obdanor.view.TagSpan;
import com.obdanor.web.helper.WebLauncher;
import com.obdanor.web.view.FlexibleDividerDecoration;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.application.AppActivityManager;
import com.meltatix.cache.DiskCache;
import com.meltatix.compat.widget.BorderDrawable;
import com.meltatix.db.ReadArticleStore;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.UrlNormalizer;
import com.ixvono.R;
import com.ixvono.activity.BaseLiveActivity;
import com.ixvono.activity.JMServiceNoDetailActivity;
import com.ixvono.activity.MttLiveLandActivity;
import com.ixvono.activity.MttLivePortActivity;
import com.ixvono.entity.MttResourceItem;
import com.ixvono.entity.TimestampFlag;
import com.ixvono.fragment.MqBaseFragment;
import com.ixvono.protocolbuf.MttNavNew;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and every member is static, so calls from any screen share nothing except what the
 * app-wide singletons they touch hold.
 */
public class MttResourceHelper {

    /**
     * A null or empty URL loads the bundled default avatar instead. Both branches center-crop,
     * then override setResource so the plain bitmap the target would set is replaced by a circular
     * RoundedBitmapDrawable.
     */
    public static void loadCircleAvatar(String avatarUrl, final ImageView imageView) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(avatarUrl)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            // The fallback drawable gets the same circular treatment, so a missing avatar has the
            // same round shape as a loaded one.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(R.drawable.icon_avatar_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * holder_bg serves as both placeholder and error image, so a failed load looks the same as one
     * still in progress.
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.holder_bg)
                .error(R.drawable.holder_bg)
                .into(imageView);
    }

    /**
     * Maps each Resource to an item type code by its sourceType, keeping input order and size, and
     * passes itemFlag through unchanged. For example, RICHTEXT with 3 pictures gives 2 and with 2
     * pictures gives 1; LIVEVIDEO "living" in any case gives 6; RICHAUDIO and unknown types give
     * 13.
     */
    public static List<MttResourceItem> toResourceItems(boolean itemFlag, List<Resource> resources) {
        List<MttResourceItem> itemList = new ArrayList<>();
        for (Resource resource : resources) {
            String sourceType = resource.getSourceType();
            MttResourceItem item;
            switch (sourceType) {
                case "TOPICTEXT":
                    item = new MttResourceItem(9, resource, itemFlag);
                    break;
                case "RICHTEXT":
                    // 图片多于两张时使用多图样式
                    item = resource.getPicturesCount() > 2 ? new MttResourceItem(2, resource, itemFlag)
                            : new MttResourceItem(1, resource, itemFlag);
                    // The subscribed flag of a rich-text item is set from hasDbEntry, so here it
                    // reflects whether this source id was marked read in ReadArticleStore.
                    item.setSubscribed(hasDbEntry("" + resource.getSourceId()));
                    break;
                case "LIVEVIDEO": {
                    // Statuses are compared ignoring case. Any status other than the two named
                    // ones, including an empty one, falls through to 13, the same code used for
                    // audio and unknown types.
                    String status = resource.getLiveVideo().getStatus();
                    if ("APPOINTMENNT".equalsIgnoreCase(status)) {
                        item = new MttResourceItem(8, resource, itemFlag);
                    } else if ("LIVING".equalsIgnoreCase(status)) {
                        item = new MttResourceItem(6, resource, itemFlag);
                    } else {
                        item = new MttResourceItem(13, resource, itemFlag);
                    }
                    break;
                }
                case "RICHAUDIO":
                    item = new MttResourceItem(13, resource, itemFlag);
                    break;
                case "RICHVIDEO":
                    item = new MttResourceItem(5, resource, itemFlag);
                    break;
                default:
                    item = new MttResourceItem(13, resource, itemFlag);
                    break;
            }
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * A child is styled as selected when its tag equals selectId, and children that are not
     * TextViews are skipped. The cast unboxes the tag, so each TextView child must carry an
     * Integer tag, as buildSubmenu sets; a child with a null tag would throw.
     */
    public static void updateTabSelection(ViewGroup tabLayout, int selectId) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        for (int i = 0, size = tabLayout.getChildCount(); i < size; i++) {
            View child = tabLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                setTabStyle(textView, (int) textView.getTag() == selectId);
            }
        }
    }

    /**
     * Swaps the background drawable and the text color list, then stores the selection under the
     * tab_tag_select key. That leaves the plain tag, which holds the id read by
     * updateTabSelection, untouched.
     */
    public static void setTabStyle(TextView textView, boolean select) {
        if (select) {
            //选中
            textView.setBackgroundDrawable(textView.getResources().getDrawable(R.drawable.tabs_bg_select));
            textView.setTextColor(textView.getResources().getColorStateList(R.color.textview_select));
        } else {
            textView.setBackgroundDrawable(textView.getResources().getDrawable(R.drawable.tabs_bg_unselect));
            textView.setTextColor(textView.getResources().getColorStateList(R.color.textview_unselect));
        }
        textView.setTag(R.id.tab_tag_select, select);
    }

    public static void setSpanText(TextView textView, String txt, String tag) {
        // TagSpan gets the view's context, two color resources and the tag text; gap 5 sets its
        // spacing in dp.
        TagSpan span = new TagSpan(textView.getContext(), R.color.white, R.color.color_31, tag);
        span.setGapDp(5);
        //负责显示结果的字符串
        SpannableString spanText = new SpannableString(" " + txt);//开头加一个空格，作为标签的占位字符
        // The span covers only index 0 to 1. For txt "Hello" the text becomes " Hello" and the
        // five letters stay plain. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
        // the span.
        spanText.setSpan(
                //第一个参数，效果，这里是span
                span,
                //起始
                0,
                //结束
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(spanText);
    }

    /**
     * Sends the count to bus subscribers on its tag and sets the "jm_mtt" badge.
     * postMttNoticeReply writes the same badge key, so whichever runs last decides the badge
     * number.
     */
    public static void postMttRedPoint(int mttRedPointCount) {
        RxBus2.getInstance().post(mttRedPointCount, "RXBUG_TAG_MTT_RED_POINT");
        NotifyHelper.setBadgeCount("jm_mtt", mttRedPointCount);
    }

    /**
     * The feedback count goes to its own bus tag and to the "jm_mine_old" badge, separate from the
     * feed badge.
     */
    public static void postFeedbackRedPoint(int feedbackRedPointCount) {
        RxBus2.getInstance().post(feedbackRedPointCount, "RXBUG_TAG_FEEDBACK_RED_POINT");
        NotifyHelper.setBadgeCount("jm_mine_old", feedbackRedPointCount);
    }

    /**
     * Subscribers on this tag receive the Integer as given, including null.
     */
    public static void postMqTabChange(Integer id) {
        RxBus2.getInstance().post(id, "RXBUG_TAG_MQ_CHANGE_TAB");
    }

    /**
     * String concatenation turns a null id into the key "null", so a null id is looked up under
     * that key rather than throwing; markRead uses the same conversion, so keys match.
     */
    public static boolean hasDbEntry(String id) {
        return ReadArticleStore.isRead("" + id);
    }

    public static void markRead(String id) {
        ReadArticleStore.markRead("" + id);
    }

    /**
     * Returns 0 for any input Long.parseLong rejects: "12a", the empty string or null. A failed
     * parse therefore cannot be told apart from "0".
     */
    public static long parseLongSafe(String s) {
        long ret = 0;
        try {
            ret = Long.parseLong(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Chooses the parameter key from sourceType (ArticleId, VideoId, TopicId, LiveId or ServiceId)
     * and always uses the item's resource id as the value. Position, operation name and common
     * params pass through unchanged; an unknown type sends nothing.
     */
    public static void reportItemClick(Context context, InformationMultipleItem item, String operationName, String TRACK_POSITION, String sourceType, TrackParam[] trackParamsArr) {
        String sourceId = item.getResourcesId();
        switch (sourceType) {
            case "RICHTEXT":
                // 图文
                JdmaTracker.sendClick(context, TRACK_POSITION,
                        JdmaTracker.buildParams(TrackParam.of("ArticleId", sourceId)), operationName, trackParamsArr);
                break;
            case "RICHVIDEO":
                // 视频
                JdmaTracker.sendClick(context, TRACK_POSITION,
                        JdmaTracker.buildParams(TrackParam.of("VideoId", sourceId)), operationName, trackParamsArr);

                break;
            case "TOPICTEXT":
                // 热帖
                JdmaTracker.sendClick(context, TRACK_POSITION,
                        JdmaTracker.buildParams(TrackParam.of("TopicId", sourceId)), operationName, trackParamsArr);

                break;
            case "LIVEVIDEO":
                // 直播
                JdmaTracker.sendClick(context, TRACK_POSITION,
                        JdmaTracker.buildParams(TrackParam.of("LiveId", sourceId)), operationName, trackParamsArr);

                break;
            case "SERVICENO":
                // 服务号
                JdmaTracker.sendClick(context, TRACK_POSITION,
                        JdmaTracker.buildParams(TrackParam.of("ServiceId", sourceId)), operationName, trackParamsArr);

                break;
            default:
                break;
        }
    }

    /**
     * Unlike reportItemClick, the id is read from the field that fits each type: the source id for
     * articles and topics, the video vid, the live id or the service number id. Unknown types send
     * nothing.
     */
    public static void reportResourceClick(Context context, Resource resource, String sourceType, String operationName,
                                           TrackParam[] trackParamsArr, String TRACK_POSITION, TrackParam... params) {
        switch (sourceType) {
            case "RICHTEXT":
                reportWithParam(context, operationName, trackParamsArr, TRACK_POSITION,
                        "ArticleId", String.valueOf(resource.getSourceId()), params);
                break;
            case "RICHVIDEO":
                reportWithParam(context, operationName, trackParamsArr, TRACK_POSITION,
                        "VideoId", String.valueOf(resource.getRichVideo().getVid()), params);
                break;
            case "LIVEVIDEO":
                reportWithParam(context, operationName, trackParamsArr, TRACK_POSITION,
                        "LiveId", resource.getLiveVideo().getLiveId(), params);
                break;
            case "TOPICTEXT":
                reportWithParam(context, operationName, trackParamsArr, TRACK_POSITION,
                        "TopicId", String.valueOf(resource.getSourceId()), params);
                break;
            case "SERVICENO":
                reportWithParam(context, operationName, trackParamsArr, TRACK_POSITION,
                        "ServiceId", resource.getServicenoId(), params);
                break;
            default:

                break;
        }

    }

    /**
     * 在公共埋点参数后追加资源id再上报
     */
    private static void reportWithParam(Context context, String operationName, TrackParam[] trackParamsArr,
                                        String TRACK_POSITION, String key, String value, TrackParam[] params) {
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before adding;
        // this also leaves the caller's array unchanged.
        List<TrackParam> baseParams = Arrays.asList(trackParamsArr);
        List<TrackParam> allParams = new ArrayList<>(baseParams);
        // The resource id is appended after the common params, so it is the last entry of the main
        // array.
        allParams.add(TrackParam.of(key, value));
        // The caller's varargs params travel separately as the extra map built by buildParams, not
        // merged into the main array.
        JdmaTracker.sendClickWithExtra(context, operationName,
                allParams.toArray(new TrackParam[0]), TRACK_POSITION,
                JdmaTracker.buildParams(params));
    }

    public static void openRichText(Activity activity, Resource resource) {
        openRichTextArticle(activity, resource);
    }

    /**
     * The web detail page gets the article's href and its numeric source id together.
     */
    public static void openRichTextArticle(Activity activity, Resource resource) {
        String url = resource.getRichText().getHrefUrl();
        long id = resource.getSourceId();
        WebLauncher.openMqDetail(activity, url, id);
    }

    public static void openUrl(Activity activity, String url) {
        WebLauncher.openWeb(activity, url);
    }

    /**
     * Starts the activity from the application context, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK set. The id travels under the "snoId" extra.
     */
    public static void openServiceNoDetail(long mBookId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("snoId", mBookId);
        intent.putExtras(bundle);
        intent.setClass(JmAppProxy.mInstance.getApplication().getApplicationContext(), JMServiceNoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JmAppProxy.mInstance.getApplication().getApplicationContext().startActivity(intent);
    }

    public static void openTopicText(Context context, Resource resource) {
        String url = resource.getTopicText().getUrl();
        // An empty URL or one that CommonUtils rejects returns silently, with no toast.
        if (url.isEmpty() || !CommonUtils.isUrl(url)) {
            return;
        }
        WebLauncher.openWeb(context, url);
    }

    public static void openRichVideo(Context context, Resource resource) {
        // A null resource or one of another type does nothing, so callers get no feedback in that
        // case.
        if (resource != null && resource.getSourceType().equals("RICHVIDEO")) {
            long vid = resource.getRichVideo().getVid();
            openVideoDetail(context, vid);
        }
    }

    /**
     * 跳转到视频详情
     */
    public static void openVideoDetail(Context context, long vid) {
        // A null context returns before any navigation.
        if (context == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("vid", vid);

        // Whether NEW_TASK is added depends only on the caller's context type; in both branches
        // the postcard is built from the application context, and the vid travels under "vid".
        if (context instanceof Application) {
            Router.buildPostcard(JmAppProxy.mInstance.getApplication().getApplicationContext(), "/mtt/openVideoDetail")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withBundle(bundle).navigation();
        } else {
            Router.buildPostcard(JmAppProxy.mInstance.getApplication().getApplicationContext(), "/mtt/openVideoDetail")
                        .withBundle(bundle).navigation();
        }
    }

    /**
     * Subscribers on this tag receive the id and flag together as a TimestampFlag.
     */
    public static void postReadState(long resourceId, boolean state) {
        RxBus2.getInstance().post(new TimestampFlag(resourceId, state), "REQUEST_MTT_READ_STATE");
    }

    /**
     * Returns null when the resource or its live video is null; otherwise the bundle carries the
     * current user's pin and name, the title, the live id, the anchor image URL, the service
     * number id and the service number name.
     */
    public static Bundle buildLiveBundle(Context context, Resource resource) {
        Bundle bundle = null;
        if (resource != null) {
            LiveVideo liveVideo = resource.getLiveVideo();
            if (liveVideo != null) {
                String liveId = liveVideo.getLiveId();
                String title = liveVideo.getTitle();
                String imageUrl = resource.getServicenoHeaderUrl();
                String jmSnoId = resource.getServicenoId();
                // Header URLs that do not start with "http" are normalized, so both http and https
                // ones stay as they are; an empty URL is kept empty.
                if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
                    imageUrl = UrlNormalizer.INSTANCE.normalize(imageUrl);
                }
                bundle = new Bundle();
                bundle.putString("pin", PinUserCache.getInstance().getCurrentUserInfo().getPin());
                bundle.putString("nickName", PinUserCache.getInstance().getCurrentUserInfo().getUserName());
                bundle.putString("title", title);
                bundle.putString("liveId", liveId);
                bundle.putString("anchorImgUrl", imageUrl);
                // A non-numeric service number id, such as "", is stored as -1 instead of failing
                // the whole bundle.
                try {
                    bundle.putLong("jmSnoId", Long.parseLong(jmSnoId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    bundle.putLong("jmSnoId", -1);
                }
                // 设置服务号名称
                bundle.putString("jmSnoName", resource.getServicenoName());
            }
        }
        return bundle;
    }

    /**
     * resource must be non-null, because its live video is read before buildLiveBundle checks for
     * null. Screen type, live id and anchor pin are added on top of the shared bundle.
     */
    public static void openLive(Activity activity, Resource resource) {
        Bundle bundle = null;
        LiveVideo liveVideo = resource.getLiveVideo();
        bundle = buildLiveBundle(activity, resource);
        if (bundle != null) {
            //liveScreen区分横屏竖屏
            bundle.putInt("MTT_KEY_LIVE_SCREEN_TYPE", liveVideo.getScreen());
            bundle.putString("liveId", liveVideo.getLiveId());
            bundle.putString("MTT_KEY_ANCHOR_PIN", liveVideo.getAnchorPin());
            openLiveScreen(activity, bundle);
        } else {
            // A null bundle gives a data-error toast on the application context instead of opening
            // anything.
            Application app = JmAppProxy.mInstance.getApplication();
            ToastUtils2.showToast(app, R.drawable.icon_toast_failed, app.getString(R.string.data_error));
        }
    }

    /*
     * 判断横竖屏,打开直播间
     */
    public static void openLiveScreen(Activity activity, Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without a screen type is
        // treated as type 0 and opens portrait.
        if (bundle != null && activity != null) {
            openLiveActivity(activity, bundle.getInt("MTT_KEY_LIVE_SCREEN_TYPE"), bundle);
        } else {
            Application app = JmAppProxy.mInstance.getApplication();
            ToastUtils2.showToast(app, R.drawable.icon_toast_failed, app.getString(R.string.data_error));
        }
    }

    /**
     * Scans the tracked activities through weak references; a cleared reference gives null, fails
     * instanceof and is skipped. Only the first live activity found decides, and the method
     * returns after it. An open landscape room with type 0 requested, or an open portrait room
     * with type 1 requested, asks before switching; any other case opens the new page directly.
     * For example, type 2 with a portrait room open skips the dialog, and openLivePage picks
     * landscape.
     */
    public static void openLiveActivity(final Activity activity, int screenType, final Bundle bundle) {
        List<WeakReference<Activity>> list = AppActivityManager.getInstance().getActivities();
        for (WeakReference<Activity> activityWeakReference : list) {
            Activity activityTmp = activityWeakReference.get();
            if (activityTmp instanceof BaseLiveActivity) {
                if (activityTmp instanceof MttLiveLandActivity) {
                    if (screenType == 0) {
                        //已有横屏直播间，要打开竖屏时提示关闭当前直播间
                        showLiveSwitchDialog(activity, bundle, activityTmp);
                    } else {
                        openLivePage(activity, bundle);
                    }
                } else if (activityTmp instanceof MttLivePortActivity) {
                    if (screenType == 1) {
                        //已有竖屏直播间，要打开横屏时提示关闭当前直播间
                        showLiveSwitchDialog(activity, bundle, activityTmp);
                    } else {
                        openLivePage(activity, bundle);
                    }
                }
                return;
            }
        }
        // With no live activity tracked, the page opens without asking.
        openLivePage(activity, bundle);
    }

    /**
     * Type 0 opens the portrait activity and any other value opens landscape. The fade transition
     * is set right after startActivity, as Android requires for it to replace the default
     * animation.
     */
    public static void openLivePage(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity,
                bundle.getInt("MTT_KEY_LIVE_SCREEN_TYPE") == 0 ?
                        MttLivePortActivity.class
                        : MttLiveLandActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 提示当前有直播正在播放是否需要切换
     */
    private static void showLiveSwitchDialog(final Activity activity, final Bundle bundle, final Activity liveActivity) {
        // Both buttons share one dialog built from string resources. Confirm opens the new room
        // first and then finishes the old live activity; cancel does nothing, so the current room
        // stays.
        DialogHelper.showConfirmDialog(activity,
                false,
                ResourceUtils.getString(R.string.wait_tips),
                ResourceUtils.getString(R.string.live_switch),
                ResourceUtils.getString(R.string.mtt_live_ok),
                ResourceUtils.getString(R.string.cancel),
                // 确定
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openLivePage(activity, bundle);
                        liveActivity.finish();
                    }
                },
                //取消
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
    }

    /*
     * 判断直播间横竖屏，显示不同的提示内容
     */
    public static void showLiveToast(boolean isLand, boolean isOfficial, Context context) {
        // The icon depends only on isLand. The text follows the nested ternary: official and land
        // gives toast_no_net_replay_official, official only gives toast_no_net_replay, land only
        // gives toast_no_net_live_official, and neither gives toast_no_net. The string comes from
        // the given context, but the toast is shown on the application.
        Application application = JmAppProxy.mInstance.getApplication();
        ToastUtils2.showToast(application, isLand ? R.drawable.icon_toast_no_net_record :
                R.drawable.icon_toast_failed,
                context.getString(isOfficial ? isLand ? R.string.toast_no_net_replay_official :
                        R.string.toast_no_net_replay : isLand ? R.string.toast_no_net_live_official
                        : R.string.toast_no_net));
    }

    /** The toast of a live show's reservation (reserve) or its cancelling, done (success) or not. */
    public static void showReserveToast(boolean success, boolean reserve, Context context) {
        // Success and reserve give mtt_reserve_success; success alone gives
        // mtt_cancel_reserve_success; reserve alone gives mtt_reserve_fail; neither gives
        // mtt_cancel_reserve_fail. The icon depends only on success.
        ToastUtils2.showToast(context, success ? R.drawable.icon_success : R.drawable.icon_toast_failed,
                context.getString(success ? reserve ? R.string.mtt_reserve_success : R.string.mtt_cancel_reserve_success
                        : reserve ? R.string.mtt_reserve_fail : R.string.mtt_cancel_reserve_fail));
    }

    /*
     * 延迟刷新关注按钮状态
     */
    public static void refreshFollowView(final JMFollowView jmFollowView, final boolean isFollowed) {
        // A null view is ignored. Otherwise the update waits 500 ms on the view's queue, and the
        // Runnable keeps a reference to the view until it runs.
        if (jmFollowView != null) {
            jmFollowView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is 1 when not followed and 0 when followed, and the change is
                    // animated.
                    jmFollowView.setStateAnimated(!isFollowed ? 1 : 0, true);
                }
            }, 500);
        }
    }

    /**
     * Clears the tab row. Only when nav has submenus does it add a leading "recommend" tab tagged
     * with the parent id and selected, then one unselected tab per submenu tagged with its id,
     * with 12dp text and a 10dp left margin. Every tap calls fragment.onItemSelected with that
     * tab's id. For nav 3 with submenus 7 and 8 the tags are 3 (selected), 7 and 8; without
     * submenus the row stays empty. The same group is returned.
     */
    public static ViewGroup buildSubmenu(final ViewGroup tabLayout, MttNavNew.NavNew nav, final MqBaseFragment fragment) {
        if (tabLayout.getChildCount() != 0) {
            tabLayout.removeAllViews();
        }
        final int pid = nav.getId();
        Context context = tabLayout.getContext();
        List<MttNavNew.NavNew> submenuList = nav.getSubmenuList();
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (submenuList != null && !submenuList.isEmpty()) {
            //带有二级tab
            TextView default_tab = new TextView(context);
            default_tab.setText(R.string.mtt_tab_recommend);
            // The tag must be an Integer id, because updateTabSelection unboxes it to compare with
            // the selected id.
            default_tab.setTag(pid);
            default_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            default_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemSelected(pid);
                }
            });
            default_tab.setLayoutParams(lp2);
            setTabStyle(default_tab, true);
            tabLayout.addView(default_tab);
            // One LayoutParams instance is shared by every submenu tab; each pass sets the same
            // left margin on it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tmpTextView = null;
            for (int j = 0, size = submenuList.size(); j < size; j++) {
                MttNavNew.NavNew tab = submenuList.get(j);
                tmpTextView = new TextView(context);
                tmpTextView.setText(tab.getText());
                tmpTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // Copied into a final local on each pass, so each listener reports its own tab's
                // id rather than the last one.
                final int finalPid = tab.getId();
                tmpTextView.setTag(tab.getId());
                tmpTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.onItemSelected(finalPid);
                    }
                });
                setTabStyle(tmpTextView, false);
                lp.leftMargin = DensityUtils.dpToPx(context, 10);
                tmpTextView.setLayoutParams(lp);

                tabLayout.addView(tmpTextView);
            }
        }
        return tabLayout;
    }

    /**
     * Adds up the tabs' natural widths and compares the sum with the screen width in pixels; a fit
     * picks mode 1, otherwise 0. For example, three 100px tabs on a 1080px screen sum to 300 and
     * pick 1.
     */
    public static void updateTabMode(Activity context, TabLayout tabLayout) {
        //设置了 TabLayout.MODE_SCROLLABLE 后，即使 TabLayout 比所有两边都要窄， Tabs 也不会填充整个 TabLayout –这占用内容两边的空间。
        //所以需要手动设置tabLayout的mode.
        boolean isFixed = false;
        int tabsWidth = measureTabsWidth(tabLayout);
        int screenWidth = getScreenWidth(context);
        if (tabsWidth <= screenWidth) {
            isFixed = true;
        }

        if (isFixed) {
            tabLayout.setTabMode(1);
        } else {
            tabLayout.setTabMode(0);
        }
    }

    public static void postMttNoticeReply(int unreadCount) {
        // The bus gets only a boolean, count above 0, not the count. Count 0 posts false and
        // clears the shared "jm_mtt" badge.
        RxBus2.getInstance().post(unreadCount > 0, "JM_MTT_NOTICE_NEW_REPLY");
        NotifyHelper.setBadgeCount("jm_mtt", unreadCount);
    }

    /**
     * 计算Tab的宽度
     */
    private static int measureTabsWidth(TabLayout mTabsContainer) {
        int width = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            // Two zero MeasureSpecs mean UNSPECIFIED with size 0, so each child reports its
            // natural width. Margins are not included in the sum.
            tabView.measure(0, 0);
            width += tabView.getMeasuredWidth();
        }
        return width;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity context) {
        // Gives width in pixels, the same unit as the measured tab widths it is compared with.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 收集列表中直播资源的liveId及其位置
     */
    private static void collectLiveIds(Map<String, Integer> map, BaseQuickAdapter adapter) {
        int len = adapter.getItemCount();
        InformationMultipleItem item;
        ResourceTemplate resourceTemplate;
        for (int i = 0; i < len; ++i) {
            Object object = adapter.getItem(i);
            if (object instanceof InformationMultipleItem) {
                item = (InformationMultipleItem) adapter.getItem(i);
            } else {
                continue;
            }
            if (item != null) {

                if (item.getSourceType().equals("LIVEVIDEO")) {
                    String liveId = item.getResourcesId();
                    if (!liveId.isEmpty()) {
                        map.put(liveId, i);
                    }
                }

                Object o = item.getObject();
                if (o instanceof ResourceTemplate) {
                    resourceTemplate = (ResourceTemplate) o;
                    if (resourceTemplate != null && (resourceTemplate.getTemplateType() == 1 || resourceTemplate.getTemplateType() == 5)) {

                        // Only the first resource of a template is looked at; later ones never add
                        // entries.
                        if (resourceTemplate.getResourcesCount() > 0) {
                            Resource tmp = resourceTemplate.getResources(0);
                            if (tmp.getSourceType().equals("LIVEVIDEO")) {
                                LiveVideo liveVideo = tmp.getLiveVideo();
                                // Status is matched with case-sensitive equals here, while
                                // toResourceItems and filterLiveResources ignore case.
                                if (liveVideo.getStatus().equals("APPOINTMENNT")) {
                                    String liveId = liveVideo.getLiveId();
                                    if (!liveId.isEmpty()) {
                                        map.put(liveId, i);
                                    }
                                }
                            }

                        }
                    }
                } else if (o instanceof Resource) {
                    Resource resource = (Resource) o;
                    if (resource.getSourceType().equals("LIVEVIDEO")) {
                        LiveVideo liveVideo = resource.getLiveVideo();
                        if (liveVideo.getStatus().equals("APPOINTMENNT")) {
                            String liveId = liveVideo.getLiveId();
                            if (!liveId.isEmpty()) {
                                map.put(liveId, i);
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public static Map<String, Integer> collectLiveIdMap(BaseQuickAdapter adapter) {
        // A null adapter gives an empty map. Any exception during the scan is printed, and the
        // entries added before it stay in the returned map.
        Map<String, Integer> map = new HashMap<>();
        if (adapter != null) {
            try {
                collectLiveIds(map, adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Every resource is read through its rich service number, whatever its type; a followed value
     * of exactly 1 marks the item subscribed. The identity sign is copied field by field from the
     * protobuf message into the app's own MttIdentitySign entity.
     */
    public static List<InformationMultipleItem> toMultipleItems(List<Resource> resources) {
        List<InformationMultipleItem> itemList = new ArrayList<>();
        for (Resource resource : resources) {
            InformationMultipleItem item = new InformationMultipleItem();
            int subscribed = resource.getRichServiceno().getFollowed();
            item.setObject(resource);
            item.setSubscribe(subscribed == 1);
            MttResources.MttIdentitySign oldSign = resource.getMttIdentitySign();
            MttIdentitySign newSign = new MttIdentitySign(oldSign.getAccountType(), oldSign.getIdentitySign(), oldSign.getShowIdentity(), oldSign.getUserPin());
            item.setMttInfo(newSign);
            itemList.add(item);
        }
        return itemList;

    }

    public static View inflateLayout(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply but the view is not added; a
        // RecyclerView holder view must not be attached by inflation.
        return LayoutInflater.from(context).inflate(R.layout.item_mtt_list_item, parent, false);
    }

    /**
     * Keeps non-null resources whose live status is LIVING or APPOINTMENNT in any case. Order is
     * kept and the input list is not changed.
     */
    public static List<Resource> filterLiveResources(List<Resource> data) {
        List<Resource> newData = new ArrayList<>();
        String status;
        for (Resource resource : data) {
            if (resource == null) {
                continue;
            }
            status = resource.getLiveVideo().getStatus();
            if (!"LIVING".equalsIgnoreCase(status) && !"APPOINTMENNT".equalsIgnoreCase(status)) {
                continue;
            }
            newData.add(resource);
        }
        return newData;
    }

    public static void stopRefreshing(SwipeRefreshLayout svr) {
        if (svr != null) {
            // View.post may be called from any thread; the refresh indicator stops on the UI
            // thread after the work already queued there.
            svr.post(new Runnable() {
                @Override
                public void run() {
                    svr.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Returns one decoration built from two providers. The size provider gives 1px where
     * shouldDrawDivider matches either extra type and 5dp elsewhere. The start and end sizes are
     * equal: 15dp where shouldDrawDivider matches only the first extra type, otherwise 0. On a 3x
     * screen, divider is 3px, space 45px and spaceSimilar 15px.
     */
    public static RecyclerView.ItemDecoration createDividerDecoration(Context context) {
        int divider = DensityUtils.dpToPx(context, 1);
        final int space = divider * 15;
        final int spaceSimilar = divider * 5;
        FlexibleDividerDecoration.SizeProvider horizontalSpaceProvider = new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int getSize(int i, RecyclerView recyclerView) {
                if (shouldDrawDivider(i, recyclerView, 268436002, 268435729)) {
                    return 1;
                }
                return spaceSimilar;
            }
        };
        HorizontalDividerItemDecoration.SizeProvider horizontalDrawableProvider = new HorizontalDividerItemDecoration.SizeProvider() {

            @Override
            public int getStartSize(int i, RecyclerView recyclerView) {
                // Start delegates to end, so insets are always symmetric.
                return getEndSize(i, recyclerView);
            }

            @Override
            public int getEndSize(int i, RecyclerView recyclerView) {
                if (shouldDrawDivider(i, recyclerView, 268436002)) {
                    return space;
                } else {
                    return 0;
                }
            }
        };
        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                .color(context.getResources().getColor(R.color.library_3)) // 设置颜色
                .sizeProvider(horizontalSpaceProvider)
                .setSizeProvider(horizontalDrawableProvider)
                .build();
    }

    /**
     * Here a true result from shouldDrawSectionDivider removes the gap (size 0), and every other
     * position gets a 12dp gap in library_75. For example, two adjacent type 1 items give 0, while
     * a type 2 item gives 12dp.
     */
    public static RecyclerView.ItemDecoration createSectionDecoration(Context context) {
        final int space = DensityUtils.dpToPx(context, 12);
        FlexibleDividerDecoration.SizeProvider horizontalSpaceProvider = new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int getSize(int i, RecyclerView recyclerView) {
                if (shouldDrawSectionDivider(i, recyclerView, 268436002, 268435729)) {
                    return 0;
                }
                return space;
            }
        };
        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                .color(context.getResources().getColor(R.color.library_75)) // 设置颜色
                .sizeProvider(horizontalSpaceProvider)
                .build();
    }

    /**
     * A null RecyclerView or adapter gives false; otherwise the view types at position and
     * position + 1 are compared.
     */
    public static boolean isSameViewTypeAsNext(int position, RecyclerView rv) {
        if (rv == null) {
            return false;
        }
        RecyclerView.Adapter adp = rv.getAdapter();
        if (adp == null) {
            return false;
        }
        return adp.getItemViewType(position) == adp.getItemViewType(position + 1);
    }

    /**
     * Rules run in order and the first match wins. A next type listed in extras gives true;
     * current type 268435729 gives true; a 6 or 7 on either side gives false; current types 1 to 5
     * give true; otherwise equal types give true. For example, 3 followed by 6 is false because
     * the 6 check comes first, 9 followed by 9 is true and 9 followed by 8 is false. A call with
     * no extras passes an empty array, not null.
     */
    public static boolean shouldDrawDivider(int position, RecyclerView rv, int... extras) {
        if (rv == null) {
            return false;
        }
        RecyclerView.Adapter adp = rv.getAdapter();
        if (adp == null) {
            return false;
        }
        int viewType = adp.getItemViewType(position);
        int nextViewType = adp.getItemViewType(position + 1);

        if (extras != null) {
            //使用下一个item的类型来控制
            for (int i = 0, size = extras.length; i < size; i++) {
                if (nextViewType == extras[i]) {
                    return true;
                }
            }
        }

        if (viewType == 268435729) {
            return true;
        } else if (viewType == 6) {
            return false;
        } else if (viewType == 7) {
            return false;
        } else if (nextViewType == 6) {
            return false;
        } else if (nextViewType == 7) {
            return false;
        } else if (viewType == 1) {
            return true;
        } else if (viewType == 2) {
            return true;
        } else if (viewType == 3) {
            return true;
        } else if (viewType == 4) {
            return true;
        } else if (viewType == 5) {
            return true;
        } else if (viewType == nextViewType) {
            return true;
        }
        return false;
    }

    /**
     * Same scheme as shouldDrawDivider but stricter, and a negative position is false. After the
     * extras and 268435729 checks, a 2, 4, 6 or 7 on either side gives false; current type 1 gives
     * true; otherwise equal types give true. For example, 1 followed by 2 is false, 1 followed by
     * 9 is true and 3 followed by 3 is true.
     */
    public static boolean shouldDrawSectionDivider(int position, RecyclerView rv, int... extras) {
        if (rv == null) {
            return false;
        }
        if (position < 0) {
            return false;
        }
        RecyclerView.Adapter adp = rv.getAdapter();
        if (adp == null) {
            return false;
        }
        int viewType = adp.getItemViewType(position);
        int nextViewType = adp.getItemViewType(position + 1);
        if (extras != null) {
            //使用下一个item的类型来控制
            for (int i = 0, size = extras.length; i < size; i++) {
                if (nextViewType == extras[i]) {
                    return true;
                }
            }
        }
        if (viewType == 268435729) {
            return true;
        } else if (viewType == 2) {
            return false;
        } else if (nextViewType == 2) {
            return false;
        } else if (viewType == 4) {
            return false;
        } else if (nextViewType == 4) {
            return false;
        } else if (viewType == 6) {
            return false;
        } else if (nextViewType == 6) {
            return false;
        } else if (viewType == 7) {
            return false;
        } else if (nextViewType == 7) {
            return false;
        } else if (viewType == 1) {
            return true;
        } else if (viewType == nextViewType) {
            return true;
        }
        return false;
    }

    /**
     * Builds an anti-aliased, outline-only paint with the stroke width capped at 1px by Math.min
     * and a fixed ARGB color, and hands it to BorderDrawable with 2dp corners.
     */
    public static BorderDrawable createBorderDecoration(Context context) {
        int corner = DensityUtils.dpToPx(context, 2);
        int strokeWidth = Math.min(1, DensityUtils.dpToPx(context, 0.5f));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1118482);
        return new BorderDrawable(context, corner, paint);
    }

    public static JumpingBeans buildLoadingTip(TextView textView) {
        // Appends animated dots to the view's text; the returned handle is what dismissTip stops.
        return JumpingBeans.with(textView).appendDots().build();
    }

    public static void dismissTip(JumpingBeans jumpingBeans) {
        // A null handle is ignored, so callers may dismiss a tip they never built.
        if (jumpingBeans != null) {
            jumpingBeans.stop();
        }
    }

    /**
     * Only the first RICHTEXT item (type matched in any case) with this source id gets the flag,
     * and the loop stops there. Null items and items not wrapping a Resource are skipped. The
     * whole adapter is refreshed even when nothing matched.
     */
    public static void updateRichTextState(List<MttResourceItem> itemList, RecyclerView.Adapter<?> adapter, long sourceId, boolean subscribed) {
        Object object;
        Resource resource;
        for (MttResourceItem resourceItem : itemList) {
            if (resourceItem == null) {
                continue;
            }
            object = resourceItem.getObject();
            if (object instanceof Resource) {
                resource = (Resource) object;
            } else {
                continue;
            }
            if ("RICHTEXT".equalsIgnoreCase(resource.getSourceType())) {
                if (sourceId == resource.getSourceId()) {
                    resourceItem.setSubscribed(subscribed);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static void onItemClick(BaseQuickAdapter adapter, int position, InformationMultipleItem item, String sourceType, Activity context, Resource resource) {
        //处理跳转，类型采用原始的type来进行处理
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(JmAppProxy.mInstance.getApplication(), R.drawable.icon_toast_failed, context.getString(R.string.mtt_netword_error));
            return;
        }

        switch (sourceType) {
            case "RICHTEXT":
                openRichText(context, resource);
                // The item is marked read in memory and in the store, so the row shows read now
                // and after reload.
                item.setRead(true);
                //记录已读
                MttResourceHelper.markRead(item.getResourcesId());
                // position counts data only, while the adapter counts header views too, so the
                // header count is added. With 1 header, data position 4 refreshes adapter row 5.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                break;
            case "LIVEVIDEO":
                openLive(context, resource);
                break;
            case "RICHVIDEO":
                openRichVideo(context, resource);
                break;
            case "TOPICTEXT":
                openTopicText(context, resource);
                break;
            case "RICHAUDIO":
                // 音频暂无处理
                break;
            case "SERVICENO":
                //跳转服务号首页
                try {
                    openServiceNoDetail(Long.parseLong(resource.getServicenoId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any type not handled above shows an invalid-page toast; RICHAUDIO is handled by
                // doing nothing.
                ToastUtils2.showToast(context, R.drawable.icon_toast_failed, context.getString(R.string.page_url_invalid));

                break;
        }
    }

    /**
     * 异步缓存序列化数据
     */
    @SuppressLint("CheckResult")
    public static void saveToCache(final String key, final byte[] data) {
        // Fire and forget: the write runs on the io scheduler, and the result of subscribe is not
        // kept, which the CheckResult suppression silences.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                DiskCache.writeBytes(JmAppProxy.mInstance.getApplication(), key, data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @SuppressLint("CheckResult")
    public static Single<MttNavNew.NavResp> loadNavFromCache() {
        return Single.create(new SingleOnSubscribe<MttNavNew.NavResp>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<MttNavNew.NavResp> emitter) throws Exception {
                String curUser;
                PinUserInfo pinUser = PinUserCache.getInstance().getCurrentUserInfo();
                if (pinUser != null) {
                    curUser = pinUser.getPinKey().concat("FILE_NAME_MTT_MENU_2");
                } else {
                    curUser = "FILE_NAME_MTT_MENU_2";
                }
                MttNavNew.NavResp mAllNavs = (MttNavNew.NavResp) DiskCache.readProto(JmAppProxy.mInstance.getApplication(),
                        curUser, MttNavNew.NavResp.newBuilder());
                if (mAllNavs != null) {
                    if (mAllNavs.getCode() == 1) {
                        emitter.onSuccess(mAllNavs);
                    } else {
                        emitter.onError(new IOException());
                    }
                } else {
                    emitter.onError(new IOException());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @SuppressLint("CheckResult")
    public static Completable saveNavToCache(final MttNavNew.NavResp navResp) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@NonNull CompletableEmitter emitter) throws Exception {
                String curUser;
                PinUserInfo pinUser = PinUserCache.getInstance().getCurrentUserInfo();
                if (pinUser != null) {
                    curUser = pinUser.getPinKey().concat("FILE_NAME_MTT_MENU_2");
                } else {
                    curUser = "FILE_NAME_MTT_MENU_2";
                }
                DiskCache.writeProto(JmAppProxy.mInstance.getApplication(), curUser, navResp);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * An empty time is never expired. Otherwise it returns true, with a toast, once server time
     * passes 15 minutes before the appointment. For example, with the appointment at 10,000,000 ms
     * the limit is 10,000,000 − 900,000 = 9,100,000, so a server time of 9,200,000 gives true.
     */
    public static boolean checkAppointmentExpired(Context context, String appointmentTime) {
        if (TextUtils.isEmpty(appointmentTime)) {
            return false;
        }
        long millis = CommonUtils.parseTimeToMillis(appointmentTime);
        long serverTime = CommonUtils.getServerDate().getTime();
        //limit 15min
        if (serverTime > (millis - 15 * 60 * 1000)) {
            Application app = JmAppProxy.mInstance.getApplication();
            ToastUtils2.showToast(app, R.drawable.icon_toast_no_live, app.getResources().getString(R.string.mtt_notice_expired));
            return true;
        }
        return false;
    }
}
