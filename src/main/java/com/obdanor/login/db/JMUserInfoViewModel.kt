/*
 * Holds one process-wide copy of the current user's PIN info, role-user info and role list, copied
 * synchronously from PinUserCache into three StateFlows. Callers read snapshots through the
 * getters, collect the read-only StateFlows, or observe LiveData views that are built on first
 * use. The object loads all three values when it is first touched, and clear nulls them until a
 * load method runs again.
 */
package com.obdanor.login.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object JMUserInfoViewModel {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate runs
     * work at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Each state starts as null. Assigning a value equal to the current one emits nothing, so
     * observers fire only on a real change.
     */
    private val pinUserInfoState = MutableStateFlow<PinUserInfo?>(null)
    private val pinUserInfoFlow: StateFlow<PinUserInfo?> = pinUserInfoState.asStateFlow()
    private val pinRoleUserInfoState = MutableStateFlow<PinRoleUserInfo?>(null)
    private val pinRoleUserInfoFlow: StateFlow<PinRoleUserInfo?> = pinRoleUserInfoState.asStateFlow()
    private val roleInfoListState = MutableStateFlow<List<RoleInfoNew?>?>(null)
    private val roleInfoListFlow: StateFlow<List<RoleInfoNew?>?> = roleInfoListState.asStateFlow()

    /**
     * Removing the Job means the LiveData's collector is not a child of the scope, so clear does
     * not stop it.
     */
    private val pinUserInfoLiveData = lazy {
        pinUserInfoState.asLiveData(scope.coroutineContext.minusKey(Job))
    }

    private val pinRoleUserInfoLiveData = lazy {
        pinRoleUserInfoState.asLiveData(scope.coroutineContext.minusKey(Job))
    }

    private val roleInfoListLiveData = lazy {
        roleInfoListState.asLiveData(scope.coroutineContext.minusKey(Job))
    }

    /**
     * Runs on first access to the object, so even the first read sees values from the cache.
     */
    init {
        loadAll()
    }

    @JvmStatic
    val pinRoleUserInfo: PinRoleUserInfo? get() = pinRoleUserInfoState.value
    @JvmStatic
    val pinRoleUserInfoLazyLiveData: LiveData<PinRoleUserInfo?> get() = pinRoleUserInfoLiveData.value

    @JvmStatic
    val pinUserInfo: PinUserInfo? get() = pinUserInfoState.value
    @JvmStatic
    val pinUserInfoLazyLiveData: LiveData<PinUserInfo?> get() = pinUserInfoLiveData.value

    @JvmStatic
    val roleInfoList: List<RoleInfoNew?>? get() = roleInfoListState.value
    @JvmStatic
    val roleInfoListLazyLiveData: LiveData<List<RoleInfoNew?>?> get() = roleInfoListLiveData.value

    /**
     * Refreshes all three states from the cache, and each load replaces its state without merging.
     */
    @JvmStatic
    fun loadAll() {
        loadPinUserInfo()
        loadPinRoleUserInfo()
        loadRoleInfoList()
    }

    // Cancels the scope's jobs and resets the cached user info
    @JvmStatic
    fun clear() {
        // Cancels every job launched in the shared scope, leaving the scope usable, and then nulls
        // the three values.
        scope.coroutineContext.cancelChildren()
        pinUserInfoState.value = null
        pinRoleUserInfoState.value = null
        roleInfoListState.value = null
    }

    @JvmStatic
    fun loadPinRoleUserInfo() {
        pinRoleUserInfoState.value = PinUserCache.getInstance().currentRoleUserInfo
    }

    @JvmStatic
    fun loadPinUserInfo() {
        pinUserInfoState.value = PinUserCache.getInstance().getCurrentUser(true)
    }

    @JvmStatic
    fun loadRoleInfoList() {
        // The role list is keyed by the pin the cache currently holds, not by the stored
        // pinUserInfo.
        val pin = PinUserCache.getInstance().currentUserPin
        roleInfoListState.value = PinUserCache.getInstance().getRoleInfoList(pin)
    }


    fun getPinRoleUserInfoFlow(): StateFlow<PinRoleUserInfo?> {
        return pinRoleUserInfoFlow
    }

    fun getPinUserInfoFlow(): StateFlow<PinUserInfo?> {
        return pinUserInfoFlow
    }

    fun getRoleInfoListFlow(): StateFlow<List<RoleInfoNew?>?> {
        return roleInfoListFlow
    }


    /**
     * Jobs that callers launch in this scope are cancelled by clear.
     */
    fun getScope(): CoroutineScope = scope
}
