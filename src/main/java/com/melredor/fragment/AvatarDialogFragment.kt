/*
 * Shows a bottom sheet of logo actions for the shop info screen and passes each choice to a
 * ShopInfoCallback. onCreateView inflates the binding, wires four buttons, then greys out
 * titleView and subtitleView based on the view model's logoUpdateCheck value at that moment.
 * titleView first requests camera permission and calls the callback only once permission is
 * granted. subtitleView and actionView call the callback directly, and every button dismisses the
 * sheet. The view model is only read, never observed, so later changes to logoUpdateCheck do not
 * update a sheet that is already open.
 */
package com.melredor.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jm.memodule.databinding.DialogAvatarViewBinding
import com.jm.ui.util.click
import com.jm.ui.util.clickWithTrigger
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.meltatix.permission.PermissionKit
import com.melredor.activity.shopinfo.ShopInfoCallback
import com.melredor.activity.shopinfo.ShopInfoViewModel

/**
 * 头像操作弹窗
 */
class AvatarDialogFragment(
    private val OnBottomSheetClickListener: ShopInfoCallback,
    private val shopInfoViewModel: ShopInfoViewModel
) : JmBaseBottomSheetDialogFragment() {

    /**
     * Nullable because it is set only when onCreateView runs.
     */
    private var binding: DialogAvatarViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DialogAvatarViewBinding.inflate(inflater)

        binding?.run {
            bindClickEvents(this)
            // Disabling runs after the listeners are bound, so the clickable flags it clears are
            // the last ones set.
            updateLogoButtons(this)
        }
        return this.binding!!.root
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickEvents(binding: DialogAvatarViewBinding) {
        // 拍摄照片
        binding.titleView.clickWithTrigger {
            PermissionKit(requireActivity())
                .withRationale("为了您能正常通过拍照更换头像，需要您开启相机使用权限")
                .withPermissionGrantedCallback { OnBottomSheetClickListener.onFailure() }
                .start(android.Manifest.permission.CAMERA)

            // dismiss() is called as soon as start() returns, not from inside the granted
            // callback.
            dismiss()
        }
        binding.subtitleView.clickWithTrigger {
            OnBottomSheetClickListener.onPrepare()

            this.dismiss()
        }
        binding.actionView.clickWithTrigger {
            OnBottomSheetClickListener.onComplete()

            dismiss()
        }
        // 取消
        binding.nameView.click {
            this.dismiss()
        }
    }

    /**
     * 更新LOGO按钮
     */
    @SuppressLint("SetTextI18n")
    private fun updateLogoButtons(binding: DialogAvatarViewBinding) {
        // A missing check result, the no-available-times code, or an allowSaveShopLogo that is
        // false or null all lead to disableButtons. The buttons stay enabled only when the code
        // differs and allowSaveShopLogo is true.
        if (shopInfoViewModel.logoUpdateCheck.value != null) {
            shopInfoViewModel.logoUpdateCheck.value?.let {
                when {
                    it.code == "SHOP_LOGO_NO_AVAILABLE_TIMES" -> {
                        disableButtons(binding)
                    }
                    it.allowSaveShopLogo != true -> {
                        disableButtons(binding)
                    }
                }
            }
        } else {
            disableButtons(binding)
        }
    }

    /**
     * 禁用按钮
     */
    private fun disableButtons(binding: DialogAvatarViewBinding) {
        // Only these two views are changed; actionView and nameView stay clickable.
        binding.titleView.isClickable = false
        binding.subtitleView.isClickable = false
        binding.titleView.setTextColor(Color.parseColor("#BFBFBF"))
        binding.subtitleView.setTextColor(Color.parseColor("#BFBFBF"))
    }

    companion object {
        const val TAG = "AvatarBottomSheetDialogFragment"
    }
}
