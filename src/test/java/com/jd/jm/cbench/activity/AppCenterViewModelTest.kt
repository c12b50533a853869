package com.jd.jm.cbench.activity

import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.floor.model.SceneBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * How the plugin centre lays out a scene: shown plugins make "my plugins"; each category lists its
 * type-1 plugins, expired ones last, then those labelled 2, 3 and 1; categories in index order.
 */
@RunWith(RobolectricTestRunner::class)
class AppCenterViewModelTest {

    private fun node(id: String, cat: String, index: Int, display: Boolean = false, label: Int = 0, expire: Int = 0, type: Int = 1) =
        BizNodeBean("", display, 0, label, true, cat, type, id, "cat-$cat", index, false, "", "", id, expire, id, "", "")

    @Test
    fun sectionsOrderPluginsByExpiryThenLabel() {
        val vm = AppCenterViewModel(RuntimeEnvironment.getApplication())
        vm.loadSections(t = SceneBean(listOf(
            node("expired", "b", 2, expire = 1),
            node("label2", "b", 2, label = 2),
            node("label1", "b", 2, label = 1),
            node("label3", "b", 2, label = 3),
            node("mine", "b", 2, display = true),
            node("first", "a", 1),
            node("entry", "a", 1, type = 3, display = true)), false))
        shadowOf(Looper.getMainLooper()).idle() // my plugins are posted

        assertEquals(listOf("mine", "entry"), vm.floorItems.value!!.map { it.bizNode.id })
        assertEquals(listOf("a", "b"), vm.sections.value!!.map { it.categoryCode })
        val b = vm.sections.value!![1].appList
        assertEquals(listOf("mine", "label1", "label3", "label2", "expired"), b.map { it.bizNode.id })
        // shown plugins are marked as already added (2), the rest as addable (1)
        assertEquals(listOf(2, 1, 1, 1, 1), b.map { it.stateType })
        assertEquals(listOf("first"), vm.sections.value!![0].appList.map { it.bizNode.id })
    }
}
