package com.jm.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Settings of a [JmDialogView]: texts, buttons and how it may be dismissed. Callers name several
 * settings in two ways (title/titleText, message/contentText, confirmText/positiveText/
 * confirmBtnText, cancelText/negativeText/cancelBtnText, loadingMessage/loadingText); each pair
 * is one setting.
 */
class JmDialogConfig(
    var title: String? = null,
    var message: String? = null,
    var confirmText: String? = null,
    var cancelText: String? = null,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
) {
    constructor(
        titleText: String?,
        contentText: String?,
        confirmBtnText: String?,
        cancelBtnText: String?,
    ) : this(title = titleText, message = contentText, confirmText = confirmBtnText, cancelText = cancelBtnText)

    var isCancelable: Boolean = cancelable
    var isCanceledOnTouchOutside: Boolean = canceledOnTouchOutside

    /** When set, a button click leaves the dialog open. */
    var isKeepOpen: Boolean = false
    var showCancel: Boolean = true
    var loadingMessage: String? = null
    var iconRes: Int? = null
    var iconTint: Color? = null

    var titleText: String?
        get() = title
        set(value) { title = value }
    var contentText: String?
        get() = message
        set(value) { message = value }
    var positiveText: String?
        get() = confirmText
        set(value) { confirmText = value }
    var confirmBtnText: String?
        get() = confirmText
        set(value) { confirmText = value }
    var negativeText: String?
        get() = cancelText
        set(value) { cancelText = value }
    var cancelBtnText: String?
        get() = cancelText
        set(value) { cancelText = value }
    var loadingText: String?
        get() = loadingMessage
        set(value) { loadingMessage = value }

    /** One button only: the cancel button is left out. */
    var singleButton: Boolean
        get() = !showCancel
        set(value) { showCancel = !value }
}
