/*
 * Answers the bridge methods a web page calls to configure and open a bottom operation panel, and
 * handles the clicks that come back from that panel. onInvoke stores what the page sends in
 * fields: share details, browser and copy flags, and business and foundation button lists.
 * showOperationPanel later reads those fields to build a FlexibleJsBoard, with this handler as its
 * listener. Panel clicks return through onShareItemClick, onBasicItemClick, onPluginClick and
 * onJsBoardCancel, and they lead to sharing, navigation, tracking or a call back into the page.
 * The item and cancel callbacks first offer the event to the host's event listener and stop if it
 * returns true. Sharing goes through a ShareService resolved from the router.
 */
package com.obdanor.protocol.handler;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jd.jm.router.Router;
import com.jd.jm.share.ShareListener;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.FeedbackHelper;
import com.obdanor.R;
import com.obdanor.ability.jingling.JLingAbility;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.JmPlugin;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.entity.OperationPanelInfo;
import com.obdanor.protocol.entity.ShareInfo;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.protocol.handler.base.CallJsHandler;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.web.helper.WebLauncher;
import com.obdanor.web.view.FlexibleJsBoard;
import com.meltatix.application.AppActivityManager;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.JsonUtils;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.StringUtils2;
import com.obdanor.share.ShareEngine;
import tracking.DataTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 提供插件中转能力的domain
 */
public class PluginMenuHandler extends CallJsHandler implements FlexibleJsBoard.PluginMenuListener {
    public final int SHARE_BUTTON_ID = 22;

    /**
     * Value that setShareBtn restores shareMode to. shareMode starts at the same 4, and
     * showShareFunctionButtons sets it to 22.
     */
    public final static int DEFAULT_SHARE_MODE = 4;// share button
    public int shareMode = 4;
    /**
     * While this is non-null, the panel shows its share items and shareToChannel can run. Null
     * hides the share items and turns share clicks into no-ops. The constructor seeds it, and the
     * bridge methods replace or clear it.
     */
    protected ShareInfo shareInfo;
    /**
     * Board from the most recent showOperationPanel call. It stays null until the panel has been
     * shown once.
     */
    private FlexibleJsBoard board;
    private String pluginId;
    private BridgeHost host;
    private boolean copyUrlEnabled;
    private boolean openInBrowserEnabled;
    /**
     * Buttons sent by the page with setBusinessCustomFunction. They become share-row items with id
     * 1, and each call replaces the whole list.
     */
    private OperationPanelInfo businessButtons;
    /**
     * Buttons from setFoundationCustomFunction. They become action-row items with id 4, and each
     * call replaces the whole list.
     */
    private OperationPanelInfo foundationButtons;
    /**
     * Static, so every handler instance shares one resolved service.
     */
    private static ShareService shareService;

    /**
     * Resolves the share service through the Router on first use. Later calls return the cached
     * instance.
     */
    private static ShareService getShareService() {
        if (shareService == null) {
            shareService = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        }

        return shareService;
    }

    /**
     * Maps panel share-item ids 3 to 7 onto the service's platform values. For example, id 6
     * returns getQqPlatform(). Any other id returns -1.
     */
    public static int toSharePlatform(int channel) {
        switch (channel) {
            case 3:
                return getShareService().getWechatFriendPlatform();
            case 4:
                return getShareService().getWechatCirclePlatform();
            case 5:
                return getShareService().getWechatFavoritePlatform();
            case 6:
                return getShareService().getQqPlatform();
            case 7:
                return getShareService().getQzonePlatform();
        }
        return -1;
    }

    /**
     * When the host needs sharing, shareInfo starts out holding only the current page URL. This
     * lets the share items appear before the page has sent any title or content.
     */
    public PluginMenuHandler(BridgeContext jsContext, BridgeHost host, String pluginId) {
        super(jsContext);
        this.host = host;
        this.pluginId = pluginId;
        if (host.needShare()) {
            shareInfo = new ShareInfo();
            shareInfo.setContentUrl(getJsContext().getUrl());
        }
    }

    /**
     * Parses a JSON array of JmPlugin and shows it as the recent-plugin row. If parsing fails, the
     * board is still told to show the row, with a null list.
     */
    private void loadPluginList(String s) throws Exception {
        try {
            List<JmPlugin> items = JSON.parseArray(s, JmPlugin.class);
            board.showRecentPlugins(this.pluginId, items);
        } catch (Exception e) {
            e.printStackTrace();
            board.showRecentPlugins(this.pluginId, null);
        }
    }

