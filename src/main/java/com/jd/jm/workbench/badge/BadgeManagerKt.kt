/*
 * Loads red-dot badge data per module for the logged-in user and keeps the result in memory and in
 * a per-user persistent cache. Listeners receive it only when it is handed to them. Registering
 * with NetworkStateMonitor on first use makes each login fetch every id in partIds, while logout
 * drops only the in-memory map. Each fetch sends a RedDotRequest on the IO scheduler. A successful
 * result replaces the stored one unless both carry the same non-empty md5. wrapList and
 * bindBadgeInfo attach a module's BadgeInfo entries to list items by itemId.
 */
package com.jd.jm.workbench.badge

import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.helper.CookieReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import logging.Logger2
import org.json.JSONObject

object BadgeManagerKt : AppStateListener {

    private val partIds by lazy {
        // Each id here costs one request per login.
        arrayOf("plugin_scene_app")
    }

    private val observers by lazy {
        mutableListOf<BadgeListener>()
    }
    /**
     * Keyed by module id and filled both by fresh fetches and, as a side effect, whenever
     * loadBadgeFromCache reads the persistent cache.
     */
    private val badgeMap by lazy {
        mutableMapOf<String,BadgeResult>()
    }

    /**
     * Runs on first access of the object, so login callbacks arrive only after something has
     * touched BadgeManagerKt.
     */
    init {
        NetworkStateMonitor.getInstance().addObserver(this)
    }

    private fun fetchAllBadges() {
        partIds.forEach {
            fetchBadgeInfo(it)
        }
    }

    fun addObserver(observer: BadgeListener) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * Delivers only to the given observer, and only when its module has a stored result with a
     * non-null infoList; otherwise nothing happens.
     */
    fun notifyObserver(observer: BadgeListener) {
        val moduleId = observer.getModuleId()
        badgeMap[moduleId]?.let {
            it.infoList?.let { infoList ->
                observer.onBadgeInfoLoaded(infoList)
            }
        }
    }

    fun removeObserver(observer: BadgeListener) {
        observers.remove(observer)
    }

    fun unregister() {
        NetworkStateMonitor.getInstance().removeObserverAsync(this)
    }

    override fun onLoginSuccess() {
        fetchAllBadges()
    }

    override fun onLogout() {
        // The persistent per-user cache is left in place, so after the next login isSameBadge can
        // still compare against it.
        badgeMap.clear()
    }

    private fun fetchBadgeInfo(moduleId:String?) {
        // Null or empty ids send no request.
        if(moduleId.isNullOrEmpty()){
            return
        }
        val belongBizId = PinUserCache.getInstance5().currentUserInfo?.belongBizId
        val belongType = PinUserCache.getInstance5().currentUserInfo?.belongType
        val redDotRequest = RedDotRequest(belongType,belongBizId,moduleId)
        // Failures are only logged, so the map and cache keep their previous contents.
        ApiManager.request(redDotRequest)
            .subscribeOn(Schedulers.io())
            .subscribe(ApiObserver<BadgeResult>(redDotRequest, { result ->
                    result?.let {
                        //版本号不一致更新缓存
                        if(!isSameBadge(moduleId,result)){
                            // isSameBadge has already put the cached copy into badgeMap, so a
                            // matching md5 still leaves a result in memory; otherwise the fresh
                            // one replaces it and is persisted.
                            badgeMap[moduleId] = it
                            saveBadgeToCache(moduleId,it)
                        }
                    }
                }, { _, message ->
                        Logger2.logDebug("BADGE-TAG","onFail = $message")
                }
                ))
    }

    /**
     * Example: cached md5 "a1" and new md5 "a1" give true; a missing cache entry, or a null or
     * empty md5 on either side, gives false and forces an overwrite.
     */
    private fun isSameBadge(moduleId:String,newBadgeResult: BadgeResult): Boolean {
        if(moduleId.isEmpty()){
            return false
        }
        val oldBadgeResult = loadBadgeFromCache(moduleId) ?: return false
        val oldMd5 = oldBadgeResult.md5
        val newMd5 = newBadgeResult.md5
        if(oldMd5.isNullOrEmpty() || newMd5.isNullOrEmpty()){
            return false
        }
        return oldMd5 == newMd5
    }

    private fun loadBadgeFromCache(moduleId: String) :BadgeResult?{
        try {
            if(moduleId.isEmpty()){
                return null
            }
            val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
            val belongType = AccountHelper2.getLoginHelper()?.belongType ?: ""
            // The key joins pin, belongType and module id with " _". For example, "abc", "1" and
            // "plugin_scene_app" give "abc _1 _plugin_scene_app", and saveBadgeToCache must build
            // it identically.
            val cacheKey = "$pin _$belongType _$moduleId"
            val userDataStr = CookieReporter.getInstance().get(cacheKey)
            val badgeResult = Gson().fromJson(userDataStr, BadgeResult::class.java)
            badgeMap[moduleId] = badgeResult
            return badgeResult
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    private fun saveBadgeToCache(moduleId:String,badgeResult:BadgeResult?){
        if(badgeResult == null){
            return
        }
        try {
            val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
            val belongType = AccountHelper2.getLoginHelper()?.belongType ?: ""
            // Must match the key format used in loadBadgeFromCache, or saved entries are never
            // found.
            val cacheKey = "$pin _$belongType _$moduleId"
            val userDataStr = Gson().toJson(badgeResult)
            CookieReporter.getInstance().put(cacheKey, userDataStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class RedDotRequest(
        private val belongType:String?,
        private val belongBizId:String?,
        private val moduleId: String
    ) : ApiRequest<BadgeResult>() {
        override fun getType(): Type {
            // The anonymous TypeToken subclass keeps the generic ApiResponse<BadgeResult> type,
            // which a plain class literal would lose to erasure.
            return object : TypeToken<ApiResponse<BadgeResult>>() {}.type
        }

        override fun getApi(): String {
            return "dsm.jmapp.reddot.RedDotProvider.getRedDotModule"
        }

        override fun getBody(): String {
            val paramJson = JSONObject()
                .apply {
                    put("belongType",belongType)
                    put("belongBizId",belongBizId)
                    put("moduleId",moduleId)
                }
            // The request fields are nested under a single "param" object.
            return JSONObject().apply {
                put("param", paramJson)
            }.toString()
        }
    }

    /**
     * Returns true when some entry's itemId equals id, and copies the first such entry into
     * wrapper. On a null or empty list, or with no match, the wrapper keeps its current badgeInfo.
     */
    fun <T> bindBadgeInfo(
        list :List<BadgeInfo>?,
        wrapper: BadgeDataWrapperKt<T>,
        id:String
    ) :Boolean {
        var isBind = false

        if(list.isNullOrEmpty()){
            return isBind
        }

        isBind = list.any { it.itemId == id }

        if(!isBind){
            return isBind
        }

        list.find { it.itemId ==id }?.let {
            wrapper.badgeInfo = it
        }

        return isBind

    }

    /**
     * Returns null rather than an empty list for null or empty input. Each item gets its own fresh
     * BadgeInfo, which bindBadgeInfo can later replace.
     */
    fun <T> wrapList(list :List<T>?) :List<BadgeDataWrapperKt<T>>? {
        if(list.isNullOrEmpty()){
            return null
        }
        val resultList = mutableListOf<BadgeDataWrapperKt<T>>()
        for(item in list){
            resultList.add(
                BadgeDataWrapperKt(item, BadgeInfo())
            )
        }
        return resultList
    }


}
