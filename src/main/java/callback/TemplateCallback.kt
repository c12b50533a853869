package callback

import template2.TemplateResult

/** The outcome of a template download: the unzipped template, or an error code and message. */
interface TemplateCallback {
    fun onSuccess(tnInfo: TemplateResult)

    fun onFail(code: Int, msg: String)
}
