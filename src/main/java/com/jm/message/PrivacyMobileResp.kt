/*
 * Carries the server's auto-run choice; null is treated as false.
 */
package com.jm.message

import java.io.Serializable

data class PrivacyMobileResp(var state: Boolean? = false) : Serializable
