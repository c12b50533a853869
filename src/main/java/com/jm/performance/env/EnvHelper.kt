/*
 * Stores the app's environment choice and display flags in shared preferences, and offers a list
 * for switching environments. The stored prepare state is an integer: 0 for release, 1 for
 * pre-release, 2 for test. getEnvInfo and the on-screen flag label both read from it.
 * setPrepareState writes the state, relabels the flag view when given an Activity, and forwards
 * the state to the AppInfo provider. Rows in the switcher list call setPrepareState and then
 * invoke the login service's switch request. The drag entry appears only when the const-app-env
 * flag is true.
 */
package com.jm.performance.env

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.router.Router
import com.jm.performance.PerformanceManager
import com.jm.performance.R
import com.jm.performance.util.SharedPrefsHelper
import performance.AppInfo

/**
 * 封装了环境切换的逻辑
 */
object EnvHelper {
    /**
     * Every read and write in this object goes through SharedPrefsHelper under these keys, so
     * renaming one drops the value already saved.
     */
    private const val prepareKey = "is_prepare"
    private const val appEnvKey = "const_app_env"
    private const val displayNameKey = "is_display_name"
    private const val swimlaneKey = "swimlane" // 泳道key

    private var swimlaneCache: String? = null // 泳道值

    /**
     * 是否显示预发布切换入口(侧边拖拽)
     */
    @JvmStatic
    fun isConstAppEnv(context: Context): Boolean {
        // Uses false as the default, so on a fresh install showDragIfConstEnv shows nothing.
        val value = SharedPrefsHelper.getValue(context, appEnvKey, false)
        return value
    }

    /**
     * 获取预发布的状态
     */
    @JvmStatic
    fun getPrepareState(context: Context): Int {
        // Uses 0 as the default, so an unset state is reported as release by getEnvInfo.
        val value = SharedPrefsHelper.getValue(
            context,
            prepareKey,
            0
        )
        return value
    }

    /**
     * 返回泳道值
     */
    fun getSwimlane(context: Context?): String? {
        // Returns null for a null context; otherwise returns the stored value, with "" as the
        // default.
        return context?.let {
            SharedPrefsHelper.getValue(it, swimlaneKey, "")
        }
    }

    /**
     * 设置泳道值
     */
    fun setSwimlane(context: Context, swimlane: String) {
        swimlaneCache = swimlane
        // Persisting the value is what getSwimlane later reads back.
        SharedPrefsHelper.putValue(context, swimlaneKey, swimlane)
    }

    /**
     * 返回环境.
     * first 是环境名:release,debug,beta
     * second 是中文显示:正式环境,预发环境,测试环境
     */
    @JvmStatic
    fun getEnvInfo(context: Context): Pair<String, String> {
        val prepareState = getPrepareState(context)
        // Any value other than 1 or 2, including EnvMode's 3, falls to release. For example, state
        // 2 gives ("beta", "测试环境").
        return when (prepareState) {
            1 -> Pair("debug", "预发环境")
            2 -> Pair("beta", "测试环境")
            else -> Pair("release", "正式环境")
        }
    }

    /**
     * 是否显示环境标记
     */
    @JvmStatic
    fun isDisplayName(context: Context): Boolean {
        return SharedPrefsHelper.getValue(
            context,
            displayNameKey,
            false
        )
    }

    /**
     * 设置预发布进入
     */
    @JvmStatic
    fun setConstAppEnv(context: Context, value: Boolean) {
        SharedPrefsHelper.putValue(context, appEnvKey, value)
    }

    /**
     * 弹出环境工具更多的选择
     */
    @JvmStatic
    fun showEnvSwitcher(view: View) {
        val tempView = LayoutInflater.from(view.context)
            .inflate(R.layout.performance_env, null)
        // The `!!` throws if the inflated layout has no view with this id.
        val keys = tempView.findViewById<RecyclerView>(R.id.recyclerView)!!
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        keys.layoutManager = layoutManager
        // These labels must match the string comparisons in StringAdapter exactly; a label that
        // doesn't match falls through to state 0.
        keys.adapter = StringAdapter(
            mutableListOf<String>().apply {
                add("正式环境")
                add("预发环境")
                add("测试环境")
            }
        )
        DragHelper.showContentView(view, tempView)
    }

    /**
     * 反转是否显示环境标记
     */
    @JvmStatic
    fun toggleDisplayName(context: Context) {
        // Reads the current value and writes its negation, so an unset flag (false) becomes true.
        SharedPrefsHelper.putValue(
            context,
            displayNameKey,
            isDisplayName(context).not()
        )
    }

    /**
     * 是否显示拖拽
     */
    @JvmStatic
    fun showDragIfConstEnv(activity: Activity) {
        if (isConstAppEnv(activity)) {
            DragHelper.showDragView(activity)
        }
    }

    /**
     * 预发布/测试环境状态切换
     *
     * @param prepareState 0：正式环境,1:预发布环境,2:测试环境
     */
    @JvmStatic
    fun setPrepareState(activity: Context, prepareState: Int) {
        // Persists first, so getEnvInfo sees the new state even when no flag view can be updated.
        SharedPrefsHelper.putValue(
            activity,
            prepareKey,
            prepareState
        )
        (activity as? Activity)?.let {
            // A non-Activity context, or a layout without this view, yields null, and the label
            // update is skipped.
            it.findViewById<TextView>(R.id.iv_app_env_flag)
        }?.let {
            // States outside 0..2 leave the label text unchanged.
            when (prepareState) {
                1 -> {
                    it.text = "预"
                }

                2 -> {
                    it.text = "测"
                }

                0 -> {
                    it.text = "正"
                }
            }
        }
        // A missing provider skips the call, and runCatching discards any exception thrown by
        // setAppEnv.
        PerformanceManager.getProvider(AppInfo::class.java)?.runCatching {
            setAppEnv(prepareState)
        }
    }

    class StringAdapter(list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.performance_item,
        list
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.name, item)
            // On a tap, the row label maps to a state: "预发环境" gives 1, "测试环境" gives 2, and
            // anything else gives 0.
            holder.getView<View>(R.id.name).setOnClickListener { view ->
                if (item == "预发环境") {
                    setPrepareState(
                        view.context,
                        1
                    )
                } else if (item == "测试环境") {
                    setPrepareState(
                        view.context,
                        2
                    )
                } else {
                    setPrepareState(
                        view.context,
                        0
                    )
                }
                // Runs after setPrepareState, so the new state is already stored when
                // execSwitchEnv is invoked.
                Router.buildServiceRequest(
                    "/LoginModule/LoginService",
                    "execSwitchEnv"
                )
                    .withParams(view.context).invokeForResult()
            }
        }
    }
}
