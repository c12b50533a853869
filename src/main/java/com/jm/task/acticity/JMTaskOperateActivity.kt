/*
 * Collects a written opinion for approving or rejecting one task stage and submits it through
 * TaskDetailModel. onCreate reads the task id, stage and operate key from the launch extras, picks
 * the tip text from the key, wires a length counter to the input and a submit handler to the
 * button, then observes operateResultLiveData. The submit handler shows a progress dialog before
 * calling operateTask, and the observer dismisses it on every result, so the two must stay paired.
 * A 200 result broadcasts the change, refreshes the task count and closes the screen.
 */
package com.jm.task.acticity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.task.R
import com.jm.task.entity.OpTaskResVO
import com.jm.task.model.TaskDetailModel
import com.jm.task.model.TaskRespository
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.rxbus.RxBus2

/**
 * 通过/驳回，填写操作意见
 *
 */
@DorsaLiaUri(path = "/JmTask/JMTaskOperateActivity")
class JMTaskOperateActivity : JmBaseActivity() {
    /**
     * Extra keys that callers put in the launch bundle, and the two operate key values they may
     * pass.
     */
    companion object {
        const val OPERATE_TASKID = "taskid"
        const val OPERATE_STAGE = "stage"
        const val OPERATE_KEY = "operatekey"

        const val OPERATE_REJECT = 0//拒绝
        const val OPERATE_AGREE = 1//同意
    }

    /**
     * Each is null only when the launch intent has no extras at all; a key missing from existing
     * extras reads as 0 from getInt.
     */
    private var task_Id: Int? = null
    private var stage: Int? = null
    private var operateKey: Int? = null//1同意  0驳回
    private val taskDetailModel by viewModels<TaskDetailModel>()

    private lateinit var btn_commit: TextView
    private lateinit var text_num: TextView
    private lateinit var tv_tip: TextView
    private lateinit var edit: EditText

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            statusBarColor = Color.WHITE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_operate_opinion
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        task_Id = bundle?.getInt(OPERATE_TASKID)
        stage = bundle?.getInt(OPERATE_STAGE)
        // Because a missing key yields 0, an intent that has extras but no operate key is handled
        // as a reject.
        operateKey = bundle?.getInt(OPERATE_KEY)
        uiController.setTitle("处理意见")


        btn_commit = findViewById(R.id.btn_commit)
        text_num = findViewById(R.id.text_num)
        tv_tip = findViewById(R.id.tv_tip)
        // Anything other than an explicit 0, null included, counts as agree, which matches the
        // value chosen at submit time below.
        if (operateKey == null || operateKey != OPERATE_REJECT) {
            tv_tip.text = "同意后任务将进入下个节点"
        } else {
            tv_tip.text = "驳回后任务将自动结束"
        }

        edit = findViewById(R.id.edit)
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 50, so 12 characters gives "12/50"; the limit
                // itself is not enforced here.
                text_num.text = "${s?.length}/50"
            }
        })

        btn_commit.setOnClickListener {
            val opinion = edit.text.toString()
            // A blank opinion only shows a toast; no request is made and no dialog opens.
            if (TextUtils.isEmpty(opinion)) {
                ToastUtils2.showToast(this@JMTaskOperateActivity.hostActivity, R.drawable.shelf_icon_no, "请输入处理意见")
            } else if (task_Id != null && stage != null) {
                uiController.showProgressDialog(null, R.string.task_opearting_data)
                // 驳回时提交 -1
                taskDetailModel.operateTask(
                    task_Id, stage,
                    if (operateKey == null || operateKey != OPERATE_REJECT) OPERATE_AGREE else -1,
                    opinion
                )
            }
        }
        taskDetailModel.operateResultLiveData.observe(this, object : Observer<OpTaskResVO> {
            override fun onChanged(t: OpTaskResVO) {
                uiController.dismissDialogs()
                // 200 is success and 400 gets a fixed failure toast. Any other code shows the
                // server's opDesc when present; otherwise only the dialog dismissal happens.
                when (t?.code) {
                    200 -> {
                        // Posts true under the tag ON_TASK_OPERATION for other subscribers, then
                        // asks the TaskRespository service, if one is registered, to reload the
                        // task count before this screen finishes.
                        RxBus2.getInstance().post(true, "ON_TASK_OPERATION")
                        val rep = JmAppProxy.getService(TaskRespository::class.java)
                        rep?.getTaskCount()
                        ToastUtils2.showToast(this@JMTaskOperateActivity.hostActivity, R.drawable.shelf_icon_yes, "提交成功")
                        finish()
                    }
                    400 -> {
                        ToastUtils2.showToast(this@JMTaskOperateActivity.hostActivity, R.drawable.shelf_icon_no, "操作失败")
                    }
                    else -> {
                        t?.opDesc?.let {
                            ToastUtils2.showToast(this@JMTaskOperateActivity.hostActivity, R.drawable.shelf_icon_no, it)
                        }

                    }
                }
            }
        })
    }
}
