/*
 * Whitespace stripping and conversion of text to an Editable.
 */
@file:JvmName("StringUtilsKt")

package jd.dd.utils

import android.text.Editable

/**
 * Removes every whitespace run, e.g. " a b " becomes "ab"; null gives an empty string.
 */
fun compact(sequence: CharSequence?): String =
    "\\s+".toRegex().replace(input = sequence ?: "", replacement = "")

fun CharSequence.toEditable(): Editable =
    Editable.Factory.getInstance()
        .newEditable(this)
