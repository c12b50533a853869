package com.obdanor.arch.floor

import android.os.Bundle

/**
 * Floor Item Config
 * - code 每一层的编号
 * - name 每一层的名称
 */
class FloorItem(
    val code: String,
    val name: String,
    val settable: Boolean = true
) {
    // for progress of this floor
    var progress: Int = 0

    // use to create specified Floor View
    var viewFactory: FloorFactory? = null

    /**
     * Returns null when no viewFactory is set.
     */
    fun createView(): JmFloorBaseView? {
        return viewFactory?.createFloor(this.code, this.name)?.apply {
            // Every floor gets code, name and settable as arguments; JmFloorBaseView reads them
            // back with non-null casts, so a floor built without these arguments throws on access.
            val args = Bundle()
            args.putString("code", this@FloorItem.code)
            args.putString("name", this@FloorItem.name)
            args.putBoolean("settable", this@FloorItem.settable)
            setArguments(args)
        }
    }
}
