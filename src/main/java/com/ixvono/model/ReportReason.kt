/*
 * Holds one report reason from the server; its text may be null.
 */
package com.ixvono.model

import java.io.Serializable

data class ReportReason(val text: String?) : Serializable
