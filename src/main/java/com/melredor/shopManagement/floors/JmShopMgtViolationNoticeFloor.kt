/*
 * Shows a violation-notice banner as a fragment floor. createContentView inflates the binding,
 * asks the view model to load data, registers the observer and starts the root hidden; onRefresh
 * loads again. Each emission either hides the root (fragment detached, data null or list empty) or
 * fills both text views, rebuilds the flipper with one TextView per string and records an
 * exposure. The flipper auto-scrolls only with more than one child, and onPause/onResume stop and
 * restart it under that same rule. expoTracker sends exposures through JdmaTracker and is released
 * in onDestroy.
 */
package com.melredor.shopManagement.floors

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout.LayoutParams
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.jm.memodule.databinding.FloorShopMgtViolationNoticeBinding
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker
import com.melredor.MyEventReporter
import com.melredor.shopManagement.viewModel.JmShopViolationNoticeViewModel
import logging.Logger3

class JmShopMgtViolationNoticeFloor : JmShopMgtBase() {
    private val viewModel by viewModels<JmShopViolationNoticeViewModel>()
    private lateinit var viewBinding: FloorShopMgtViolationNoticeBinding

    private fun initBindings(binding: FloorShopMgtViolationNoticeBinding) {
        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed.
        viewModel.getViolationLiveData().observe(viewLifecycleOwner) {
            // takeUnless turns an empty list into null, so an empty list hides the floor just like
            // missing data.
            val content = it?.list?.takeUnless { it.isEmpty() }
            if (!isAdded || context == null || it == null || content == null) {
                binding.root.visibility = View.GONE
                return@observe
            }
            binding.root.visibility = View.VISIBLE
            binding.message.text = it.titleUp
            binding.title.text = it.titleDown
            setupViewFlipper(content)
            expoTracker.trackExposure(
                viewBinding.root,
                "me_weiguigongshiTab_expo",
                "me_weiguigongshiTab_expo", System.currentTimeMillis().toString(), -1
            )
        }
        // The listener sits on the whole flipper, so tapping any notice opens the same rules page
        // and sends one click event.
        binding.flipper.setOnClickListener {
            MutualRouter.resolve(
                context,
                "https://rule.mall.example/interpret",
                true, true
            )
            JdmaTracker.sendEventWithPageParams(context, "me_weiguigongshiTab_click", null, "mapp_me_homepage", null)
        }
    }

    private fun setupViewFlipper(list: List<String>) {
        val flipper = viewBinding.flipper

        // 停止当前ViewFlipper动画
        flipper.stopFlipping()
        flipper.clearAnimation()

        // The rebuild runs later on the UI queue, so the try/catch must be inside the Runnable;
        // the caller cannot catch its exceptions.
        flipper.post(Runnable {
            try {
                // 清除所有子View
                flipper.removeAllViews()

                // 创建并添加新的TextView到ViewFlipper中
                for (text in list) {
                    val textView = createFlipperItem(text)
                    val layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    layoutParams.setMargins(0, 0, 0, 0)
                    // A null item (detached fragment or creation error) is skipped, so childCount
                    // can be lower than list.size.
                    if (textView != null)
                        flipper.addView(textView, layoutParams)
                }
                // 启动动画
                if (flipper.childCount > 1)
                    // Example: 3 strings give 3 children and flipping starts after 100 ms; 1
                    // string gives a static notice. The attachment check covers a view detached
                    // during the delay.
                    flipper.postDelayed({
                        if (flipper.isAttachedToWindow) {
                            flipper.startFlipping()
                        }
                    }, 100)
            } catch (e: Exception) {
                Logger3.logError {
                    Log.getStackTraceString(e)
                }
                MyEventReporter.reportEventWithCode(
                    "set_view_flipper_error",
                    "JmShopMgtViolationNoticeFloor",
                    "-1",
                    Log.getStackTraceString(e)
                )
            }
        })
    }

    /**
     * Returns null instead of throwing; any failure is logged and reported.
     */
    private fun createFlipperItem(it: String): View? {
        try {
            val context = context ?: return null
            val view = TextView(context)
            view.maxLines = 2
            view.text = it
            view.ellipsize = TextUtils.TruncateAt.END
            view.setLineSpacing(0f, 1.1f)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            view.setTextColor(Color.parseColor("#262626"))
            return view
        } catch (e: Exception) {
            Logger3.logError { Log.getStackTraceString(e) }
            MyEventReporter.reportEventWithCode(
                "create_view_flipper_item_error",
                "JmShopMgtViolationNoticeFloor",
                "-1",
                Log.getStackTraceString(e)
            )
        }
        return null
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is registered right after the load is requested; LiveData hands a new
        // observer the latest value, so a result that arrives first is not lost.
        viewBinding = FloorShopMgtViolationNoticeBinding.inflate(layoutInflater, container, false)
        viewModel.getFloorData()
        initBindings(viewBinding)
        // The root stays hidden until the observer receives a non-empty list.
        viewBinding.root.visibility = View.GONE
        return viewBinding.root
    }

    override fun onRefresh() {
        viewModel.getFloorData()
    }

    // 曝光跟踪器
    private val expoTracker = ExposureTracker.create {
        defaultRule = ExposureRule(
            minVisiblePercent = 0.01f,
            durationThreshold = 1L
        )

        // Exposures go to the same page id as the click event.
        onReport = { appContext, reportData ->
            JdmaTracker.sendExposureWithPage(
                appContext,
                reportData.eventId,
                null,
                "mapp_me_homepage",
                null
            )
        }
    }


    override fun onPause() {
        super.onPause()
        // Uses the same more-than-one-child rule as setupViewFlipper. Relies on createContentView
        // having already set viewBinding.
        if (viewBinding.flipper.childCount > 1)
            viewBinding.flipper.stopFlipping() // 停止ViewFlipper滚动
    }

    override fun onResume() {
        super.onResume()
        // Before any data arrives the flipper has no children, so nothing starts.
        if (viewBinding.flipper.childCount > 1)
            viewBinding.flipper.startFlipping() // 启动ViewFlipper滚动
    }

    override fun onDestroy() {
        super.onDestroy()

        // 释放资源
        expoTracker.release()
    }
}
