/*
 * Reacts to app events (TCP push, entering the foreground, login and role switch) to keep the
 * account's routing data and open-shop task status current. If the account routing is 2,
 * checkRouting fetches user base info over TCP, writes it to the pin and role records in
 * LoginDbManager, and posts RxBus events. Otherwise checkShopTask queries the shop status and
 * caches the answer under "shopTask" with the time it arrived. When a check is not forced, that
 * cached time and interval decide whether a new query is made, and the previous cached status
 * decides whether a change event is posted.
 */
package com.jd.jm.workbench.floor.model

import android.text.TextUtils
import android.util.Log
import appevent.AppEventListener
import appevent.AppEventManager
import com.google.protobuf.InvalidProtocolBufferException
import com.jd.jm.logger.LazyLogger
import com.jd.jm.logger.Logger
import com.jd.jm.router.JmRouter
import com.jd.jm.workbench.datarepostory.UserAccountDataSourceRepository
import com.jd.jm.workbench.entity.CheckOpenShopStatusResp
import com.jd.jm.workbench.floor.entity.RoutingEntity
import com.obdanor.login.db.LoginDbManager
import com.obdanor.protocol.buf.UserCenterUserBuf
import com.obdanor.router.service.LoginService
import com.meltatix.account.AccountManager
import com.meltatix.config.TcpParamConfig
import com.meltatix.helper.ParcelCacheHelper
import com.meltatix.protocol.tcp.CommonMsg
import com.meltatix.protocol.tcp.TcpRequest
import com.meltatix.rxbus.RxBus
import observer.BaseObserver

/**
 * 开店任务状态管理
 *
 * 自行管理查询间隔
 */
object ShopTaskStatusManager : AppEventListener {
    /**
     * Binds TcpRequest to GetUserBaseInfoResp, so the observer below receives that response type.
     */
    private class UserBaseInfoRequest : TcpRequest<UserCenterUserBuf.GetUserBaseInfoResp>()

    override fun onTcpMessage(cmd: Int, seqId: Long, data: ByteArray?) {
        /**
         * Only command 1202 is handled. A push of type openShopStatus leads to a forced routing
         * refresh when routing is 2, and to a forced shop task check (the default force)
         * otherwise.
         */
        if (cmd == 1202) {
            //新消息推送
            try {
                // A payload that fails to parse throws InvalidProtocolBufferException, which is
                // caught, so such a push does nothing.
                val pushMsg = CommonMsg.Msg.parseFrom(data)
                pushMsg?.let {
                    //开店任务状态变化通知
                    if ("openShopStatus" == it.type) {
                        if (2 == AccountManager.getInstance().routing) {
                            //检查职能并强制刷新
                            checkRouting(true)
                        } else {
                            checkShopTask()
                        }
                    }
                }
            } catch (e: InvalidProtocolBufferException) {
            }
        }
    }


    /**
     * 检查最新职能
     */
    fun checkRouting(forceRefresh: Boolean) {
        // Sends the request asynchronously and returns at once; all updates happen in onNext.
        UserBaseInfoRequest()
                .cmd(2200024)
                .cmdVersion("1.6")
                .paramProvider(TcpParamConfig.createParamProvider(AccountManager.getInstance().a2))
                .format(1)
                .flag(0)
                .name("bcinfo")
                .request()
                .subscribe(object : BaseObserver<UserCenterUserBuf.GetUserBaseInfoResp>() {
                    override fun onNext(resp: UserCenterUserBuf.GetUserBaseInfoResp) {
                        // The old routing is read before anything is written, so isRoutingChange
                        // compares against the value held before this response.
                        val oldRouting = AccountManager.getInstance().routing
                        val isRoutingChange = resp.routing != oldRouting
                        Logger.e("++=========" + resp.routing)
                        val accountInfo = LoginDbManager.getInstance().getPinUserInfo(AccountManager.getInstance().pin)
                        // The role record is looked up by the pin record's role key before the
                        // setters below change the pin record.
                        val vendorAccountInfo = LoginDbManager.getInstance().getPinRoleUserInfo(accountInfo.getRoleKey())
                        accountInfo.setRouting(resp.routing)
                        var isBelongTypeChange = false
                        // The belong type is compared before setBelongType overwrites it, and a
                        // change here forces a refresh in the posted RoutingEntity.
                        if (resp.userBelongInfo.belongType != accountInfo.getBelongType()) {
                            isBelongTypeChange = true
                        }
                        accountInfo.setBelongBizId(resp.userBelongInfo.belongBizId)
                        accountInfo.setBelongTypeName(resp.userBelongInfo.belongTypeName)
                        accountInfo.setBelongType(resp.userBelongInfo.belongType)
                        accountInfo.dsmBelongType = resp.userBelongInfo.dsmBelongType
                        accountInfo.setShopStatus(resp.userApplyInfo.shopStatus)
                        accountInfo.setPhase(resp.userApplyInfo.phase)
                        accountInfo.setTag(resp.userApplyInfo.tag)
                        accountInfo.setMessageCShop(resp.messageCShop)
                        LoginDbManager.getInstance().updatePinUserInfo(accountInfo)

                        // 更新VendorAccountInfo
                        vendorAccountInfo.setBelongType(resp.userBelongInfo.belongType)
                        vendorAccountInfo.setNewMyShop(resp.newMyShop)
                        // Routing, shop status and dsmBelongType are copied from the pin record
                        // just updated, so the pin setters must run first.
                        vendorAccountInfo.setRouting(accountInfo.getRouting())
                        vendorAccountInfo.setShopStatus(accountInfo.getShopStatus())
                        vendorAccountInfo.dsmBelongType = accountInfo.dsmBelongType
                        LoginDbManager.getInstance().updateRoleBelongInfo(
                                accountInfo.getRouting(),
                                accountInfo.getBelongBizId(),
                                accountInfo.getBelongType(),
                                accountInfo.getBelongTypeName()
                        )
                        LoginDbManager.getInstance()
                                .updatePinRoleUserInfo(vendorAccountInfo)
                        LoginDbManager.getInstance().syncUserInfo()
                        //更新用户信息
                        val loginService = JmRouter.getService(LoginService::class.java, "/LoginModule/LoginService")
                        loginService?.updateUserInfo()
                        //通知职能变更
                        RxBus.getInstance().post(RoutingEntity(isRoutingChange, forceRefresh || isBelongTypeChange), "RXBUS_ROUTING_CHANGE")
                        RxBus.getInstance().post(true, "RXBUG_TAG_REFRESH_SHOP_INFO")
                    }

                    override fun onError(e: Throwable) {
                        // Logs the stack trace lazily, then leaves further handling to
                        // BaseObserver.
                        LazyLogger.d { Log.getStackTraceString(e) }
                        super.onError(e)
                    }
                })
    }


