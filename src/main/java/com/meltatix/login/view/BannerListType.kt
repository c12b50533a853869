/*
 * Gives Gson the List<String> type for parsing stored banner URLs.
 */
package com.meltatix.login.view

import com.google.gson.reflect.TypeToken

internal class BannerListType : TypeToken<List<String>>()
