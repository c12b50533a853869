/*
 * Body area of the IM dialog, shown below the title. It holds four sections, each inflated once
 * from one layout: a message text, an input field with a character counter, an image and a footer
 * text. All four start hidden. Each section becomes visible only when its setter is called, so the
 * sections a caller sets decide what appears. The container itself watches the input text, so that
 * enableInputLimit can keep the counter and the length cap in step while the user types.
 */
package com.jd.sdk.libbase.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.libbase.R
import com.jd.sdk.libbase.utils.DensityUtils

/**
 * The view implements TextWatcher itself; it is registered on inputEdit only when enableInputLimit
 * is called with enable set to true.
 */
class IMDialogContentContainer(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle), TextWatcher {

    private val contentTextLayout: View
    private val contentText: TextView
    private val inputLayout: View
    private val inputEdit: EditText
    private val editCount: TextView
    private val imageLayout: View
    private val contentImage: ImageView
    private val footerText: TextView
    /**
     * Stays -1 until enableInputLimit receives a positive maxLength; while it is not positive,
     * afterTextChanged never trims the text.
     */
    private var maxInputLength: Int = -1
    private var style: Int = 0
    private var compact: Boolean? = false

    /**
     * The panel is inflated with attachToRoot set to false and then added by hand. This keeps the
     * inflated root as a separate child, so each section can be found from it and hidden before
     * the view is attached.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lib_base_sdk_im_dialog_common_panel, this, false)
        contentTextLayout = view.findViewById(R.id.im_dialog_content_text_layout)
        contentTextLayout.visibility = View.GONE
        contentText = view.findViewById(R.id.im_dialog_content_text)
        inputLayout = view.findViewById(R.id.im_dialog_content_input_layout)
        inputLayout.visibility = View.GONE
        inputEdit = view.findViewById(R.id.im_dialog_content_edit)
        editCount = view.findViewById(R.id.im_dialog_content_edit_count)
        imageLayout = view.findViewById(R.id.im_dialog_content_image_layout)
        imageLayout.visibility = View.GONE
        contentImage = view.findViewById(R.id.im_dialog_content_image)
        footerText = view.findViewById(R.id.im_dialog_content_footer_text)
        footerText.visibility = View.GONE
        addView(view)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * enable and maxLength act independently. Passing only enable=true shows the counter and
     * starts watching the text without a cap. Passing only maxLength adds a LengthFilter, but the
     * counter is not updated as the user types.
     */
    fun enableInputLimit(enable: Boolean?, maxLength: Int?) {
        if (enable == true) {
            editCount.visibility = View.VISIBLE
            inputEdit.addTextChangedListener(this)
        }
        if (maxLength != null && maxLength > 0) {
            maxInputLength = maxLength
            // Assigning filters replaces any filters already on the field with this single
            // LengthFilter.
            inputEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // Sets the first counter text, for example "0/20" for an empty field with maxLength
            // 20, before any typing happens.
            editCount.text = String.format(
                "%s/%s",
                inputEdit.text.length,
                maxLength
            )
        }
    }

    /**
     * When the text is longer than the limit, the extra characters are deleted. That delete fires
     * this callback again with the shorter text, and the second pass updates the counter. Example:
     * with a limit of 20 and 23 characters, delete(20, 23) runs and the next call writes "20/20".
     */
    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        if (maxInputLength > 0 && length > maxInputLength) {
            s?.delete(maxInputLength, s.length)
        } else {
            editCount.text = String.format(
                "%s/%s",
                length,
                maxInputLength
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Style 1 uses 20dp side padding and every other style uses 24dp. compact sets the top padding
     * to 0, and the bottom padding is always 0. For example, style 0 with compact false gives 24dp
     * on the left, top and right.
     */
    fun setStyle(style: Int, compact: Boolean) {
        this.style = style
        this.compact = compact
        if (style == 1) {
            val normalPadding = DensityUtils.dp2px(context, 20f)
            setPadding(
                normalPadding,
                if (compact) 0 else normalPadding,
                normalPadding,
                0
            )
        } else {
            val normalPadding = DensityUtils.dp2px(context, 24f)
            setPadding(
                normalPadding,
                if (compact) 0 else normalPadding,
                normalPadding,
                0
            )
        }
        // A compact body also uses a smaller message text: 14dp instead of 16dp.
        if (compact) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    fun setFooterText(text: CharSequence?) {
        footerText.visibility = View.VISIBLE
        footerText.text = text
    }

    /**
     * Strings and Ints are handed to ImageLoader2 with default RequestOptions, and a Drawable is
     * set directly. Any other type still makes the image area visible, but nothing is loaded into
     * it.
     */
    fun setImage(imageRes: Any) {
        imageLayout.visibility = View.VISIBLE
        when (imageRes) {
            is String -> ImageLoader2.getInstance().loadInto(imageRes, contentImage, RequestOptions())
            is Int -> ImageLoader2.getInstance().loadInto(imageRes, contentImage, RequestOptions())
            is Drawable -> contentImage.setImageDrawable(imageRes)
        }
    }

    /**
     * Showing the input also requests focus for it, so the field is the one that receives typing.
     */
    fun setInputVisible(visible: Boolean) {
        if (visible) {
            inputLayout.visibility = View.VISIBLE
            inputEdit.requestFocus()
        } else {
            inputLayout.visibility = View.GONE
        }
    }

    fun setContentText(text: CharSequence?) {
        contentTextLayout.visibility = View.VISIBLE
        contentText.text = text
    }

    /**
     * Returns the EditText's live Editable, so later edits show through the value a caller keeps.
     */
    val input: CharSequence?
        get() {
            return inputEdit.text
        }

    /**
     * Ignored when the field is empty or the position is 0 or less, so a position of 0 is never
     * applied. A position past the end is clamped: with 5 characters, position 8 puts the cursor
     * at 5.
     */
    fun setCursorPosition(position: Int) {
        val length = inputEdit.length()
        if (length == 0 || position <= 0) {
            return
        }
        val p = if (position > length) {
            length
        } else {
            position
        }
        inputEdit.run {
            requestFocus()
            setSelection(p)
        }
    }

    fun setInputContent(content: CharSequence?) {
        inputEdit.setText(content)
    }

    fun setInputHint(hint: CharSequence?) {
        inputEdit.hint = hint
    }

    /**
     * A null value leaves the field's current max lines setting unchanged; setInputMinLines and
     * setInputType treat null the same way.
     */
    fun setInputMaxLines(maxLines: Int?) {
        if (maxLines != null) {
            inputEdit.maxLines = maxLines
        }
    }

    fun setInputMinLines(minLines: Int?) {
        if (minLines != null) {
            inputEdit.minLines = minLines
        }
    }

    fun setInputType(type: Int?) {
        if (type != null) {
            inputEdit.inputType = type
        }
    }

    /**
     * The cursor drawable setter exists only from API 29 (Q), so on older devices this call does
     * nothing.
     */
    fun setTextCursorDrawable(textCursorDrawable: Drawable?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputEdit.textCursorDrawable = textCursorDrawable
        }
    }
}
