@file:JvmName("NetExceptionKt")

package jd.dd.network.newhttp

import jd.dd.DDApp
import jd.dd.waiter.util.StringUtils

// R.string.net_interupter
internal val defaultMessage: String get() = StringUtils.getString(DDApp.getApplication(), 2131824043)
