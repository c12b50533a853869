/*
 * Declares UI hooks a flavor supplies: one initialization call taking the Application, many
 * boolean queries, factories for fragments, view holders and quick-reply models, and calls that
 * open activities. Nothing has a default here, so a concrete implementation must provide every
 * method.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.okhttp.ColorNetCallBack;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public interface IUiFlavors {

    void doOnInitial(Application application);

    boolean isShowPOPCenter();

    boolean isBlockTheBroadcast(String myPin, String packetId);

    boolean isWorkmate(String myPin, String from2);

    boolean isCustomer(String myPin, String from2);

    boolean isShowBlacklist();

    boolean isShowTopingDivider();

    /*设置快捷回复*/
    int getQuickReplyPage();

    String getOptPrice(Context context, String price);

    Fragment getRecentChattingSearchFragment(String myPin);

    Fragment newGroupAddressFragmentInstance(String myPin, int type);

    /**
     * Takes a request code, so the result delivered back to the given activity can be matched to
     * this call.
     */
    void openAutoReplyContentSettingActivuty(Activity activity, String myPin, int requestCode);

    void openAutoReplySettingActivity(Activity activity, String myPin);

    /**
     * Also takes a request code for matching the result in the given activity.
     */
    void openSubGroupListActivity(Activity activity, String myPin, String groupId, String type,
                                  int requestCode);

    void showPOPCenter(Context context, String icon);

    void OpenOrderDetailPage(Activity activity, String uid, String shopid, String buyerid,
                             String vender, int quantity);

    void OpenOrderListPage(Activity activity, String myPin, String buyerPin, String venderId);

    boolean isTemplateMessage(TbChatMessages oneMessage);

    int getTemplateItem(TbChatMessages oneMessage);

    DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener modelListener,
                                                    Context context, String myPin, String teamId);

    int getRightGoodsTpye();

    /**
     * Receives the adapter and the chatting user along with the item view and type.
     */
    BaseViewHolder<TbChatMessages> createViewHolder(View itemView, int itemType,
                                                    AbsChattingMessageAdapter adapter,
                                                    ChattingUserInfo owner);

    boolean isOpenTranslate();

    void loginByChangeTitle(Waiter waiterInfo, int loginCode);

    /**
     * The outcome arrives through the callback rather than a return value, so it may come later.
     */
    void sendRedPacket(String sender, String to, long recordMsgTime, String packetId,
                       String redId, ColorNetCallBack<String> callback);

    ColorMatrixColorFilter getColorFilter();

    String getName(Context context, UserEntity userEntity);

    void searchNetContacts(String key, String searchKey);

    boolean isInitImmersionBar();

    boolean isUpdateAddressBookRadioButton();

    boolean isShowLeaveTip();

    boolean isAddOrderEntryIcon();
    boolean isAddMaskOnPopwindow();

    boolean isShowRetrieveChatListButton();

    int getPullLoadImageSize();

}
