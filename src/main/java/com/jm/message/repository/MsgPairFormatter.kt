/*
 * Formats a pair as "(first,second)", so ("a","b") becomes "(a,b)".
 */
package com.jm.message.repository

val MsgPairFormatter: (Pair<String, String>) -> CharSequence = { pair ->
    "(${pair.first},${pair.second})"
}