    /**
     * Treats a failed recent-plugin request the same way as a parse failure, showing the row with
     * a null list.
     */
    private void onPluginLoadError(Throwable throwable) throws Exception {
        board.showRecentPlugins(this.pluginId, null);
    }

    @Override
    public void onPluginClick(FlexibleJsBoard board, String source, JmPlugin plugin) {
        // A plugin with a service code opens that plugin. An entry with an empty code acts as the
        // "more" entry and opens the plugin center instead. The board is dismissed in both cases.
        if (!TextUtils.isEmpty(plugin.getServiceCode())) {
            // Without any network connection, a failure toast is shown instead of launching the
            // plugin.
            if (NetworkUtils.isAnyNetworkConnected(this.host.getActivity())) {
                JSONObject object = new JSONObject();
                object.put("serviceCode", plugin.getServiceCode());
                object.put("entranceTag", "H5_WebView_JS_RecentPlugin");
                ProcessLauncher.openPlugin(object.toJSONString()).launch();
            } else {
                ToastUtils2.showToast(this.host.getActivity(), R.drawable.widget_icon_toast_failure, getContext().getString(R.string.net_unusual));
            }
            // This tracking event is sent whether or not the plugin could be launched.
            JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_RecentPlugin_Plugin", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", source), TrackParam.of("ToServiceCode", plugin.getServiceCode())), "H5_WebView", null);
        } else {//sender more button
            ProcessLauncher.openPluginCenter().launch();
            JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_RecentPlugin_More", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", source)), "H5_WebView", null);
        }
        if (this.board != null) {
            this.board.dismiss();
        }
    }

    /**
     * Returns true only when a board existed, was showing and has now been dismissed and
     * unregistered from RxBus. Otherwise nothing changes and it returns false.
     */
    public boolean dismissPickerIfShowing() {
        if (board != null && board.isShowing()) {
            board.dismiss();
            RxBus.getDefault().unregister(this);
            return true;
        }

        return false;
    }

    /**
     * The host listener can take over the share. With no shareInfo nothing is shared. An empty
     * content URL falls back to ShareEngine.DEFAULT_SHARE_TAGET_URL. The panel id is mapped
     * through toSharePlatform, and the web share type is always used.
     */
    protected void shareToChannel(int channel) {

        if (host.getEventListener() != null) {
            if (host.getEventListener().onShare(channel)) {
                return;
            }
        }

        if (shareInfo == null)
            return;

        String contentUrl = shareInfo.getContentUrl();
        if (TextUtils.isEmpty(contentUrl))
            contentUrl = ShareEngine.DEFAULT_SHARE_TAGET_URL;

        String title = shareInfo.getTitle();
        String content = shareInfo.getContent();
        // Resolves the service through the Router on each call, not through the cached
        // getShareService.
        ShareService shaServer = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        shaServer.share(getActivity(), new ShareParams().setPlatform(toSharePlatform(channel))
                .setTitle(title)
                .setUrl(contentUrl)
                .setImageUrl(shareInfo.getImageUrl())
                .setContent(content).setShareType(shaServer.getWebShareType())
        ,null);
    }

    /**
     * Builds the panel from the state stored by onInvoke. The report item follows
     * host.isMutualable(), while the refresh and third items are always on. Share items show only
     * when shareInfo is set. A customer-service action item with id 7 is always appended last.
     */
    @SuppressLint("CheckResult")
    public void showOperationPanel() {
        FlexibleJsBoard.Builder builder = new FlexibleJsBoard.Builder(getActivity())
                .setShowReportItem(host.isMutualable())//showEssentialFunctions
                .setShowBrowserItem(openInBrowserEnabled)//openInBrower
                .setShowCopyLink(copyUrlEnabled)//copyUrlEnabled
                .setShowRefreshItem(true).setShowThirdItem(true)
                .setShowShareItems(shareInfo != null)
                .setListener(this);


        // Business buttons carry id 1 and their click id. onShareItemClick later sends that click
        // id back to the page.
        if (businessButtons != null)
            for (OperationPanelInfo.CustomButton button : businessButtons.getDatas()) {
                FlexibleJsBoard.MenuItem2 function = new FlexibleJsBoard.MenuItem2(1,
                        button.getTitle(),
                        button.getImageUrl(),
                        button.getClickId());
                builder.addShareItem(function);
            }
        // Foundation buttons carry id 4, which onBasicItemClick routes to
        // foundationCustomFunctionClick.
        if (foundationButtons != null)
            for (OperationPanelInfo.CustomButton button : foundationButtons.getDatas()) {
                FlexibleJsBoard.MenuItem2 function = new FlexibleJsBoard.MenuItem2(4, button.getTitle(), button.getImageUrl(), button.getClickId());
                builder.addActionItem(function);
            }
        // The customer-service item receives true only when JLingAbility reports business status
        // 1.
        final boolean onoffStatus = JLingAbility.getBusinessStatus() == 1;
        FlexibleJsBoard.MenuItem2 function = new FlexibleJsBoard.MenuItem2(7, ResourceUtils.getString(R.string.jm_webview_item_customer_service), R.drawable.widget_menu_icon_custom_service, onoffStatus);
        builder.addActionItem(function);
        // buildAndShow displays the board right away. The recent-plugin row is filled in later by
        // the asynchronous request below.
        board = builder.buildAndShow();

        //埋点
        JdmaTracker.sendPageViewWithParams(getContext(), "jmapp_pluginMore", JdmaTracker.toParamArray(TrackParam.of("jm_app_plugInID", pluginId)));
        JdmaTracker.sendExposureWithPage(getContext(), "jmapp_pluginMore_kefuexplore", JdmaTracker.toParamArray(TrackParam.of("jm_app_plugInID", pluginId)), "jmapp_pluginMore", null);

        // Recent plugins are requested only for a non-empty pluginId and a host that is not a DD
        // plugin. Otherwise that row is never filled.
        if (!TextUtils.isEmpty(pluginId) && !host.isDDPlugin()) {
            // Results are observed on the main thread because they update the board. The returned
            // subscription is not kept, hence the CheckResult suppression.
            ProcessLauncher.getRecentPlugins().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    (str) -> {
                        this.loadPluginList(str);
                    },
                    (throwable) -> {
                        this.onPluginLoadError(throwable);
                    }
            );
        }

        // ServiceCode is sent as null rather than as an empty string when pluginId is empty.
        JdmaTracker.sendEventWithPageParams(getActivity(), "H5_WebView_JS_Open", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId)), "H5_WebView", null);

    }

    @Override
    public void onBasicItemClick(FlexibleJsBoard.MenuItem2 menuFunction) {
        // After the host listener declines the event, the item id chooses the action. The reported
        // id falls back from pluginId to the page URL to an empty string.
        if (host.getEventListener() != null)
            if (host.getEventListener().onBasicItemClick(menuFunction))
                return;

        int id = menuFunction.id;
        String reportedId = "";
        if (!StringUtils2.isEmpty(pluginId)) {
            reportedId = pluginId;
        } else if (getJsContext() != null && !StringUtils2.isEmpty(getJsContext().getUrl())) {
            reportedId = getJsContext().getUrl();
        }
        switch (id) {
            case 3:
                FeedbackHelper.openHelpAndFeedback(host, reportedId);
                JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_HelpFeedBack", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId)), "H5_WebView", null);
                break;
            case 5:
                // For id 5, the item's iconUrl field holds the page to open, not an icon.
                WebLauncher.openWeb(this.host.getActivity(), menuFunction.iconUrl);
                JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_Evaluate", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId)), "H5_WebView", null);
                break;
            case 2:
                // Copies the current page URL and confirms with a short toast.
                String url = getJsContext().getUrl();
                MediaUtils.copyToClipboard(this.host.getActivity(), url);
                DataTracker.trackEvent(this.host.getActivity(), "plugin_JS_Copy", reportedId);
                ToastUtils2.showStringWithDuration(this.host.getActivity(), "复制成功", Toast.LENGTH_SHORT);
                break;
            case 1:
                getJsContext().reload();
                JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_Refresh", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId)), "H5_WebView", null);
                break;
            case 6://返回互助分类
                // Returns to the mutual-help category that the host reports.
                ProcessLauncher.openMutualCategory(this.host.getMutualCategory()).launch();
                break;
            case 4://自定义点击事件
                JSONObject data = new JSONObject();
                // extra carries the click id passed as the last MenuItem2 argument in
                // showOperationPanel. For example, clickId "a" sends {"clickId":"a"} to the page.
                data.put("clickId", menuFunction.extra);
                callJs2("foundationCustomFunctionClick", data.toJSONString(), null);
                JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_Costom", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId), TrackParam.of("ButtonName", TextUtils.isEmpty(menuFunction.title) ? null : menuFunction.title)), "H5_WebView", null);
                break;
            case 7:
                // Id 7 is the customer-service item appended in showOperationPanel.
                MutualRouter.open(getContext(), "helpServiceCenter");
                JdmaTracker.sendEventWithPageParams(getContext(), "jmapp_pluginMore_kefuclick", JdmaTracker.toParamArray(TrackParam.of("jm_app_plugInID", pluginId)), "jmapp_pluginMore", null);
                break;
        }
    }

    @Override
    public void onJsBoardCancel() {
        // When the host listener handles the cancel, the cancel event is not tracked.
        if (host.getEventListener() != null)
            if (host.getEventListener().onJsBoardCancel())
                return;
        JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_Cancel", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", TextUtils.isEmpty(pluginId) ? null : pluginId)), "H5_WebView", null);

    }

    @Override
    protected boolean onInvoke(String method, String params, BridgeCallback cb) throws Exception {
        // Returns true for every method handled here and passes unknown methods to the superclass.
        // showShareFunctionButtons, shareToPlateform and needRelogin return without calling cb.
        switch (method) {
            case "showShareFunctionButtons":
                // Replaces the stored share details with the page's JSON, and marks shareMode as
                // 22.
                shareInfo = new Gson().fromJson(params, ShareInfo.class);
                this.shareMode = 22;
                return true;
            case "hideShareFunctionButtons":
                // Clearing shareInfo hides the share items the next time the panel is built.
                this.shareInfo = null;
                cb.callbackOnSuccess(null);
                return true;
            case "setShareBtn":
                this.shareMode = DEFAULT_SHARE_MODE;

                // Resets to a fresh ShareInfo holding only the current URL, which drops any title,
                // content or image set earlier.
                this.shareInfo = new ShareInfo();
                this.shareInfo.setContentUrl(getJsContext().getUrl());
                cb.callbackOnSuccess(null);

                return true;
            case "shareToPlateform":
                // This local variable shadows the field, so the one-off share uses only what the
                // page sent and leaves the stored shareInfo unchanged.
                final ShareInfo shareInfo = new Gson().fromJson(params, ShareInfo.class);
                if (shareInfo == null) {
                    return true;
                }
                String contentUrl = shareInfo.getContentUrl();
                if (TextUtils.isEmpty(contentUrl))
                    contentUrl = ShareEngine.DEFAULT_SHARE_TAGET_URL;

                // shareType 1 selects image and 2 selects text. Share type 3 and any other value
                // use the web share type.
                int shareChannel = getShareService().getWebShareType();
                switch (shareInfo.getShareType()) {
                    case 1:
                        shareChannel = getShareService().getImageShareType();
                        break;
                    case 2:
                        shareChannel = getShareService().getTextShareType();
                        break;
                    case 3:
                        shareChannel = getShareService().getWebShareType();
                        break;
                }

                // plateForm codes 0 to 4 map to platforms, and any other code passes -1. type is
                // only a tracking label and stays empty for code 3. For example, plateForm 1 with
                // shareType 1 shares an image via getWechatCirclePlatform() and tracks "wxpyq".
                int channel = -1;
                String type = "";
                switch (shareInfo.getPlateForm()) {
                    case 0:
                        channel = getShareService().getWechatFriendPlatform();
                        type = "wx";
                        break;
                    case 1:
                        channel = getShareService().getWechatCirclePlatform();
                        type = "wxpyq";
                        break;
                    case 2:
                        channel = getShareService().getQqPlatform();
                        type = "qq";
                        break;
                    case 3:
                        channel = getShareService().getWechatFavoritePlatform();
                        break;
                    case 4:
                        channel = getShareService().getQzonePlatform();
                        type = "qqzone";
                        break;
                }
                ShareService shaServer = getShareService();
                shaServer.share(getActivity(), new ShareParams().setPlatform(channel)
                        .setShareType(shareChannel)
                        .setTitle(shareInfo.getTitle())
                        .setUrl(contentUrl)
                        .setImageUrl(shareInfo.getImageUrl())
                        .setContent(shareInfo.getContent())
                ,null);
                // Tracking fires only for image URLs containing "gladtiding", which is checked
                // first, or "poster".
                String imageUrl = shareInfo.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    String eventId = "";
                    if (imageUrl.contains("gladtiding")) {
                        eventId = "glad_Tiding";
                        DataTracker.trackPageEvent(JmAppProxy.mInstance.getApplication(), eventId, type, "WebviewBasicActiivty");
                    } else if (imageUrl.contains("poster")) {
                        eventId = "poster";
                        DataTracker.trackPageEvent(JmAppProxy.mInstance.getApplication(), eventId, type, "WebviewBasicActiivty");
                    }

                }
                return true;
            case "showSharePanel":

                // Builds and shows the panel from whatever state has been set so far.
                showOperationPanel();
                cb.callbackOnSuccess(null);
                return true;
            case "setOpenInSystemBrowser":
                // Reads the boolean "status" from the params JSON, defaulting to false. It takes
                // effect the next time the panel is built.
                openInBrowserEnabled = JsonUtils.getBoolean(params, "status", false);
                cb.callbackOnSuccess(null);
                return true;
            case "setCopyUrl":
                copyUrlEnabled = JsonUtils.getBoolean(params, "status", false);
                cb.callbackOnSuccess(null);
                return true;
            case "setBusinessCustomFunction":
                businessButtons = new Gson().fromJson(params, OperationPanelInfo.class);
                cb.callbackOnSuccess(null);
                return true;
            case "setFoundationCustomFunction":
                foundationButtons = new Gson().fromJson(params, OperationPanelInfo.class);
                cb.callbackOnSuccess(null);
                return true;
            case "needRelogin":
                // Logs out first, then finishes every activity.
                ProcessLauncher.logout();
                AppActivityManager.getInstance().finishAll();
                return true;
            case "launchWxMiniProgram":
                // Reads userName, path and extMsg, passing userName on as the app id.
                JSONObject params2 = JSON.parseObject(params);
                String appId = params2.getString("userName");
                String path = params2.getString("path");
                String msg = params2.getString("extMsg");
                ShareService shaServer2 = getShareService();
                // Outcomes returned to the page: cancel gives success "2", success gives "1", an
                // error whose second code is 4 gives fail "0", and any other error gives fail "2".
                shaServer2.openMiniProgram(appId, path, msg, new ShareListener() {
                    @Override
                    public void onCancel() {
                        //用户取消
                        cb.callbackOnSuccess("2");
                    }

                    @Override
                    public void onError(int i, int i1) {
                        JSONObject ret = new JSONObject();
                        if (i1 == 4) {
                            cb.callbackOnFail("0");
                            return;
                        }
                        cb.callbackOnFail("2");
                    }

                    @Override
                    public void onSuccess(int i2) {
                        cb.callbackOnSuccess("1");
                    }
                });
                return true;
            default:
                return super.onInvoke(method, params, cb);
        }
    }

    @Override
    public void onShareItemClick(FlexibleJsBoard.MenuItem2 menuFunction) {
        // When the host listener declines the event, ids 3 to 7 share through shareToChannel, id 2
        // opens the page URL with an ACTION_VIEW intent, and id 1 sends the business button's
        // click id to the page.
        if (host.getEventListener() != null)
            if (host.getEventListener().onBoardItemSelect(menuFunction))
                return;
        int id = menuFunction.id;
        String pluginName = "";
        String reportedId;

        // Same fallback order as in onBasicItemClick: pluginId first, then the page URL, then an
        // empty string.
        if (!StringUtils2.isEmpty(pluginId)) {
            reportedId = pluginId;
        } else if (getJsContext() != null && !StringUtils2.isEmpty(getJsContext().getUrl())) {
            reportedId = getJsContext().getUrl();
        } else {
            reportedId = "";
        }
        switch (id) {
            case 3:
                pluginName = "WechatFriend";
                shareToChannel(id);
                break;
            case 4:
                pluginName = "WechatCircle";
                shareToChannel(id);
                break;
            case 5:
                pluginName = "WechatCollection";
                shareToChannel(id);
                break;
            case 6:
                pluginName = "QQ";
                shareToChannel(id);
                break;
            case 7:
                pluginName = "QQZONE";
                shareToChannel(id);
                break;
            case 2:
                Uri uri = Uri.parse(getJsContext().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.host.getActivity().startActivity(intent);
                JdmaTracker.sendClick(this.host.getActivity(), "plugin_JS_Browser", reportedId, null, null, null);
                break;
            case 1:
                JSONObject data = new JSONObject();
                data.put("clickId", menuFunction.extra);
                callJs2("businessCustomFunctionClick", data.toJSONString(), null);
                break;
        }
        // Only share ids set pluginName, so this share event is tracked even when shareToChannel
        // returned early.
        if (!TextUtils.isEmpty(pluginName)) {
            JdmaTracker.sendEventWithPageParams(this.host.getActivity(), "H5_WebView_JS_Share", JdmaTracker.toParamArray(TrackParam.of("ShareTo", pluginName)), "H5_WebView", null);
        }
    }
}
