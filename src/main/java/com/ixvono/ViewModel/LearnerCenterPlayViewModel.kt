/*
 * Holds a play screen's state as LiveData for views to observe. Only collected starts with a value
 * (false), so observers of the other fields get nothing until a value is first set.
 */
package com.ixvono.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollVideoSourcePericope

import logging.Logger2

class LearnerCenterPlayViewModel : ViewModel() {
    /**
     * title is a var, so assigning a new MutableLiveData to it leaves existing observers attached
     * to the old object, and they see no later changes.
     */
    var title = MutableLiveData<String>()
    val course = MutableLiveData<BizcollOndemandCourseBean?>()
    val videoSource = MutableLiveData<BizcollVideoSourcePericope?>()
    val loading = MutableLiveData<Boolean>()
    val playing = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int?>()
    val collected = MutableLiveData(false)
    val message = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    override fun onCleared() {
        Logger2.logDebug("LearnerCenterPlayViewModel onCleared")
        super.onCleared()
    }
}
