/*
 * Holds three MutableLiveData fields, a list of ReportReason items and two strings, for observers
 * to watch and writers to post to.
 */
package com.ixvono.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvono.model.ReportReason

class ReportViewModel : ViewModel() {
    val reasons = MutableLiveData<ArrayList<ReportReason>>()
    val errorMessage = MutableLiveData<String>()
    val submitResult = MutableLiveData<String>()
}
