/*
 * Shows an advertising image floor that is hidden while the view model's image URL is null or
 * empty and shown otherwise. Tapping the image routes to the ad's api with its param and logs an
 * event. The close button closes the floor by ad id and hides it. Data is fetched on every resume
 * and refresh.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jm.memodule.databinding.FloorShopMgtAdBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.click
import com.obdanor.mutual.MutualRouter

class JmShopMgtAdFloor : JmShopMgtBase() {

    private lateinit var viewBinding: FloorShopMgtAdBinding
    private val viewModel3 by viewModels<ShopMgtAdFloorViewModel>()

    private fun initListener(vb: FloorShopMgtAdBinding) {

        viewModel3.getImageUrlData().observe(viewLifecycleOwner) {
            vb.root.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE

            Glide.with(this@JmShopMgtAdFloor)
                .load(it)
                .into(vb.imageView)

            // Reads the ad at tap time, so a tap does nothing until advertise data is loaded, or
            // when api is null or empty.
            vb.imageView.click {
                val ad = (viewModel3.getAdvertiseData().value) ?: return@click

                ad.let {
                    it.api?.let {
                        if (it.isNotEmpty()) {
                            // A missing param is passed as an empty string.
                            MutualRouter.openWithParam(requireContext(), it, ad.param ?: "")
                            JdmaTracker.sendEventWithPage(requireContext(), "me_advertising", pageCode)
                        }
                    }
                }
            }
        }
        vb.button.click {
            val ad = viewModel3.getAdvertiseData().value

            ad?.let {
                it.id?.let {
                    // The close event is only tracked when the ad has an id.
                    viewModel3.closeFloor(it.toLong())
                    JdmaTracker.sendEventWithPage(requireContext(), "me_close_advertising", pageCode)
                }
            }
            // The floor is hidden even when no ad is loaded
            vb.root.visibility = View.GONE
        }
    }



    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FloorShopMgtAdBinding.inflate(layoutInflater, container, false)
        initListener(viewBinding)
        // Starts hidden; the URL observer reveals it once a non-empty URL arrives.
        viewBinding.root.visibility = View.GONE


        return viewBinding.root
    }

    override fun onRefresh() {
        viewModel3.getFloorData()
    }
    override fun onResume() {
        super.onResume()
        viewModel3.getFloorData()
    }
}
