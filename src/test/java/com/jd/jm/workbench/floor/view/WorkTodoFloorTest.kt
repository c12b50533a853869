package com.jd.jm.workbench.floor.view

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.constants.TodoDateEntity
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf
import com.jd.jm.workbench.floor.cache.TodoCache
import floor.FloorCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The workbench's to-do floor (`todo_app`, WorkTodoFloor), assembled as the workbench's floor
 * factory assembles it: with the message socket down it lists the kept to-dos that show (a hidden
 * one is left out, a fixed one stays), each with its name and count, and the plus entry last.
 * The floor sits in a page fragment that is its floor callback, as the workbench page hosts it.
 */
@RunWith(RobolectricTestRunner::class)
class WorkTodoFloorTest {

    private fun item(id: String, name: String, value: String, display: Boolean, moveable: Int) =
        WorkBenchBuf.TodoItem.newBuilder().setId(id).setName(name).setValue(value).setDisplay(display)
            .setMoveable(moveable).setApi("jmOrderList").setParam("{\"state\":\"$id\"}").build()

    @Test
    fun listsTheShownToDosAndThePlusEntry() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        TodoCache().saveCache(WorkBenchBuf.TodoResp.newBuilder().setCode(1)
            .addItems(item("T1", "待发货", "12", true, 0))
            .addItems(item("T2", "待付款", "3", false, 0))
            .addItems(item("T3", "售后中", "5", false, 1)).build(), null)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val floor = TodoFloorPage.show(controller.get())
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept to-dos are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (floor.todoAdapter.data.size == 3) break
        }

        val data = floor.todoAdapter.data
        assertEquals(listOf("待发货", "售后中"), data.take(2).map { it.name })
        assertEquals(listOf("12", "5"), data.take(2).map { it.value })
        assertEquals(TodoDateEntity.ITEM_TYPE_PLUS, data[2].itemType)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A page fragment that hosts the to-do floor and is its floor callback, as the workbench page is. */
class TodoFloorPage : Fragment(), FloorCallback {
    private val pageId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(inflater.context).apply { id = pageId }

    override fun onFloorShowChange() {}

    companion object {
        fun show(activity: FragmentActivity): WorkTodoFloor {
            val root = FrameLayout(activity).apply { id = View.generateViewId() }
            activity.setContentView(root)
            val page = TodoFloorPage()
            activity.supportFragmentManager.beginTransaction().replace(root.id, page).commitNow()
            val floor = WorkTodoFloor().setInNav(false).assemble("todo_app", "待办", false, null, page.pageId) as WorkTodoFloor
            page.childFragmentManager.beginTransaction().replace(page.pageId, floor).commitNow()
            return floor
        }
    }
}
