/*
 * A contact-card floor fragment that loads a contact from its view model and shows either the card
 * or an empty state. When the layout is built it inflates the binding, starts the request,
 * observes visibility and toast messages, and registers root exposure tracking. Each visible
 * emission rebinds the text, icon and click handler from the current card, choosing one of two
 * paths by isJW. Refresh repeats the request, and destroy releases the tracker.
 */
package com.melredor.activity.wechat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.LayoutContactProcurrementsalesWecomFloorBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.floor.FloorView
import com.obdanor.util.setTextStroke
import com.meltatix.application.ApplicationHolder
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.FormatUtils
import com.melredor.shopManagement.floors.JmShopMgtBase
import com.melredor.shopManagement.viewModel.ContactProcurementSalesWeComViewModel

class ContactProcurementSalesWeComFloor : JmShopMgtBase() {

    val viewModel: ContactProcurementSalesWeComViewModel by viewModels()

    lateinit var binding: LayoutContactProcurrementsalesWecomFloorBinding

    // 楼层曝光追踪
    private val exposureTracker = ExposureTracker.create {
        // The root reports once, and only after at least half of it has stayed visible for 300 ms.
        defaultRule = ExposureRule(visibleRatio = 0.5f, stableDurationMs = 300, allowRepeat = false)
        onReport = { appContext, event ->
            JdmaTracker.sendExposure(appContext, event.readEventId(), null)
        }
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            LayoutContactProcurrementsalesWecomFloorBinding.inflate(
                layoutInflater,
                container,
                false
            )

        // Firing the request before the observers attach is fine, because LiveData gives a new
        // active observer the latest value it holds.
        viewModel.requestContact()

        viewModel.contactVisible.observe(viewLifecycleOwner, Observer {
            // The card is read from contactCard when visibility changes, so a null card shows the
            // empty state even if the visibility flag is true.
            val data = viewModel.contactCard.value ?: run {
                showState(FloorView.empty())
                return@Observer
            }

            // A null flag counts as not visible and falls through to the empty state.
            if (it == true) {

                showState(FloorView.content())

                binding.tvWecomCategoryName.text = data.name
                binding.fourthText.text = data.tips

                // With a blank job the third line is hidden, and the remaining rows keep their
                // text.
                if (FormatUtils.isNullOrBlank(data.job)) {
                    binding.thirdText.visibility = View.GONE
                } else {
                    binding.thirdText.text = data.job
                    binding.thirdText.visibility = View.VISIBLE
                }

                // This event is sent on every visible emission, separately from the once-only root
                // exposure tracker.
                JdmaTracker.sendExposure(
                    ApplicationHolder.currentApplication().applicationContext,
                    if (data.isJW) "zxJWFloor_explosure" else "zxWEComFloor_explosure",
                    null
                )

                binding.firstText.text = data.btnText
                binding.iconImage
                    .let { imageView ->
                        Glide.with(imageView)
                            .load(data.icon)
                            .R0(R.drawable.default_shop)
                    }
                    .into(binding.iconImage)

                // The listener captures this emission's card, and a later emission replaces it; if
                // the fragment has no context, the click does nothing.
                binding.firstText.setOnClickListener {
                    context?.let { ctx ->
                        if (data.isJW) {
                            viewModel.dealWithJWe(ctx, data.contactUserId)
                            JdmaTracker.sendEventWithParams(
                                context,
                                "zxaddqw_click",
                                JdmaTracker.toParamArray(TrackParam.of("type", "JW"))
                            )
                        } else {
                            viewModel.dealWithWeCom(ctx, Uri.parse(data.operaLink), data.job)
                            JdmaTracker.sendEventWithParams(
                                context,
                                "zxaddqw_click",
                                JdmaTracker.toParamArray(TrackParam.of("type", "weCom"))
                            )
                        }
                    }
                }
            } else {
                showState(FloorView.empty())
            }
        })

        // Null or blank messages are skipped, so the empty fallback only satisfies the nullable
        // type.
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer {
            if (!FormatUtils.isNullOrBlank(it)) {
                ToastUtils2.show(context, it ?: "")
            }
        })

        setTextStroke(binding.itemWecomCategoryTitle, 1.1f)
        setTextStroke(binding.tvWecomCategoryName, 1.1f)

        //注册曝光
        exposureTracker.trackExposure(
            view = binding.root,
            reportEventId = "zxzhaocaixiao_explosure",
            "root",
            "root",
            0
        )


        return binding.root
    }

    override fun onDestroy() {
        // The tracker is released before super so it stops reporting once the fragment is
        // destroyed.
        exposureTracker.release()
        super.onDestroy()
    }

    override fun onRefresh() {
        super.onRefresh()
        // The observers attached in getLayoutView rebind the card when the new result arrives.
        viewModel.requestContact()
    }

    override fun onResume() {
        super.onResume()
    }
}
