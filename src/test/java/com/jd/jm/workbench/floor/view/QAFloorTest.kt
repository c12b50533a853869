package com.jd.jm.workbench.floor.view

import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.AnswerInfoResult
import com.jd.jm.workbench.entity.QuestionResult
import com.jd.jm.workbench.entity.QuestionVO
import com.jd.jm.workbench.floor.viewmodel.QuestionCache
import com.meltatix.account.AccountHelper2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The questions-and-answers floor, assembled as the floor factory assembles it and put in a page:
 * with the server out of reach it shows the kept questions, each with its first answer labelled
 * by its status, and hides a question that has no answer.
 */
@RunWith(RobolectricTestRunner::class)
class QAFloorTest {

    @Test
    fun showsKeptQuestionsWithTheirFirstAnswer() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val key = AccountHelper2.getLoginHelper()?.pin.toString() +
                "dsm.jmapp.service.center.QuestionAndAnswerDsmProxy.chosenAnswer"
        runBlocking {
            QuestionCache(app, key).saveDiskCache(QuestionVO(arrayListOf(
                question("Q1", "如何设置满减？", 2, "在营销中心设置"),
                question("Q2", "超时未发货会怎样？", 3, "影响店铺评分"),
                question("Q3", "没有回答的问题", 1, null)), "http://127.0.0.1/qa", null))
        }

        // The view model factory keeps the first Application of the process (one per test here):
        // forget it, so the floor's view model reads this test's cache.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = QAFloor().setInNav(false).assemble("question_answer_app", "问题解答", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val list = floor.requireView().findViewById<RecyclerView>(R.id.floor_qa_rv)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept questions are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (list.adapter?.itemCount == 3) break
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)

        assertEquals(3, list.adapter?.itemCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("问: 如何设置满减？", "问: 超时未发货会怎样？", "问: 没有回答的问题"),
            rows.map { it.findViewById<TextView>(R.id.qa_question).text.toString() })
        assertEquals("推荐答案：在营销中心设置", rows[0].findViewById<TextView>(R.id.qa_answer).text.toString())
        assertEquals("采纳答案：影响店铺评分", rows[1].findViewById<TextView>(R.id.qa_answer).text.toString())
        assertEquals(View.GONE, rows[2].visibility)
        assertEquals(View.VISIBLE, floor.requireView().findViewById<View>(R.id.qa_param).visibility)
    }

    private fun question(id: String, title: String, status: Int, answer: String?) = QuestionResult(
        title, id, "10", "2", "1", status,
        if (answer == null) arrayListOf() else arrayListOf(AnswerInfoResult(answer)))
}
