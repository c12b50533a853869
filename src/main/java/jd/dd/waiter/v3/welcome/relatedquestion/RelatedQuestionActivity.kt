/*
 * Lets the user pick related questions from a server-loaded list and returns the chosen entries to
 * the calling screen as an activity result. onCreate reads the pin, version type, master flag and
 * preselected ids from the intent, then wires the list and buttons, then loads data. The team
 * version sends one request that returns the questions. The personal version sends two: one for
 * the questions and one for the ids already selected. The adapter keeps its own copy of the
 * selection; the activity only shows its size on the confirm button and reads the chosen entities
 * back on confirm.
 */
package jd.dd.waiter.v3.welcome.relatedquestion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.http.color.request.RelationQuestionRequest
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.waiter.R
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class RelatedQuestionActivity : AbstractActivity(), View.OnClickListener {
    private var myPin: String? = null
    /**
     * Defaults to the personal version; only TEAM_VERSION (0) changes which requests loadData
     * sends.
     */
    private var mType = PERSONAL_VERSION
    private var isMasterPin = false
    private lateinit var confirmButton: TextView
    private lateinit var mAdapter: RelatedQuestionAdapter
    /**
     * Backing list handed to the adapter; the add button also sends this whole list to the
     * settings screen.
     */
    private var mQuestionList: ArrayList<RelationQuestionEntity> = ArrayList()
    /**
     * Ids chosen before the screen opened. They are copied into the adapter, which then tracks
     * changes in its own set, so later taps do not update this field.
     */
    private var mSelectedIds: MutableSet<Long> = mutableSetOf()
    private lateinit var emptyLayout: View
    private lateinit var contentLayout: View


    private fun initArguments() {
        intent?.let {
            myPin = it.getStringExtra(KEY_PIN)
            mType = it.getIntExtra(KEY_TYPE, PERSONAL_VERSION)
            isMasterPin = it.getBooleanExtra(KEY_MASTER_PIN, false)

            // The ids arrive as one comma-separated string; blank and non-numeric parts are
            // dropped, so "12, 5,,x" yields {12, 5}.
            it.getStringExtra(KEY_SELECTED_IDS)?.let { idsStr ->
                mSelectedIds.addAll(idsStr.split(",").mapNotNull { id ->
                    id.trim().toLongOrNull()
                })
            }
        }
    }


    private fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = RelatedQuestionAdapter(this).apply {
            recyclerView.adapter = this
        }
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(8f)))
        // Attaches the drag handling from SimpleItemTouchHelperCallback, built around this
        // adapter, to the list.
        val callback = SimpleItemTouchHelperCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)


        emptyLayout = findViewById(R.id.empty_layout)
        contentLayout = findViewById(R.id.content_layout)
        findViewById<TextView>(R.id.tv_add).let {
            it.setOnClickListener(this)
            // The add/edit entry is shown only when the intent marked the pin as master.
            it.visibility = if (isMasterPin) View.VISIBLE else View.GONE
        }

        confirmButton = findViewById<TextView>(R.id.confirm_btn).apply {
            setOnClickListener(this@RelatedQuestionActivity)
        }

        mAdapter.setOnItemOperateListener(object : RelatedQuestionAdapter.OnItemOperateListener {
            override fun onLinked(entity: RelationQuestionEntity) {
                startSeeDetailActivity(entity)
            }

            // Receives the adapter's live selection set after every tap; only its size is used, to
            // refresh the counter.
            override fun onSelectChanged(selectedId: MutableSet<Long>) {
                updateSelectedCount(selectedId.size)
            }
        })
    }

    private fun loadData() {
        // Shows the preselected count at once, before any response arrives; in the personal
        // version the selected-ids request may overwrite it later.
        updateSelectedCount(mSelectedIds.size)
        if (mType == TEAM_VERSION) {
            getGroupQuestionAndSelectedRequest()
        } else {
            getQuestionAndSelectedRequest()
        }
    }

    private fun getQuestionAndSelectedRequest() {
        showRequestDialog()
        // Type 1 fetches the question list; a null or empty result shows the empty layout instead
        // of the list.
        RelationQuestionRequest(this, myPin, 1).apply {
            addAutoFinishTasker(this)
            setOnEventListener {
                dismissRequestDialog()
                val questionData = mResponseQuestionData
                if (questionData != null) {
                    if (questionData.isEmpty()) {
                        showEmptyLayout(true)
                    } else {
                        showEmptyLayout(false)
                        mQuestionList.clear()
                        mQuestionList.addAll(questionData)
                        mAdapter.setData(mQuestionList)
                    }
                } else {
                    showEmptyLayout(true)
                }
            }
            execute()
        }
        // Type 6 fetches the ids already selected and replaces mSelectedIds with them. Nothing
        // here orders the two responses, but setData and setSelectedData both re-sort, so selected
        // rows end up first whichever response comes last. Only the type 1 request closes the
        // loading dialog.
        RelationQuestionRequest(this, myPin, 6).apply {
            addAutoFinishTasker(this)
            setOnEventListener {
                val selectedData = mResponseSelectedData
                if (selectedData != null) {
                    mSelectedIds = selectedData.toMutableSet()
                    val ids = mSelectedIds.size
                    updateSelectedCount(ids)
                    mAdapter.setSelectedData(mSelectedIds)
                }
            }
            execute()
        }
    }

    private fun getGroupQuestionAndSelectedRequest() {
        showRequestDialog()
        // Type 7 loads the team question list. No selected-ids request is sent in this version, so
        // the ids from the intent are pushed into the adapter before the data, letting the sort
        // inside setData use them.
        RelationQuestionRequest(this, myPin, 7).apply {
            addAutoFinishTasker(this)
            setOnEventListener {
                dismissRequestDialog()
                val questionData = mResponseQuestionData
                if (questionData != null) {
                    if (questionData.isEmpty()) {
                        showEmptyLayout(true)
                    } else {
                        showEmptyLayout(false)
                        mQuestionList.clear()
                        mQuestionList.addAll(questionData)
                        mAdapter.setSelectedData(mSelectedIds)
                        mAdapter.setData(mQuestionList)
                    }
                } else {
                    showEmptyLayout(true)
                }

            }
            execute()
        }
    }

    /**
     * Sets the two containers so that exactly one of empty and content is visible.
     */
    private fun showEmptyLayout(show: Boolean) {
        emptyLayout.visibility = if (show) View.VISIBLE else View.GONE
        contentLayout.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun updateSelectedCount(size: Int) {
        // Shows the current count against 10; for example, 3 selected gives 确定选择(3/10).
        ViewUtils.setText(confirmButton, "确定选择($size/10)")
    }

    private fun startSeeDetailActivity(entity: RelationQuestionEntity) {
        Intent(this, RelatedQuestionDetailActivity::class.java).apply {
            putExtra(KEY_PIN, myPin)
            // Passes 0 under the literal key "key_type", and passes the tapped entity as a
            // serializable extra under KEY_DATA.
            putExtra("key_type", 0)
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, entity)
            }
            putExtras(bundle)
        }.also {
            startActivity(it)
        }
    }

    private fun startUpdateQuestionActivity() {
        Intent(this, RelatedQuestionSettingActivity::class.java).apply {
            putExtra(KEY_PIN, myPin)
            val bundle = Bundle().apply {
                // Sends the whole current question list, not only the selected entries.
                putSerializable(KEY_DATA, mQuestionList)
            }
            putExtras(bundle)
        }.also {
            startActivity(it)
        }
    }

    private fun updateSelectedQuestionRequest() {
        // Returns the adapter's selected entities under "update_faqs" with RESULT_OK and closes
        // the screen; no network request is made here.
        Intent().apply {
            putExtra("update_faqs", mAdapter.getSelectedDataEntity())
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_add -> startUpdateQuestionActivity()
            R.id.confirm_btn -> updateSelectedQuestionRequest()
            R.id.iv_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.waiter_v3_activity_related_question)
        // Arguments must be read before initView, which uses isMasterPin. The adapter must exist
        // before loadData feeds it.
        initArguments()
        initView()
        loadData()
    }

    /**
     * A notification whose "key" is "reload_relation_question_data" reruns loadData, fetching the
     * lists again; other keys are ignored.
     */
    override fun onLocalLightweightNotify(intent: Intent?) {
        intent?.let {
            when (it.getStringExtra("key")) {
                "reload_relation_question_data" -> {
                    loadData()
                }
            }
        }
    }

    companion object {
        const val KEY_PIN = "myPin"
        const val KEY_TYPE = "type"
        const val KEY_DATA = "data"
        const val KEY_MASTER_PIN = "master_pin"
        const val KEY_SELECTED_IDS = "key_selected_ids"

        // 代表团队版本
        const val TEAM_VERSION = 0

        // 代表个人版本
        const val PERSONAL_VERSION = 1
    }


}
