/*
 * A frame layout with a text field, an emoji board, a send button and a pair of buttons that
 * switch between the soft keyboard and the board. state records the active input, and touching the
 * field outside keyboard state switches to the keyboard. Showing the board sets the window to
 * adjust-nothing, so the layout does not resize. Switching back restores adjust-resize and swaps
 * the buttons 250 ms later. The owner fills text with fillContent, reads it with inputContent, and
 * calls release to clear the keyboard listener.
 */
package jd.dd.waiter.v3.chatting.fullInput

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import jd.dd.waiter.AppConfig
import jd.dd.waiter.R
import jd.dd.waiter.ui.widget.emoji.EmojiAdapter
import jd.dd.waiter.ui.widget.emoji.EmojiBoard
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView
import jd.dd.waiter.util.InputMethodUtils
import jd.dd.waiter.util.SmilyParser
import jd.dd.waiter.util.SoftKeyBoardListener
import jd.dd.waiter.util.ViewUtils

class FullInputView : FrameLayout {
    private var editText: EditText
    private var emojiButton: ColorFilterImageView
    private var keyboardButton: ColorFilterImageView
    private var smilyView: EmojiBoard
    private var closeListener: OnCloseListener? = null
    private var sendListener: OnSendListener? = null
    private var softKeyBoardListener: SoftKeyBoardListener? = null
    private var state = STATE_DEFAULT
    /**
     * Set on the first keyBoardShow and never reset, so the board height is taken from the first
     * keyboard height reported.
     */
    private var isKeyboardHeightChecked = false

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated without attaching to this view; it is added with addView at the end of the
        // constructor, after all listeners are set.
        val fullInputLayout = LayoutInflater.from(context).inflate(R.layout.full_input_layout, this, false)
        fullInputLayout.findViewById<View>(R.id.close_input_btn).setOnClickListener { v: View? ->
            if (closeListener != null) {
                closeListener!!.onClose()
            }
        }
        editText = fullInputLayout.findViewById(R.id.full_input_view_et_smily)
        editText.visibility = VISIBLE
        editText.setOnTouchListener { v: View?, event: MotionEvent? ->
            if ((event?.action == MotionEvent.ACTION_DOWN) && (state != STATE_KEYBOARD)) {
                showKeyboard()
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still happen.
            false
        }
        emojiButton = fullInputLayout.findViewById(R.id.full_input_view_emoji_btn)
        emojiButton.setOnClickListener { v: View? -> showEmojiBoard() }
        keyboardButton = fullInputLayout.findViewById(R.id.full_input_view_keyboard_btn)
        keyboardButton.setOnClickListener { v: View? -> showKeyboard() }
        val sendButton = fullInputLayout.findViewById<View>(R.id.send_btn)
        // The send button and the board's send action both pass the current content. The field is
        // not cleared here.
        sendButton.setOnClickListener { v: View? ->
            if (sendListener != null) {
                sendListener!!.onSend(inputContent)
            }
        }
        smilyView = fullInputLayout.findViewById(R.id.smily_view)
        smilyView.setOnEmojiSendListener {
            if (sendListener != null) {
                sendListener!!.onSend(inputContent)
            }
        }
        smilyView.setOnEmojiItemSelectedListener(object : EmojiAdapter.OnEmojiClickListener {
            override fun onItemClick(type: Int, position: Int, item: Any?) {
                // Only type 0 inserts a smiley; other types fall through with no effect.
                when (type) {
                    0 -> {
                        val smilyEntity = item as SmilyParser.SmilyEntity
                        val txt = smilyEntity.mText
                        val span = SmilyParser.getInstance().addSmileySpans(txt)
                            ?: return
                        // Edits a copy of the text and then calls setText, which resets the
                        // selection, so the cursor is set again afterwards.
                        val editable = Editable.Factory.getInstance().newEditable(editText.editableText)
                        val curPos = editText.selectionStart
                        val maxPos = editText.selectionEnd
                        val cursorPos: Int
                        // A selection that reaches the end of the text goes to append. Example:
                        // length 5 with the cursor at 5 gives maxPos 5, which is not below 5, so
                        // the span is appended and the cursor lands at the new length.
                        if (curPos >= 0 && maxPos < editText.length()) {
                            editable.replace(curPos, maxPos, span)
                            cursorPos = curPos + span.length
                        } else {
                            editable.append(span)
                            cursorPos = editable.length
                        }
                        editText.setText(editable)
                        // Cursor goes after the inserted smiley, e.g. selection 3..5 plus a span
                        // of length 4 puts it at 7.
                        editText.setSelection(cursorPos, cursorPos)
                        // New smileys go to the front of the shared recent list; a smiley already
                        // present keeps its place.
                        if (!AppConfig.getInst().mSmilyRecentList.contains(smilyEntity)) {
                            AppConfig.getInst().mSmilyRecentList.add(0, smilyEntity)
                        }
                    }
                }
            }
        })
        // Deletes a whole smiley before the cursor, otherwise a single character
        smilyView.setOnEmojiDeleteListener {
            val editable = Editable.Factory.getInstance().newEditable(editText.editableText)
            var index = editText.selectionStart
            // The length of the match found in the text before the cursor is the number of
            // characters removed. Example: cursor 7 with a match of length 4 deletes 3..7 and puts
            // the cursor at 3.
            val smilyMatch = SmilyParser.getInstance().getSmilyLastMatcher(editable.subSequence(0, index))
            // At index 0 nothing is deleted and no selection is set, although setText still runs.
            if (index > 0) {
                if (smilyMatch != null) {
                    editable.delete(index - smilyMatch.length, index)
                } else {
                    editable.delete(index - 1, index)
                }
            }
            editText.setText(editable)
            if (index > 0) {
                if (smilyMatch != null) {
                    editText.setSelection(
                        index - smilyMatch.length,
                        index - smilyMatch.length
                    )
                } else {
                    index--
                    editText.setSelection(index, index)
                }
            }
        }
        softKeyBoardListener = SoftKeyBoardListener(fullInputLayout, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                if (isKeyboardHeightChecked) {
                    return
                }
                isKeyboardHeightChecked = true
                smilyView.height = height
            }

            override fun keyBoardHide(height: Int) {
            }
        })
        addView(fullInputLayout)
    }

    private fun exchangeSoftInputMode(showEmotionBoard: Boolean) {
        // Outside an Activity the window mode stays as it is; only the views and buttons switch.
        if (context !is Activity) {
            return
        }
        val activity = context as Activity
        val modeResize = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val modeNothing = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        val softInputMode = if (showEmotionBoard) modeNothing else modeResize
        activity.window.setSoftInputMode(softInputMode)
    }

    private fun showEmojiBoard() {
        state = STATE_EMOJI_BOARD
        InputMethodUtils.hideImm(context, editText)
        ViewUtils.setViewVisible(smilyView, true)
        ViewUtils.setViewVisible(emojiButton, false)
        ViewUtils.setViewVisible(keyboardButton, true)
        exchangeSoftInputMode(true)
    }

    private fun showKeyboard() {
        state = STATE_KEYBOARD
        editText.requestFocus()
        editText.isFocusable = true
        InputMethodUtils.showImm(context, editText)
        // The board stays visible and the window stays adjust-nothing for 250 ms after the
        // keyboard is requested, and only then are they swapped back.
        postDelayed({
            ViewUtils.setViewVisible(smilyView, false)
            ViewUtils.setViewVisible(emojiButton, true)
            ViewUtils.setViewVisible(keyboardButton, false)
            exchangeSoftInputMode(false)
        }, 250)
    }

    fun fillContent(content: CharSequence) {
        editText.setText(content)
        editText.setSelection(editText.text.length)
    }

    /**
     * A null text gives an empty string; otherwise this returns the field's own Editable, so later
     * edits show through it.
     */
    val inputContent: CharSequence
        get() = if (editText.text == null) {
            ""
        } else editText.text

    fun release() {
        if (softKeyBoardListener != null) {
            softKeyBoardListener!!.clear()
        }
    }

    /**
     * Puts the view into keyboard state like showKeyboard, but without opening the keyboard,
     * without the delay and without changing the window mode.
     */
    fun setInitState() {
        state = STATE_KEYBOARD
        editText.requestFocus()
        editText.isFocusable = true
        ViewUtils.setViewVisible(smilyView, false)
        ViewUtils.setViewVisible(emojiButton, true)
        ViewUtils.setViewVisible(keyboardButton, false)
    }

    fun setOnCloseListener(closeListener: OnCloseListener?) {
        this.closeListener = closeListener
    }

    fun setOnSendListener(sendListener: OnSendListener?) {
        this.sendListener = sendListener
    }

    companion object {
        private const val STATE_DEFAULT = 0
        private const val STATE_KEYBOARD = 1
        private const val STATE_EMOJI_BOARD = 2
    }

    interface OnCloseListener {
        fun onClose()
    }

    interface OnSendListener {
        fun onSend(content: CharSequence)
    }
}
