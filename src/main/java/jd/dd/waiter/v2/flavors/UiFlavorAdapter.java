/*
 * Supplies default behaviour for the UI flavor interface, so a concrete flavor only has to supply
 * the team quick-reply item and the startup hook. Many methods return fixed flags or numbers.
 * Others format display text such as the nickname label and the ¥-prefixed price, classify
 * messages and users with string checks, or call the service manager for account switching and
 * contact search. The methods that open screens, send red packets, or build group-address
 * fragments and view holders do nothing or return null here, and subclasses can override them.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.gui.fragments.SearchFragment;

public abstract class UiFlavorAdapter implements IUiFlavors {

    @Override
    public ColorMatrixColorFilter getColorFilter() {
        // A saturation of 0 reduces every color to its luminance, so views drawn with this filter
        // appear in grayscale.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    @Override
    public int getPullLoadImageSize() {
        return 25;
    }

    @Override
    public String getName(Context context, UserEntity user) {
        // The nickname goes through StringUtils.processNull before it is inserted into the
        // formatted resource string; user itself must be non-null because getNickname is called on
        // it directly.
        String remark = context.getString(2131823110, StringUtils.processNull(user.getNickname()));
        return remark;
    }

    @Override
    public String getOptPrice(Context context, String thePrice) {
        // A null context yields an empty string even when a price was supplied.
        if (context == null) {
            return "";
        }
        String price = thePrice;
        // Null or empty prices are returned unchanged.
        if (!TextUtils.isEmpty(price)) {
            // Prices that already start with the full-width or half-width yen sign are left as
            // they are; all others get the half-width sign, so "12.5" becomes "¥12.5".
            if (!price.startsWith("￥") && !price.startsWith("¥")) {
                // Only the exact text "-1.0" is replaced, by a resource string, and that string
                // still gets "¥" in front on the next line.
                if (StringUtils.isStringEquals(price, "-1.0")) {
                    price = StringUtils.string(2131821172).toString();
                }
                price = "¥" + price;
            }
        }
        return price;
    }

    @Override
    public Fragment getRecentChattingSearchFragment(String b2b) {
        return SearchFragment.newInstance(b2b);
    }

    @Override
    public boolean isBlockTheBroadcast(String fvalue, String svalue) {
        // Returns true (block) when the two status values differ under
        // StringUtils.equalsStatusIgnoreCase, and false when they match.
        return !StringUtils.equalsStatusIgnoreCase(fvalue, svalue);
    }

    @Override
    public boolean isCustomer(String pin, String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        // This is a substring test, so any status that contains "customer" anywhere counts.
        return status.contains("customer");
    }

    @Override
    public boolean isTemplateMessage(TbChatMessages message) {
        // Any non-null message with a non-empty type field is treated as a template message.
        if (message != null) {
            if (!TextUtils.isEmpty(message.type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getTemplateItem(TbChatMessages message) {
        // UiFlavorsManager.getTemplateItem also returns -1 when it has no flavor, so callers see
        // the same value in both cases.
        return -1;
    }

    @Override
    public int getRightGoodsTpye() {
        return 1006;
    }

    @Override
    public boolean isWorkmate(String arg0, String pin) {
        // True only when pin equals the client app value that ConfigCenter returns for a null
        // vender id.
        return TextUtils.equals(pin, ConfigCenter.getClientApp(null));
    }

    @Override
    public void loginByChangeTitle(Waiter w, int position) {
        // Without a waiter there is no pin or A2 to log in with, so the method returns quietly.
        if (w == null) {
            return;
        }
        String pin = w.getMyPin();
        String a2 = w.getA2();
        // Login exceptions are caught and logged, so a failed account switch never reaches the
        // caller.
        try {
            ServiceManager.getInstance().loginAsA2v2(pin, a2, position, null, false);
        } catch (Exception e) {
            LogUtils.e("UiFlavorAdapter", ">>> loginByChangeTitle error : " + e.getMessage());
        }
    }

    @Override
    public Fragment newGroupAddressFragmentInstance(String id, int memberType) {
        return null;
    }

    @Override
    public void openSubGroupListActivity(Activity activity, String id, String pin, String aid, int memberType) {

    }

    @Override
    public void openAutoReplySettingActivity(Activity activity, String pin) {

    }

    @Override
    public void openAutoReplyContentSettingActivuty(Activity activity, String pin, int flavorType) {

    }

    @Override
    public void searchNetContacts(String pin, String aid) {
        ServiceManager.getInstance().sendUniverseSearch(pin, aid, 100, 3);
    }

    @Override
    public void showPOPCenter(Context context, String venderId) {
        String clientApp = ConfigCenter.getClientApp(venderId);
        // The URL carries venderId as the pin, the aid that WaiterManager maps to that pin, and
        // the client app for the same vender.
        String forumUrl = String.format("https://chat.shop.example/chat/index.action?venderId=1&entry=shop_m_popsupport&pin=%s&aid=%s&curApp=%s&ct=android",
                venderId, WaiterManager.getInstance().getAidByPin(venderId), clientApp);
        if (!TextUtils.isEmpty(forumUrl)) {
            // The page title comes from a string resource, and venderId is also passed to the web
            // view helper.
            DDUIHelper.openSafeWebViewActivity(context, StringUtils.string(context, 2131821508), forumUrl, venderId);
        }
    }

    @Override
    public void sendRedPacket(String pin, String b2b, long userId, String gid, String senderName, ColorNetCallBack<String> call) {

    }

    @Override
    public int getQuickReplyPage() {
        return 2;
    }

    @Override
    public BaseViewHolder<TbChatMessages> createViewHolder(View view, int viewType, AbsChattingMessageAdapter parent, ChattingUserInfo user) {
        return null;
    }

    @Override
    public boolean isShowBlacklist() {
        return false;
    }

    @Override
    public boolean isOpenTranslate() {
        return false;
    }

    @Override
    public boolean isAddOrderEntryIcon() {
        return true;
    }

    @Override
    public boolean isAddMaskOnPopwindow() {
        return true;
    }

    @Override
    public boolean isUpdateAddressBookRadioButton() {
        return true;
    }

    @Override
    public boolean isInitImmersionBar() {
        return false;
    }

    @Override
    public boolean isShowPOPCenter() {
        return true;
    }

    @Override
    public boolean isShowLeaveTip() {
        return true;
    }

    @Override
    public boolean isShowTopingDivider() {
        return true;
    }

    @Override
    public boolean isShowRetrieveChatListButton() {
        return true;
    }

    /**
     * Left abstract: every concrete flavor must build its own team quick-reply item.
     */
    @Override
    public abstract DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener mListener, Context context, String venderId, String pin);

    /**
     * Left abstract: UiFlavorsManager.doOnInitial forwards the Application here.
     */
    @Override
    public abstract void doOnInitial(Application application);
}
