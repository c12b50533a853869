package com.jd.taronative.api.interfaces.predownload

/** A template load names its template fully: an id, the package's address and a template name. */
fun isValidTemplate(templateId: String?, fileUrl: String?, name: String?): Boolean =
    !templateId.isNullOrBlank() && !fileUrl.isNullOrBlank() && !name.isNullOrBlank()
