package jd.dd.waiter.ui.chat.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialContainerTransform
import com.jd.jmworkstation.R
import dd.ddui.databinding.DdTodoCardBinding
import jd.dd.model.Todo
import jd.dd.model.TodoOverdueStatus
import jd.dd.utils.anyNullOrEmpty
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.todo.TodoHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DDTodoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: DdTodoCardBinding
    private var collapsable = false

    private var todo: Todo? = null
    var myPin: String? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DDTodoCard, 0, 0)
            .apply {
                // Reads index 0 of the DDTodoCard styleable, which is false when the attribute is
                // absent, and recycles the typed array at once.
                collapsable = getBoolean(0, false)
                recycle()
            }
        // Passing this as parent attaches the inflated layout directly to this FrameLayout.
        binding =
            DdTodoCardBinding.inflate(
                LayoutInflater.from(context),
                this
            )

        // Each half gets a transition name made from its own view id, so the two names differ
        // whenever the ids differ.
        ViewCompat.setTransitionName(binding.todoCardExpanded, binding.todoCardExpanded.id.toString())
        ViewCompat.setTransitionName(binding.todoCardCollapsed, binding.todoCardCollapsed.id.toString())

        binding.todoCardExpanded.setOnClickListener {
            launchTodoDetail()
        }
        binding.todoCardCollapsed.setOnClickListener {
            launchTodoDetail()
        }
        binding.todoCardCollapseButton.setOnClickListener {
            collapseCard()
        }
        binding.todoCardExpandButton.setOnClickListener {
            expandCard()
        }
        binding.todoCardEditButton.setOnClickListener {
            // The safe cast gives null for any context that is not a FragmentActivity, so the
            // check below ends the tap and the !! calls are never reached with null.
            val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
            if (anyNullOrEmpty(myPin, todo, fragmentManager)
            )
                return@setOnClickListener
            TodoHelper.showEditTodoBottomSheet(myPin!!, todo!!, fragmentManager!!)
        }
        binding.todoCardDeleteButton.setOnClickListener {
            if (anyNullOrEmpty(myPin, todo, findViewTreeLifecycleOwner()?.lifecycleScope))
                return@setOnClickListener
            // Even after the null checks pass, a context that is not an Activity makes the tap do
            // nothing.
            if (context is Activity) {
                TodoHelper.showDeleteTodoConfirmDialog(
                    context as Activity,
                    myPin!!,
                    todo!!,
                    findViewTreeLifecycleOwner()?.lifecycleScope!!
                )
            }
        }
        binding.todoCardCompleteButton.setOnClickListener {
            if (anyNullOrEmpty(myPin, todo, findViewTreeLifecycleOwner()?.lifecycleScope))
                return@setOnClickListener
            if (context is Activity) {
                TodoHelper.showCompleteTodoDialog(
                    context as Activity,
                    myPin!!,
                    todo!!,
                    findViewTreeLifecycleOwner()?.lifecycleScope!!
                )
            }
        }
    }

    /**
     * Collapsing and expanding only swap which half is the start view and which is the end view of
     * the same transition.
     */
    private fun collapseCard() {
        val (current, next) = Pair(binding.todoCardExpanded, binding.todoCardCollapsed)
        performTransition(current, next, false)
    }

    private fun expandCard() {
        val (current, next) = Pair(binding.todoCardCollapsed, binding.todoCardExpanded)
        performTransition(current, next, true)
    }

    private fun launchTodoDetail() {
        if (anyNullOrEmpty(myPin, todo))
            return
        if (context is Activity)
            TodoHelper.launchTodoDetail(context as Activity, myPin!!, todo!!.id)
    }

    /**
     * The transform morphs from current to next and draws on this card's own id. It targets only
     * next. beginDelayedTransition must run before the visibility changes so the start state is
     * captured. Current is first made INVISIBLE so it keeps its space while the animation starts,
     * then GONE after 100 ms. Without a lifecycle owner it stays INVISIBLE.
     */
    private fun performTransition(
        current: View,
        next: View,
        expand: Boolean
    ) {
        val transform = MaterialContainerTransform().apply {
            setStartView(current)
            setEndView(next)
            setScrimColor(Color.TRANSPARENT)
            drawingViewId = this@DDTodoCard.id
            addTarget(next)
        }
        TransitionManager.beginDelayedTransition(this, transform)
        current.visibility = View.INVISIBLE
        next.visibility = View.VISIBLE
        // Remove the start view from layout shortly after the transition has started
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(100)
            current.visibility = View.GONE
        }
    }

    fun setTodo(myPin: String, todo: Todo): Boolean {
        this.myPin = myPin
        this.todo = todo
        ViewUtils.setText(binding.todoCardCategory, todo.category)
        ViewUtils.setText(binding.todoCardCategoryCollapsed, todo.category)
        ViewUtils.setText(binding.todoCardDeadline, todo.formattedDeadlineTime)
        // The note layout is shown only when hasNote is true, but the note text is always set.
        ViewUtils.setViewVisible(binding.todoCardNoteLayout, todo.hasNote)
        ViewUtils.setText(binding.todoCardNote, todo.note)
        // NONE and NORMAL show a dark deadline with no label. DUE_SOON and OVERDUE show the label,
        // using one matching colour for deadline and label text. Because the when is an
        // expression, a new status value needs its own branch here.
        return when (todo.overdueStatus) {
            TodoOverdueStatus.NONE, TodoOverdueStatus.NORMAL -> {
                ViewUtils.setTextColor(binding.todoCardDeadline, "#1C1D1F".toColorInt())
                ViewUtils.setViewVisible(binding.todoCardOverdueLabel, false)
            }
            TodoOverdueStatus.DUE_SOON -> {
                ViewUtils.setTextColor(binding.todoCardDeadline, "#EA7f1E".toColorInt())
                ViewUtils.setViewVisible(binding.todoCardOverdueLabel, true)
                ViewUtils.setText(binding.todoCardOverdueLabel, "即将逾期")
                ViewUtils.setTextColor(binding.todoCardOverdueLabel, "#EA7f1E".toColorInt())
                ViewUtils.setViewBackgroundDrawableRes(binding.todoCardOverdueLabel, R.drawable.bg_todo_time_due_soon)
            }
            TodoOverdueStatus.OVERDUE -> {
                ViewUtils.setTextColor(binding.todoCardDeadline, "#E02600".toColorInt())
                ViewUtils.setViewVisible(binding.todoCardOverdueLabel, true)
                ViewUtils.setText(binding.todoCardOverdueLabel, "已逾期")
                ViewUtils.setTextColor(binding.todoCardOverdueLabel, "#E02600".toColorInt())
                ViewUtils.setViewBackgroundDrawableRes(binding.todoCardOverdueLabel, R.drawable.bg_todo_time_overdue)
            }
        }
    }
}
