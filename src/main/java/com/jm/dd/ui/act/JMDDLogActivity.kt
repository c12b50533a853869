/*
 * Shows stored notifier log entries in a list and lets the user upload those same entries from a
 * navigation-bar action. initView reads the entries once from DDNotifierLogModel, and both the
 * upload handler and the adapter use that one snapshot. Entries logged after the screen opens are
 * therefore neither shown nor uploaded until it is reopened. The presenter has no behaviour.
 */
package com.jm.dd.ui.act

import android.content.Context
import com.jm.dd.R
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.recycleview.BaseRecyclerAdapter
import com.jd.jmworkstation.jmview.recycleview.RecyclerViewHolder
import com.jm.dd.model.DDNotifierLogModel
import com.meltatix.base.IPresenter
import com.meltatix.base.JMBaseActivity

@DorsaLiaUri(path = "/act/ddLog")
class JMDDLogActivity : JMBaseActivity<JMDDLogActivity.Presenter>() {

    override fun needNavgationBar(): Boolean {
        return true
    }

    override fun needImmersionNavigationBar(): Boolean {
        return true
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_dd_log
    }

    override fun setPresenter(): Presenter {
        return Presenter()
    }

    override fun initView() {
        super.initView()
        // Read once here; the upload click handler and the adapter both capture this same list
        // reference.
        val list = DDNotifierLogModel.getList(applicationContext)
        getNavigationBarDelegate()?.titleView?.text = "日志"
        // 上报日志
        getNavigationBarDelegate()?.addRightTextView(R.id.up, "日志上报", 0)?.setOnClickListener {
            DDNotifierLogModel.upLog(list) { isSucc, resp ->
                if (isSucc && resp.packet?.success == true) {
                    ToastUtils2.showToast(this@JMDDLogActivity, "日志上报成功")
                } else {
                    // The description is interpolated into a string, so a null value would appear
                    // as the text null.
                    ToastUtils2.showToast(this@JMDDLogActivity, "${resp.zhDesc}")
                }
            }
        }

        // The adapter is given the same list the upload uses.
        findViewById<RecyclerView>(R.id.recycler_view)
            .adapter = LogAdapter(this, list)
    }

    class LogAdapter(
        context: Context?,
        list: List<DDNotifierLogModel.LogBean>?
    ) : BaseRecyclerAdapter<DDNotifierLogModel.LogBean>(context, list) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.activity_dd_log_item
        }

        override fun bindData(
            holder: RecyclerViewHolder?,
            position: Int,
            item: DDNotifierLogModel.LogBean?
        ) {
            // String templates turn a null item or field into the text null rather than leaving
            // the view empty.
            holder?.setText2(R.id.text,"${item?.title}")
            holder?.setText2(R.id.value,"${item?.value}")
        }
    }

    /**
     * No-op presenter that only satisfies JMBaseActivity's type parameter.
     */
    class Presenter : IPresenter
}
