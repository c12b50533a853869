/*
 * Bottom-sheet dialog showing one setting's name and image. newInstance stores the item as a
 * Serializable under "data", and onViewCreated reads it back. Without that argument, the title and
 * image keep their inflated state. onStart anchors the window to the bottom at full width with a
 * dimmed background. showDialog and dismissDialog wrap show and dismiss and swallow their
 * exceptions, so a failed call does nothing.
 */
package jd.dd.waiter.v3.salesai

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jd.dd.network.response.AISalesSettingResponse
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.ViewUtils

@StabilityInferred(parameters = 0)
class AISalesSettingLayer : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Biz_Theme_DD_AISalesSetting)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.jmui_layout_ai_sales_setting_detail, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_cancel).setOnClickListener {
            dismissDialog()
        }
        arguments?.getSerializable("data")?.let {
            val name = view.findViewById<TextView>(R.id.tv_title)
            val image = view.findViewById<ImageView>(R.id.iv_image)
            // Assumes the stored value is an AISalesSettingResponse; any other type throws
            // ClassCastException.
            val data = it as AISalesSettingResponse
            ViewUtils.setText(name, data.settingName)
            ImageLoader.getInstance().displayImage(image, data.settingImageUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; if there is no dialog, every step below is
        // skipped through the safe calls.
        val window = dialog?.window
        val wlp = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.Biz_Theme_DD_BottomSheetAnim)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        wlp?.dimAmount = 0.6f
        // ORs the dim flag into the existing flags rather than replacing them.
        wlp?.flags = wlp?.flags?.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND) ?: 0
        window?.attributes = wlp
    }

    fun showDialog(manager: FragmentManager) {
        try {
            // Exceptions from show, such as committing after state is saved, are swallowed, so the
            // dialog may silently not appear.
            show(manager, "")
        } catch (ignore: Exception) {

        }
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (ignore: Exception) {

        }
    }

    companion object {

        fun newInstance(data: AISalesSettingResponse): AISalesSettingLayer {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            return AISalesSettingLayer().apply {
                arguments = bundle
            }
        }

    }

}
