/*
 * Shows the chat plug-in entries in a ViewPager and builds their list from two sources: plug-ins
 * fetched through the chat plug-in provider, and entries created here. Callers set the chatting
 * user info first, then start a fetch with setImPluginList, getGroupChatPluginList or one of the
 * refresh methods, passing this view as the result listener. The results come back in
 * onPluginFetched or onGroupPluginFetched, and setPluginList trims them, appends local entries,
 * stores the list in mModelList and hands it to setAdapterData. setAdapterData sorts and filters
 * the list by account type and switches before the adapter shows it. setExclusiveStatus and
 * setInviteShopMemberStatus later append to the stored list and re-render it, and release detaches
 * this view from the provider.
 */
package jd.dd.waiter.ui.plugin.widget;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.RunUtilsKt;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.adapter.DDPluginAdapter;
import jd.dd.waiter.util.DataUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * 插件面板
 *
 */
public class DDPluginDashboard extends RelativeLayout implements IDDPluginFetchListener {

    /**
     * Set through toggleWaiterSession. When true, a single-chat result is cut to its first two
     * fetched entries before any local entries are appended.
     */
    private boolean isWaiterSession = false;

    /**
     * Kept so that a listener set before inflation reaches the adapter once onInitView creates it.
     * Later calls to setDDPluginClickListener push it again.
     */
    private IDDPluginClickListener mPluginListener;

    /**
     * Only setExclusiveStatus sets this, and only to true, so it never returns to false.
     * addLocalPlugin reads it on every single-chat fetch and rebuilds the exclusive entry each
     * time. It also stops setExclusiveStatus from appending the entry twice.
     */
    private boolean isToShowExclusiveCustomer;

    /**
     * Read by addLocalPlugin on every single-chat fetch, so a true value re-adds the invite entry
     * to each newly fetched list.
     */
    private boolean isToShowInviteShopMember;

    /**
     * Holds the list last handed to the adapter. setAdapterData sorts and filters this same object
     * in place, and getPlugin and addPlugin work on it. While offline, a non-empty stored list is
     * shown in preference to the newly fetched one.
     */
    private List<DDPluginGroupModel> mModelList = new ArrayList<>();

    private ViewPager mPager;
    private DDPluginAdapter mAdapter;
    /**
     * Most fetch and filter paths return early when this is null. addLocalPlugin and
     * dealVideoPlugin dereference it directly, so it must be set before a fetch result arrives.
     */
    private ChattingUserInfo mChattingUserInfo;

    /**
     * 是否是群聊
     */
    private boolean isGroupChat = false;

    /**
     * Codes compared with the JMS matcher result for chats with EE users. The order of this array
     * becomes the display order of the entries that are kept.
     */
    private final int[] eePluginUri = {
            5003,
            5004,
            5013,
            5008
    };

    /**
     * Whitelist for design venders: finalProcessModels removes every entry whose matched code is
     * not in this array.
     */
    private final int[] designPluginUri = {
            5003,
            5004,
            5005,
            5013,
            5010,
            5011,
    };

    /**
     * Codes removed when the current chatting app is a purchase type.
     */
    private final int[] purchaseExcludePluginUri = {
            5009,
            5015,
            5016
    };

    /**
     * 不支持发票插件时屏蔽的插件
     */
    private final int[] invoiceExcludePluginUri = {
            5018
    };

    /**
     * GNE 客户需屏蔽的 H5 插件 groupCode
     */
    private final String[] eimCustomerExcludeH5PluginGroupCode = new String[]{
            "200008", "200013"
    };

    public DDPluginDashboard(Context context) {
        this(context, null);
    }

    public DDPluginDashboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are not available yet at this point; the pager is looked up in onFinishInflate.
     */
    public DDPluginDashboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Single-chat result: setPluginList takes the non-group path, which appends all single-chat
     * local entries.
     */
    @Override
    public void onPluginFetched(List<DDPluginGroupModel> items) {
        setPluginList(items, false);
    }