    /**
     * 检查更新开店任务
     *
     * @param force true则直接接口查询, false根据时间控制接口查询
     */
    fun checkShopTask(force: Boolean = true) {
        // When not forced, a query runs only if nothing is cached or the time since lastCheckTime
        // exceeds the interval. For example, with lastCheckTime 1,000,000, interval 60000 and now
        // 1,070,000, 70000 > 60000 triggers a query. An unparsable interval counts as 0.
        var trigger = force
        if (!trigger) { //不强制查询时，根据上次查询时间判断是否需要发起查询
            val lastShopTaskStatus = ParcelCacheHelper.getInstance().getParcelable<CheckOpenShopStatusResp>("shopTask", CheckOpenShopStatusResp::class.java)
            if (null == lastShopTaskStatus || System.currentTimeMillis() - lastShopTaskStatus.lastCheckTime > lastShopTaskStatus.nextReqTimeSpanLong) {
                //上次查询存储的为空或已过期，发起查询
                trigger = true
            }
        }
        if (trigger) {
            //异步发起查询
            UserAccountDataSourceRepository.fetchShopStatus { newResp: CheckOpenShopStatusResp? ->
                //获取保存的老数据
                val oldResp: CheckOpenShopStatusResp? = ParcelCacheHelper.getInstance().getParcelable(
                        "shopTask",
                        CheckOpenShopStatusResp::class.java
                )
                //记录当前查询结果刷新最后应答时间
                newResp!!.lastCheckTime = System.currentTimeMillis()
                //保存当前查询到的数据为新数据
                ParcelCacheHelper.getInstance().putParcelable(
                        "shopTask",
                        newResp
                )
                //通知新开店任务的状态变化
                if (oldResp is CheckOpenShopStatusResp) {
                    val oldStatus = oldResp.status
                    // A change is posted only when the earlier status is non-empty and differs
                    // from the new one, so a first result after an empty cache posts nothing.
                    if (!TextUtils.isEmpty(oldStatus)) {
                        if (newResp.status != oldStatus) {
                            //开店任务状态已经变化
                            RxBus.getInstance()
                                    .post(true, "RXBUS_NEW_SHOP_TASK_CHANGE")
                        }
                    }
                }
            }
        }
    }

    /**
     * 移除监听器
     */
    fun unregister() {
        // Detaches this listener from AppEventManager.
        AppEventManager.getInstance().removeListener(this)
    }

    override fun onEnterForeground() {
        // Only acts when logged in. Routing 2 posts an unforced, unchanged RoutingEntity without
        // making a request; any other routing runs the throttled shop task check.
        if (AccountManager.getInstance().isIsLoginSuccess) {
            if (2 == AccountManager.getInstance().routing) {
                //通知职能刷新
                RxBus.getInstance().post(RoutingEntity(false, false), "RXBUS_ROUTING_CHANGE")
            } else {
                checkShopTask(false)
            }
        }
    }

    override fun onLoginSuccess() {
        // Login and role switch both force a check and ignore the cached interval.
        checkShopTask()
    }

    override fun onSwitchRoleSuccess() {
        checkShopTask()
    }
}
