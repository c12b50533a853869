/*
 * Shows a dialog that reminds a buyer either to send goods or to confirm receipt, built from a
 * serialized UrgeOrder passed in its arguments. onAttach reads the pin, the order and a numeric
 * reminderCause from the order's extras, and onCreate closes the dialog unless the cause is 1 or
 * 2. onViewCreated then fills the title, the description, the content for that cause and the
 * bottom buttons from the order's template data. The picked option code is kept in selectOption,
 * and the picked date lives only as the text of sendTime, which the date picker writes through
 * onDateSelected. The confirm button checks both values, passes them to
 * OnExpeditingListener.onConfirm and dismisses the dialog.
 */
package jd.dd.waiter.v2.gui.dialogs.expediting

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import jd.dd.network.http.color.response.SubmitInfoResponse.UrgeOrder
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.dialogs.time.DatePickerDialog
import jd.dd.waiter.v2.gui.dialogs.time.OnDateSelectedListener
import jd.dd.waiter.v3.utils.ToastUI

/**
 * Acts as its own OnDateSelectedListener, so the date picker reports straight back into sendTime.
 */
class ExpeditingDialog : DialogFragment(), OnDateSelectedListener {

    private var mView: View? = null
    private var titleText: TextView? = null
    private var sendTime: TextView? = null
    private var sendTimeLabel: TextView? = null
    private var descText: TextView? = null
    private var timeLayout: View? = null
    private var optionsLayout: View? = null
    private var listener: OnExpeditingListener? = null
    private lateinit var myPin: String
    /**
     * Cleared in onDestroyView, and used in onDismiss to close a picker that is still open.
     */
    private var datePicker: WeakReference<DatePickerDialog>? = null
    private var info: UrgeOrder? = null
    /**
     * Set in onAttach and left at -1 when the extras lack a usable reminderCause, which check()
     * then rejects.
     */
    private var cause = -1

    /**
     * The code that the confirm handlers send, where -1 means nothing has been picked; a null
     * option code is sent to onConfirm as -1.
     */
    private var selectOption: Int? = -1

    companion object {
        const val TAG = "ExpeditingDialog"
        const val URGE_SEND_GOODS = 1//催买家发货
        const val URGE_RECEIVE_GOODS = 2//催买家确认收货

        /**
         * A null info is left out of the bundle, so the cast in onAttach throws and cause stays
         * -1.
         */
        fun newInstance(myPin: String, info: UrgeOrder?): ExpeditingDialog {
            val args = Bundle()
            args.putString("pin", myPin)
            if (info != null) {
                args.putSerializable("info", info)
            }
            val f = ExpeditingDialog()
            f.arguments = args
            return f
        }
    }

    /**
     * Called from onCreate: any cause other than the two constants shows a failure toast and
     * dismisses the dialog.
     */
    private fun check() {
        when (cause) {
            2, 1 -> {
            }
            else -> {
                activity?.let{ToastUI.showFailure(it, "参数有误")}
                dismissDialog()
            }
        }
    }

    /**
     * Handler for the type-2 button: it closes the dialog and shows the button's toastMsg without
     * notifying the listener.
     */
    private fun delayDeal(id: String?) {
        dismissDialog()
        activity?.let{ToastUI.showToast(it,id)}
    }

    /**
     * The shown date string also serves as the selected value, and it is empty until a date is
     * picked or after option 2 clears it.
     */
    private fun getSendTime(): String {
        return sendTime?.text.toString()
    }

    private fun initButtonLayout(v: View) {
        v.findViewById<View>(R.id.dialog_close).setOnClickListener { dismissDialog() }

        val leftBtn = v.findViewById<TextView>(R.id.bottom_dialog_buttons_left_tv)
        val rightBtn = v.findViewById<TextView>(R.id.bottom_dialog_buttons_right_tv)

        leftBtn.visibility = View.GONE
        rightBtn.visibility = View.GONE

        // Type 2 fills the left button and type 3 the right one; a later entry of the same type
        // replaces the earlier text and handler, and an empty list leaves both hidden.
        val btns = info?.tplData?.btns
        if (!btns.isNullOrEmpty()) {
            for (btn in btns) {
                if (btn?.type == 2) {
                    leftBtn.visibility = View.VISIBLE
                    leftBtn.text = btn.text
                    leftBtn.setOnClickListener { delayDeal(btn.toastMsg) }
                } else if (btn?.type == 3) {
                    rightBtn.visibility = View.VISIBLE
                    rightBtn.text = btn.text
                    // The confirm path chosen by cause, since each cause checks its inputs
                    // differently.
                    rightBtn.setOnClickListener {
                        when (cause) {
                            URGE_SEND_GOODS -> sendConfirm()
                            URGE_RECEIVE_GOODS -> receiveConfirm()
                        }
                    }
                }
            }
        }
    }

