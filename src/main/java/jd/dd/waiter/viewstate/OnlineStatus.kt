/*
 * Carries two status strings, one for the app and one for the PC.
 */
package jd.dd.waiter.viewstate

data class OnlineStatus(val appStatus: String, val pcStatus: String)
