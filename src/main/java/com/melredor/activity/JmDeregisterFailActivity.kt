/*
 * Shows why an account deregistration failed. getLayoutView inflates the binding, initUiController
 * sets a white status bar, and onCreate sets the navigation title and puts the reason from the
 * DeregisterFailReason intent extra into messageView.
 */
package com.melredor.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.jm.memodule.R
import com.jm.memodule.databinding.ActivityDeregisterFailBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController

/**
 * 账号注销失败页面
 */
class JmDeregisterFailActivity : JmBaseActivity() {
    /**
     * Assigned only in getLayoutView. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityDeregisterFailBinding

    override fun getLayoutView(): View {
        viewBinding = ActivityDeregisterFailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initUiController(): JmUiController {
        val uiController = super.initUiController()
        uiController.setStatusBarColor(Color.WHITE);
        return uiController
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getUiController().setNavTitle(titleRes = R.string.text_deregister_title)
        if (intent != null) {
            val reason = intent.getStringExtra(DeregisterFailReason)
            // A null or empty extra leaves the layout's default message text in place.
            if (!reason.isNullOrEmpty()) {
                viewBinding.messageView.text = reason
            }
        }
    }

    companion object {
        /**
         * Key under which callers put the failure reason. onCreate reads it back as a String.
         */
        const val DeregisterFailReason: String = "DeregisterFailReason"
    }
}
