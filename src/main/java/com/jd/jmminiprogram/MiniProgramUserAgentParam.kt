/*
 * Builds the mini-program SDK request user agent from a fixed Android prefix, the app version name
 * and the current language.
 */
package com.jd.jmminiprogram

import com.weltetia.manto.sdk.api.IRequestTaskParam
import com.meltatix.language.LanguageManager
import com.meltatix.utils.CommonUtils

class MiniProgramUserAgentParam : IRequestTaskParam {
    override fun getRequestUserAgent(): String {
        return "jmapp;jdlog;Android;" + "JM_ANDROID/" + CommonUtils.getVersionName() + " " + LanguageManager.getInstance().language
    }
}
