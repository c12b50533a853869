/*
 * Caches message-order settings per account in an in-memory LruCache and on disk as Gson JSON,
 * keyed by the current pin key plus a fixed suffix. Readers try memory, then disk, and start
 * refreshSetting when disk is empty. refreshSetting picks a legacy or newer request from a config
 * flag and a cached gray-release result, and saveSetting writes both cache layers.
 */
package com.jm.message.model

import android.text.TextUtils
import android.util.LruCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jm.message.cache.MessageBoxGrayCacheHolder
import com.jm.message.entity.MessageOrderSettingViewBean
import com.jm.message.repository.MessageOrderRepositoryNew
import com.jm.performance.JmConfig
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.application.ApplicationHolder
import com.meltatix.cache.DiskCache
import com.meltatix.repository.CompositeSubscriptionManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2

class MessageOrderRepository : CompositeSubscriptionManager() {
    /**
     * Holds at most 10 entries; because keys start with the pin key, each account's settings sit
     * in separate slots.
     */
    private val cache = LruCache<String, MessageOrderSettingViewBean>(10)
    private val primaryKey =
        "_dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting##transform"
    private val secondaryKey =
        "_dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting##transform"
    private val model = MessageOrderModel()
    /**
     * Main-dispatcher scope for refreshSetting's new-path work; SupervisorJob keeps one failed
     * launch from cancelling the scope, and destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The currentPinKey prefix scopes both cache layers to whichever account is current at call
     * time, so switching accounts reads different entries.
     */
    private fun getPrimaryKey(): String {
        return PinUserCache.getInstance().currentPinKey + primaryKey
    }

    private fun getSecondaryKey(): String {
        return PinUserCache.getInstance().currentPinKey + secondaryKey
    }

    private fun requestSetting() {
        model.fetchSettings().subscribe(SettingObserver())
    }

    class SettingObserver : Observer<MessageOrderSettingViewBean> {
        override fun onNext(t: MessageOrderSettingViewBean) {
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    /**
     * Once cancelled, launches from refreshSetting no longer run their body, so call this only
     * when the repository is finished with.
     */
    override fun destroy() {
        if (scope.isActive) {
            scope.cancel()
        }
    }


    /**
     * Returns the memory entry if present, otherwise parses the disk JSON; a disk hit is not
     * copied into memory, so later calls reread disk until saveSetting runs. Returns null on a
     * logged parse failure or on empty disk, and the empty case also starts refreshSetting without
     * waiting for it.
     */
    fun getSetting(): MessageOrderSettingViewBean? {
        var result = cache.get(getPrimaryKey())
        if (result == null) {
            val resultString =
                DiskCache.readStringOrDefault(
                    ApplicationHolder.currentApplication(),
                    getPrimaryKey(),
                    ""
                )
            if (!TextUtils.isEmpty(resultString)) {
                try {
                    result =
                        Gson().fromJson(resultString, object : TypeToken<MessageOrderSettingViewBean>() {}.type)
                } catch (e: Exception) {
                    Logger2.logInfo("MessageOrderRepository", e)
                }
            } else {
                refreshSetting()
            }
        }
        return result
    }

    /**
     * Same lookup as getSetting but through getSecondaryKey, pairing with saveSetting(isAlt =
     * true).
     */
    fun getAltSetting(): MessageOrderSettingViewBean? {
        var result = cache.get(getSecondaryKey())
        if (result == null) {
            val resultString =
                DiskCache.readStringOrDefault(
                    ApplicationHolder.currentApplication(),
                    getSecondaryKey(),
                    ""
                )
            if (!TextUtils.isEmpty(resultString)) {
                try {
                    result =
                        Gson().fromJson(resultString, object : TypeToken<MessageOrderSettingViewBean>() {}.type)
                } catch (e: Exception) {
                    Logger2.logInfo("MessageOrderRepository", e)
                }
            } else {
                refreshSetting()
            }
        }
        return result
    }

    /**
     * Does nothing unless a login helper exists and reports success; the config flag defaults to
     * true, so the new path runs unless configuration turns it off.
     */
    fun refreshSetting() {
        val loginInfo = AccountHelper2.getLoginHelper()
        if (loginInfo != null && loginInfo.isIsLoginSuccess) {
            val isNewMsgHome =
                JmConfig.getBoolean("MessageBoxNew", "MessageBoxNew", true)
            if (!isNewMsgHome) {
                //旧消息盒子逻辑
                requestSetting()
            } else {
                //新消息盒子逻辑
                scope.launch {
                    //判断新接口灰度是否成功，当前用户和缓存用户pin是否变化
                    var isMessageBoxGray = MessageBoxGrayCacheHolder.cache.readCache()?.second
                    // The cache holds a pin and flag pair. Example: cached (pinA, true) with
                    // current pin pinB sends the old request; on a cache miss the flag is fetched,
                    // but the cached pin stays null, so the old request is still made unless the
                    // current pin is null too.
                    val cacheMessageBoxPin =
                        MessageBoxGrayCacheHolder.cache.readCache()?.first

                    //若未命中缓存，则拉取新接口灰度
                    if (isMessageBoxGray == null) {
                        val messageBoxGrayCache = MessageOrderRepositoryNew()
                        isMessageBoxGray = messageBoxGrayCache.fetchMessageBoxGray()
                    }

                    //未命中灰度，或之前的缓存用户不等于当前最新用户
                    if (!isMessageBoxGray || PinUserCache.getInstance().getCurrentPinKey() != cacheMessageBoxPin) {
                        //旧
                        requestSetting()
                    } else {
                        //新接口失败时回退旧逻辑
                        try {
                            //新
                            MessageOrderRepositoryNew().getMsgSettingNew()
                        } catch (e: Exception) {
                            // Any exception from the new call falls back to the legacy request.
                            requestSetting()
                        }
                    }

                }
            }
        }
    }

    /**
     * Writes memory first, then disk as Gson JSON under the same key; isAlt picks the secondary
     * key, which getAltSetting reads back.
     */
    fun saveSetting(setting: MessageOrderSettingViewBean, isAlt: Boolean = false) {
        var key = getPrimaryKey()
        if (isAlt) {
            key = getSecondaryKey()
        }
        cache.put(key, setting)
        DiskCache.writeString(
            ApplicationHolder.currentApplication(),
            key,
            Gson().toJson(setting)
        )
    }

}
