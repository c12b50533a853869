package com.jd.sdk.imui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.sdk.imlogic.data.ViewState
import com.jd.sdk.imlogic.repository.ApplyFriendInGroupRepository
import com.jd.sdk.imui.GroupChatPermissionResponse
import kotlinx.coroutines.launch

/**
 * Asks whether a group member's card may be opened from the group: the group's white types, else
 * the roster relationship. Loading, then Success (success false when the member may not be
 * reached privately) or Error when the checks could not run.
 */
class ApplyFriendInGroupViewModel : ViewModel() {

    private val repository = ApplyFriendInGroupRepository()
    private val viewState = MutableLiveData<ViewState<GroupChatPermissionResponse>>()

    fun getViewState(): LiveData<ViewState<GroupChatPermissionResponse>> = viewState

    fun getApplyFriendInGroupPermission(
        permission: Int,
        myKey: String?,
        groupId: String?,
        userPin: String?,
        userApp: String?
    ) {
        viewState.value = ViewState.Loading
        viewModelScope.launch {
            repository.getApplyFriendInGroupPermission(permission, myKey, groupId, userPin, userApp) { checked, canApply ->
                if (checked) {
                    viewState.postValue(ViewState.Success(GroupChatPermissionResponse(canApply, userPin, userApp)))
                } else {
                    viewState.postValue(ViewState.Error(IllegalStateException("group permission request failed")))
                }
            }
        }
    }

    override fun onCleared() {
        repository.clear()
    }
}
