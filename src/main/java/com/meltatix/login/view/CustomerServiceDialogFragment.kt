/*
 * Shows a bottom sheet with two dial actions and a title that closes it. Each dial action hands
 * its own fixed number to the phone dialer and then closes the sheet, whether or not a dialer
 * opened.
 */
package com.meltatix.login.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jm.sdk.login.databinding.DialogCustomerServiceViewBinding
import com.jm.ui.util.click
import com.jm.ui.util.clickWithTrigger
import com.jm.ui.view.JmBaseBottomSheetDialogFragment

/**
 * @Description: 客服电话页 - 底部弹窗
 */
@Deprecated(message = "待登录页转为compose后弃用，使用CustomerServicePopup()")
class CustomerServiceDialogFragment: JmBaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "CustomerServiceDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root takes no layout params from the sheet container,
        // and the binding lives only for this call.
        val binding = DialogCustomerServiceViewBinding.inflate(inflater)

        binding.confirmText.clickWithTrigger {
            callNumber("400-622-9068")
            // Dismiss runs after callNumber returns, and callNumber never throws, so the sheet
            // closes even when no dialer opened.
            dismiss()
        }

        binding.messageText.clickWithTrigger {
            callNumber("400-136-6618")
            dismiss()
        }

        binding.titleText.click {
            dismiss()
        }

        return binding.root
    }

    /**
     * ACTION_DIAL only fills the number into the dialer and waits for the user to press call, so
     * it needs no call permission. If no app handles the intent, the exception is caught and
     * nothing else happens.
     */
    private fun callNumber(number: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
