package workbench

import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import floor.FloorItem

/**
 * Helpers over the workbench page's floor list.
 */
object WorkPageUtils {

    /** The floor of the list whose code is [code], or null. */
    @JvmStatic
    fun findByCode(floors: List<FloorItem>?, code: String?): FloorItem? = floors?.firstOrNull { it.code() == code }

    /**
     * True when the new floor list would show another page than the old one: no old list, another
     * count, or a floor at some position with another code, name or server show flag.
     */
    @JvmStatic
    fun isChanged(newFloors: List<FloorItem>?, oldFloors: List<FloorItem>?): Boolean {
        if (newFloors == null || oldFloors == null) {
            return newFloors !== oldFloors
        }
        if (newFloors.size != oldFloors.size) {
            return true
        }
        for (i in newFloors.indices) {
            val a = newFloors[i]
            val b = oldFloors[i]
            if (a.code() != b.code() || a.name() != b.name() || a.getServerShow() != b.getServerShow()) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps the user's choice for the floor with this code: a hidden floor's code joins the current
     * role's hide list (which the floors read when the server shows them), a shown one leaves it.
     */
    @JvmStatic
    fun setPageHidden(code: String, visible: Boolean) {
        val cache = WorkbenchMmkvCache.getInstance2()
        val hidden = HashSet(cache.getStringSet("PREFIX_PAGE_WORK_HIDE") ?: emptySet())
        if (visible) hidden.remove(code) else hidden.add(code)
        cache.putStringSet("PREFIX_PAGE_WORK_HIDE", hidden)
    }
}
