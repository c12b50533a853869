/*
 * Serializable wrapper around a nullable list of InspireTaskData entries.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class InspireTasResp(val instanceData: List<InspireTaskData>?) : Serializable {
}
