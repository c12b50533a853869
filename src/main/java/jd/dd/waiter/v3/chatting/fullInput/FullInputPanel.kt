/*
 * Switches the chat screen between the compact bottom panel and a full-screen input view, carrying
 * the typed text across in both directions. init must run before anything else, because it binds
 * the lateinit views and wires the close callback and the panel's expand button. Opening copies
 * the panel's text in, shows the layout and slides it in, then hides the panel 250 ms later.
 * Closing restores the panel, copies the text back and slides the view out, hiding its layout when
 * the animation ends.
 */
package jd.dd.waiter.v3.chatting.fullInput

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import jd.dd.waiter.R
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel
import jd.dd.waiter.util.ViewUtils

class FullInputPanel {
    private lateinit var mFullInputLayout: View
    private lateinit var mFullInputView: FullInputView
    private lateinit var mBottomPanel: ChattingBottomPanel
    private var mFullInputInAnim: Animation? = null
    private var mFullInputOutAnim: Animation? = null

    fun closeFullInput() {
        // Restore runs before the text is copied back, so the copied text is applied last.
        mBottomPanel.restore()
        val str: String = mFullInputView.inputContent.toString()
        mBottomPanel.setInputContentNullable(str)
        // The out animation and its listener are built only on the first close; later closes reuse
        // them, so the listener is attached once.
        if (mFullInputOutAnim == null) {
            mFullInputOutAnim = AnimationUtils.loadAnimation(
                mBottomPanel.context,
                R.anim.chatting_edit_out
            )
            mFullInputOutAnim!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    ViewUtils.setViewVisible(mFullInputLayout, false)
                }

                override fun onAnimationStart(animation: Animation) {
                    ViewUtils.setViewVisible(mBottomPanel, true)
                }
            })
        }
        mFullInputView.startAnimation(mFullInputOutAnim)
    }

    fun init(rootView: View, bottomPanel: ChattingBottomPanel, listener: FullInputView.OnSendListener?) {
        mBottomPanel = bottomPanel
        mFullInputLayout = rootView.findViewById(R.id.chatting_bottom_full_input_layout)
        mFullInputView = mFullInputLayout.findViewById(R.id.chatting_bottom_full_input_view)
        mFullInputView.setOnSendListener(listener)
        mFullInputView.setOnCloseListener(object : FullInputView.OnCloseListener {
            override fun onClose() {
                closeFullInput()
            }
        })
        val fullInputBtn: View = bottomPanel.findViewById(R.id.edit_open_full_btn)
        fullInputBtn.setOnClickListener { v: View? -> openFullInput() }
    }

    /**
     * This throws if read before init. It stays true while the out animation plays, because the
     * layout is hidden only in onAnimationEnd.
     */
    val isFullInputShowing: Boolean
        get() = mFullInputLayout.visibility == View.VISIBLE

    fun openFullInput() {
        // Hide the bottom panel once the full input view has started sliding in
        val runnable = Runnable {
            try {
                mFullInputView.setInitState()
                mBottomPanel.store()
                ViewUtils.setViewVisible(mBottomPanel, false)
            } catch (e: Exception) {
            }
        }
        // Posted before fillContent runs, so when the runnable later calls setInitState the full
        // view already holds the panel's text.
        mBottomPanel.postDelayed(runnable, 250)
        mFullInputView.fillContent(mBottomPanel.editContent)
        ViewUtils.setViewVisible(mFullInputLayout, true)
        if (mFullInputInAnim == null) {
            mFullInputInAnim = AnimationUtils.loadAnimation(
                mBottomPanel.context,
                R.anim.chatting_edit_in
            )
        }
        mFullInputView.startAnimation(mFullInputInAnim)
    }

    /**
     * Exceptions, including those from init never having run, are swallowed.
     */
    fun release() {
        try {
            mFullInputView.release()
            if (mFullInputInAnim != null) {
                mFullInputInAnim!!.cancel()
            }
            if (mFullInputOutAnim != null) {
                mFullInputOutAnim!!.cancel()
            }
        } catch (e: Exception) {
        }
    }
}
