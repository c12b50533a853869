/*
 * Edits the shop introduction in a bottom sheet. onResume pre-fills the field with the passed
 * profile, and a text watcher keeps an "n/20" counter in step with the field. The submit control
 * sends the trimmed text to ShopInfoViewModel.modifyShopIntroduces, or shows a toast when the text
 * is blank. The profileShown flag links onCreateView and onResume so that the pre-fill happens
 * once per created view.
 */
package com.melredor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.databinding.LayoutModifyIntroduceBinding
import com.jm.ui.util.click
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.melredor.activity.shopinfo.ShopInfoViewModel

class ShopOfIntroductionFragment(
    var profile: String,
    private val shopInfoViewModel: ShopInfoViewModel
) : JmBaseBottomSheetDialogFragment() {
    private lateinit var binding: LayoutModifyIntroduceBinding
    private var profileShown = false

    companion object {
        const val TAG: String = "ShopOfIntroductionFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutModifyIntroduceBinding.inflate(inflater)
        // The instance is reused for later opens; each new view gets the profile filled in once.
        profileShown = false
        binding.introEditText.addTextChangedListener(IntroductionTextWatcher(binding))
        binding.titleText.click {
            dismiss()
        }
        binding.hintText.click {
            // Text of only spaces counts as empty and shows the hint instead of being submitted.
            if (binding.introEditText.text.isNotBlank()) {
                val text = binding.introEditText.text.toString().trim()
                // 提交输入的简介
                shopInfoViewModel.modifyShopIntroduces(text)
            } else {
                ToastUtils2.showToast(
                    requireContext(),
                    com.jm.memodule.R.mipmap.ic_launcher,
                    "请输入内容后提交"
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so without the flag a resume would
        // overwrite what the user typed. An empty profile or the text 暂无简介 leaves the field empty.
        if (!profileShown && profile.isNotEmpty() && profile != "暂无简介") {
            profileShown = true
            binding.introEditText.setText(profile)
            // setText already fires the watcher, and this line writes the same value again; for
            // example, the profile "abc" gives 3/20.
            binding.countText.text = "${profile.length}/20"
        }
    }

    class IntroductionTextWatcher(private val binding: LayoutModifyIntroduceBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Counts raw characters including spaces, while submission trims them. Null or empty text
         * shows 0/20, and "hello" shows 5/20.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.isEmpty()) {
                    binding.countText.text = "0/20"
                    return
                }
                binding.countText.text = "${it.length}/20"
            } ?: run {
                binding.countText.text = "0/20"
            }
        }


    }
}
