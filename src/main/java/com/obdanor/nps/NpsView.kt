/*
 * Shows one survey question either inline or, when the vType attribute is 1, as a popup handed to
 * PWManager two seconds after binding, and sends the user's answer or refusal through
 * NPSRepository. bind must run first: it stores the data and activity, starts the answer timer,
 * builds the detection tags and title, then sets up either the score grid (question type 3) or the
 * checkable, drag-sortable list (type 4) before wiring listeners and sending an exposure event.
 * Clicks flip checked flags on the RateEntity, SortEntity and TagEntity objects held by the
 * adapters, and the submit handler reads those flags back to build a SubmitAnswerRequest. A
 * KeyboardHeightPopup reports keyboard height so the input panel slides with the keyboard.
 * Submitting or declining invokes onSubmit or onUnWill and, in popup mode, hides the view and
 * notifies the dismiss listener.
 */
package com.obdanor.nps

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jd.obdanor.databinding.ViewNpsBinding
import com.jd.jmworkstation.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.window.PWManager
import com.obdanor.arch.window.PopupView
import com.obdanor.entity.JmSurveyQuestionResponseTh
import com.obdanor.entity.JmSurveyQuestionResponseTh.SurveyActiveVO
import com.obdanor.entity.JmSurveyQuestionResponseTh.SurveyQuestionsVO
import com.obdanor.entity.SubmitAnswerRequest
import com.obdanor.util.KeyboardHeightPopup
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.CommonUtils
import logging.Logger2
import logging.Logger3

/**
 * nps 问题弹层
 */
class NpsView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), PopupView {

    /**
     * Assigned only in init when the context is non-null; every other method reads it, so it must
     * have been inflated before bind or any listener runs.
     */
    private lateinit var binding: ViewNpsBinding
    /**
     * Set by bind; used to toggle the soft keyboard and to build the tag grid's layout manager, so
     * those paths need a bind with a non-null activity first.
     */
    private lateinit var activity: Activity
    /**
     * Called after the submit request's callback fires, whether the request succeeded or not.
     */
    var onSubmit: (() -> Unit)? = null
    /**
     * Called at the end of unWilling, right after the decline request is issued, without waiting
     * for its result.
     */
    var onUnWill: (() -> Unit)? = null

    /**
     * Created only by setupRateLayout, so it exists only for type 3 questions; the submit handler
     * reads it only when the type is 3.
     */
    private lateinit var npsRateAdapter: NPSRateAdapter
    /**
     * Created only by setupSortLayout for type 4 questions; the drag callback and the submit
     * handler read it.
     */
    private lateinit var npsSortAdapter: NPSSortAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Created by setTags only when the question has npsDetectionItems; every reader sits behind a
     * check on those items or on the detection panel being visible.
     */
    private lateinit var tagAdapter: NPSTagAdapter
    /**
     * A new instance is made on each bind; until then it is null and the keyboard listener is
     * never registered.
     */
    private var popupHelper: KeyboardHeightPopup? = null
    /**
     * Last keyboard height above 30 px; a non-zero value makes a closing keyboard animate the
     * panel out instead of hiding it at once. It is never set back to 0, so after the first
     * opening every close animates.
     */
    var lastKeyBoardHeight: Int = 0
    var animatorIn: ObjectAnimator? = null
    var animatorOut: ObjectAnimator? = null

    /**
     * Set in bind; answer durations are whole seconds since then, e.g. 12 500 ms elapsed gives 12.
     */
    var startTime = 0L

    var mData: JmSurveyQuestionResponseTh? = null
    /**
     * Copy of the question type taken in bind; 3 builds the score grid, 4 the sortable list, and
     * any other value builds no list at all.
     */
    var mType = 0
    private var dismissListener: (() -> Unit)? = null
    /**
     * Page id attached to the exposure, decline and submit tracking events.
     */
    var pageID: String = "jmapp_commonscenepage"//页面id
    /**
     * Read from the first attribute of the NpsView styleable. 1 selects popup mode: header and
     * submit button hidden at first, delayed opening through PWManager, an extra 60 dp offset in
     * the keyboard animation, and hiding after submit or decline.
     */
    var vType = 0

