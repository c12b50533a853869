/*
 * Supplies the app's concrete UI behaviour behind UiFlavorAdapter: navigation to group, order,
 * auto-reply and welcome pages, team quick replies, red packet sending, and card message views.
 * doOnInitial is the entry that registers the chatting, chat list, setting and RTC implementations
 * with UiFlavorsManager, adds download types and starts smile loading. The order pages try the
 * chat plugin provider first: when mutual linking is open, the fetched API list decides between a
 * plugin launch and the built-in activity, and any miss falls back to the built-in one.
 * getTemplateItem and createViewHolder share the view type numbers 2004 to 2007, so a number
 * returned by one must be handled by the other.
 */
package jd.dd.waiter.flavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.file.download.DownloadManager;
import jd.dd.network.http.color.request.SendRedPacketRequest;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.network.newhttp.Callback;
import jd.dd.network.response.WelcomeCheckVersionResponse;
import jd.dd.repository.WelcomeTipsRepository;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.SmileDataLoader;
import jd.dd.waiter.autoreplysetting.AutoReplyContentSettingActivity;
import jd.dd.waiter.autoreplysetting.AutoReplySettingActivity;
import jd.dd.waiter.commercecard.LeftCommerceCardHolder;
import jd.dd.waiter.commercecard.RightCommerceCardHolder;
import jd.dd.waiter.commoncard.CommonCardHolder;
import jd.dd.waiter.commoncard.LeftCommonCardHolder;
import jd.dd.waiter.dependency.IFetchApiListResultListener;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.JmMutualLinkApiModel;
import jd.dd.waiter.groupaddressbook.GroupAddressBookFragment;
import jd.dd.waiter.groupaddressbook.SubGroupListActivity;
import jd.dd.waiter.order.ActivityOrderDetailNew;
import jd.dd.waiter.order.ActivityOrderListNew;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyTeam;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.ISettingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorAdapter;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;
import jd.dd.waiter.v3.welcome.WelcomeTipsActivityCompose;
import jd.dd.waiter.videowaiter.RtcProxyImpl;
import jd.dd.waiter.videowaiter.RtcTools;

/**
 * UI Flavor 的ImplAdapter
 */

public class UiFlavorImpl extends UiFlavorAdapter {

    /**
     * Called first from doOnInitial, so the RTC proxy is registered before the other flavor
     * implementations.
     */
    private void initRtc(Application application) {
        //注册 视频、语音 RTC
        UiFlavorsManager.getInstance().registerFlavor(IRtcProxy.class, RtcProxyImpl.class);
        //提前初始化 当前账号的rtc通道信息
        RtcTools.putVideoPin(application, "");
    }

