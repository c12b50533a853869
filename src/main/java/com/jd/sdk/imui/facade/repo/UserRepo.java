package com.jd.sdk.imui.facade.repo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc : 用户信息接口，【窗口与聊天界面】用户相关的增删改查接口
 */
@Deprecated
public interface UserRepo {
    /**
     * 更新用户头像
     *
     * @param pin            自己的 pin
     * @param appId          自己的 appId
     * @param avatar         新的头像地址
     * @param updateType     更新类型，简单透传，用于辅助回调更新用户信息，没有实际意义
     * @param updateCallback 更新结果回调
     */
    void updateUserAvatar(String pin, String appId, String avatar, int updateType,
                          OnUpdateUserInfoCallbackListener updateCallback);

    /**
     * 更新用户昵称
     *
     * @param pin            自己的 pin
     * @param appId          自己的 appId
     * @param nickName       更新的昵称
     * @param updateType     更新类型，简单透传，用于辅助回调更新用户信息，没有实际意义
     * @param updateCallback 更新结果回调
     */
    void updateUserNickName(String pin, String appId, String nickName, int updateType,
                            OnUpdateUserInfoCallbackListener updateCallback);

    /**
     * 更新用户个性签名
     *
     * @param pin            自己的 pin
     * @param appId          自己的 appId
     * @param signature      更新的个性签名
     * @param updateType     更新类型，简单透传，用于辅助回调更新用户信息，没有实际意义
     * @param updateCallback 更新结果回调
     */
    void updateUserSignature(String pin, String appId, String signature, int updateType,
                             OnUpdateUserInfoCallbackListener updateCallback);

    /**
     * 对方的 pin、appId，获取用户显示名字showName(同步)
     * 通过reFresh参数控制是否刷新数据
     *
     * @param selfPin  自己的 pin
     * @param selfApp  自己的 appId
     * @param tarPin   对方的 pin
     * @param tarAppId 对方的 appId
     */
    String getContactsShowName(String selfPin, String selfApp, String tarPin, String tarAppId, boolean reFresh);

    /**
     * 根据 myKey 与对方的 key，获取联系人的显示名字(同步)
     * 通过reFresh参数控制是否刷新数据
     *
     * @param myKey    自己的 myKey
     * @param groupKey 对方的 key
     */
    String getContactsShowName(String myKey, String groupKey, boolean reFresh);

    /**
     * 自己的 pin、appId，获取群聊的显示名字(同步)
     * 通过reFresh参数控制是否刷新数据
     *
     * @param selfPin  自己的 pin
     * @param selfApp  自己的 appId
     * @param groupKey 群聊的 key
     */
    String getGroupChatShowName(String selfPin, String selfApp, String groupKey, boolean reFresh);

    /**
     * 根据 myKey 获取群聊的显示名字(同步)
     * 通过reFresh参数控制是否刷新数据
     */
    String getGroupChatShowName(String myKey, String groupKey, boolean reFresh);

    /**
     * 对方的 tPin、tAppId，获取用户头像UrL地址
     *
     * @param sPin     自己的 pin
     * @param sAppId   自己的 appId
     * @param tPin     对方的 pin
     * @param tAppId   对方的 appId
     * @param isUpdate 是否需要更新
     */
    String getContactAvatar(String sPin, String sAppId, String tPin, String tAppId, boolean isUpdate);

    /**
     * 查询用户信息(异步)，返回的 String 内容为 ContactUserBean 的 json
     *
     * @param selfPin           自己的 pin
     * @param selfAppId         自己的 appId
     * @param targetPin         对方的pin
     * @param targetAppId       对方的 appId
     * @param dataType          对方的 identity
     * @param getUserInfoResult {@link OnUserInfoCallbackListener}
     */
    void getUserInfo(String selfPin, String selfAppId, String targetPin, String targetAppId,
                     int dataType,
                     OnUserInfoCallbackListener getUserInfoResult);

    /**
     * 根据pin、appId 获取账号的 aid
     */
    String getAid(String pin, String pid);

    /**
     * 获取用户 vendorId
     */
    String getVendorId(String pin, String appId);

    /**
     * Unregisters this instance from message delivery; after this call no pending update or
     * user-info callback will be invoked by packet events.
     */
    void release();

    /**
     * 更新用户昵称相关回调，可以更新用户昵称、签名、头像
     */
    interface OnUpdateUserInfoCallbackListener {
        /**
         * userVale is the value that was sent in the update (avatar, nickname or signature), and
         * updateType is echoed back unchanged from the update call.
         */
        void onUpdateSuccess(String userVale, int updateType);

        /**
         * Also invoked for any failure packet received while an update callback is pending, not
         * only failures of the update request itself.
         */
        void onUpdateFail(int code, String message);
    }

    /**
     * 获取用户信息相关回调
     */
    interface OnUserInfoCallbackListener {
        /**
         * userInfo is a ContactUserBean serialized to JSON; aid is looked up from the account
         * manager by the bean's myKey.
         */
        void onUserInfoSuccess(String userInfo, String aid);

        void onUserInfoFail(int code, String message);
    }

    /**
     * Source-only retention: these constants are compile-time values and leave no annotation in
     * the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SexValue {
        int FEMALE = 1;
        int MALE = 0;
        int UNKNOWN = 2;
    }
}
