/*
 * A search field widget that inflates its own layout and watches the typed text. It switches
 * between an idle mode and a search mode when the text goes from empty to non-empty or back. Only
 * that switch, not each keystroke, updates the clear and search buttons and calls the changed
 * listener. The keyboard's search action and the search button both start a search, which passes
 * the current text to the search listener.
 */
package jd.dd.waiter.v2.gui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils

/**
 * 搜索控件
 */
class SearchBox : FrameLayout {
    /**
     * True while the field holds text; it starts false, so the first typed character counts as a
     * mode change.
     */
    private var isSearchMode = false

    private val layout: View
    private val content: EditText
    private val clear: View
    private val button: View

    private var searchListener: OnSearchListener? = null
    private var changedListener: OnChangedListener? = null

    interface OnSearchListener {
        fun onSearch(k: String)
    }

    interface OnChangedListener {
        fun onChanged(searchMode: Boolean)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        // Before this view is attached, rootView is the widget itself, so layout params are
        // generated for this FrameLayout; attachToRoot is false because the view is added with
        // addView at the end.
        val view = inflater.inflate(R.layout.layout_search_box, rootView as ViewGroup, false)
        layout = view.findViewById(R.id.search_box_layout)
        content = view.findViewById(R.id.search_box_content)
        content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val oldMode = isSearchMode
                // Mode comes from the text alone, so text set in code or cleared by the clear
                // button also flips it; deleting the last character sets it false and hides both
                // buttons.
                isSearchMode = !TextUtils.isEmpty(s)
                if (oldMode != isSearchMode) onModeChanged()
            }
        })
        content.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Other editor actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch()
                    return true
                }
                return false
            }
        })
        clear = view.findViewById(R.id.search_box_clear)
        clear.setOnClickListener { content.text.clear() }
        button = view.findViewById(R.id.search_box_do)
        button.setOnClickListener { doSearch() }
        addView(view)
    }

    private fun doSearch() {
        // The text is sent as is; the keyboard action can fire while the field is empty, so the
        // listener may receive an empty string.
        val keyword = content.text.toString()
        searchListener?.onSearch(keyword)
    }

    private fun onModeChanged() {
        ViewUtils.setViewVisible(clear, isSearchMode)
        ViewUtils.setViewVisible(button, isSearchMode)
        changedListener?.onChanged(isSearchMode)
    }

    fun setHint(hint: CharSequence?) {
        content.hint = hint
    }

    fun setHintColor(color: Int) {
        content.setHintTextColor(color)
    }

    fun setOnChangedListener(l: OnChangedListener?) {
        changedListener = l
    }

    fun setOnSearchListener(l: OnSearchListener?) {
        searchListener = l
    }

    fun setSearchBackground(res: Int) {
        layout.setBackgroundResource(res)
    }
}
