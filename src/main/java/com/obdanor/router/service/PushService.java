/*
 * Declares the push module's service contract, covering unread-count updates for the tabs, checks
 * on sound, vibration and reminder settings, push environment switching, and shared constants.
 * Each negative errCode constant carries its number in its name, so errCode993 is -993. Two
 * members, isXposed and checkPushService, have default bodies, so implementers need not override
 * them. getMessageCategoryList delivers its list through an Observable.
 */
package com.obdanor.router.service;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.obdanor.entity.SearchDateEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 推送模块 对外提供的接口服务集合
 */

public interface PushService {

    /**
     * The P and task tab counts take an int while updataCTabUnReadCount takes a long, so a long
     * count needs an explicit cast before it can be passed to the other two.
     */
    void updataPTabUnReadCount(int unReadCount);

    void updataCTabUnReadCount(long unReadCount);

    void updataTaskTabUnReadCount(int unReadCount);

    boolean isEffectiveTimeNow();

    boolean isShowDDRemind();

    boolean isVibrateEnableAtType(int sourceType);

    boolean isSoundEnableAtSound(String sound);

    boolean isSoundEnableAtType(int sourceType);

    Class getPushHandleActivity();

    int getSoundResourceIdAtType(int sourceType);

    int getSoundResourceIdAtSound(String sound);

    String getAliveSetUrl();

    boolean checkPush(Context context);

    void jumpMsgSet(Context context);

    void testSuperNotify();

    /**
     * typeOne to typeFour are the consecutive values 1 to 4, readable unqualified by implementers.
     */
    int typeOne = 1;
    int typeTwo = 2;
    int typeThree = 3;
    int typeFour = 4;

    /**
     * Both key strings are compile-time constants copied into each reader, so a changed value
     * reaches only code recompiled against it.
     */
    String sourceTypeKey = "key_source_type";
    String bizDataKey = "bizData";

    // 用户未登录
    int errCode981 = -981;
    // 性能问题，暂不推送
    int errCode982 = -982;
    // 同类消息限流，本地限流
    int errCode983 = -983;

    // 用户状态异常，不在推送策略，服务端计算
    int errCode991 = -991;
    // 命中禁推策略，比如服务端配置特殊标识
    int errCode992 = -992;
    // 时段范围外，不在推送时段范围内
    int errCode993 = -993;
    // 同类消息频率控制，服务端控制
    int errCode994 = -994;
    // 同类消息限流，服务端控制
    int errCode995 = -995;
    // 频控拦截
    int errCode996 = -996;
    // 布局调整
    int errCode997 = -997;

    /**
     *  是否为推送预发环境
     */
    boolean isPushPreEnv();

    /**
     * 是否展示消息订阅红点
     *
     * @return pair(本店/跨店)
     */
    Pair<Boolean, Boolean> isShowCrossMsgSubscriptionRedPoint();

    /**
     * 是否展示操作系统消息设置圆点
     */
    boolean isShowOsSysSetRedPoint();

    /**
     * 是否展示超级通知设置圆点
     */
    boolean isShowSuperNotifySetRedPoint();

    void showKeepLiveInfo(Activity activity);

    void cleanKeepLiveInfo();

    void cleanDiagnoseTime();

    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean isXposed() {
        return false;
    }

    /**
     * 同步推送时段
     *
     * @param listener 结果回调
     */
    void syncPushTime(notify.SyncCallback<Void> listener);

    /**
     * 打开消息订阅分类
     *
     * @param context
     * @param categoryId
     * @param categoryName
     * @param trackSpmCPath
     * @throws Exception
     */
    void openMessageCategory(Context context, String categoryId, String categoryName, String trackSpmCPath) throws Exception;

    void unBindPushDt();

    void setPushEnv(boolean onlineOrPre);

    /**
     * The default body is empty, so calling it does nothing unless it is overridden.
     */
    default void checkPushService(Context context) {

    }

    void udataAddWarnBar(boolean show);

    /**
     * @param source 来源页面
     */
    void openAfterSales(Activity source);

    /**
     * The list arrives through the returned Observable rather than as a direct value.
     */
    Observable<List<SearchDateEntity>> getMessageCategoryList();
}
