/*
 * Gives Gson the runtime Type List<String> for decoding JSON arrays.
 */
package com.meltatix.login.helper

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>()
