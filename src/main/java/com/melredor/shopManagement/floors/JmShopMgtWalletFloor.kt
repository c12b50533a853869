/*
 * A floor showing the wallet balance. Tapping the balance opens the "openFiance" route and sends a
 * "me_wallet" tracking event with the floor's pageCode. The event is tagged with the current
 * user's belongBizId as venderid. createContentView creates the binding and attaches the click
 * handler, so the handler exists only after the view is inflated.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import com.jm.memodule.databinding.FloorShopMgtWalletBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.click
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.melredor.shopManagement.viewModel.JmShopMgtViewModel

@StabilityInferred(parameters = 0)
class JmShopMgtWalletFloor : JmShopMgtBase() {

    /**
     * The lazy owner is the parent fragment, so this is the parent's own instance; first access
     * throws if the floor has no parent fragment.
     */
    private val parentViewModel by viewModels<JmShopMgtViewModel>({
        requireParentFragment()
    })

    /**
     * Set only in createContentView; reading it before then throws.
     */
    private lateinit var viewBinding: com.jm.memodule.databinding.FloorShopMgtWalletBinding

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FloorShopMgtWalletBinding.inflate(layoutInflater, container, false)
        setupClickListener(viewBinding)
        return viewBinding.root
    }

    private fun setupClickListener(binding: FloorShopMgtWalletBinding) {
        binding.balance.click {
            MutualRouter.open(requireContext(), "openFiance")
            JdmaTracker.sendEventWithPageParams(
                requireContext(),
                "me_wallet",
                arrayOf(
                    TrackParam.of(
                        "venderid",
                        PinUserCache.getInstance().currentUserInfo?.belongBizId
                    )
                ),
                pageCode, null
            )
        }
    }

}
