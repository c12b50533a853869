/*
 * Bottom-sheet dialog for renaming a shop, where the name is a typed custom part plus a suffix
 * picked from options the server supplies. onCreateView assigns the binding, wires the views and
 * observers, then asks ShopNameModifyModel for the naming rules. The rule observer fills the
 * suffix list and posts the first option, and the suffix observer then caps the text field so both
 * parts together stay within 14 characters. The text watcher validates the typed part and enables
 * the save view. Saving sends the joined name, and a successful result reloads ShopInfoViewModel,
 * which also supplies the remaining-change counts shown in the title.
 */
package com.melredor.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.memodule.R
import com.jm.memodule.databinding.DialogShopNameViewBinding
import com.jm.ui.util.click
import com.jm.ui.util.clickWithTrigger
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.meltatix.utils.NetworkUtils
import com.melredor.activity.shopinfo.ShopInfoViewModel
import com.melredor.entity.ShopNameAllowUpdateDto
import com.melredor.entity.ShopNameDetailDto
import com.melredor.model.ShopNameModifyModel

/**
 * shopInfoViewModel is asked to reload after a successful rename and supplies the update-quota
 * state. oldShopName fills the current-name line, which is hidden when the name is empty.
 */
class ShopNameDialogFragment(
    private val shopInfoViewModel: ShopInfoViewModel,
    private val oldShopName: String
) : JmBaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "ShopNameBottomSheetDialogFragment"
    }

    /**
     * These type tags label the two ShopNameDetailDto entries sent on save. They are also compared
     * with each rule config's name to find the suffix options.
     */
    private val nameSuffixType = "nameSuffix"
    val customType = "custom"

    private lateinit var binding: DialogShopNameViewBinding

    private var suffixDialog: ShopNameSuffixDialogFragment? = null
    private var ruleDialog: ShopNameModifyRuleDialogFragment? = null
    /**
     * This model is scoped to this fragment and handed to the suffix dialog. A suffix picked there
     * comes back through getShopNameLive.
     */
    private val modifyModelLazy by viewModels<ShopNameModifyModel>()

    /**
     * Only starts the request. The rules arrive through the getShopNamedRule observer in
     * observeViewModel.
     */
    private fun loadData(binding: DialogShopNameViewBinding) {
        modifyModelLazy.loadShopNamedRule()
    }

    private fun setupNoticeText(binding: DialogShopNameViewBinding) {
        val noticeTextView = binding.statusView
        val spannableString = SpannableStringBuilder()

        // "点" first appears after the newline at index 22, so the span runs from 22 to 26.
        val string = "郝美味食品小店、郝美味小店、郝美味食品小铺\n点此查看取名注意事项"

        // The clickable link covers the four characters starting at "点"
        val lastIndex = string.indexOf("点", 0)
        val i = lastIndex + 4
        spannableString.append(string)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The rule dialog is built once and reused, and the isAdded check keeps repeated
                // taps from showing it twice.
                if (null == ruleDialog) {
                    ruleDialog = ShopNameModifyRuleDialogFragment()
                }
                fragmentManager?.let {
                    if (ruleDialog?.isAdded != true) {
                        ruleDialog?.showNow(it, "ShopNameModifyRuleBottomSheetDialogFragment")
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#3768FA")
                ds.isUnderlineText = false
            }
        }, lastIndex, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        noticeTextView.setText(spannableString, TextView.BufferType.SPANNABLE)
        noticeTextView.movementMethod = LinkMovementMethod.getInstance()

        if (oldShopName.isNotEmpty()) {
            binding.priceView.text = "当前店铺名称：$oldShopName"
        } else {
            binding.priceView.visibility = View.GONE
        }
    }

    private fun setupClickListeners(binding: DialogShopNameViewBinding) {
        // On save, the request carries the joined name plus the custom part and the suffix as
        // separate tagged details.
        binding.remarkView.clickWithTrigger {
            val context = requireContext()
            if (!NetworkUtils.isAnyNetworkConnected(context)) {
                ToastUtils2.showToast(requireContext(), R.drawable.net_work_error_common, getString(R.string.meltatix_no_net_request_tips))
                return@clickWithTrigger
            }
            val detailDtoList: MutableList<ShopNameDetailDto> = mutableListOf()
            detailDtoList.add(ShopNameDetailDto(customType, binding.etShopName.text.toString()))
            detailDtoList.add(ShopNameDetailDto(nameSuffixType, modifyModelLazy.getShopNameLive().value ?: ""))
            // If no suffix has been posted yet, an empty suffix is used here and in the suffix
            // detail.
            modifyModelLazy.updateShopName("${binding.etShopName.text}${modifyModelLazy.getShopNameLive().value ?: ""}", detailDtoList)
        }
        // Saving starts disabled. afterTextChanged enables it only for non-empty text that passes
        // the pattern.
        binding.remarkView.isClickable = false

        binding.layout.click {
            dismiss()
        }
        binding.footerLinearLayout.clickWithTrigger {
            // Like the rule dialog, the suffix dialog is created on first tap and then reused.
            if (null == suffixDialog) {
                suffixDialog = ShopNameSuffixDialogFragment(modifyModelLazy)
            }
            fragmentManager?.let { suffixDialog?.show(it, "ShopNameSuffixBottomSheetDialogFragment") }
        }
        binding.etShopName.click { }
    }

    private fun setupNameWatcher(binding: DialogShopNameViewBinding) {
        binding.etShopName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter adds the suffix length shown in amountView, so "abc" with a
                // three-character suffix reads "6/14".
                val lengthCount = (s?.length)?.plus(binding.amountView.text.length)
                binding.countView.text = "$lengthCount/14"
                val length = "$s".length
                // Letters, CJK characters, parentheses and digits, but not digits only
                val pattern = "^(?![0-9]+\$)[a-zA-Z\u4e00-\u9fa5\\(\\)0-9]*"
                // specialStr is true for empty text or text failing the pattern, and it picks the
                // grey background. The lookahead rejects digits only, so "123" fails and "abc1"
                // passes.
                val specialStr = !(length != 0 && "$s".matches(pattern.toRegex()))
                // Empty text matches the pattern, so it shows no warning even though saving stays
                // disabled.
                binding.phoneView.text = if (!"$s".matches(pattern.toRegex())) "仅能输入中文 英文大小写  数字 中英文括号，不支持特殊字符、空格" else ""
                binding.remarkView.isClickable = !specialStr && length > 0 && "$s".matches(pattern.toRegex())
                binding.remarkView.setBackgroundResource(
                    if (specialStr) R.drawable.pc_order_details_save_grey else R.drawable.pc_order_details_save_red
                )
            }
        })
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun observeViewModel(modifyModel: ShopNameModifyModel) {
        // On success, the shop info is reloaded, a toast shows, and the dialog closes. On failure,
        // only the message is toasted, so the user can edit and retry.
        modifyModel.getModifyResult().observe(this, Observer {
            if (null != it) {
                if (it.result) {
                    shopInfoViewModel.reloadShopInfo()
                    ToastUtils2.showToast(context, R.drawable.success_toast, it.msg)
                    dismiss()
                } else {
                    ToastUtils2.showToast(context, R.drawable.net_work_error_common, it.msg)
                }
            }
        })

        // Only the config named like nameSuffixType is used. A customType config matches, but
        // nothing is done with it.
        modifyModel.getShopNamedRule().observe(this, Observer {
            if (null != it) {
                val shopNameConfigList = it.shopNameConfigs

                shopNameConfigList?.let { list ->
                    if (list.isNotEmpty()) {
                        for (dto in list) {
                            if (dto?.name == nameSuffixType) {
                                val options: MutableList<String> = mutableListOf()
                                // The rule label joins the non-null options with "/" after the
                                // prefix, so options A and B give "自定义+A/B". Null entries are
                                // skipped and do not advance index.
                                var rule = "自定义+"
                                var index = 0
                                dto.optional?.forEach { value ->
                                    if (null != value) {
                                        rule += if (index != 0) {
                                            "/$value"
                                        } else {
                                            value
                                        }
                                        index++
                                        options.add(value)
                                    }
                                }
                                binding.nameView.text = rule
                                modifyModel.getShopNameList().postValue(options)
                                // The first option becomes the default suffix, which fires the
                                // getShopNameLive observer. With no options, no suffix is posted.
                                if (options.isNotEmpty()) {
                                    modifyModel.getShopNameLive().postValue(options[0])
                                }
                            } else if (dto?.name == customType) {

                            }
                        }
                    }

                }
            }
        })

        // Each new suffix sets the shared 14-character budget. With a three-character suffix the
        // filter allows 11 typed characters, and an existing 13-character entry is cut to 11 with
        // the cursor moved to its end.
        modifyModel.getShopNameLive().observe(this, Observer {
            binding.amountView.text = it
            val lengthCount = binding.etShopName.text.length + it.length
            binding.countView.text = "$lengthCount/14"
            val filter = InputFilter.LengthFilter(14 - it.length)
            binding.etShopName.filters = arrayOf(filter)
            if (binding.etShopName.text.length > 14 - it.length) {
                // Trimming is needed because a LengthFilter only limits new input and leaves text
                // already in the field.
                binding.etShopName.setText(binding.etShopName.text.subSequence(0, 14 - it.length))
                binding.etShopName.setSelection(binding.etShopName.text.length)
            }
        })

        // Any quota state already loaded is shown at once, and the observer redraws it on later
        // updates.
        if (shopInfoViewModel.shopNameUpdateState.value != null) {
            showUpdateTimes(shopInfoViewModel.shopNameUpdateState.value!!)
        }
        shopInfoViewModel.shopNameUpdateState.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                showUpdateTimes(it)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showUpdateTimes(shopName: ShopNameAllowUpdateDto) {
        // The quota line appears only when a positive total is known. It then shows the yearly
        // total and the remaining count.
        if (shopName.totalUpdateTimes != null && shopName.totalUpdateTimes > 0) {
            binding?.titleView?.visibility = View.VISIBLE
            binding?.titleView?.text =
                "每自然年内可修改${shopName.totalUpdateTimes}次店铺名称，当前剩余${shopName.availableUpdateTimes}次"
        } else {
            binding?.titleView?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned first, because showUpdateTimes and the observers read the
        // lateinit field. Observers are registered before loadData starts the rule request.
        binding = DialogShopNameViewBinding.inflate(inflater)

        setupNoticeText(binding)
        setupClickListeners(binding)
        observeViewModel(modifyModelLazy)
        setupNameWatcher(binding)
        loadData(binding)

        return binding.root
    }
}