    /**
     * Group result: only the red packet and file transfer entries are added locally, followed by
     * the 5005/5006 removal.
     */
    @Override
    public void onGroupPluginFetched(List<DDPluginGroupModel> items) {
        setPluginList(items, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById needs the inflated children, so the view is set up here. Until this runs,
        // mAdapter is null and setAdapterData does nothing.
        onInitView();
    }

    private void onInitView() {
        // The pager must exist in the inflated layout. Otherwise setAdapter below is called on a
        // null reference.
        mPager = (ViewPager) findViewById(2131305227);

        mAdapter = new DDPluginAdapter();
        // mPluginListener may still be null here. setDDPluginClickListener supplies it later if
        // so.
        mAdapter.setDDPluginClickListener(mPluginListener);
        mPager.setAdapter(mAdapter);
    }

    public void toggleWaiterSession(boolean isWaiterSession) {
        this.isWaiterSession = isWaiterSession;
    }

    private void setPluginList(List<DDPluginGroupModel> list, boolean isGroup) {
        // A null or empty result is ignored, so whatever is already displayed stays as it is.
        if (list == null || list.size() == 0) {
            return;
        }
        // When offline, the fetched list is used only if nothing is stored yet. Trimming and local
        // entries are skipped, but setAdapterData still sorts and filters the list.
        if (!CommonUtil.isNetworkAvailable()) {
            if (mModelList.size() == 0) {
                mModelList = list;
            }
            setAdapterData(mModelList, isGroup);
            return;
        }

        // 单聊专线会话只保留前两个插件
        if (!isGroup && isWaiterSession && CollectionUtils.size(list) > 2) {
            List<DDPluginGroupModel> pluginModelList = new ArrayList<>();
            pluginModelList.add(list.get(0));
            pluginModelList.add(list.get(1));
            list.clear();
            list.addAll(pluginModelList);
        }

        // Local entries are appended after the trim, so the two-entry cut never drops them.
        addLocalPlugin(list, isGroup);

        // Stored before setAdapterData so that its in-place sorting and filtering also apply to
        // the stored list.
        mModelList = list;
        setAdapterData(list, isGroup);
    }

    /**
     * Requests the single-chat list, passing url as the first argument together with the chat type
     * and label derived from mChattingUserInfo. An empty url or any missing dependency silently
     * skips the request.
     */
    public void setImPluginList(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider imChatUtilService = ddUniversalUI.getChatPluginProvider();
        if (imChatUtilService == null) {
            return;
        }
        if (mChattingUserInfo == null) {
            return;
        }
        imChatUtilService.getImPluginList(url, DataUtil.getPluginChatTypeParam(mChattingUserInfo),
                DataUtil.getPluginChatLabelParam(mChattingUserInfo), this);
    }

    /**
     * Requests the group list with the same chat type and label parameters. Here the pin is the
     * third argument, and this view is the result listener.
     */
    public void getGroupChatPluginList(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider imChatUtilService = ddUniversalUI.getChatPluginProvider();
        if (imChatUtilService == null) {
            return;
        }
        if (mChattingUserInfo == null) {
            return;
        }

        imChatUtilService.getGroupChatPluginList(DataUtil.getPluginChatTypeParam(mChattingUserInfo),
                DataUtil.getPluginChatLabelParam(mChattingUserInfo), pin, this);
    }

    /**
     * 刷新插件
     */
    public void refreshPlugins(boolean isGroup) {
        // Makes the same request as setImPluginList, but passes the current user's own pin where
        // setImPluginList passes a url.
        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider imChatUtilService = ddUniversalUI.getChatPluginProvider();
        if (imChatUtilService == null) {
            return;
        }
        if (mChattingUserInfo == null) {
            return;
        }
        imChatUtilService.getImPluginList(mChattingUserInfo.getmMyPin(),
                DataUtil.getPluginChatTypeParam(mChattingUserInfo),
                DataUtil.getPluginChatLabelParam(mChattingUserInfo), this);
    }

    /**
     * 刷新群组插件
     */
    public void refreshGroupPlugins(boolean isGroup) {
        // Makes the same request as getGroupChatPluginList, using the current user's own pin.
        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider imChatUtilService = ddUniversalUI.getChatPluginProvider();
        if (imChatUtilService == null) {
            return;
        }
        if (mChattingUserInfo == null) {
            return;
        }
        imChatUtilService.getGroupChatPluginList(DataUtil.getPluginChatTypeParam(mChattingUserInfo),
                DataUtil.getPluginChatLabelParam(mChattingUserInfo), mChattingUserInfo.getmMyPin(), this);
    }

    /**
     * Sorting runs before the final exclusions, and both edit items in place. If the adapter does
     * not exist yet, the list is stored unsorted and unfiltered and nothing is shown.
     */
    private void setAdapterData(List<DDPluginGroupModel> items, boolean isGroup) {
        if (mAdapter == null) {
            return;
        }

        setPluginOrder(items, isGroup);
        finalProcessModels(items);
        mAdapter.refreshData(items);
    }

    /**
     * 添加本地插件对象
     *
     * @param items   插件集合
     * @param isGroup 是否群聊
     */
    private void addLocalPlugin(List<DDPluginGroupModel> items, boolean isGroup) {
        // 视频客服插件
        dealVideoPlugin(items);

        // 红包插件
        if (isNeedRedPacketPlugin()) {
            // Added for both chat types when isNeedRedPacketPlugin passes. That method already
            // returns false for group chats.
            DDPluginGroupModel redPacketPluginOfCustomer = new DDPluginGroupModel();
            redPacketPluginOfCustomer.mIconRes = 2131232357;
            redPacketPluginOfCustomer.mTitle = StringUtils.string(2131821439);
            redPacketPluginOfCustomer.groupCode = "100011";
            redPacketPluginOfCustomer.isLocal = true;
            // Each local schema ends in its plug-in code. Later filters identify entries either by
            // comparing this string or by matching the code against the code arrays.
            redPacketPluginOfCustomer.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5015));
            items.add(redPacketPluginOfCustomer);
        }