    private fun initContent(v: View) {
        timeLayout = v.findViewById(R.id.cid_time_layout)
        optionsLayout = v.findViewById(R.id.cid_options_layout)
        sendTime = v.findViewById(R.id.cid_send_time)
        sendTimeLabel = v.findViewById(R.id.cid_send_time_label)

        // By the time the view exists, check() has already dismissed any other cause, so no third
        // branch is needed.
        when (cause) {
            URGE_SEND_GOODS -> initUrgeSendGoods(v)
            URGE_RECEIVE_GOODS -> initUrgeReceiveGoods(v)
        }
    }

    private fun initDesc(v: View) {
        descText = v.findViewById(R.id.cid_desc)
        descText?.let {
            it.text = info?.tplData?.tipMsg
        }
    }

    private fun initTitleView(v: View) {
        titleText = v.findViewById(R.id.report_title)
        v.findViewById<View>(R.id.report_close).setOnClickListener { dismissDialog() }
        titleText?.let {
            it.text = info?.tplData?.title
        }
    }

    /**
     * There is no choice list here: the first option is selected at once and its date row is
     * shown, with a 14-day range when daysLimit is null.
     */
    private fun initUrgeReceiveGoods(v: View) {
        optionsLayout?.visibility = View.GONE
        timeLayout?.visibility = View.VISIBLE
        val options = info?.tplData?.options
        if (!options.isNullOrEmpty()) {
            var option = options[0]
            selectOption = option?.code
            setTimeLayout(option?.calendarText,option?.placeholderText,option?.daysLimit?:14)
        }
    }

    /**
     * Up to two choices appear, for codes 1 and 2, and options with any other code are ignored;
     * the date row stays hidden until option 1 with withCalendar is tapped.
     */
    private fun initUrgeSendGoods(v: View) {
        val options = info?.tplData?.options
        if (!options.isNullOrEmpty()) {
            optionsLayout?.visibility = View.VISIBLE
            timeLayout?.visibility = View.GONE
            val firstOpt = v.findViewById<View>(R.id.expediting_send_ll)
            val firstStatus = v.findViewById<View>(R.id.expediting_send_iv)
            val firstDesc = v.findViewById<TextView>(R.id.expediting_send_tv)
            val secondOpt = v.findViewById<View>(R.id.expediting_no_send_ll)
            val secondStatus = v.findViewById<View>(R.id.expediting_no_send_iv)
            val secondDesc = v.findViewById<TextView>(R.id.expediting_no_send_tv)

            options.forEach { option ->
                when (option?.code) {
                    1 -> {
                        //发货备注
                        firstOpt.visibility = View.VISIBLE
                        firstDesc.text = option.text
                        firstOpt.setOnClickListener {
                            // The two status views work as a radio pair, so each click selects one
                            // and clears the other.
                            firstStatus.isSelected = true
                            secondStatus.isSelected = false
                            selectOption = option.code
                            if (!option.withCalendar) {
                                timeLayout?.visibility = View.GONE
                            } else {
                                timeLayout?.visibility = View.VISIBLE
                                setTimeLayout(option.calendarText, option.placeholderText, option.daysLimit)
                            }
                            // toastMsg 不显示
                        }
                    }
                    2 -> {
                        //其他备注
                        secondOpt.visibility = View.VISIBLE
                        secondDesc.text = option.text
                        secondOpt.setOnClickListener {
                            firstStatus.isSelected = false
                            secondStatus.isSelected = true
                            // Hides the date row and clears any date picked earlier, so it is not
                            // passed to onConfirm.
                            timeLayout?.visibility = View.GONE
                            sendTime?.text = ""
                            selectOption = option.code
                        }
                    }
                }
            }
        }
    }

