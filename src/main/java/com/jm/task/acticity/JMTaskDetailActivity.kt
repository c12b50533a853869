/*
 * Shows one task's details and lets the user act on it. The task id comes from the launching
 * intent, and TaskDetailModel loads the task. Each non-null taskLiveData emission fills the header
 * (fields, deadline countdown, application rows), the step list and the action buttons. Button
 * clicks either open another route or confirm and call operateTask; a 200 operation result reloads
 * through freshData. jmTaskVO holds the last loaded task and is read later by click handlers and
 * tracking. onActivityResult reloads after any returning screen.
 */
package com.jm.task.acticity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.task.R
import com.jm.task.adapter.TaskStepAdapter
import com.jm.task.entity.ButtonVO
import com.jm.task.entity.JmTaskVO
import com.jm.task.model.TaskDetailModel
import com.jm.task.model.TaskRespository
import com.jm.ui.ShadowLayout
import com.jm.ui.util.DensityUtils
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.CountdownFormatter
import com.meltatix.rxbus.RxBus2
import logging.Logger2

/**
 * The router annotation registers this activity under this path; handleOperate navigates to
 * JMTaskOperateActivity in the same /JmTask group.
 */
@DorsaLiaUri(path = "/JmTask/JMTaskDetailActivity")
class JMTaskDetailActivity : JmBaseActivity() {
    /**
     * This is null only when the intent has no extras. It is passed unchanged to loadTaskDetail
     * and operateTask, and becomes 0 only in the operate bundle.
     */
    private var task_Id: Int? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var btn_layout: LinearLayout
    private lateinit var btn_dd: LinearLayout
    private lateinit var btn_operatelayout: ShadowLayout
    private lateinit var btn_reject: TextView
    private lateinit var btn_operate: TextView
    private lateinit var task_list_layout: LinearLayout
    private lateinit var task_list_line: View
    private lateinit var task_list_tv: TextView
    private lateinit var tv_title: TextView
    private lateinit var tv_taskid: TextView
    private lateinit var tv_taskPersion: TextView
    private lateinit var tv_tasktime: TextView
    private lateinit var tv_taskdes: TextView
    private lateinit var tv_des: TextView
    private lateinit var tv_status: TextView
    private lateinit var tvDeadline: TextView
    private lateinit var llDeadline: LinearLayout
    private val taskDetailModel: TaskDetailModel by viewModels()
    /**
     * Assigned only from a non-null emission, before the buttons get their listeners. So any click
     * handler that reads it runs after at least one task has loaded.
     */
    private lateinit var jmTaskVO: JmTaskVO
    /**
     * One adapter instance carries both the step rows and the header view added in onCreate.
     */
    private val taskStepAdapter: TaskStepAdapter by lazy {
        TaskStepAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle("任务详情")
        // getInt returns 0 when extras exist but lack the key, so a missing id reaches the model
        // as 0, not null.
        task_Id = this.intent.extras?.getInt(TASK_ID)
        recyclerView = findViewById(R.id.recyclerView)
        btn_layout = findViewById(R.id.btn_layout)
        btn_dd = findViewById(R.id.btn_dd)
        btn_reject = findViewById(R.id.btn_reject)
        btn_operatelayout = findViewById(R.id.btn_operate_layout)
        btn_operate = findViewById(R.id.btn_operate)
        // An 18dp square icon slot for the feedback nav item, vertically centered, with a 10dp
        // left margin and a 1dp right margin.
        val layoutParams =  LinearLayout.LayoutParams(DensityUtils.dpToPx(hostActivity, 18f),
            DensityUtils.dpToPx(hostActivity, 18f))
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.leftMargin = DensityUtils.dpToPx(hostActivity, 10f)
        layoutParams.rightMargin = DensityUtils.dpToPx(hostActivity, 1f)
        uiController.navBar.createImageItem(true, R.id.back_feedback_view, R.drawable.app_ic_nav_kefu,0,
            0,layoutParams)
        uiController.navBar.addRightTextItemWithPadding(R.id.back_feedback_view_msg, "反馈", 0, 3, 15)
        // The loading dialog from freshData is dismissed first, so it closes even for a null
        // emission.
        taskDetailModel.taskLiveData.observe(this) { vo ->
            uiController.dismissDialogs()
            // A null emission keeps the previous task in jmTaskVO and leaves the screen as it was.
            if (vo != null) {
                jmTaskVO = vo
            }
            vo?.let {
                tv_title.text = it.taskTitle
                tv_taskid.text = it.taskId.toString()
                tv_taskPersion.text = it.applicant
                tv_tasktime.text = it.createTime
                tv_taskdes.text = it.taskDesc
                tv_status.text = it.statusText
                handleStatus(it)
                // 处理到期提醒显示倒计时
                if (jmTaskVO.needHandle == true && !jmTaskVO.deadLine.isNullOrEmpty() && !jmTaskVO.serverTime.isNullOrEmpty()) {
                    // If either string is not a number, toLong throws here. The error is logged
                    // and llDeadline keeps the visibility from the previous render.
                    try {
                        val serverTime = jmTaskVO.serverTime?.toLong() ?: 0L
                        val deadLine = jmTaskVO.deadLine?.toLong() ?: 0L
                        
                        when {
                            // Equal timestamps fall through to the expired branch.
                            serverTime < deadLine -> {
                                // 倒计时状态
                                llDeadline.visibility = View.VISIBLE
                                val timeDisplay = CountdownFormatter.formatRemainingTime(deadLine, serverTime)
                                // The prefix "还剩 " and the suffix " 截止" are 3 characters each, so
                                // the fixed offsets below colour only the middle. For example, if
                                // timeDisplay is "2天", fullText has length 8 and the spans are
                                // [0,3), [3,5) and [5,8).
                                val fullText = "还剩 $timeDisplay 截止"
                                
                                // 设置自定义文本颜色
                                val spannableString = SpannableString(fullText)
                                // 前三个字
                                spannableString.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.color1E1E1E)),
                                    0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 中间的剩余时间部分
                                spannableString.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.color_FFA64B)),
                                    3, fullText.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 最后三个字
                                spannableString.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.color1E1E1E)),
                                    fullText.length - 3, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                
                                tvDeadline.text = spannableString
                            }
                            else -> {
                                // 已过期状态
                                llDeadline.visibility = View.VISIBLE
                                tvDeadline.text = "已过期"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.logInfo("时间格式错误", e)
                    }
                } else {
                    llDeadline.visibility = View.GONE
                }
                // This flag decides whether reject/agree opens the opinion page or shows a confirm
                // dialog.
                val isSign = it.currentRequiredOpinion
                // The rows are cleared before being rebuilt, so reloads after an operation do not
                // append duplicates.
                task_list_layout.removeAllViews()

                if (it.applicationInfo.isNullOrEmpty()) {
                    task_list_layout.visibility = View.GONE
                    task_list_line.visibility = View.GONE
                    task_list_tv.visibility = View.GONE
                } else {
                    it.applicationInfo?.withIndex()?.forEach { (index, it) ->
                        val itemLayout = LayoutInflater.from(hostActivity).inflate(R.layout.task_detail_headeritem_layout, null)
                        // The first row hides its divider, so lines appear only between rows.
                        if(index==0){
                            itemLayout.findViewById<View>(R.id.lineview).visibility = View.GONE
                        }
                        val keyView = itemLayout.findViewById<TextView>(R.id.content1)
                        val valueView = itemLayout.findViewById<TextView>(R.id.content2)
                        keyView.text = it.itemKey
                        valueView.text = it.itemValue
                        task_list_layout.addView(itemLayout)
                    }
                }

                // Replaces the step rows; the header view added in onCreate stays in place.
                taskStepAdapter.setNewInstance(it.nodes)
                val btnVos = it.buttons

                //类型，1：立即处理，2：驳回，3：同意，4：btn_dd 跳转处理
                if (!btnVos.isNullOrEmpty() && it.needHandle == true) {
                    btn_layout.visibility = View.VISIBLE
                    // Types 1 and 3 share btn_operatelayout, so whichever comes later in the list
                    // sets the final text and click listener.
                    btnVos.forEach {
                        this.handeBtnFunction(it,isSign)
                    }
                }
                // A page view is sent on every non-null emission, including reloads after an
                // operation or a returning screen.
                JdmaTracker.sendPageViewWithParams(hostActivity, "JM_TasksDetails_PV", JdmaTracker.toParamArray(*arrayOf(
                    TrackParam.of("Tasks_ID", it.taskId),
                    TrackParam.of("Tasks_Time", it.createTime),
                    TrackParam.of("Tasks_State", if (jmTaskVO.needHandle == true) "待处理" else it.statusText),
                    TrackParam.of("Tasks_Node", "${it.currentNodeId}_${it.currentNodeName}"),
                    TrackParam.of("Tasks_User", it.currentApprover)
                )))
            }
        }
        // 操作结果
        taskDetailModel.operateResultLiveData.observe(this) {
            // Dismisses the dialog that was shown while operateTask ran.
            uiController.dismissDialogs()
            when(it?.code) {
                200-> {
                    // On 200, the event is posted on ON_TASK_OPERATION and the task count is
                    // refreshed through the repository service when it is registered. Then the
                    // screen reloads through freshData.
                    RxBus2.getInstance().post(true,"ON_TASK_OPERATION")
                    JmAppProxy.getService(TaskRespository::class.java)?.getTaskCount()
                    ToastUtils2.showToast(
                        hostActivity,
                        R.drawable.app_ic_success,
                        "提交成功"
                    )
                    freshData()
                }
                400-> {
                    ToastUtils2.showToast(
                        hostActivity,
                        R.drawable.app_ic_failure,
                        "操作失败"
                    )
                }
                else-> {
                    // Any other code, or a null result, shows a toast only when opDesc is present;
                    // otherwise nothing is shown.
                    it?.opDesc?.let { opDesc ->
                        ToastUtils2.showToast(
                            hostActivity,
                            R.drawable.app_ic_failure,
                            opDesc
                        )
                    }
                }

            }
        }
        // 错误
        taskDetailModel.errorLiveData.observe(this) { error ->
            uiController.dismissDialogs()
            // Any load error gives the same fixed toast. The error object itself is not shown.
            ToastUtils2.showToast(hostActivity, R.drawable.app_ic_failure, "获取失败")
        }

        // The header views are bound after the observers are registered. LiveData delivers only
        // once the activity is started, so the lateinit fields are assigned before any emission is
        // handled.
        val headerView = LayoutInflater.from(hostActivity).inflate(R.layout.task_detail_header_layout, null)
        task_list_layout = headerView.findViewById(R.id.task_list_layout)
        task_list_line = headerView.findViewById(R.id.task_list_line)
        task_list_tv = headerView.findViewById(R.id.task_list_tv)
        tv_title = headerView.findViewById(R.id.tv_title)
        tv_taskid = headerView.findViewById(R.id.tv_taskid)
        tv_taskPersion = headerView.findViewById(R.id.tv_taskPersion)
        tv_tasktime = headerView.findViewById(R.id.tv_tasktime)
        tv_taskdes = headerView.findViewById(R.id.tv_taskdes)
        tv_des = headerView.findViewById(R.id.tv_des)
        tv_status = headerView.findViewById(R.id.tv_status)
        tvDeadline = headerView.findViewById(R.id.tv_deadline)
        llDeadline = headerView.findViewById(R.id.ll_deadline)
        // The header goes in before the adapter is attached, so it is the first row from the
        // start.
        taskStepAdapter.addHeaderView(headerView)
        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.adapter = taskStepAdapter
        freshData()
    }

    /**
     * Hides stale buttons, shows a cancellable loading dialog and requests the task. It runs on
     * create, after a 200 operation result and after any activity result.
     */
    fun freshData() {
        handleAllBtnGone()
        uiController.showWaittingDialogCancel(resId = R.string.loading)
        taskDetailModel.loadTaskDetail(task_Id)
    }

    override fun initUiController(): JmUiController {
        val jmUiController = super.initUiController()
        // The status bar is set to white on the controller built by the base class.
        jmUiController.setStatusBarColor(Color.WHITE)
        return jmUiController
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemClick(v: View?) {
        super.onNavigationItemClick(v)
        // Both the icon item and the text item open the same feedback route.
        when (v?.id) {
            R.id.back_feedback_view, R.id.back_feedback_view_msg -> MutualRouter.open(
                v!!.context,
                "mineFeedback"
            )
        }
    }

    /**
     * A null button is skipped and unknown types are ignored. Type 1 routes through protocolVO's
     * id and param when that id is set, else through mutualLinkId and appParam. Types 2 and 3 go
     * through handleOperate with key 0 for reject and 1 for agree. Type 4 only routes and sets no
     * text or tracking.
     */
    private fun handeBtnFunction(vo: ButtonVO?, requiredOpinion:Boolean?) {
        if(vo==null) {
            return
        }
        when(vo.buttonType){
            1->{
                btn_operatelayout.visibility = View.VISIBLE
                btn_operate.text = vo.buttonDesc
                btn_operatelayout.setOnClickListener {
                    if (vo.protocolVO?.appProtocolId !=null) {
                        MutualRouter.openWithParams(it.context,vo.protocolVO?.appProtocolId,vo.protocolVO?.appProtocolParam,MutualRecord.newBuilder().build())
                    } else {
                        MutualRouter.openWithParams(it.context,vo.mutualLinkId,vo.appParam,MutualRecord.newBuilder().build())
                    }

                    trackBtnClick("1_立即处理")

                }
            }
            2-> {
                btn_reject.visibility = View.VISIBLE
                btn_reject.text = vo.buttonDesc
                btn_reject.setOnClickListener{
                    handleOperate(requiredOpinion,"确定驳回吗？", "驳回后任务将自动结束",0)
                    trackBtnClick("2_驳回")
                }
            }
            3-> {
                btn_operatelayout.visibility = View.VISIBLE
                btn_operate.text = vo.buttonDesc
                btn_operatelayout.setOnClickListener {
                    handleOperate(requiredOpinion,"确定同意吗？", "同意后任务将进入下个节点",1)
                    trackBtnClick("3_同意")
                }
            }
            4-> {
                // The btn_dd text is not set from buttonDesc, unlike the other types.
                btn_dd.visibility = View.VISIBLE
                btn_dd.setOnClickListener {
                    MutualRouter.openWithParams(it.context,vo.mutualLinkId,vo.appParam,MutualRecord.newBuilder().build())

                }
            }
        }
    }

    /**
     * The task is copied when the button is clicked, so the dialog's confirm callback uses that
     * task's stage. When an opinion is required, the operate page opens with request code 1001 and
     * the result reloads this screen. Otherwise the confirm dialog sends operateTask with no
     * opinion, and cancel does nothing.
     */
    private fun handleOperate(requiredOpinion:Boolean?,topTitle: String,subTitle:String,operaKey:Int){
        val tempTaskVO= jmTaskVO
        if (requiredOpinion == true ){
            val bundle = Bundle()
            bundle.putInt("operatekey", operaKey)
            // A null task id is sent as 0 in the bundle.
            bundle.putInt("taskid", task_Id?:0)
            // A null stage is sent as 0; the confirm path below passes the stage through
            // unchanged, null included.
            bundle.putInt("stage", tempTaskVO.stage?:0)
            Router.buildPostcard(
                hostActivity,
                "/JmTask/JMTaskOperateActivity"
            ).withExtras(bundle).withRequestCode(
                1001
            ).navigate()
        } else{
            DialogHelper.showConfirmDialog(
                hostActivity,
                false,
                topTitle,
                subTitle,
                "确定",
                "取消",
                { _ ->
                    // 驳回为 -1，同意为 1
                    val taskOperator = if (operaKey ==0) -1 else 1
                    // No loading dialog is shown here, but the operateResult observer dismisses
                    // dialogs anyway.
                    taskDetailModel.operateTask(task_Id,  tempTaskVO.stage, taskOperator, null)
                }) { _ -> }
        }
    }

    /**
     * Sends the same fields as the page view, plus which button was pressed. Tasks_State reads 待处理
     * when the task needs handling.
     */
    private fun trackBtnClick(detail:String) {
        val tempTaskVO= jmTaskVO
        JdmaTracker.sendEventWithPageParams(hostActivity, "JM_TasksDetails_Click", arrayOf(
            TrackParam.of("Tasks_ID", tempTaskVO.taskId),
            TrackParam.of("Tasks_Time", tempTaskVO.createTime),
            TrackParam.of("Tasks_State", if (tempTaskVO.needHandle == true) "待处理" else tempTaskVO.statusText),
            TrackParam.of("Tasks_Node", "${tempTaskVO.currentNodeId}_${tempTaskVO.currentNodeName}"),
            TrackParam.of("Tasks_User", tempTaskVO.currentApprover),
            TrackParam.of("Tasks_handle", detail)
        ), "JM_TasksDetails", null)
    }

    /**
     * Hides the container and every button view. The observer turns the container back on only
     * when it adds buttons.
     */
    fun handleAllBtnGone(){
        btn_layout.visibility = View.GONE
        btn_dd.visibility = View.GONE
        btn_reject.visibility = View.GONE
        btn_operatelayout.visibility = View.GONE
    }

    /**
     * The screen reloads for any request code and any result code, including a cancelled operate
     * page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        freshData()
    }

    /**
     * Only colours are set per status, except that status 0 with needHandle overrides the server
     * text with 待处理. For statuses 2 and -1, a non-empty revokeReason is shown in tv_des; this
     * method only ever shows that view. Other status values get the same blue as status 0 without
     * needHandle.
     */
    fun handleStatus(jmTaskVO: JmTaskVO) {
        when {
            jmTaskVO.status == 0 -> {
                if (jmTaskVO.needHandle == true) {
                    tv_status.text = "待处理"
                    tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color5e76cf))
                } else {
                    tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color4285F4))
                }
            }
            jmTaskVO.status == 1 -> {
                tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color_B0B0B0))
            }
            jmTaskVO.status == 2 -> {
                tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color_B0B0B0))
                if (!jmTaskVO.revokeReason.isNullOrEmpty()) {
                    tv_des.visibility = View.VISIBLE
                    tv_des.text = jmTaskVO.revokeReason
                }
            }
            jmTaskVO.status == -1 -> {
                tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color_FFA64B))
                if (!jmTaskVO.revokeReason.isNullOrEmpty()) {
                    tv_des.visibility = View.VISIBLE
                    tv_des.text = jmTaskVO.revokeReason
                }
            }
            else -> {
                tv_status.setTextColor(ContextCompat.getColor(this ,R.color.color4285F4))
            }
        }
    }

    /**
     * The base activity inflates this layout; it must contain the recyclerView and the button ids
     * looked up in onCreate.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_jm_task
    }

    companion object {
        /**
         * The intent extra key that onCreate reads with getInt.
         */
        const val TASK_ID = "taskId"
    }
}
