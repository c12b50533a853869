/*
 * Shows the shop-name modification rules in a bottom sheet, and clicking the rule content closes
 * the sheet.
 */
package com.melredor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jm.memodule.databinding.DialogShopNameModifyRuleBinding
import com.jm.ui.util.click
import com.jm.ui.view.JmBaseBottomSheetDialogFragment

class ShopNameModifyRuleDialogFragment : JmBaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogShopNameModifyRuleBinding

    companion object {
        const val TAG = "ShopNameModifyRuleBottomSheetDialogFragment"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is rebuilt on each view creation, so it must not be read before onCreateView
        // has run.
        binding = DialogShopNameModifyRuleBinding.inflate(inflater)
        binding.ruleContentView.click {
            dismiss()
        }
        return binding.root
    }
}