    /**
     * Guards sendRedPacket: false when either string is null or empty or when redPacketId is zero;
     * negative ids pass. For example, pin "a", orderId "" and id 5 gives false.
     */
    private boolean isValidParam(String myPin, String orderId, long redPacketId) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        if (TextUtils.isEmpty(orderId)) {
            return false;
        }
        return redPacketId != 0;
    }

    @Override
    public void openSubGroupListActivity(Activity activity, String currentGroupId, String groupName, String waiterPin, int way) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = SubGroupListActivity.createIntent(activity, currentGroupId, groupName, waiterPin, way);
            // Way 10 opens the list plainly and way 11 opens it for a result with request code
            // 1020, which the calling activity must match in onActivityResult; any other way
            // builds the intent but starts nothing. Failures while building or starting are
            // swallowed.
            if (10 == way) {
                activity.startActivity(intent);
            } else if (11 == way) {
                activity.startActivityForResult(intent, 1020);
            }

        } catch (Throwable th) {

        }
    }

    @Override
    public Fragment newGroupAddressFragmentInstance(String pin, int way) {
        return GroupAddressBookFragment.newInstance(pin, way);
    }
    /**
     * True only when some entry has the given id and a non-empty param, because the detail launch
     * substitutes the order id into that param; an empty or null list gives false.
     */
    private boolean isContainOrderDetailApi(List<JmMutualLinkApiModel> apiList, String apiId) {
        if (CollectionUtils.isListEmpty(apiList)) {
            return false;
        }
        boolean isContainApi = false; //apiList是否拥有 ddOrderDetail 和对应的参数
        for (JmMutualLinkApiModel apiModel : apiList) {
            if (TextUtils.equals(apiModel.getId(), apiId)) {
                if (!TextUtils.isEmpty(apiModel.getParam())) {
                    isContainApi = true;
                    break;
                }
            }
        }
        return isContainApi;
    }

    /**
     * Unlike the detail check, a matching id is enough here, since the list launch passes the
     * param unchanged.
     */
    private boolean isContainOrderListApi(List<JmMutualLinkApiModel> apiList, String apiId) {
        if (CollectionUtils.isListEmpty(apiList)) {
            return false;
        }
        boolean isContainApi = false; //apiList是否拥有 ddOrderList
        for (JmMutualLinkApiModel apiModel : apiList) {
            if (TextUtils.equals(apiModel.getId(), apiId)) {
                isContainApi = true;
                break;
            }
        }
        return isContainApi;
    }

    private void startOrderDetailApi(List<JmMutualLinkApiModel> apiList, IJMChatPluginProvider pluginProvider,
                                     Activity activity, String orderId, String myPin, String userPin) {
        // Starts the plugin once for every entry whose id is ddOrderDetail.
        for (JmMutualLinkApiModel jmMutualLinkApiModel : apiList) {
            if (TextUtils.equals(jmMutualLinkApiModel.getId(), "ddOrderDetail")) {
                // The ${orderId} placeholder is replaced literally at each occurrence: a param of
                // detail?id=${orderId} with orderId 123 becomes detail?id=123.
                String url = jmMutualLinkApiModel.getParam().replace("${orderId}", orderId);
                pluginProvider.startImPlugin(activity, jmMutualLinkApiModel.getApi(),
                        url,
                        myPin, userPin);
            }
        }
    }

    /**
     * Fallback path that opens the built-in order detail screen for this order and the two pins.
     */
    private void startActivityOrderDetailNormal(Activity activity, String orderId, String userPin, String userApp, String myPin, int viewType) {
        activity.startActivity(ActivityOrderDetailNew.createIntent(activity,myPin, userPin, userApp, orderId));
    }

    private void startOrderListApi(Activity activity, String myPin, String userPin, List<JmMutualLinkApiModel> apiList, IJMChatPluginProvider pluginProvider) {
        // Same pattern as the detail launch, for entries with id ddOrderList; the param is passed
        // as is.
        for (JmMutualLinkApiModel jmMutualLinkApiModel : apiList) {
            if (TextUtils.equals(jmMutualLinkApiModel.getId(), "ddOrderList")) {
                pluginProvider.startImPlugin(activity, jmMutualLinkApiModel.getApi(),
                        jmMutualLinkApiModel.getParam(),
                        myPin, userPin);
            }
        }
    }

    @Override
    public void OpenOrderDetailPage(final Activity activity, final String orderId, final String userPin, final String userApp, final String myPin, final int viewType) {
        final IJMChatPluginProvider pluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
        // The plugin route is taken only when a provider exists and reports mutual linking open
        // for this pin; otherwise the built-in screen opens at once.
        if (pluginProvider != null && pluginProvider.isMutualLinkOpen(activity, myPin)) {
            // The result arrives in a listener, so the page opens only after the fetch completes;
            // a failed fetch or a list without a usable ddOrderDetail entry falls back to the
            // built-in screen.
            pluginProvider.fetchApiList(activity, myPin, new IFetchApiListResultListener() {
                @Override
                public void onFetchApiList(boolean success, List<JmMutualLinkApiModel> apiList, String message) {
                    LogUtils.d("OrderDetail", "success = " + success + "; apiList = " + apiList + "; message = " + message);
                    if (success && isContainOrderDetailApi(apiList, "ddOrderDetail")) {
                        startOrderDetailApi(apiList, pluginProvider, activity, orderId, myPin, userPin);
                    } else {
                        startActivityOrderDetailNormal(activity, orderId, userPin, userApp, myPin, viewType);
                    }
                }
            });
        } else {
            LogUtils.d("OrderDetail", "open in old way");
            startActivityOrderDetailNormal(activity, orderId, userPin, userApp, myPin, viewType);
        }
    }

    @Override
    public void OpenOrderListPage(final Activity activity, final String userPin, final String userApp, final String myPin) {
        DDUniversalUI universalUI = DDUniversalUI.getInstance();
        // Returns without opening anything and without the statistics event when no DDUniversalUI
        // instance is available.
        if (universalUI == null) {
            return;
        }
        final IJMChatPluginProvider pluginProvider = universalUI.getChatPluginProvider();
        if (pluginProvider != null && pluginProvider.isMutualLinkOpen(activity, myPin)) {
            pluginProvider.fetchApiList(activity, myPin, new IFetchApiListResultListener() {
                @Override
                public void onFetchApiList(boolean success, List<JmMutualLinkApiModel> apiList, String message) {
                    LogUtils.d("ChattingOrderList", "success = " + success + "; apiList = " + apiList + "; message = " + message);
                    // Fallback rules match the detail page, but any ddOrderList entry qualifies,
                    // even one with an empty param.
                    if (success && isContainOrderListApi(apiList, "ddOrderList")) {
                        startOrderListApi(activity, myPin, userPin, apiList, pluginProvider);
                    } else {
                        activity.startActivity(ActivityOrderListNew.createIntent(activity, myPin, userPin, userApp));
                    }
                }
            });
        } else {
            LogUtils.d("ChattingOrderList", "open in old way");
            // The unbraced if covers only the log line; the fallback activity below starts whether
            // or not a provider exists.
            if(pluginProvider!=null)
            LogUtils.d("ChattingOrderList", "isMutualLinkOpen:"+pluginProvider.isMutualLinkOpen(activity, myPin));
            activity.startActivity(ActivityOrderListNew.createIntent(activity, myPin, userPin, userApp));
        }
        // Sent on every call that gets past the null check, right after the route is chosen, so it
        // does not wait for the API list fetch.
        MtaService.sendChattingShopOrderEntry(myPin);
    }

    @Override
    public boolean isShowBlacklist() {
        return true;
    }

    @Override
    public void openAutoReplySettingActivity(Activity activity, String myPin) {
        if (activity == null) return;
        // The page is chosen by the server's welcome version: a successful response leads to
        // safeOpenWelcomeIndex and a failure to the older auto-reply settings screen.
        WelcomeTipsRepository.checkVersion(myPin, new Callback<WelcomeCheckVersionResponse>() {
            @Override
            public void onSuccess(WelcomeCheckVersionResponse result) {
                safeOpenWelcomeIndex(result, activity, myPin);
            }

            @Override
            public void onFailure(int code, String msg) {
                //请求服务器失败时打开旧的页面
                safeOpenAutoReplySettingActivity(activity, myPin);
            }
        });
    }

    /**
     * Shared fallback for the auto-reply entry; launch errors are swallowed, so a failed start is
     * silently ignored.
     */
    private void safeOpenAutoReplySettingActivity(Activity activity, String myPin) {
        if (activity == null) return;
        try {
            activity.startActivity(AutoReplySettingActivity.createIntent(activity, myPin));
        } catch (Throwable ignored) {
        }
    }

    private void safeOpenWelcomeIndex(WelcomeCheckVersionResponse result, Activity activity, String myPin) {
        try {
            // Only version 1 opens the welcome tips screen, with the pin in the key_mypin extra; a
            // null response or any other version, such as 0 or 2, opens the older screen.
            if (result != null && result.getVersion() == 1) {
                Intent intent = new Intent(activity, WelcomeTipsActivityCompose.class);
                intent.putExtra("key_mypin", myPin);
                activity.startActivity(intent);
            } else {
                safeOpenAutoReplySettingActivity(activity, myPin);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void openAutoReplyContentSettingActivuty(Activity activity, String myPin, int requestCode) {
        if (activity == null) return;
        try {
            // requestCode is passed into the intent factory; the screen is started with
            // startActivity, not startActivityForResult.
            activity.startActivity(AutoReplyContentSettingActivity.createIntent(activity, myPin, requestCode));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener listener, Context context, String myPin, String groupId) {
        // Each call builds a fresh team quick reply model for this pin and group.
        return new DDQuickReplyTeam(listener, context, myPin, groupId);
    }

    @Override
    public void sendRedPacket(String pin, String orderId, long redPacketId, String content, String title, ColorNetCallBack<String> callBack) {
        // Invalid input returns silently, so the callback is never called in that case.
        if (!isValidParam(pin, orderId, redPacketId)) {
            return;
        }
        SendRedPacketRequest request = new SendRedPacketRequest(pin, orderId, content, title, redPacketId);
        // The callback is attached before execute so the request result reaches it.
        request.setCallBack(callBack);
        request.execute();
    }

    @Override
    public BaseViewHolder<TbChatMessages> createViewHolder(View view, int viewType, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        // Each id here is one that getTemplateItem can return; a holder whose constructor throws
        // yields null just like an unknown view type.
        switch (viewType) {
            case 2005:
                try {
                    return new LeftCommerceCardHolder(view.getContext(), view, adapter, chattingUserInfo);
                } catch (Exception e) {
                }
                return null;
            case 2006:
                try {
                    return new RightCommerceCardHolder(view.getContext(), view, adapter, chattingUserInfo);
                } catch (Exception e) {
                }
                return null;
            case 2007:
                try {
                    return new LeftCommonCardHolder(view.getContext(), view, adapter, chattingUserInfo);
                } catch (Exception e) {
                }
                return null;
            case 2004:
                try {
                    return new CommonCardHolder(view.getContext(), view, adapter, chattingUserInfo);
                } catch (Exception e) {
                }
                return null;
            default:
                return null;

        }
    }

    @Override
    public int getTemplateItem(TbChatMessages message) {
        // Maps a message to a card view type, or -1 when it is not a supported card; message must
        // not be null since its fields are read directly.
        if (TextUtils.isEmpty(message.nativeId)) {
            return -1;
        }
        // Merchant cards: right-side messages, as LogicHelper.isRightMsg decides, get 2006 and
        // left-side ones 2005, matching the right and left commerce card holders.
        if (TextUtils.equals(message.nativeId, "merchants_card")) {
            if (TextUtils.isEmpty(message._data)) {
                LogUtils.d("招商卡片data数据为空");
                return -1;
            }
            return LogicHelper.isRightMsg(message) ? 2006 : 2005;
        } else if (TextUtils.equals(message.nativeId, "00020058")) {
            if (TextUtils.isEmpty(message._data)) {
                return -1;
            }
            return LogicHelper.isRightMsg(message) ? 2004 : 2007;
        }
        return -1;
    }

    @Override
    public void doOnInitial(Application application) {
        initRtc(application);
        //替换UI Flavor impl
        UiFlavorsManager.getInstance().registerFlavor(IChattingFlavor.class, ChattingFlavorImpl.class);
        UiFlavorsManager.getInstance().registerFlavor(IChatListFlavor.class, ChatListFlavorImpl.class);
        UiFlavorsManager.getInstance().registerFlavor(ISettingFlavor.class, SettingFlavorImpl.class);
        //添加下载类型
        DownloadManager.getInstance().addType("JM_FILE");
        DownloadManager.getInstance().addType("JM_VIDEO");
        DownloadManager.getInstance().addType("JM_AUDIO");
        // Runs last, so the smile data load starts only after all registrations are done.
        registerSmileProvider();
    }

    private void registerSmileProvider() {
        // Loading the local smile provider is handed to a thread dispatcher instead of running on
        // the calling thread.
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                SmileDataLoader.loadLocalSmileProvider();
            }
        });
    }
}
