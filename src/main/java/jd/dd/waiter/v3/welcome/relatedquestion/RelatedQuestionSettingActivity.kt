/*
 * Shows the related questions handed in through the intent, opens a detail screen to add a new
 * question or to link an existing one, and refetches the list when a reload notification arrives.
 * onCreate runs initArguments, which fills myPin and mQuestionList, and then initView, which
 * builds the list, the adapter and both layouts. loadData and onLocalLightweightNotify depend on
 * those lateinit views and on mAdapter, so they work only after initView has run. mQuestionList is
 * shared state: the intent sets it first, and each finished request replaces it.
 */
package jd.dd.waiter.v3.welcome.relatedquestion

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.color.request.RelationQuestionRequest
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.waiter.R
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils

class RelatedQuestionSettingActivity : AbstractActivity() {
    companion object {
        const val KEY_DATA = "data"
        const val KEY_PIN = "myPin"
    }

    private lateinit var emptyLayout :View
    private lateinit var contentLayout :View
    private lateinit var mAdapter : RelatedQuestionSettingAdapter
    private var mQuestionList : List<RelationQuestionEntity>? = null
    private var myPin: String? = null

    /**
     * Any exception is printed and swallowed, which leaves myPin and mQuestionList null; the
     * screen then shows the empty layout.
     */
    private fun initArguments() {
        try {
            myPin = intent.getStringExtra(KEY_PIN)
            val data = intent.getSerializableExtra(KEY_DATA)
            // The cast checks only that the extra is a List; element types are not verified at
            // runtime.
            mQuestionList = if (data is List<*>) {
                @Suppress("UNCHECKED_CAST")
                data as? List<RelationQuestionEntity>
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener {
            back()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.check_question_list)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(8f)))
        // Kept in a field so that loadData can push refreshed data into the same adapter.
        mAdapter = RelatedQuestionSettingAdapter(this)
        recyclerView.adapter = mAdapter
        // 绑定关联问题
        mAdapter.setOnItemLinkedListener(object: RelatedQuestionSettingAdapter.OnItemLinkedListener {
            // Tapping a row opens the detail screen with isLink true, so key_type is 2 and the
            // tapped entity is attached.
            override fun onItemLinked(entity: RelationQuestionEntity) {
                startToQuestionDetailActivity(entity, true)
            }
        })

        contentLayout = findViewById(R.id.content_layout)
        emptyLayout = findViewById(R.id.empty_layout)

        // Chooses between the empty and content layouts from the list passed in the intent;
        // later reloads switch them again as the list changes.
        if (mQuestionList.isNullOrEmpty()) {
            contentLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        } else {
            contentLayout.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            // isNullOrEmpty returned false, so the list is non-null at this point.
            mAdapter.setData(mQuestionList!!)
        }

        // 添加相关问题
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            // Adding passes a null entity and isLink false, so the intent carries only the pin and
            // key_type 1.
            startToQuestionDetailActivity(null, false)
        }
    }

    /**
     * 重新拉取问题数据
     */
    private fun loadData() {
        // The dialog is dismissed in onFinished, whatever the response holds.
        showRequestDialog()
        // The request is keyed by myPin, and its result is read from task.mResponseQuestionData in
        // the callback.
        val task = RelationQuestionRequest(this, myPin, 1)
        task.setOnEventListener(object : HttpTaskRunner.IEventListener {
            override fun onFinished(msg: Message?) {
                dismissRequestDialog()
                // The field is overwritten even with null, so it always reflects the latest fetch.
                mQuestionList = task.mResponseQuestionData
                // An empty or null reload hides the content layout and shows the empty state.
                if (mQuestionList.isNullOrEmpty()) {
                    contentLayout.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    return
                }
                emptyLayout.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                mAdapter.setData(mQuestionList!!)
            }
        })
        addAutoFinishTasker(task)
        task.execute()
    }

    /**
     * 打开详情页面
     */
    private fun startToQuestionDetailActivity(entity: RelationQuestionEntity?, isLink: Boolean) {
        val intent = Intent(this, RelatedQuestionDetailActivity::class.java)
        intent.putExtra(KEY_PIN, myPin)
        if (isLink) {
            intent.putExtra(
                "key_type",
                2
            )
        } else {
            intent.putExtra(
                "key_type",
                1
            )
        }
        // With no entity, no data extra is added, so the detail screen receives only the pin and
        // type.
        if (entity != null) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, entity)
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * setContentView must come before initView's findViewById calls, and initArguments must come
     * before initView because initView reads mQuestionList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ddsdk_activity_related_question_setting)
        initArguments()
        initView()
    }

    override fun onLocalLightweightNotify(intent: Intent?) {
        if (intent == null) return
        // Only the reload key triggers a fetch; a null intent and any other key are ignored.
        val key = intent.getStringExtra("key")
        if(TextUtils.equals(key, "reload_relation_question_data")) {
            loadData()
        }
    }
}