    init {
        if (context != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs, R.styleable.NpsView, 0, 0
            )
            // Default 0 selects the inline mode when the attribute is not set in XML.
            vType = typeArray.getInt(0, 0)
            binding = ViewNpsBinding.inflate(LayoutInflater.from(context), this, true)
            // Stays hidden until bind (inline mode) or show (popup mode) makes it visible.
            visibility = GONE
            typeArray.recycle()
        }
    }

    /**
     * 拖拽排序 并且选中
     */
    private fun attachSortDrag() {
        // The first click on a sort item reveals the submit button and input area, which popup
        // mode hides in bind.
        npsSortAdapter.setOnItemClickListener { adapter, _, position ->
            if (binding.btnSubmit.visibility == GONE) {
                binding.btnSubmit.visibility = VISIBLE
                binding.contentLayout.visibility = VISIBLE
            }
            onSortItemToggled(adapter, position)
        }

        // Drag reordering only; swiping is disabled by the zero swipe flags returned below.
        itemTouchHelper = ItemTouchHelper(touchCallback())
        itemTouchHelper.attachToRecyclerView(binding.listView)
    }

    private fun touchCallback(): ItemTouchHelper.Callback {
        return object : ItemTouchHelper.Callback() {
            /**
             * Exceptions from the cast or the move are only logged, and the helper is still told
             * the move happened.
             */
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    val adapter = recyclerView.adapter as NPSSortAdapter
                    adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                } catch (e: Exception) {
                    Logger3.logError { Log.getStackTraceString(e) }
                }
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 不处理滑动
            }

            /**
             * Only checked rows can be dragged, and only vertically; unchecked rows get no flags,
             * so they can't be picked up and the checked group is reordered among itself.
             */
            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ): Int {
                return if (recyclerView.adapter is NPSSortAdapter) {
                    val entity = npsSortAdapter.data[viewHolder.bindingAdapterPosition] as SortEntity
                    if (entity.checked) {
                        makeMovementFlags(
                            ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0
                        )
                    } else {
                        makeMovementFlags(
                            0, 0
                        )
                    }
                } else {
                    makeMovementFlags(0, 0)
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // After a drop every row is rebound so all rows show the final order.
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the exposure event with both node ids and the question type; failures are logged so
     * tracking never interrupts bind.
     */
    private fun trackExposure(th: JmSurveyQuestionResponseTh) {
        try {
            val params = JdmaTracker.toParamArray(
                TrackParam.of("jm_nps_firstScene", th.npsNodeIdLv1),
                TrackParam.of("jm_nps_secondScene", th.npsNodeIdLv2),
                TrackParam.of("jm_nps_question_type", "${th.active.jmSurveyQuestion.questionType}")
            )
            JdmaTracker.sendExposureWithPage(
                context, "jm_nps_appexposure", params
                , pageID, null
            )
        } catch (e: Exception) {
            Logger3.logError { Log.getStackTraceString(e) }
        }
    }

    /**
     * Missing node ids or question type are sent as empty strings.
     */
    private fun trackUnwilling(vo: SurveyActiveVO?) {
        try {
            val params = JdmaTracker.toParamArray(
                TrackParam.of("jm_nps_firstScene", mData?.npsNodeIdLv1 ?: ""),
                TrackParam.of("jm_nps_secondScene", mData?.npsNodeIdLv2 ?: ""),
                TrackParam.of("jm_nps_question_type", "${vo?.jmSurveyQuestion?.questionType ?: ""}")
            )
            JdmaTracker.sendEventWithPageParams(
                context, "jm_nps_noanswer", params
                , pageID, null
            )
        } catch (e: Exception) {
            Logger3.logError { Log.getStackTraceString(e) }
        }
    }

    private fun populateRateAdapter(jmSurveyQuestion: SurveyQuestionsVO) {
        // One unchecked RateEntity per npsItems entry; the cast to MutableList holds because the
        // standard map returns an ArrayList.
        val list = jmSurveyQuestion.npsItems.map { RateEntity(it, false) } as MutableList<RateEntity>
        npsRateAdapter.setNewInstance(list)
    }

    @SuppressLint("SetTextI18n")
    private fun setRateTitle(jmSurveyQuestion: SurveyQuestionsVO) {
        // A leading "*" is added so the first character can be coloured. Example: questionName
        // "How likely is [nodeName]?" with npsNodeName "Shop" becomes "*How likely is [Shop]?",
        // with "*" in cw_77404e and "[Shop]" in cw_E2524A.
        var defItemStr = "*${jmSurveyQuestion.questionName}"
        val nodeName = "[${jmSurveyQuestion.npsNodeName}]"
        var hasNode = false
        if (defItemStr.contains("[nodeName]")) {
            defItemStr = defItemStr.replace("[nodeName]", nodeName)
            hasNode = true
        }
        val spannableString = SpannableStringBuilder(defItemStr)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.cw_77404e)), 0, 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (hasNode) {
            // indexOf finds the first occurrence, so if the placeholder appeared more than once
            // only the first replacement is coloured.
            val start = defItemStr.indexOf(nodeName)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.cw_E2524A)), start, start + nodeName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRateTitle.setTextStroke(0.75f)
        binding.tvRateTitle.text = spannableString

        binding.btnSubmit.setTextStroke(0.75f)
    }

    /**
     * A new listener object is made on each content click, but the animators live in fields, so
     * every listener instance reuses the same two.
     */
    private fun createKeyboardListener() = object : KeyboardHeightPopup.KeyboardHeightListener {

        // Heights of 30 or less count as a closed keyboard; nextKeyHeight is not used.
        @SuppressLint("SetTextI18n")
        override fun onHeightChanged(height: Int, nextKeyHeight: Int) {
            if (height > 30) {//显示键盘动画
                // The animator is built only once. Its values are reset from the current keyboard
                // height and vType before each start.
                if (animatorIn == null) {
                    // Slides from 148 dp below its rest position to just above the keyboard.
                    // Example at density 2 with height 800 px and vType 1: from 296 px to -800 +
                    // 120 = -680 px.
                    animatorIn = ObjectAnimator.ofFloat(
                        binding.panelLayout, "translationY",
                        DensityUtils.dp2px(context, 148f).toFloat(),
                        (-height).toFloat() + if (vType == 1) DensityUtils.dp2px(context, 60f)
                            .toFloat() else 0f
                    )
                    animatorIn?.duration = 350
                    animatorIn?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            binding.bottomDivider.visibility = VISIBLE
                            binding.panelLayout.visibility = VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Focus moves to the input only after the slide ends, once the panel
                            // is in place.
                            binding.inputText.requestFocus()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                animatorIn?.setFloatValues(
                    DensityUtils.dp2px(context, 148f).toFloat(),
                    (-height).toFloat() + if (vType == 1) DensityUtils.dp2px(context, 60f)
                        .toFloat() else 0f
                )
                animatorIn?.start()
                // Recorded so the next low-height report knows there is an open panel to animate
                // away.
                lastKeyBoardHeight = height
            } else {
                //关闭键盘动画
                if (lastKeyBoardHeight > 0) {
                    if (animatorOut == null) {
                        // The out animator is likewise built once, and each run starts from the
                        // panel's current position.
                        animatorOut = ObjectAnimator.ofFloat(
                            binding.panelLayout, "translationY",
                            lastKeyBoardHeight.toFloat(),
                            DensityUtils.dp2px(context, 188f).toFloat()
                        )
                        animatorOut?.duration = 350
                        animatorOut?.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding.bottomDivider.visibility = GONE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.panelLayout.visibility = GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                    animatorOut?.setFloatValues(
                        binding.panelLayout.translationY,
                        DensityUtils.dp2px(context, 188f).toFloat()
                    )
                    animatorOut?.start()
                } else {
                    // No keyboard has opened yet, so the panel is simply hidden with no animation.
                    binding.bottomDivider.visibility = GONE
                    binding.panelLayout.visibility = GONE
                }
            }
        }
    }

    /**
     * Hides the view and notifies the dismiss listener that PWManager registers through
     * setDismissListener.
     */
    private fun hide() {
        visibility = GONE
        dismissListener?.invoke()
    }

    /**
     * The list height is 53 dp per item, e.g. 4 items give 212 dp; with no items the height is
     * left as laid out and the adapter stays empty.
     */
    private fun setupSortLayout(
        jmSurveyQuestion: SurveyQuestionsVO, lp: LinearLayout.LayoutParams
    ) {
        binding.topDivider.visibility = VISIBLE
        // A fresh adapter on each bind, so old checked state never carries over.
        npsSortAdapter = NPSSortAdapter()
        binding.dialogLayout.visibility = GONE
        binding.answerText.visibility = VISIBLE
        val sortItems = jmSurveyQuestion.sortItems
        if (sortItems.isNullOrEmpty().not()) {
            val height = 53.toFloat() * sortItems.size
            lp.height = DensityUtils.dp2px(context, height)
            setSortData(jmSurveyQuestion)
        }

        binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listView.adapter = npsSortAdapter
        binding.listView.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
                context
            ).size(1).color(
                resources.getColor(R.color.cw_E1E3EA)
            ).showLastDivider().build()
        )
        attachSortDrag()
    }

    /**
     * One fixed 44 dp row; the grid's span equals the number of scores, so e.g. 11 scores give 11
     * columns and all fit on one line.
     */
    private fun setupRateLayout(lp: LinearLayout.LayoutParams, jmSurveyQuestion: SurveyQuestionsVO) {
        binding.dialogLayout.visibility = VISIBLE
        binding.answerText.visibility = GONE
        binding.topDivider.visibility = INVISIBLE
        lp.height = DensityUtils.dp2px(context, 44f)

        npsRateAdapter = NPSRateAdapter()
        populateRateAdapter(jmSurveyQuestion)
        setRateListener(jmSurveyQuestion)
        binding.listView.layoutManager = GridLayoutManager(context, jmSurveyQuestion.npsItems.size)
        binding.listView.adapter = npsRateAdapter
    }

    /**
     * Single selection over the score grid, plus showing or hiding the detection tags. The clicked
     * position is compared with npsDatectionLimit: with limit 7, clicking position 2 shows the
     * tags, clicking position 8 hides them.
     */
    private fun setRateListener(jmSurveyQuestion: SurveyQuestionsVO) {
        npsRateAdapter.setOnItemClickListener { adapter, _, position ->
            if (binding.btnSubmit.visibility == GONE) {
                binding.btnSubmit.visibility = VISIBLE
                binding.contentLayout.visibility = VISIBLE
            }

            adapter.data.forEachIndexed { index, any ->
                val item = any as RateEntity
                if (index == position) {
                    if (index < jmSurveyQuestion.npsDatectionLimit && jmSurveyQuestion.npsDetectionItems != null) {//小于设置值
                        binding.llDetection.visibility = VISIBLE
                        binding.subtitleText.visibility = GONE
                        binding.tvAdvise.setLines(1)
                        // tagAdapter exists here because this branch requires npsDetectionItems,
                        // the same condition under which setTags created it.
                        val size = (tagAdapter.data as MutableList<TagEntity>).count { it.checked }
                        binding.btnSubmit.isEnabled = true
                        // The button stays enabled either way; blue only signals that a tag is
                        // chosen, and the submit handler enforces the choice.
                        if (size > 0) {
                            binding.btnSubmit.setBackgroundResource(R.drawable.btn_bg_blue)
                        } else {
                            binding.btnSubmit.setBackgroundResource(R.drawable.btn_bg_gray)
                        }
                    } else {
                        binding.btnSubmit.setBackgroundResource(R.drawable.btn_bg_blue)
                        binding.btnSubmit.isEnabled = true
                        binding.llDetection.visibility = GONE
                        // Without the tag panel, the character counter is shown only once some
                        // advice text has been typed.
                        val text = binding.tvAdvise.text
                        if (text.isNotEmpty()) {
                            binding.subtitleText.visibility = VISIBLE
                            binding.tvAdvise.setLines(3)
                        } else {
                            binding.subtitleText.visibility = GONE
                            binding.tvAdvise.setLines(1)
                        }
                    }
                    // Re-clicking the selected score leaves the listener at once; at most one item
                    // is ever checked, so nothing after it needs clearing.
                    if (item.checked) {
                        return@setOnItemClickListener
                    } else {
                        item.checked = true
                        adapter.notifyItemChanged(index)
                    }
                } else {
                    // Unchecks the previous selection so exactly one score stays checked.
                    if (item.checked) {
                        item.checked = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Every sort option starts unchecked, in the server's order, with the second field left null.
     */
    private fun setSortData(jmSurveyQuestion: SurveyQuestionsVO) {
        val items = jmSurveyQuestion.sortItems.map {
            SortEntity(false, null, it.itemName)
        } as MutableList<SortEntity>
        npsSortAdapter.setNewInstance(items)
    }

    /**
     * Without detection items no tag adapter is created and the tag list stays empty.
     */
    private fun setTags(jmSurveyQuestion: SurveyQuestionsVO) {
        if (jmSurveyQuestion.npsDetectionItems == null) return
        binding.tvDetectionPrompt.setTextStroke(0.75f)
        binding.tvDetectionPrompt.text = jmSurveyQuestion.npsDetectionPrompt
        binding.optionList.layoutManager = GridLayoutManager(activity, 3)
        tagAdapter = NPSTagAdapter()
        binding.optionList.adapter = tagAdapter
        tagAdapter.setNewInstance(
            jmSurveyQuestion.npsDetectionItems.map { TagEntity(it, false) } as MutableList<TagEntity>
        )

        tagAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as MutableList<TagEntity>
            val item = data[position]
            // The limit applies only when checking; unchecking is always allowed. With 5 tags
            // checked, clicking a sixth shows the toast and changes nothing.
            if (!item.checked) {
                val size = data.count { it.checked }
                if (size >= 5) {
                    ToastUtils2.showToast(context, "最多可选 5 个")
                    return@setOnItemClickListener
                }
            }
            item.checked = !item.checked
            val chSize = data.count { it.checked }
            binding.btnSubmit.isEnabled = true
            if (chSize > 0) {
                binding.btnSubmit.setBackgroundResource(R.drawable.btn_bg_blue)
            } else {
                binding.btnSubmit.setBackgroundResource(R.drawable.btn_bg_gray)
            }
            tagAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Checking moves the item up to the first unchecked slot above it, so checked items stay
     * grouped at the top in the order they were checked. Example: [A✓, B, C, D], clicking D at
     * position 3 skips A and moves D to index 1, giving [A✓, D✓, B, C].
     */
    private fun onSortItemToggled(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val data = adapter.data as ArrayList<SortEntity>
        val itemData = data[position]
        itemData.checked = !itemData.checked
        adapter.notifyItemChanged(position)

        if (itemData.checked) {

            // 勾选逻辑：移动到第一个未勾选项的位置
            if (position > 0) {
                for (i in 0 until position) {
                    if (data[i].checked) {
                        continue
                    }
                    // 数据更新和动画
                    data.remove(itemData)
                    adapter.notifyItemRemoved(position)
                    data.add(i, itemData)
                    adapter.notifyItemInserted(i)
                    break
                }
            }
        } else if (position < data.lastIndex) { // 取消勾选逻辑：移动到下方勾选项之后
            // Unchecking moves the item to just below the run of checked items under it. Example:
            // [A✓, B✓, C✓, D], unchecking A sets flag at B and C, then D is unchecked, so A goes
            // to index 2, giving [B✓, C✓, A, D].
            var flag = false
            for (i in position + 1..data.lastIndex) {
                if (data[i].checked) {
                    if (i == data.lastIndex) {
                        // 数据更新和动画
                        data.remove(itemData)
                        adapter.notifyItemRemoved(position)
                        data.add(i, itemData)
                        adapter.notifyItemInserted(i)

                        // 更新影响范围
                        adapter.notifyItemRangeChanged(position, data.lastIndex)
                        break
                    }
                    flag = true
                } else if (flag) {//勾选项后面是非勾选项
                    data.remove(itemData)
                    adapter.notifyItemRemoved(position)
                    data.add(i - 1, itemData)
                    adapter.notifyItemInserted(i - 1)
                    adapter.notifyItemRangeChanged(position, data.lastIndex)
                    break
                }
            }
        }
        // Submitting a ranking needs at least one checked option.
        binding.btnSubmit.isEnabled = data.any { it.checked }
    }

    private fun setListeners() {
        // Tapping the decline text sends a refusal, but only once bind has stored the survey.
        binding.valueText.setOnClickListener {
            if (mData?.active != null) {
                unWilling()
            }
        }
        binding.btnSubmit.setOnClickListener {
            // Nothing is sent until bind has stored the survey.
            val data = mData?.active ?: return@setOnClickListener
            val type = data.jmSurveyQuestion?.questionType
            val answerListStr = mutableListOf<String>()
            val tagList = mutableListOf<String>()
            val items = data.jmSurveyQuestion?.npsDetectionItems
            var nps: Int? = null
            if (items.isNullOrEmpty().not()) {
                // Tags are sent only while the detection panel is visible, i.e. the chosen score's
                // position is below the limit.
                if (binding.llDetection.visibility == VISIBLE) {
                    val tags = tagAdapter.data as List<TagEntity>
                    for (item in tags) {
                        if (item.checked) {
                            tagList.add(item.tagName)
                        }
                    }
                }
            }
            // For score questions nps becomes the rate of the checked item. If that rate is below
            // npsDatectionLimit and detection items exist, at least one tag must be checked; e.g.
            // limit 7, rate 6 and no tags shows the toast and sends nothing.
            if (type == 3) {
                val rateNps = npsRateAdapter.data as List<RateEntity>

                for (rateEntity in rateNps) {
                    if (rateEntity.checked) {
                        nps = rateEntity.rate
                    }
                }
                if (nps != null && nps < data.jmSurveyQuestion.npsDatectionLimit && items != null) {
                    val npsItems =
                        tagAdapter.data.filter { (it as TagEntity).checked }
                    if (npsItems.size < 1) {
                        ToastUtils2.showToast(context, "请选择不满意原因")
                        return@setOnClickListener
                    }
                }
            } else if (type == 4) {
                val sortData = npsSortAdapter.data
                val checkArray = sortData.filter { (it as SortEntity).checked }
                val list = checkArray.map {
                    (it as SortEntity).name
                }
                if (list.isNotEmpty()) {
                    answerListStr.addAll(list)
                }
            }

            val query = data.jmSurveyQuestion?.questionId
            val act = data.jmSurveyQuestion?.activeId
            val scoreValue = nps?.toString()
            val answerTextValue = binding.inputText.text.toString()
            // 1 marks a real answer; unWilling sends 2 for a refusal.
            val answerType = 1
            val answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            // Node ids come from the question first, then from the response, then fall back to an
            // empty string.
            val nodeLv1 = mData?.active?.jmSurveyQuestion?.npsNodeIdLv1 ?: mData?.npsNodeIdLv1 ?: ""
            val nodeLv2 = mData?.active?.jmSurveyQuestion?.npsNodeIdLv2 ?: mData?.npsNodeIdLv2 ?: ""
            val request = SubmitAnswerRequest(
                query,
                act,
                scoreValue,
                answerType,
                tagList,
                answerTextValue,
                nodeLv1,
                nodeLv2,
                type,
                answerListStr,
                answerTime
            )
            // Whatever the result, the submit event is tracked and onSubmit runs; only popup mode
            // hides the view afterwards.
            NPSRepository.submitAnswer(request) {
                if (it) {
                    ToastUtils2.showIconToast(context, R.drawable.icon_success, "提交成功，感谢参与")
                } else {
                    Logger2.logInfo("提交失败")
                }
                try {
                    val buildArray = JdmaTracker.toParamArray(
                        TrackParam.of("jm_nps_firstScene", mData?.npsNodeIdLv1 ?: ""),
                        TrackParam.of("jm_nps_secondScene", mData?.npsNodeIdLv2 ?: ""),
                        TrackParam.of("jm_nps_question_type", "${data.jmSurveyQuestion?.questionType}")
                    )
                    JdmaTracker.sendEventWithPageParams(
                        context, "jm_nps_submit", buildArray, pageID, null
                    )
                } catch (e: Exception) {
                    Logger3.logError { Log.getStackTraceString(e) }
                }
                onSubmit?.invoke()
                if (vType == 1) {
                    hide()
                }
            }
        }

        binding.contentLayout.setOnClickListener {
            // Registers a fresh height listener before toggling the keyboard, so the reported
            // heights drive the panel animation.
            popupHelper?.setListener(createKeyboardListener())
            CommonUtils.toggleSoftInput(activity, binding.inputText)
        }
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        binding.panelLayout.setOnClickListener {

        }
        // Tapping the divider shown above the panel toggles the keyboard off again.
        binding.bottomDivider.setOnClickListener {
            CommonUtils.toggleSoftInput(activity, binding.inputText)
        }
        // Mirrors the typed text into tvAdvise and keeps two "length/300" counters in sync, e.g.
        // 120 characters show "120/300"; at exactly 300 the leading "300" is coloured cw_77404e.
        binding.inputText.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // The counter under tvAdvise appears only when there is text and the tag panel
                    // is hidden, so the two never show together.
                    if (it.isNotEmpty() && binding.llDetection.visibility == GONE) {
                        binding.subtitleText.visibility = VISIBLE
                        binding.tvAdvise.setLines(3)
                    } else {
                        binding.subtitleText.visibility = GONE
                        binding.tvAdvise.setLines(1)
                    }
                    val text = it.toString()
                    binding.tvAdvise.text = text
                    if (it.length == 300) {
                        val spannableString = SpannableStringBuilder("300/300")
                        spannableString.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.cw_77404e)), 0,
                            3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.subtitleText.text = spannableString
                        binding.questionText.text = spannableString
                    } else {
                        binding.subtitleText.text = "${p0?.length}/300"
                        binding.questionText.text = "${p0?.length}/300"
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    /**
     * Sends a refusal (answerType 2) with no score, text or tags; a missing question type is sent
     * as 1. The request's result is only logged, and tracking, hiding in popup mode and onUnWill
     * follow right away.
     */
    fun unWilling() {
        val active = mData?.active
        val query = active?.jmSurveyQuestion?.questionId ?: ""
        val act = active?.jmSurveyQuestion?.activeId ?: ""
        val answerType = 2

        val scoreValue = null
        val answerTextValue = null
        val optionPartsValue: MutableList<String>? = null
        val type = active?.jmSurveyQuestion?.questionType ?: 1
        val nps = null

        val answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val nodeLv1 = mData?.active?.jmSurveyQuestion?.npsNodeIdLv1 ?: mData?.npsNodeIdLv1 ?: ""
        val nodeLv2 = mData?.active?.jmSurveyQuestion?.npsNodeIdLv2 ?: mData?.npsNodeIdLv2 ?: ""
        val request = SubmitAnswerRequest(
            query,
            act,
            scoreValue,
            answerType,
            optionPartsValue,
            answerTextValue,
            nodeLv1,
            nodeLv2,
            type,
            nps,
            answerTime
        )
        NPSRepository.submitAnswer(request) {
            Logger2.logDebug(it.toString())
        }
        active?.let { trackUnwilling(it) }
        if (vType == 1) {
            hide()
        }
        onUnWill?.invoke()
    }

    /**
     * Null data or activity hides the view and leaves all state untouched. Otherwise state is
     * reset for the new survey; in popup mode the view stays hidden and PWManager is asked to show
     * it 2000 ms later.
     */
    fun bind(data: JmSurveyQuestionResponseTh?, activity: Activity?) {
        if (data == null || activity == null) {
            visibility = GONE
            return
        }
        this.activity = activity

        popupHelper = KeyboardHeightPopup(activity)
        startTime = System.currentTimeMillis()
        mData = data
        mType = data.active.jmSurveyQuestion.questionType
        if (vType == 1) {
            binding.headerLayout.visibility = GONE
            binding.btnSubmit.visibility = GONE
            binding.contentLayout.visibility = GONE
            binding.emptyView.visibility = VISIBLE
            binding.scrollView.setBackgroundResource(R.drawable.bottom_round_bg)
            postDelayed({
                openPicker()
            }, 2000)
        } else {
            binding.headerLayout.visibility = VISIBLE
            binding.emptyView.visibility = GONE
            binding.scrollView.setBackgroundResource(R.color.cw_FFFFFF)
            visibility = VISIBLE
        }
        val jmSurveyQuestion = data.active.jmSurveyQuestion
        setTags(jmSurveyQuestion)
        setRateTitle(jmSurveyQuestion)
        // Sort questions get an optional-input hint naming the node, shown in both the input and
        // its mirror.
        if (jmSurveyQuestion.questionType == 4) {
            val hint = "（选填）星铺[${jmSurveyQuestion.npsNodeName}]最需要改进什么？"
            binding.inputText.hint = hint
            binding.tvAdvise.hint = hint
        }

        // The cast requires listView to sit in a LinearLayout; the setup methods change this
        // params object's height in place.
        val lp = binding.listView.layoutParams as LinearLayout.LayoutParams
        if (mType == 3) {
            setupRateLayout(lp, jmSurveyQuestion)
        } else if (mType == 4) {
            setupSortLayout(jmSurveyQuestion, lp)
        }

        binding.listView.setHasFixedSize(true)
        binding.optionList.setHasFixedSize(true)
        // Listeners are attached after the adapters exist, because the submit and click handlers
        // read them.
        setListeners()
        trackExposure(data)

    }

    private fun openPicker() {
        // Requires the view's context to be an Activity; the view itself is passed as the popup
        // content.
        PWManager.show(context as Activity, this, 10)
    }

    /**
     * Detaches the keyboard listener and stops height reports before dismissing the helper, so no
     * animation starts after it is closed.
     */
    fun dismissPopup() {
        popupHelper?.setListener(null)
        popupHelper?.stopListening()
        if (popupHelper?.isShowing == true) {
            popupHelper?.dismiss()
        }
    }

    /**
     * Stored for hide, which calls it after a popup-mode submit or decline.
     */
    override fun setDismissListener(onDismissListener: () -> Unit) {
        dismissListener = onDismissListener
    }

    /**
     * Only makes the view visible and always reports success; the activity argument is not used.
     */
    override fun show(activity: Activity): Boolean {
        visibility = VISIBLE
        return true
    }
}
