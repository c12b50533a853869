/*
 * Maps one feed entry field by field, passing each of its fourteen values through the string
 * checker with a per-field fallback. Twelve fall back to an empty string, while praiseCount and
 * scanCount fall back to "0".
 */
package com.ixvono.growth.transform

import androidx.compose.runtime.internal.StabilityInferred
import com.meltatix.transform.base.BaseTransformer
import com.ixvono.growth.entity.GrowFeedNormal
import com.ixvono.growth.entity.GrowFeedNormalViewBean

/**
 * Holds no fields, so a single instance can be reused, as GrowFeedNormalDataTransformer does by
 * wrapping one instance in its list checker.
 */
@StabilityInferred(parameters = 0)
class GrowFeedNormalTransformer : BaseTransformer<GrowFeedNormal, GrowFeedNormalViewBean>() {

    /**
     * Every field of the view bean is a String here, including praiseCount and scanCount, so a
     * caller that needs numbers must parse them. Their "0" fallback keeps those two counts
     * parseable as a number, whereas the other fields fall back to "".
     */
    override fun convert(response: GrowFeedNormal): GrowFeedNormalViewBean {
        return GrowFeedNormalViewBean(
            code = checkFieldOrDefault(getStringChecker(), response.code, "code", ""),
            name = checkFieldOrDefault(getStringChecker(), response.name, "name", ""),
            desc = checkFieldOrDefault(getStringChecker(), response.desc, "desc", ""),
            source = checkFieldOrDefault(getStringChecker(), response.source, "source", ""),
            imageUrl = checkFieldOrDefault(getStringChecker(), response.imageUrl, "imageUrl", ""),
            contentType = checkFieldOrDefault(getStringChecker(), response.contentType, "contentType", ""),
            praiseCount = checkFieldOrDefault(getStringChecker(), response.praiseCount, "praiseCount", "0"),
            entryUrl = checkFieldOrDefault(getStringChecker(), response.entryUrl, "entryUrl", ""),
            sourceName = checkFieldOrDefault(getStringChecker(), response.sourceName, "sourceName", ""),
            lecturerId = checkFieldOrDefault(getStringChecker(), response.lecturerId, "lecturerId", ""),
            lecturerName = checkFieldOrDefault(getStringChecker(), response.lecturerName, "lecturerName", ""),
            lecturerPhotoUrl = checkFieldOrDefault(getStringChecker(), response.lecturerPhotoUrl, "lecturerPhotoUrl", ""),
            scanCount = checkFieldOrDefault(getStringChecker(), response.scanCount, "scanCount", "0"),
            liveState = checkFieldOrDefault(getStringChecker(), response.liveState, "liveState", "")
        )
    }
}