    /**
     * Both an option and a date are required; because initUrgeReceiveGoods preselects an option,
     * the missing value is normally the date.
     */
    private fun receiveConfirm() {
        if (selectOption == -1) {
            activity?.let{ToastUI.showToast(it, "请选择")}
            return
        }
        val time = getSendTime()
        if (TextUtils.isEmpty(time)) {
            activity?.let{ToastUI.showToast(it, "请选择日期")}
            return
        }
        listener?.onConfirm(time, selectOption?:-1)
        dismissDialog()
    }

    /**
     * A date is required only for code 1; code 2 clears sendTime when tapped, so an empty string
     * reaches onConfirm.
     */
    private fun sendConfirm() {
        if (selectOption == -1) {
            activity?.let{ToastUI.showToast(it, "请选择")}
            return
        }
        var time = getSendTime()
        if (selectOption == 1 && TextUtils.isEmpty(time)) {
            activity?.let{ToastUI.showToast(it, "请选择日期")}
            return
        }
        listener?.onConfirm(time, selectOption?:-1)
        dismissDialog()
    }

    /**
     * Rebinds the click on each call, so the picker uses the day limit of the option set most
     * recently.
     */
    private fun setTimeLayout(title: String?, timeHint: String?,days: Int) {
        sendTime?.hint = timeHint
        sendTime?.setOnClickListener {
            showDatePicker(days)
        }
        sendTimeLabel?.text = title
    }

    /**
     * Allows dates from now to now plus days, so with 14 days a tap on the 1st allows up to the
     * 15th; the current sendTime text is passed along as well.
     */
    private fun showDatePicker(days: Int) {
        var currentDate = Date()
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DATE, days)
        val futureDate = calendar.time

        val datePicker = DatePickerDialog.newInstance(currentDate, futureDate,getSendTime())
        this.datePicker = WeakReference(datePicker)
        datePicker.setListener(this@ExpeditingDialog)
        this.datePicker?.get()?.showDialog(parentFragmentManager)
    }

    /**
     * Exceptions from dismiss are ignored, so every path can close the dialog without checking its
     * state.
     */
    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Parsing happens here so that cause is set before the check in onCreate. reminderCause must
     * be a Double; if it is missing or of another type, the cast throws, the error is logged and
     * cause keeps -1. With null arguments, myPin becomes the text "null".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            myPin = arguments?.getString("pin", "").toString()
            info = arguments?.getSerializable("info") as UrgeOrder?
            cause = (info?.extra?.get("reminderCause") as Double).toInt()
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * setStyle has to run before the dialog is created, and check() may dismiss it before any view
     * is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogWorkbenchStyle)
        check()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_expediting, container, false)
    }

    /**
     * Only the formatted date is kept, and confirm later passes it unchanged as dateString.
     */
    override fun onDateSelected(
        date: String,
        year: String,
        month: String,
        day: String
    ) {
        sendTime?.text = date
    }

    /**
     * Releases the view references so the fragment does not hold views that have been torn down.
     */
    override fun onDestroyView() {
        mView = null
        titleText = null
        sendTime = null
        sendTimeLabel = null
        descText = null
        timeLayout = null
        optionsLayout = null
        datePicker?.clear()
        datePicker = null
        super.onDestroyView()
    }

    /**
     * Closes the date picker together with this dialog so it is not left showing on its own.
     */
    override fun onDismiss(dialog: DialogInterface) {
        datePicker?.get()?.dismissDialog()
        super.onDismiss(dialog)
    }

    /**
     * The buttons are set up last, after initContent has chosen the layout for the cause.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        initTitleView(view)
        initDesc(view)
        initContent(view)
        initButtonLayout(view)
    }

    fun setListener(listener: OnExpeditingListener?) {
        this.listener = listener
    }

    /**
     * Shows the dialog under an empty tag, and any exception from show is ignored.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, "")
        } catch (ignore: Exception) {
        }
    }

}
