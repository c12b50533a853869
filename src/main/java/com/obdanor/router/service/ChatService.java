package com.obdanor.router.service;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdanor.entity.DDSearchResultEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Chat module entry points are resolved through ServicePaths.ddInterface.
 */
public interface ChatService {
    /**
     * mContext is used as the launch context for the search page, and chatId scopes the search.
     */
    void gotoDDSearch(Context mContext, String chatId);

    /**
     * 一级搜索回调
     */
    interface SearchCallback {
        /**
         * searchAllLS holds the first-level results for the given chatId and may later be passed
         * to toSearchChatActivity.
         */
        void onResult(String chatId, List<DDSearchResultEntity> searchAllLS);
    }

    /**
     * 一级搜索
     *
     * @param context  Context
     * @param key      搜索Key
     * @param chatId   主聊天ID，搜索范围将限定为当前主聊天 如单聊，或群；null 表示全局搜索
     * @param callback 结果回调
     */
    void searchChat(Context context, String key, String chatId, SearchCallback callback);

    /**
     * 只搜索联系人
     *
     * @param context  Context
     * @param key      搜索Key
     * @param chatId   单聊的好友pin
     * @param callback 结果回调
     */
    void searchContacts(Context context, String key, String chatId, int type, SearchCallback callback);

    /**
     * 跳转联系人搜索页面 (一级搜索进入)
     *
     * @param context Context
     * @param chatId  主聊天ID
     * @param key     搜索key
     */
    void toSearchContactsActivity(Context context, String chatId, String key);

    /**
     * 打开聊天搜索页面 (一级搜索进入)
     *
     * @param context       Context
     * @param chatId        主聊天ID
     * @param key           搜索key，搜索范围将限定为当前主聊天
     * @param searchAllData 一级搜索结果
     */
    void toSearchChatActivity(Context context, String chatId, String key, List<DDSearchResultEntity> searchAllData);

    /**
     * 从搜索结果跳转聊天页面
     *
     * @param context Context
     * @param chatId  聊天id
     * @param key     搜索key
     * @param result  搜索结果
     */
    void searchToChattingActivity(Context context, String chatId, String key, DDSearchResultEntity result);

    /**
     * 打开IM 搜索界面
     *
     * @param activity      activity 当前主界面
     * @param enterSource   enterSource 业务入口标识
     * @param reqCode       reqCode 请求码： {@link Activity#startActivityForResult}
     */
    void toSearchActivity(Activity activity, String enterSource, int reqCode);

    /**
     * 推送诊断
     */
    void gotoDiagnose(Context context);

    /**
     * 开始诊断
     *
     * @param feedbackParams feedbackParams
     */
    void startDiagnose(String feedbackParams);

    /**
     * 判断链接状态
     *
     * @param pushChannelName 推送通道名字
     * @return true表示已连接，false表示未连接
     */
    boolean isConnected(String pushChannelName);

    /**
     * 打开DD日志
     */
    void openDDLog();

    /**
     * 获取PC在线状态提醒开关
     */
    void getPcOnlineNoticeState(String enterpriseId, PcOnlineNoticeListener pcOnlineNoticeListener);

    /**
     * 修改PC在线状态提醒开关
     * @param onlineNoticeFlag 是否打开
     */
    void settingPcOnlineNotice(String deviceType, boolean onlineNoticeFlag, PcOnlineNoticeListener pcOnlineNoticeListener);

    /**
     * pc在线状态监听
     */
    interface PcOnlineNoticeListener {
        /**
         * isOpened is a boxed Boolean, so callers should allow for null.
         */
        void onStateChanged(Boolean isOpened);
        /**
         * tips carries readable error text for the failed query or update.
         */
        void onError(String tips);
    }

    /**
     * 取消pc在线状态监听
     */
    void unregisterPcOnlineNoticeListener();


    /**
     * 超级通知页面
     * @param context context
     * @param customSuperNotifyCallback 回调方法
     * @return 超级通知视图
     */
    RelativeLayout getSuperNotifyDDFragment(Context context, String enterpriseId, notify.SuperNotifyCallback customSuperNotifyCallback);

    /**
     * Notifications must be posted on a channel that has already been created with this id.
     */
    String getZSNotificationChannelId();

    /**
     * This channel id is separate from the one returned by getZSNotificationChannelId.
     */
    String getDDNotificationChannelId();

    /**
     * 搜索类型
     */
    interface ChatTypes {
        /**
         * 一级搜索，扫聊天及联系人
         */
        int typeFirst = 0;  // 一级搜索 无回调类型

        /**
         * 二级搜索，扫描单聊或群的聊天记录
         */
        int typeSecond = 1; // 二级搜索  有回调类型
    }

    /**
     * 清空会话
     */
    void cleanChat(Context context, String enterprise);

    /**
     * 消除未读
     */
    void cleanUnread(Context context, String enterprise);

    /**
     * 刷新聊天页面的聊天内容
     */
    void scrollChatList(String chatId);

    /**
     * memo is passed through as given, and the FragmentManager is used to show the status UI.
     */
    void popLoginStatusSet(Context context, FragmentManager supportFragmentManager, String memo);

    /**
     * Both the map keys and the returned object are untyped, so callers must know the contract
     * agreed with the implementation.
     */
    Object getDDWarn(Map<String, Object> map);

    /**
     * module selects which avatar is changed. The result arrives asynchronously through
     * chatCallback.
     */
    void modifyAvatar(String module, File file, final ChatCallback chatCallback);

    /**
     * c端会话
     */
    Fragment getCChatFragment(FragmentManager supportFragmentManager, String memo);

    /**
     * p端会话
     */
    Fragment getPChatFragment(FragmentManager supportFragmentManager, String memo);

    /**
     * 修改企业号头像
     */
    interface ChatCallback {
        /**
         * memo echoes the completed operation's note.
         */
        void onCompleted(String memo);

        /**
         * err_message carries the error text for a failed avatar update.
         */
        void onError(String err_message);

    }

}
