/*
 * Shows a bottom-sheet dialog for one message setting with two switches: secondSwitch starts from
 * data.receive and firstSwitch from data.remind, where "1" means on. The switch listeners keep
 * remind off while receive is off, then call refreshState. refreshState reports the toggle to the
 * callback and recolors the confirm button; in mandatory mode that button is enabled only when
 * both switches are on. Confirm compares the switches with data and hands a receive/remind/flag
 * Triple plus a changed flag to the listener before dismissing.
 */
package com.jm.message.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jm.message.R
import com.jm.message.databinding.JmDialogMsgSubscribeBinding
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.view.SwitchView
import com.jm.ui.util.clickWithTrigger
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.obdanor.databinding.ViewBackgroundHelper

class MsgSubscribeDialogFragment(
    private val data: SettingDTOViewBean,
    private val mandatory: Boolean = false,
    private val listener: SubscribeCallback? = null
) : JmBaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "MsgSubscribeDialogFragment"
    }

    /**
     * Assigned in onCreateView just before initView runs, so initView and refreshState must not be
     * called earlier.
     */
    private lateinit var binding: JmDialogMsgSubscribeBinding

    private fun initView() {
        with(ViewBackgroundHelper) {
            binding.tvCancel.setShapeBackground(
                radius = 2131165680,
                strokeWidth = 2131165665,
                strokeColor = 2131101051
            )
        }
        // In mandatory mode a fixed prompt string replaces the setting's own msgName.
        if (mandatory) {//强制开启
            binding.labelSeven.setText(R.string.msg_tips_force_open)
        } else {
            binding.labelSeven.setText(data.msgName)
        }
        binding.secondSwitch.setOpened(data.receive == "1")
        binding.secondSwitch.setState(data.receive == "1", data.fixReceive == 0)
        binding.firstSwitch.setOpened(data.remind == "1")
        // notify=false sets the confirm button's initial enabled state and background without
        // firing onSwitchChanged.
        refreshState(true, false)
        binding.secondSwitch.setOnStateChangedListener(ReceiveSwitchListener(binding, this))
        binding.firstSwitch.setOnStateChangedListener(RemindSwitchListener(binding, this))
        binding.tvCancel.clickWithTrigger {
            listener?.onCancel()
            dismiss()
        }
        binding.tvConfirm.clickWithTrigger {
            // True when either switch differs from data; e.g. receive "1", remind "0", user turns
            // remind on → changed is true.
            val changed =
                ((data.receive == "1") != binding.secondSwitch.isOpened() || (data.remind == "1") != binding.firstSwitch.isOpened())
            val triple: Triple<String, String, String>

            if (changed) {
                triple = Triple(
                    if (binding.secondSwitch.isOpened()) "1" else "0",
                    if (binding.firstSwitch.isOpened()) "1" else "0",
                    ""
                )
            } else {
                // When nothing changed, the Triple is always ("1","1","") whatever data held; the
                // listener also gets changed=false.
                triple =  Triple("1", "1", "")
            }

            //changed rec + if强制开启 then 1 else ""
            if (mandatory) {
                listener?.onConfirm(
                    triple.copy(third = "1"),
                    changed
                )
            } else {
                listener?.onConfirm(
                    triple,
                    changed
                )
            }
            dismiss()
        }
    }

    /**
     * Turning receive off also forces remind off, so remind is never left on while receive is off.
     */
    class ReceiveSwitchListener(
        private val binding: JmDialogMsgSubscribeBinding,
        private val fragment: MsgSubscribeDialogFragment
    ) : SwitchView.OnStateChangedListener {
        override fun onSwitchOn(p0: SwitchView?) {
            binding.secondSwitch.setOpened(true)
            fragment.refreshState(true, true)
        }

        override fun onSwitchOff(p0: SwitchView?) {
            binding.secondSwitch.setOpened(false)
            binding.firstSwitch.setOpened(false)
            fragment.refreshState(true, true)
        }
    }

    class RemindSwitchListener(
        private val binding: JmDialogMsgSubscribeBinding,
        private val fragment: MsgSubscribeDialogFragment
    ) : SwitchView.OnStateChangedListener {
        override fun onSwitchOn(p0: SwitchView?) {
            // Remind can only become on while receive is on; otherwise setOpened(false) keeps it
            // off.
            binding.firstSwitch.setOpened(binding.secondSwitch.isOpened())
            fragment.refreshState(false, true)
        }

        override fun onSwitchOff(p0: SwitchView?) {
            binding.firstSwitch.setOpened(false)
            fragment.refreshState(false, true)
        }

    }

    /**
     * isReceive picks which switch state is reported; notify=false skips the callback and only
     * refreshes the confirm button.
     */
    private fun refreshState(isReceive: Boolean, notify: Boolean) {
        if (notify) {
            listener?.onSwitchChanged(
                isReceive,
                if (isReceive) binding.secondSwitch.isOpened() else binding.firstSwitch.isOpened()
            )
        }
        // E.g. mandatory with receive on and remind off → disabled; when not mandatory the button
        // is always enabled.
        binding.tvConfirm.isEnabled = !mandatory || ((binding.secondSwitch.isOpened())&&(binding.firstSwitch.isOpened()))
        if (binding.tvConfirm.isEnabled) {
            with(ViewBackgroundHelper) {
                binding.tvConfirm.setShapeBackground(radius = 2131165680, solidColor = 2131100992)
            }
        } else {
            with(ViewBackgroundHelper) {
                binding.tvConfirm.setShapeBackground(radius = 2131165680, solidColor = 2131101037)
            }
        }
    }

    interface SubscribeCallback {
        /**
         * 是否可以关闭弹窗
         */
        fun canDismiss(): Boolean
        /**
         * 开关改变
         */
        fun onSwitchChanged(isReceive: Boolean, open: Boolean)

        /**
         * 取消 / dismiss
         */
        fun onCancel()

        /**
         * 显示
         */
        fun onShown()

        /**
         * 确定
         */
        fun onConfirm(v: Triple<String, String, String>,  changed : Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; initView needs binding to be set first.
        binding = JmDialogMsgSubscribeBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first display.
        listener?.onShown()
    }
}
