/*
 * Loads calendar data into uiState, showing the repository's disk cache first when nothing has
 * been loaded yet. Each load resets isNetDataSuccess to false and sets it to true only when the
 * request returns data. A failed request keeps any earlier calendar data.
 */
package com.jd.jm.workbench.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapper.toCalendarInfo
import com.jd.jm.workbench.repository.MobileCalendarRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MobileCalendarViewModel : ViewModel() {


    private val repository = MobileCalendarRepository()

    val uiState: MutableLiveData<CalendarBean> = MutableLiveData(CalendarBean(null))

    fun loadCalendarData(newAppCalendar: Boolean) {
        // This is set synchronously, so observers see the pending state before the coroutine runs.
        uiState.value = uiState.value?.copy(isNetDataSuccess = false)
        viewModelScope.launch {
            // Show cached data first while nothing has been loaded yet
            val calendarData = uiState.value?.calendarData
            if (calendarData == null) {
                // first() suspends until the disk flow emits once. A null cache leaves the state
                // unchanged.
                val cache = repository.getDiskFlow().first()
                if (cache != null) {
                    uiState.value = uiState.value?.copy(
                        calendarData = cache.toCalendarInfo()
                    )
                }
            }
            val result = repository.requestCalendar(newAppCalendar)
            if (result.success() && result.data != null) {
                val info = result.data?.toCalendarInfo() ?: return@launch
                uiState.value = uiState.value?.copy(calendarData = info, isNetDataSuccess = true)
            } else {
                uiState.value = uiState.value?.copy(isNetDataSuccess = false)
            }
        }
    }

}
