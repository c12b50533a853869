/*
 * Shows a course's video segments as a list and keeps the highlighted row in step with the video
 * being played. The course first comes from the fragment arguments, then from two LiveData values
 * on a view model shared with the hosting activity. A new course refills the adapter, and a new
 * video source re-marks which row is current. Tapping a row posts that segment back to the same
 * video source, so the highlight change reaches this list and any other observer through the
 * shared view model.
 */
package com.ixvono.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FragmentLearnerCenterListLayoutBinding
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.utils.CollectionUtils2
import com.ixvono.ViewModel.LearnerCenterPlayViewModel
import com.ixvono.contract.LearnerCenterPlayCatalogueContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollVideoSourcePericope
import com.ixvono.presenter.LearnerCenterPlayCataloguePresenter
import id.EmptyViewFactory
import java.text.NumberFormat

/**
 * 课程详情-目录
 */

class LearnerCenterPlayCatalogueFragment : JMBaseFragment<LearnerCenterPlayCatalogueContract.Presenter>(),
    LearnerCenterPlayCatalogueContract.View2 {

    /**
     * The view model is scoped to the activity, so other fragments in it see the same course and
     * video source. If the first access happens while detached, lazy caches null and every later
     * ?. call on it does nothing.
     */
    private val videoViewModel by lazy {
        activity?.let { ViewModelProviders.of(it)[LearnerCenterPlayViewModel::class.java] }
    }

    companion object {
        /**
         * The course is stored under "KEY_COURSE_INFO", the key initView reads it back from.
         */
        fun newInstance(courseInfo: BizcollOndemandCourseBean): Fragment {
            return LearnerCenterPlayCatalogueFragment().apply {
                this.arguments = Bundle(1).apply {
                    putSerializable("KEY_COURSE_INFO", courseInfo)
                }
            }
        }
    }

    private lateinit var viewBinding: FragmentLearnerCenterListLayoutBinding
    private var courseInfo: BizcollOndemandCourseBean? = null
    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FragmentLearnerCenterListLayoutBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        //获取课程详情
        arguments?.let {
            // This value is replaced whenever the shared course LiveData delivers a new course.
            courseInfo = it.getSerializable("KEY_COURSE_INFO") as BizcollOndemandCourseBean
        }
        // The list is filled only from the view model, so the course_info block of the shared
        // layout is hidden and pull-to-refresh is turned off.
        viewBinding.root.findViewById<View>(R.id.course_info).visibility = View.GONE
        viewBinding.swipeRefresh.isEnabled = false
        // Only a non-null course with a non-empty pericopeList rebuilds the list; otherwise the
        // rows already shown stay.
        videoViewModel?.course?.observe(this) {
            courseInfo = it
            if (it != null && CollectionUtils2.isCollectionNotEmpty(it.pericopeList)){
                    loadPericopeList(it)
            }
        }
        // Every row is re-flagged by comparing videoIds: with a source of videoId 7 and rows 5, 7,
        // 9, only the middle row becomes current. A full notifyDataSetChanged rebinds all rows so
        // each background updates.
        videoViewModel?.videoSource?.observe(this) {
            if (CollectionUtils2.isCollectionNotEmpty(myAdapter.data)) {
                for (index in myAdapter.data.indices) {
                    myAdapter.data[index].isCurrentVideo = it?.videoId == myAdapter.data[index].videoId
                }
                myAdapter.notifyDataSetChanged()
            }
        }
        myAdapter = CatalogueAdapter(context, R.layout.learner_center_pereceipe_item)
        viewBinding.recyclerView.adapter = myAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        myAdapter.setEmptyView(EmptyViewFactory.create(_mActivity, viewBinding.recyclerView, ""))
        myAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.getItem(position) is BizcollVideoSourcePericope) {
                val item = adapter.getItem(position) as BizcollVideoSourcePericope
                // postValue delivers on the main thread later, and the videoSource observer above
                // then moves the highlight.
                videoViewModel?.videoSource?.postValue(item)
            }
        }

    }

    override fun setPresenter(): LearnerCenterPlayCatalogueContract.Presenter {
        return LearnerCenterPlayCataloguePresenter(this)
    }

    override fun showOndemandCourse(bizcollOndemandCourseBean: BizcollOndemandCourseBean) {

    }

    override fun showErrorMessage(desc: String) {

    }

    /**
     * 显示视频列表
     * */
    private fun loadPericopeList(it: BizcollOndemandCourseBean) {
        // If nothing is selected yet, the first segment is flagged current without posting it to
        // the view model; otherwise flags follow the selected videoId. Flags are set on the
        // course's own objects, null entries are dropped, and setNewInstance replaces the
        // adapter's whole list.
        val data = mutableListOf<BizcollVideoSourcePericope>()
        val selected = videoViewModel?.videoSource?.value
        if (selected == null) {
            it.pericopeList?.getOrNull(0)?.isCurrentVideo = true
        } else {
            it.pericopeList?.forEach { p -> p?.isCurrentVideo = p?.videoId == selected.videoId }
        }
        it.pericopeList?.let {
            data.addAll(it.filterNotNull())
        }
        myAdapter.setNewInstance(data)
    }

    lateinit var myAdapter: CatalogueAdapter

    inner class CatalogueAdapter(context: Context?, @LayoutRes layoutResId: Int) :
        BaseQuickAdapter<BizcollVideoSourcePericope, BaseViewHolder>(layoutResId, null) {

        @SuppressLint("SetTextI18n", "ResourceAsColor")
        override fun convert(holder: BaseViewHolder, item: BizcollVideoSourcePericope) {
            holder.setText(R.id.text_name, item.pericopeName)
            val numberFormat = NumberFormat.getInstance()

            // videoLength is read as seconds and shown in minutes with at most one decimal: 150
            // gives "2.5分钟", 125 gives 2.083… and "2.1分钟", and a missing length gives "0分钟".
            // Digits follow the default locale's NumberFormat.
            val minutes = (item.videoLength?.toInt() ?: 0).toDouble() / 60
            numberFormat.maximumFractionDigits = 1
            holder.setText(R.id.text_minute, numberFormat.format(minutes) + "分钟")
            // The current row gets colorDBCF and every other row color7D87EB.
            holder.setBackgroundColor(
                R.id.layout_root, if (item.isCurrentVideo == true) {
                    context.resources.getColor(R.color.colorDBCF)
                } else {
                    context.resources.getColor(R.color.color7D87EB)
                }
            )
        }

    }
}
