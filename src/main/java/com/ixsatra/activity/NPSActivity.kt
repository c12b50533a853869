/*
 * Shows a survey screen built from a survey response passed in the "data" intent extra, and closes
 * at once if that extra is missing, is not a JmSurveyQuestionResponseTh, or has a null active
 * field. getLayoutView inflates the layout and stores the binding that onCreate, onBackPressed and
 * onDestroy all use. Every way out goes through the npsView callbacks, which finish the activity.
 */
package com.ixsatra.activity

import android.os.Bundle
import android.view.View
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jm.feedback.databinding.ActivityNpsBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.arch.window.StatusBarFontProvider
import com.obdanor.entity.JmSurveyQuestionResponseTh

@DorsaLiaUri(path = "/IxsaTra/NPSActivity")
class NPSActivity : JmBaseActivity(), StatusBarFontProvider {
    /**
     * Set only in getLayoutView, so any access before that method runs throws for an uninitialized
     * lateinit property.
     */
    lateinit var binding: ActivityNpsBinding
    override fun getLayoutView(): View {
        binding = ActivityNpsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setNavBarEnabled(false)
            setImmersiveStatusBar(true)
        }
    }

    /**
     * Does not call super, so the back key closes the screen only through npsView's onUnWill
     * callback, which calls finish.
     */
    override fun onBackPressed() {
        binding.npsView.unWilling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!intent.hasExtra("data")) {
            finish()
            return
        }
        val data = intent.getSerializableExtra("data")
        if (data !is JmSurveyQuestionResponseTh || data.active == null) {
            finish()
            return
        }
        // The page ID is set before bind so that the view already has it while binding the data.
        binding.npsView.pageID = pageID
        binding.npsView.bind(data, this)
        binding.npsView.onSubmit = {
            finish()
        }
        binding.npsView.onUnWill = {
            finish()
        }
    }

    override fun getPageID(): String {
        return "jmapp_commonscenepage"
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.npsView.dismissPopup()
    }
}
