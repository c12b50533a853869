/*
 * Keeps a single process-wide manager that stands in front of the active UI flavor and a registry
 * of flavor implementations. The constructor fixes the flavor to UiFlavorImpl, and most public
 * methods forward to it unchanged, so callers go through the manager rather than the flavor.
 * registerFlavor maps an interface class to the qualified class name of an implementation. The
 * create methods look that name up and pass it, with the interface, to FlavorFactory, so an
 * interface needs to be registered before its create method is called. doOnInitial hands the
 * Application to the flavor's own startup hook.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavor.UiFlavorImpl;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.FlavorFactory;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;

/**
 * 渠道管理器
 */
public class UiFlavorsManager {

    private static final String TAG = "UiFlavorsManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile UiFlavorsManager mInstance = null;

    /**
     * Receives the forwarded calls; it is assigned only in the constructor.
     */
    private IUiFlavors mFlavors;
    /**
     * 渠道配置
     */
    private Map<Class<?>, String> mFlavorConfig;

    private UiFlavorsManager() {
        mFlavors = new UiFlavorImpl();
        mFlavorConfig = new HashMap<>();
    }

    public static UiFlavorsManager getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating a manager.
        if (mInstance == null) {
            synchronized (UiFlavorsManager.class) {
                if (mInstance == null) {
                    mInstance = new UiFlavorsManager();
                }
            }
        }
        return mInstance;
    }

    public void doOnInitial(Application application) {
        if (mFlavors != null) {
            mFlavors.doOnInitial(application);
        }
    }

    /**
     * 注册flavor
     *
     * @param flavorInterface 接口
     * @param flavorImpl      impl
     */
    public void registerFlavor(Class<?> flavorInterface, Class<?> flavorImpl) {
        // Null arguments are ignored without any log entry.
        if (flavorInterface != null && flavorImpl != null) {
            Package pakage = flavorImpl.getPackage();
            // When the implementation class has no Package object, nothing is registered.
            if (pakage == null) return;
            try {
                // For example, an implementation a.b.Impl is stored as "a.b.Impl".
                String className = pakage.getName() + "." + flavorImpl.getSimpleName();
                mFlavorConfig.put(flavorInterface, className);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public boolean isBlockTheBroadcast(String fvalue, String svalue) {
        return mFlavors.isBlockTheBroadcast(fvalue, svalue);
    }

    public ISettingFlavor createSettingFlavor() {
        // When ISettingFlavor was never registered, the map lookup yields null and FlavorFactory
        // receives null as the class name; the create methods below follow the same pattern.
        return FlavorFactory.getInstance().create(ISettingFlavor.class, mFlavorConfig.get(ISettingFlavor.class));
    }

    public IChatListFlavor createChatListFlavor() {
        return FlavorFactory.getInstance().create(IChatListFlavor.class, mFlavorConfig.get(IChatListFlavor.class));
    }

    public IChattingFlavor createChattingFlavor() {
        return FlavorFactory.getInstance().create(IChattingFlavor.class, mFlavorConfig.get(IChattingFlavor.class));
    }

    public IRtcProxy createRtcProxy() {
        return FlavorFactory.getInstance().create(IRtcProxy.class, mFlavorConfig.get(IRtcProxy.class));
    }

    public IBigJoySmilyProxy createBigSmilyFlavor() {
        return FlavorFactory.getInstance().create(IBigJoySmilyProxy.class, mFlavorConfig.get(IBigJoySmilyProxy.class));
    }

    public int getPullLoadImageSize() {
        return mFlavors.getPullLoadImageSize();
    }

    public ColorMatrixColorFilter getColorFilter() {
        return mFlavors.getColorFilter();
    }

    public String getName(Context context, UserEntity user) {
        return mFlavors.getName(context, user);
    }

    public String getOptPrice(Context context, String thePrice) {
        return mFlavors.getOptPrice(context, thePrice);
    }

    public Fragment getRecentChattingSearchFragment(String b2b) {
        return mFlavors.getRecentChattingSearchFragment(b2b);
    }

    public boolean isCustomer(String pin, String status) {
        return mFlavors.isCustomer(pin, status);
    }

    public boolean isTemplateMessage(TbChatMessages message) {
        return mFlavors.isTemplateMessage(message);
    }

    public int getTemplateItem(TbChatMessages message) {
        // Falls back to -1, the same value the UiFlavorAdapter default returns, when no flavor is
        // set.
        if (mFlavors != null) {
            return mFlavors.getTemplateItem(message);
        }
        return -1;
    }

    public int getRightGoodsTpye() {
        return mFlavors.getRightGoodsTpye();
    }

    public boolean isWorkmate(String arg0, String pin) {
        return mFlavors.isWorkmate(arg0, pin);
    }

    public void loginByChangeTitle(Waiter w, int position) {
        mFlavors.loginByChangeTitle(w, position);
    }

    public void searchNetContacts(String b2b, String pin) {
        // Forwards its two arguments in order, and UiFlavorAdapter.searchNetContacts receives them
        // as pin and aid.
        mFlavors.searchNetContacts(b2b, pin);
    }

    public void showPOPCenter(Context context, String venderId) {
        mFlavors.showPOPCenter(context, venderId);
    }

    public void openSubGroupListActivity(Activity activity, String id, String pin, String aid, int memberType) {
        mFlavors.openSubGroupListActivity(activity, id, pin, aid, memberType);
    }

    public void openAutoReplySettingActivity(Activity activity, String venderId) {
        mFlavors.openAutoReplySettingActivity(activity, venderId);
    }

    public void openAutoReplyContentSettingActivuty(Activity activity, String venderId, int activityType) {
        mFlavors.openAutoReplyContentSettingActivuty(activity, venderId, activityType);
    }

    public Fragment newGroupAddressFragmentInstance(String id, int memberType) {
        return mFlavors.newGroupAddressFragmentInstance(id, memberType);
    }

    /**
     * 发送红包
     *
     * @param call 网络请求回调
     */
    public void sendRedPacket(String pin, String b2b, long userId, String gid, String senderName, ColorNetCallBack<String> call) {
        // Forwarded as is; the UiFlavorAdapter default does nothing with these arguments and never
        // invokes call, so the callback only fires if the active flavor overrides this method.
        mFlavors.sendRedPacket(pin, b2b, userId, gid, senderName, call);
    }

    public boolean isCNFlavor() {
        return TextUtils.equals("CN", "CN");
    }

    public boolean isJSLFlavor() {
        return TextUtils.equals("CN", "JSL");
    }

    public int getQuickReplyPage() {
        return mFlavors.getQuickReplyPage();
    }

    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener mListener, Context context, String venderId, String pin) {
        // UiFlavorAdapter declares this abstract, so the concrete flavor always builds the item.
        return mFlavors.obtainTeamQuickReplyItem(mListener, context, venderId, pin);
    }

    public BaseViewHolder<TbChatMessages> createChatViewHolder(View view, int viewType, AbsChattingMessageAdapter parent, ChattingUserInfo user) {
        // Returns null when no flavor is set, and the UiFlavorAdapter default also returns null,
        // so callers must handle a missing view holder.
        if (mFlavors != null) {
            return mFlavors.createViewHolder(view, viewType, parent, user);
        }
        return null;
    }

    public boolean isShowBlacklist() {
        return mFlavors.isShowBlacklist();
    }

    public boolean isOpenTranslate() {
        return mFlavors.isOpenTranslate();
    }

    public boolean isAddOrderEntryIcon() {
        return mFlavors.isAddOrderEntryIcon();
    }

    public boolean isAddMaskOnPopwindow() {
        return mFlavors.isAddMaskOnPopwindow();
    }

    public boolean isUpdateAddressBookRadioButton() {
        return mFlavors.isUpdateAddressBookRadioButton();
    }

    public boolean isInitImmersionBar() {
        return mFlavors.isInitImmersionBar();
    }

    public boolean isShowPOPCenter() {
        return mFlavors.isShowPOPCenter();
    }

    public boolean isShowLeaveTip() {
        return mFlavors.isShowLeaveTip();
    }

    public boolean isShowTopingDivider() {
        return mFlavors.isShowTopingDivider();
    }

    public boolean isShowRetrieveChatListButton() {
        return mFlavors.isShowRetrieveChatListButton();
    }

    public void OpenOrderListPage(Activity context, String pin, String b2b, String customerPin) {
        mFlavors.OpenOrderListPage(context, pin, b2b, customerPin);
    }

    public void OpenOrderDetailPage(Activity activity, String orderId, String pin, String venderId, final String customerPin, final int tabId) {
        mFlavors.OpenOrderDetailPage(activity, orderId, pin, venderId, customerPin, tabId);
    }
}
