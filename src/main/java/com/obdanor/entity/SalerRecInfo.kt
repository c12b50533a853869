/*
 * Java-serializable holder for a single nullable opportunityId string.
 */
package com.obdanor.entity

import java.io.Serializable

data class SalerRecInfo(val opportunityId: String?) : Serializable