        // 文件快传插件
        DDPluginGroupModel mFileTransferGroupModel = new DDPluginGroupModel();
        // Added for single and group chats alike. dealFileSwitchFilter removes it afterwards when
        // the file upload switch is off for the current pin.
        mFileTransferGroupModel.mIconRes = 2131232248;
        mFileTransferGroupModel.mTitle = StringUtils.string(2131821392);
        mFileTransferGroupModel.groupCode = "100010";
        mFileTransferGroupModel.isLocal = true;
        mFileTransferGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5013));
        items.add(mFileTransferGroupModel);

        // 群聊不添加后续的本地插件
        if (isGroup) {
            // dealItem returns a new list, which is copied back into items so the caller's list is
            // the one that ends up filtered.
            List<DDPluginGroupModel> filteredItems = dealItem(items);
            items.clear();
            items.addAll(filteredItems);

            // The group path ends here, so the evaluate, exclusive, invite, cards, invoice and
            // setting entries and the EE handling apply only to single chats.
            dealFileSwitchFilter(items);
            return;
        }

        // Added for every single chat without any condition.
        DDPluginGroupModel mEvaluateOrderGroupModel = new DDPluginGroupModel();
        mEvaluateOrderGroupModel.mIconRes = 2131233123;
        mEvaluateOrderGroupModel.mTitle = StringUtils.string(2131820587);
        mEvaluateOrderGroupModel.groupCode = "10008";
        mEvaluateOrderGroupModel.isLocal = true;
        mEvaluateOrderGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5010));
        items.add(mEvaluateOrderGroupModel);

        // 专享客服 端内插件
        if (isToShowExclusiveCustomer) {
            LogUtils.d("专享客服", "onPluginFetched()  items = [" + items + "]");
            // Uses groupCode 10009, the same code as the invite shop member entry. When both are
            // present, getPlugin("10009") returns whichever comes first in the list.
            DDPluginGroupModel mExclusiveCustomerModel = new DDPluginGroupModel();
            mExclusiveCustomerModel.mIconRes = 2131233116;
            mExclusiveCustomerModel.mTitle = getContext().getString(2131821984);
            mExclusiveCustomerModel.groupCode = "10009";
            mExclusiveCustomerModel.isLocal = true;
            mExclusiveCustomerModel.mSchema = Uri.parse(ExclusiveHelper.getInstance().getExclusiveUrl());
            items.add(mExclusiveCustomerModel);
        }

        // 邀请入会 端内插件
        if (isToShowInviteShopMember) {
            LogUtils.d("邀请入会", "onPluginFetched()  items = [" + items + "]");
            items.add(obtainInviteShopMemberPlugin());
        }

        // This and the following blocks call getmCurrentChattingApp without a null check, so a
        // null mChattingUserInfo fails here.
        if (LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp())) {
            DDPluginGroupModel inviteGroupModel = new DDPluginGroupModel();
            inviteGroupModel.mIconRes = 2131233158;
            inviteGroupModel.mTitle = getContext().getString(2131822251);
            inviteGroupModel.groupCode = "10007";
            inviteGroupModel.isLocal = true;
            inviteGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5011));
            items.add(inviteGroupModel);
        }

        if (!FallbackSwitch.downgradeDDTodoList()) {
            if (LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp())) {
                DDPluginGroupModel cardsGroupModel = new DDPluginGroupModel();
                cardsGroupModel.mIconRes = 2131232395;
                cardsGroupModel.mTitle = getContext().getString(2131821394);
                cardsGroupModel.groupCode = "100012";
                cardsGroupModel.isLocal = true;
                cardsGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5017));
                items.add(cardsGroupModel);
            }
        }

        // 发票插件
        if (!FallbackConfig.INSTANCE.downgradeInvoicePlugin()
                && LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp())
                && isInvoicePluginSupported()) {

            DDPluginGroupModel invoiceGroupModel = new DDPluginGroupModel();
            invoiceGroupModel.mIconRes = 2131232306;
            invoiceGroupModel.mTitle = getContext().getString(2131821395);
            invoiceGroupModel.groupCode = "100013";
            invoiceGroupModel.isLocal = true;
            invoiceGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5018));

            final String key = "show_invoice_plugin_dashboard_badge";
            // The badge is shown while hasRunBefore reports the key as not yet run. This method
            // does not record the key.
            invoiceGroupModel.showBadge = !RunUtilsKt.hasRunBefore(key);
            items.add(invoiceGroupModel);
        }

        // 设置插件
        if (LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp())) {
            DDPluginGroupModel settingGroupModel = new DDPluginGroupModel();
            settingGroupModel.mTitle = "设置";
            settingGroupModel.groupCode = "10006";
            settingGroupModel.isLocal = true;
            settingGroupModel.mIconRes = 2131233124;
            settingGroupModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5007));
            items.add(settingGroupModel);
        }

        // 是否是 EE 用户
        if (isChatWithEEUser()) {
            // The outer loop runs over eePluginUri and the inner loop over items, so the output
            // follows the array's order. Example: entries matching 5013 and 5003, in that order,
            // come out as [5003, 5013]. Entries whose code is not in the array are dropped.
            List<DDPluginGroupModel> eeModelList = new ArrayList<>();
            UriMatcher jmsMatcher = null;
            for (int uri : eePluginUri) { // 遍历保证这些插件展示顺序的优先级
                for (DDPluginGroupModel model : items) {
                    Uri modeSchema = model.mSchema;
                    if (modeSchema == null) {
                        continue;
                    }

                    if (jmsMatcher == null) {
                        // The matcher is fetched only once an entry with a schema is found, and is
                        // then reused.
                        jmsMatcher = DDSchemeUri.getJMSMatcher();
                    }

                    int pluginUri = jmsMatcher.match(modeSchema);
                    if (uri == pluginUri) {
                        addEEPluginList(eeModelList, model, pluginUri);
                    }
                }
            }
            // The caller's list is replaced in place with the EE list, so the EE filtering and
            // ordering reach the list the caller stores and shows.
            // dealFileSwitchFilter then runs on the EE list only.
            items.clear();
            items.addAll(eeModelList);
        }

        // Runs for single chats, on the EE list when that branch applied and on the full list
        // otherwise.
        dealFileSwitchFilter(items);
    }

    /**
     * 是否需要显示红包插件
     *
     * @return true 需要显示
     */
    private boolean isNeedRedPacketPlugin() {
        // 群聊不显示
        if (isGroupChat) {
            return false;
        }
        // Must be checked before the switch lookup, which needs the user's pin.
        if (mChattingUserInfo == null) {
            return false;
        }
        // 红包业务入口开关
        if (!SwitchCenter.getInstance().getRedPacketPluginEnterSwitch(getContext(), mChattingUserInfo.getmMyPin())) {
            return false;
        }
        // 仅客户会话显示
        return LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp());
    }

    /**
     * Returns false when no user info is set. Otherwise it returns false only for pins that
     * WaiterManager reports as JdDirect or supplier. The result decides whether the local invoice
     * entry is added and whether finalProcessModels removes code 5018 entries, including fetched
     * ones.
     */
    private boolean isInvoicePluginSupported() {
        final ChattingUserInfo userInfo = mChattingUserInfo;
        if (userInfo == null) {
            return false;
        }

        final String myPin = userInfo.getmMyPin();
        boolean unsupported = WaiterManager.getInstance().isJdDirect(myPin) || WaiterManager.getInstance().isSupplier(myPin);

        if (unsupported) {
            LogUtils.i("InvoicePlugin", "hide invoice plugin for unsupported mall type, myPin=" + myPin);
        }

        return !unsupported;
    }

    /**
     * 获取邀请入会 端内插件 模型
     *
     * @return 模型
     */
    private DDPluginGroupModel obtainInviteShopMemberPlugin() {
        // Builds a new object on every call, with the same fields each time.
        DDPluginGroupModel inviteShopMemberModel = new DDPluginGroupModel();
        inviteShopMemberModel.mIconRes = 2131233125;
        inviteShopMemberModel.mTitle = getContext().getString(2131821393);
        inviteShopMemberModel.groupCode = "10009";
        inviteShopMemberModel.isLocal = true;
        inviteShopMemberModel.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5016));
        return inviteShopMemberModel;
    }

    /**
     * 设置插件点击监听事件
     */
    public void setDDPluginClickListener(IDDPluginClickListener listener) {
        // The adapter may not exist yet. In that case onInitView applies the stored listener when
        // it creates the adapter.
        mPluginListener = listener;
        if (mAdapter != null) {
            mAdapter.setDDPluginClickListener(mPluginListener);
        }
    }

    /**
     * 视频客服插件处理：不满足展示条件时移除
     *
     * @param items 插件集合
     */
    private void dealVideoPlugin(List<DDPluginGroupModel> items) {
        // The video plugin is kept only when every condition holds. Otherwise the first entry
        // whose schema matches 5009 is removed. Entries without a schema are skipped, and
        // mChattingUserInfo must already be set.
        if (SwitchCenter.getInstance().getVideoWaiterSwitch(getContext())
                && LogicHelper.isCustomer(mChattingUserInfo.getmCurrentChattingApp())
                && !isGroupChat
                && !FallbackSwitch.withJM6270("DDRtcEntry")) {
            return;
        }

        // Compares whole schema strings rather than matcher codes, so an entry with the same code
        // but any other difference in its schema text is not removed.
        Uri videoSchemeUri = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5009));
        DDPluginGroupModel target = null;
        for (DDPluginGroupModel model : items) {
            if (model.mSchema != null
                    && TextUtils.equals(model.mSchema.toString(), videoSchemeUri.toString())) {
                target = model;
                break;
            }
        }

        if (target != null) {
            items.remove(target);
        }
    }

    /**
     * 插件最终过滤处理
     *
     * @param plugins 插件集合
     */
    private void finalProcessModels(List<DDPluginGroupModel> plugins) {
        // A null or empty list is returned unchanged.
        if (CollectionUtils.isListEmpty(plugins)) {
            return;
        }

        // Any exception is caught and only its message is logged. Filters that already ran keep
        // their removals, and the list goes to the adapter in that partial state.
        try {
            if (mChattingUserInfo == null) {
                return;
            }

            // Every filter below also removes any entry that has no schema, except the evaluate
            // filter.
            if (LogicUtils.isPurchaseType(mChattingUserInfo.getmCurrentChattingApp())) {
                excludePluginUri(plugins, purchaseExcludePluginUri);
            }

            if (!isInvoicePluginSupported()) {
                excludePluginUri(plugins, invoiceExcludePluginUri);
            }

            // Runs after the exclusions, so the whitelist applies only to what remains.
            if (VenderUtils.isDesignVender(mChattingUserInfo.getVenderId())) {
                // 设计商家
                savePluginUri(plugins, designPluginUri);
            }

            // Only 5008 entries with groupCode 200008 or 200013 are removed here. Entries with
            // other codes pass unless their schema or groupCode is null.
            if (LogicUtils.isGneCustomer(mChattingUserInfo.getmCurrentChattingApp(), mChattingUserInfo.getmMyPin())) {
                // GNE 客户
                excludeH5Plugin(plugins, eimCustomerExcludeH5PluginGroupCode);
            }

            // 过滤插件（过滤评价插件）
            excludeEvaluatePlugin(plugins);

        } catch (Exception e) {
            LogUtils.e("TAG", e.getMessage());
        }
    }

    /**
     * 仅保留匹配的插件
     *
     * @param plugins 插件集合
     * @param uris    插件uri
     */
    private void savePluginUri(List<DDPluginGroupModel> plugins, int[] uris) {
        // Example: with codes [5003, 5004], entries matching 5003 and 5009 plus one with no schema
        // are reduced to the 5003 entry.
        UriMatcher jmsMatcher = DDSchemeUri.getJMSMatcher();
        Iterator<DDPluginGroupModel> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            DDPluginGroupModel model = iterator.next();
            Uri modeSchema = model.mSchema;
            if (modeSchema == null) {
                iterator.remove();
                continue;
            }

            int pluginUri = jmsMatcher.match(modeSchema);
            boolean find = false;
            for (int uri : uris) {
                if (uri == pluginUri) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                iterator.remove();
            }
        }
    }

    /**
     * 过滤插件
     *
     * @param plugins 插件集合
     * @param uris    插件uri
     */
    private void excludePluginUri(List<DDPluginGroupModel> plugins, int[] uris) {
        // Removes each entry whose code is in uris, and also each entry whose schema is null, even
        // when no code would match it.
        UriMatcher jmsMatcher = DDSchemeUri.getJMSMatcher();
        Iterator<DDPluginGroupModel> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            DDPluginGroupModel model = iterator.next();
            Uri modeSchema = model.mSchema;
            if (modeSchema == null) {
                iterator.remove();
                continue;
            }

            int pluginUri = jmsMatcher.match(modeSchema);
            for (int uri : uris) {
                if (uri == pluginUri) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 过滤插件(h5插件)
     *
     * @param plugins    插件集合
     * @param groupCodes 插件groupCode
     */
    private void excludeH5Plugin(List<DDPluginGroupModel> plugins, String[] groupCodes) {
        // Only entries matching code 5008 are checked against groupCodes. Among these, any with a
        // null groupCode are removed as well.
        int h5PluginUri = 5008;
        UriMatcher jmsMatcher = DDSchemeUri.getJMSMatcher();
        Iterator<DDPluginGroupModel> iterator = plugins.iterator();
        while (iterator.hasNext()) {
            DDPluginGroupModel model = iterator.next();
            Uri modeSchema = model.mSchema;
            if (modeSchema == null) {
                iterator.remove();
                continue;
            }

            int pluginUri = jmsMatcher.match(modeSchema);
            if (h5PluginUri == pluginUri) {
                String groupCode = model.groupCode;
                if (groupCode == null) {
                    iterator.remove();
                    continue;
                }

                for (String currentGroupCode : groupCodes) {
                    if (groupCode.equals(currentGroupCode)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 群聊时过滤掉 5005、5006 插件
     */
    private List<DDPluginGroupModel> dealItem(List<DDPluginGroupModel> pluginsGroupModels) {
        // Unlike the iterator filters, this one keeps entries that have no schema. It builds a new
        // list and does not edit the one passed in.
        List<DDPluginGroupModel> tmpPluginsGroupModels = new ArrayList<>();
        String firstExcludedUri = Uri.parse("jingmai://www.jd.com/plugin/5005").toString();
        String secondExcludedUri = Uri.parse("jingmai://www.jd.com/plugin/5006").toString();
        for (DDPluginGroupModel model : pluginsGroupModels) {
            if (model.mSchema == null) {
                tmpPluginsGroupModels.add(model);
                continue;
            }
            if (firstExcludedUri.equals(model.mSchema.toString())
                    || secondExcludedUri.equals(model.mSchema.toString())) {
                // 直接过滤，不显示
            } else {
                tmpPluginsGroupModels.add(model);
            }
        }
        return tmpPluginsGroupModels;
    }

    /** The dashboard's plug-in of a group code (200008 product recommendation, 200013 coupons, ...), or null. */
    public DDPluginGroupModel getPlugin(String groupCode) {
        // Returns the first match in mModelList. Because TextUtils.equals treats two nulls as
        // equal, a null groupCode returns the first entry whose groupCode is null.
        for (DDPluginGroupModel model : mModelList) {
            if (model != null && TextUtils.equals(groupCode, model.groupCode)) {
                return model;
            }
        }
        return null;
    }

    public void release() {
        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider imChatUtilService = ddUniversalUI.getChatPluginProvider();
        if (imChatUtilService == null) {
            return;
        }
        // Call this once the view is finished with, so the provider drops this view as its plug-in
        // listener.
        imChatUtilService.clearDDPluginListener(this);
    }

    public void setChattingUserInfo(ChattingUserInfo chattingUserInfo) {
        mChattingUserInfo = chattingUserInfo;
        // chattingUserInfo must be non-null. A non-empty group marks a group chat, which disables
        // the red packet and video entries and makes addPlugin sort by the group rule.
        isGroupChat = !TextUtils.isEmpty(chattingUserInfo.getGroup());
    }

    /**
     * 单聊插件是否展示专享客服图标
     *
     * @param query 插件展示入参
     */
    public void setExclusiveStatus(ExclusiveUser.ExclusiveUserQuery query) {
        // Only a true show adds the entry, and only the first time. A later false neither removes
        // the entry nor resets the flag.
        if (query == null) {
            return;
        }
        ExclusiveUser.ExclusiveUserQuery.Body data = query.data;
        if (data == null) {
            return;
        }
        boolean show = data.show;
        if (!show || isToShowExclusiveCustomer) {
            return;
        }

        // The flag is set first, so later fetches also rebuild the entry through addLocalPlugin.
        isToShowExclusiveCustomer = show;
        DDPluginGroupModel exclusiveCustomerGroupModel = new DDPluginGroupModel();
        exclusiveCustomerGroupModel.mIconRes = 2131233116;
        exclusiveCustomerGroupModel.mTitle = getContext().getString(2131821984);
        exclusiveCustomerGroupModel.groupCode = "10009";
        exclusiveCustomerGroupModel.isLocal = true;
        exclusiveCustomerGroupModel.mSchema = Uri.parse(ExclusiveHelper.getInstance().getExclusiveUrl());
        // Appends to the stored list, then re-sorts, re-filters and re-renders it as a whole.
        addPlugin(exclusiveCustomerGroupModel);
    }

    /**
     * 设置端内邀请入会插件展示与否
     *
     * @param showStatus true表示展示端内邀请入会插件图标
     */
    public void setInviteShopMemberStatus(boolean showStatus) {
        // Stored even when false, so later fetches leave the entry out. An invite entry that is
        // already displayed is not removed.
        isToShowInviteShopMember = showStatus;
        if (!showStatus) {
            return;
        }
        DDPluginGroupModel inviteShopMemberModel = obtainInviteShopMemberPlugin();
        // contains checks the stored list against a newly built object, so whether a match is
        // found depends on DDPluginGroupModel's equals.
        if (!mModelList.contains(inviteShopMemberModel)) {
            addPlugin(inviteShopMemberModel);
        }
    }

    private void addPlugin(DDPluginGroupModel pluginModel) {
        if (pluginModel == null) {
            return;
        }
        // Edits mModelList in place, which is the list from the last fetch, and sorts by the group
        // or single rule according to isGroupChat.
        mModelList.add(pluginModel);
        setAdapterData(mModelList, isGroupChat);
    }

    /**
     * The list is left unsorted when the provider, the sort provider or the rule is missing, or
     * when the list is empty.
     */
    private void setPluginOrder(List<DDPluginGroupModel> pluginGroupModels, boolean isGroup) {
        final List<String> rule;

        DDUniversalUI ddUniversalUI = DDUniversalUI.getInstance();
        if (ddUniversalUI == null) {
            return;
        }
        IJMChatPluginProvider pluginProvider = ddUniversalUI.getChatPluginProvider();
        if (pluginProvider == null) {
            return;
        }
        if (pluginProvider.getPluginSortProvider() == null) {
            return;
        }
        if (pluginGroupModels == null || pluginGroupModels.isEmpty()) {
            return;
        }

        if (isGroup) {
            // Group and single chats use separate rules, both taken from the same sort provider.
            rule = pluginProvider.getPluginSortProvider().getGroupSortRule();
        } else {
            rule = pluginProvider.getPluginSortProvider().getSortRule();
        }

        if (rule == null) {
            return;
        }

        // Plugins whose groupCode is absent from the rule sort after all ranked ones. Example:
        // with rule [a, b], items [x, b, a] become [a, b, x]. Two unranked items compare as equal,
        // so they keep their relative order.
        Collections.sort(pluginGroupModels, new Comparator<DDPluginGroupModel>() {
            @Override
            public int compare(DDPluginGroupModel o1, DDPluginGroupModel o2) {
                if ((o1 == null || rule.indexOf(o1.groupCode) < 0)
                        && (o2 == null || rule.indexOf(o2.groupCode) < 0)) {
                    return 0;
                }
                if (o1 == null || rule.indexOf(o1.groupCode) < 0) {
                    return 1;
                }
                if (o2 == null || rule.indexOf(o2.groupCode) < 0) {
                    return -1;
                }
                return rule.indexOf(o1.groupCode) - rule.indexOf(o2.groupCode);
            }
        });
    }

    /**
     * 向 EE 用户插件集合添加插件，5008 插件仅保留 groupCode 为 200014 的
     *
     * @param items 插件集合
     */
    private void addEEPluginList(List<DDPluginGroupModel> items, DDPluginGroupModel model, int pluginUri) {
        // Entries with any code other than 5008 are added as they are. 5008 entries are added only
        // when their groupCode is 200014.
        if (5008 != pluginUri) {
            items.add(model);
            return;
        }

        if (TextUtils.equals(model.groupCode, "200014")) {
            items.add(model);
        }
    }

    private boolean isChatWithEEUser() {
        if (mChattingUserInfo == null) {
            return false;
        }

        // 只要是群聊就判断为false
        if (!TextUtils.isEmpty(mChattingUserInfo.getGroup())) {
            return false;
        }
        return LogicHelper.isEEUser(mChattingUserInfo.getmCurrentChattingApp());
    }

    private void dealFileSwitchFilter(List<DDPluginGroupModel> items) {
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }

        if (mChattingUserInfo == null) {
            return;
        }

        String myPin = mChattingUserInfo.getmMyPin();
        if (TextUtils.isEmpty(myPin)) {
            return;
        }

        // Returns right after one removal, so the for-each loop never advances over the changed
        // list. Only the file transfer schema can fail the check, and the switch value is the same
        // for every entry, so at most one such entry is removed.
        for (DDPluginGroupModel model : items) {
            if (!isNeedFilePlugin(model, myPin)) {
                items.remove(model);
                return;
            }
        }
    }

    private boolean isNeedFilePlugin(DDPluginGroupModel model, String myPin) {
        // Read again for each entry, although the result depends only on the pin.
        boolean fileSwitch = SwitchCenter.getInstance().getFileUploadSwitch(DDApp.getApplication(), myPin);
        String fileUri = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5013)).toString();
        Uri modeSchema = model.mSchema;
        if (modeSchema == null) {
            // Entries with no schema are kept, as is every entry whose schema is not the file
            // transfer one.
            return true;
        }

        if (!TextUtils.equals(fileUri, modeSchema.toString())) {
            return true;
        }
        return fileSwitch;
    }

    @UiThread
    private void excludeEvaluatePlugin(List<DDPluginGroupModel> items) {
        if (CollectionUtils.isListEmpty(items)) {
            return;
        }

        Iterator<DDPluginGroupModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            DDPluginGroupModel model = iterator.next();
            if (StringUtils.string(2131821391).equals(model.mTitle)) {
                if (!SwitchCenter.getInstance().getEvaluateSwitchStatus(mChattingUserInfo.getmMyPin())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
