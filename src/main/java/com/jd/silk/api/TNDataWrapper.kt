/*
 * Holds one card's render data: the parsed JSON and its string form, the measured size, per-ref
 * list sizes, the template config and a set of exposure ids. Each instance gets a process-wide
 * unique id from the shared counter. updateData(JSONObject) keeps the JSON and string in step,
 * while updateData(String) changes only the string and updateStr rebuilds it from the JSON. Size
 * notifications go to the listener from setOnSizeListener, separately from the value stored by
 * updateSize.
 */
package com.jd.silk.api

import android.util.Pair
import template2.TemplateConfig2
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * 渲染统一使用的数据结构体，通知轻量级值变化，通知宽高值变化
 */
class TNDataWrapper {
    private var listInfos: MutableMap<String, Pair<Int, Int>> = mutableMapOf()
    /**
     * Ids start at "1" and rise by one per instance across the process, since addAndGet returns
     * the value after adding.
     */
    private val id = atomicInt.addAndGet(1).toString()
    //卡片id
    var uniqueId:String?=null
    /**
     * Guarded by synchronizing on the set itself in setUniqueExposeId.
     */
    private val uniqueExpoIds = hashSetOf<String>()
    var size: Pair<Int, Int>? = null
        private set
    private var originData: JSONObject? = null
    private var dataCallback: IDataCallback? = null
    var stringData: String = ""
        private set
    var templateConfig: TemplateConfig2? = null
        private set

    fun getID(): String {
        return id
    }

    fun getListInfo(refId: String): Pair<Int, Int>? {
        return listInfos[refId]
    }

    fun getOrigin(): JSONObject? {
        return originData
    }

    /**
     * Stores nothing; only forwards to the listener, if one is set.
     */
    fun onSizeChanged(width: Int, height: Int) {
        dataCallback?.onSizeChanged(width, height)
    }

    fun setOnSizeListener(dataCallback: IDataCallback?) {
        this.dataCallback = dataCallback
    }

    /**
     * Returns true only the first time an id is added, so a caller can act once per id; repeats
     * return false.
     */
    fun setUniqueExposeId(uniqueId: String): Boolean {
        return synchronized(uniqueExpoIds) {
            uniqueExpoIds.add(uniqueId)
        }
    }

    fun updateData(data: JSONObject) {
        originData = data
        stringData = data.toString()
    }

    fun updateListInfo(refId: String, width: Int, height: Int) {
        listInfos[refId] = Pair(width, height)
    }

    fun updateSize(width: Int, height: Int) {
        size = Pair(width, height)
    }

    /**
     * Does nothing when no JSON has been set, for example after only updateData(String).
     */
    fun updateStr() {
        originData?.let {
            stringData = it.toString()
        }
    }

    fun updateTemplateConfig(templateConfig: TemplateConfig2?) {
        this.templateConfig = templateConfig
    }

    companion object {
        val atomicInt: AtomicInteger = AtomicInteger(0)
    }

    fun updateData(dataStr: String) {
        this.stringData = dataStr
    }

    /**
     * The string is stored as given, with no check that it matches data.
     */
    fun updateData(data: JSONObject,dataStr: String) {
        originData=data
        this.stringData = dataStr
    }
}
