/*
 * Bundles an ExposureTracker with a phase id in one Serializable value.
 */
package com.jd.jm.workbench.entity

import com.meltatix.utils.ExposureTracker
import java.io.Serializable

data class TrackData(
    val expoTracker: ExposureTracker,
    val phaseId: String,
) : Serializable
