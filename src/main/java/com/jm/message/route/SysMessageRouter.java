/*
 * Routes the URI paths "/sysmessage" and "/message/openMessageList" to message screens, taking the
 * query parameter categoryNew, or category when categoryNew is empty. The codes shop, order and
 * warning go straight to the main message tab. Other codes are looked up through
 * MessageCategoryModel on the io scheduler, with results on the main thread. A subscribed category
 * opens the message-list fragment, an empty result falls back to scanning all categories, and
 * errors or misses open the message tab. openMessageTab posts a tab index on RxBus2 before
 * navigating.
 */
package com.jm.message.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.obdanor.app.JmAppProxy;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.route.UriMatchRouter;
import com.meltatix.rxbus.RxBus2;

import app.lifecycle.MessageRouteHandler;

import tracking.DataTracker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * match delegates to the UriMatchRouter filled in the constructor.
 */
public class SysMessageRouter implements MessageRouteHandler {
    public static final String SYSMESSAGE_SCHEME = "sysmessage";
    UriMatchRouter router;

    /**
     * Fallback used when the subscribed-category lookup completes with no item. Without the
     * service, the message tab opens. Otherwise categories with unread counts are fetched, and a
     * code match opens the list fragment while a miss or an error opens the tab.
     */
    private static void openCategoryMessage(final String category, final Context context) {
        MessageCategoryModel messageCategoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if (messageCategoryModel == null) {
            openMessageTab(context, category);
            return;
        }
        messageCategoryModel
                .getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SMessageCategory>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SMessageCategory> categoryList) {
                        if (context != null) {
                            for (SMessageCategory item : categoryList) {
                                if (category.equals(item.categoryCode)) {
                                    Intent messageIntent = ImageLoader2.newFragmentIntentWithBar(context, JMMessageListFragment.getFragmentName(), "", true);
                                    messageIntent.putExtra("category", category);
                                    // A non-Activity context needs NEW_TASK to start an activity.
                                    if (!(context instanceof Activity)) {
                                        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(messageIntent);
                                    return;
                                }
                            }
                        }
                        // 跳消息列表页
                        openMessageTab(context, category);
                    }

                    @Override
                    public void onError(Throwable e) {
                        openMessageTab(context, category);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only these three codes count as fixed; null, empty and any other code, "dongdong" included,
     * give false.
     */
    public static boolean isMessageCategory(String categoryCode) {
        if (!TextUtils.isEmpty(categoryCode)) {
            switch (categoryCode) {
                case "shop":
                case "order":
                case "warning":
                    return true;
            }
        }
        return false;
    }

    /**
     * The links argument is unused; both route handlers reduce to handleCategoryUri.
     */
    private static void handleSysMessageRoute(Context context, Uri uri, String links) {
        handleCategoryUri(context, uri);
    }

    private static void handleMessageListRoute(Context context, Uri uri, String links) {
        handleCategoryUri(context, uri);
    }

    /**
     * Registers both paths; match compares incoming URIs against them.
     */
    public SysMessageRouter() {
        router = new UriMatchRouter();
        router.registerRoute("/sysmessage", (context, uri, links) -> {
            handleSysMessageRoute(context, uri, links);
        });
        router.registerRoute("/message/openMessageList", (context, uri, links) -> {
            handleMessageListRoute(context, uri, links);
        });
    }

    /**
     * Always returns true, even though for unlisted codes the navigation happens later on the main
     * thread or falls through the fallbacks.
     */
    public static boolean openMessageCategory(final Context context, final String categoryCode) {
        if (isMessageCategory(categoryCode)) {
            openMessageTab(context, categoryCode);
        } else {
            // 先查询该categoryCode对应的分类
            if (!TextUtils.isEmpty(categoryCode)) {
                MessageCategoryModel messageCategoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
                if (messageCategoryModel != null) {
                    messageCategoryModel
                            .getSubscribedCategory(categoryCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SMessageCategory>() {

                                // Records whether onNext ran, so onComplete can tell an empty
                                // result from a delivered one.
                                private boolean received = false;

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(SMessageCategory category) {
                                    received = true;
                                    // A null category or context opens the message tab instead of
                                    // the list fragment.
                                    if (category == null || context == null) {
                                        // 跳消息列表页
                                        openMessageTab(context, categoryCode);
                                        return;
                                    }
                                    Intent messageIntent = ImageLoader2.newFragmentIntentWithBar(context, JMMessageListFragment.getFragmentName(), "", true);
                                    messageIntent.putExtra("category", categoryCode);
                                    if (!(context instanceof Activity)) {
                                        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(messageIntent);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 跳消息列表页
                                    openMessageTab(context, categoryCode);
                                }

                                @Override
                                public void onComplete() {
                                    // Completion with no item triggers the full-category scan in
                                    // openCategoryMessage.
                                    if (!received) {
                                        openCategoryMessage(categoryCode, context);
                                    }
                                }
                            });
                }
            } else {
                // An empty code opens the tab with no tab position posted.
                openMessageTab(context, categoryCode);
            }

        }
        return true;
    }

    /**
     * Maps codes to tab indexes: dongdong 0, order 2, warning 3, shop 4; other codes post nothing.
     * The index is posted before navigation so the tab position is set before the message page
     * opens. Then the main tab activity opens on jm_message and an event is tracked.
     */
    public static void openMessageTab(Context context, String categoryCode) {
        // 在进入消息页面之前，先通知消息页的tab定位
        if (!TextUtils.isEmpty(categoryCode)) {
            if (categoryCode.equals("dongdong")) {
                RxBus2.getDefault().post(0, "RXBUS_UPDATA_MSGTABPOSITION");
            } else if ("order".equals(categoryCode)) {
                RxBus2.getDefault().post(2, "RXBUS_UPDATA_MSGTABPOSITION");
            } else if ("warning".equals(categoryCode)) {
                RxBus2.getDefault().post(3, "RXBUS_UPDATA_MSGTABPOSITION");
            } else if ("shop".equals(categoryCode)) {
                RxBus2.getDefault().post(4, "RXBUS_UPDATA_MSGTABPOSITION");

            }
        }

        // 跳回主页消息页
        Bundle msgTabBundle = new Bundle();
        msgTabBundle.putString("tabName", "jm_message");
        int msgTabFlags;
        // From an Activity, CLEAR_TOP clears the activities above an existing main tab activity; a
        // non-Activity context needs NEW_TASK.
        if (context instanceof Activity) {
            msgTabFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        } else {
            msgTabFlags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        Router.buildPostcard(context, "/JmApp/JMMainTabActivity")
                .withBundle(msgTabBundle)
                .withFlags(msgTabFlags)
                .navigate();
        DataTracker.trackEvent(context, "ShopMessage_Allnews", null, "Workstation_ShopMessage");
    }

    @Override
    public boolean match(Context context, Uri uri) {
        return router.match(context, uri);
    }

    /**
     * categoryNew takes precedence: ?category=shop&categoryNew=x routes "x". With neither
     * parameter, null reaches openMessageCategory and opens the plain message tab.
     */
    private static boolean handleCategoryUri(final Context context, Uri uri) {
        String category = uri.getQueryParameter("category");
        String categoryNew = uri.getQueryParameter("categoryNew");

        if (!TextUtils.isEmpty(categoryNew)) {
            return openMessageCategory(context, categoryNew);
        } else {
            return openMessageCategory(context, category);
        }

    }
}
