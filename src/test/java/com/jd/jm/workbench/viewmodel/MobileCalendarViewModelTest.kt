package com.jd.jm.workbench.viewmodel

import android.os.Looper
import com.jd.jm.router.Router
import com.jd.jm.workbench.model.CalendarResponse
import com.jd.jm.workbench.model.ItemsResponse
import com.jd.jm.workbench.model.MessagesResponse
import com.jd.jm.workbench.repository.MobileCalendarRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The workbench calendar's data (what the calendar floors show): with the last answer kept on disk
 * and no answer from the server (not signed in), the view model shows the kept days, each with its
 * activities, and reports that the network load did not succeed.
 */
@RunWith(RobolectricTestRunner::class)
class MobileCalendarViewModelTest {

    @Test
    fun showsKeptCalendarWhenTheServerDoesNotAnswer() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        fun msg(name: String, point: String) =
            MessagesResponse(name, "1", "2", "p", true, point, "api", "{}", "10:00")
        val kept = CalendarResponse(
            "pid", 0, "2026-12", "{}", true, "日历", "api",
            listOf(
                ItemsResponse("2026-12-13", "周日", listOf(msg("双12返场", "3"), msg("年货节", "x")), true, "", "p", "13", "api", "{}"),
                ItemsResponse("2026-12-14", "周一", null, false, "无活动", "p", "14", "api", "{}")
            ),
            ""
        )
        MobileCalendarRepository().writeToDisk(kept)

        val viewModel = MobileCalendarViewModel()
        viewModel.loadCalendarData(false)
        for (i in 0 until 200) {
            Thread.sleep(50) // the network call runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (viewModel.uiState.value?.calendarData != null && i > 20) break
        }

        val state = viewModel.uiState.value!!
        val days = state.calendarData!!.itemsList!!
        assertEquals(listOf("13", "14"), days.map { it!!.day })
        assertEquals(listOf("双12返场", "年货节"), days[0]!!.messageList!!.map { it.activityName })
        assertEquals(listOf(3, 0), days[0]!!.messageList!!.map { it.showPoint })
        assertEquals(0, days[1]!!.messageList!!.size)
        assertFalse(state.isNetDataSuccess)
    }
}
