/*
 * Displays a live course's abstract, teacher, course name, start time and viewer count from a
 * course passed in the fragment arguments. onCreate reads the course, getLayoutView creates both
 * bindings, and onViewCreated fills them once through populateViews. Nothing is reloaded
 * afterwards, and with no course the views stay as inflated.
 */
package com.ixvono.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FragmentLearningCenterLiveDetailBinding
import com.jm.mttmodule.databinding.LearnerCenterDetailLayoutBinding
import com.meltatix.base.IPresenter
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.helper.ImageLoader2
import com.meltatix.utils.FormatUtils
import com.ixvono.entity.LiveNewCourse

class LearningCenterLiveDetailFragment : JMBaseFragment<IPresenter>() {

    companion object {
        const val KEY_COURSE = "key_course"

        /**
         * The course is serialized under KEY_COURSE, the key onCreate checks for.
         */
        fun newInstance(course: LiveNewCourse): LearningCenterLiveDetailFragment {
            return LearningCenterLiveDetailFragment().apply {
                this.arguments = Bundle().apply {
                    this.putSerializable(KEY_COURSE, course)
                }
            }
        }
    }

    private lateinit var viewBinding: FragmentLearningCenterLiveDetailBinding
    private lateinit var detailBinding: LearnerCenterDetailLayoutBinding
    var course: LiveNewCourse? = null

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FragmentLearningCenterLiveDetailBinding.inflate(layoutInflater, container, false)
        // The detail binding wraps the detailRoot part of the same view tree, so the outer binding
        // has to be inflated first.
        detailBinding = LearnerCenterDetailLayoutBinding.bind(viewBinding.detailRoot)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(KEY_COURSE)) {
                // When the key is absent, course stays null and populateViews leaves the views
                // untouched.
                course = it.getSerializable(KEY_COURSE) as LiveNewCourse?
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    override fun setPresenter(): IPresenter {
        // An empty presenter is returned because this fragment loads no data of its own.
        return object : IPresenter {}
    }

    private fun populateViews() {
        course?.let { course ->
            viewBinding.firstText.text = course.contentAbstract

            // The teacher image is skipped while the fragment has no context; its size is 44dp
            // converted to pixels.
            context?.let { context ->
                ImageLoader2.loadImage(
                    course.teacherUrl,
                    detailBinding.iconImage,
                    R.drawable.common_default_head,
                    ImageLoader2.dip2px(context, 44)
                )
            }
            detailBinding.subtitleText.text = course.teacherName
            detailBinding.titleText.text = "讲师"
            detailBinding.valueText.text = course.courseName
            detailBinding.footerText.visibility = View.GONE
            // When beginTime is null the label shows only the prefix, with an empty value after
            // it.
            detailBinding.noteText.text = "直播时间：" + (course.beginTime?.let { FormatUtils.formatTimestamp(it) } ?: "")
            // The viewer text is always set, but the when below shows it only for status 2 and
            // hides it for any other status.
            detailBinding.labelText.text = "共${course.currentViewer}人参与此次直播"

            when(course.status){
                2 -> detailBinding.labelText.visibility = View.VISIBLE
                else -> detailBinding.labelText.visibility = View.GONE
            }
        }
    }
}
