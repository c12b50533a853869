/*
 * Holds the outcome of confirming a roster apply, filled either from a confirm-roster body or from
 * a stored contact.
 */
package com.jd.sdk.imlogic.interf.loader.roster

import com.jd.sdk.imlogic.database.contacts.TbContactInfo
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownConfirmRoster
import java.io.Serializable

class RosterResult {

    /**
     * The defaults mark an unfilled result: status -1 and isSuccess false until a fill method
     * runs. Neither fill method writes error.
     */
    data class ConfirmApply(
        var pin: String = "",
        var app: String = "",
        var status: Int = -1,
        var isSuccess: Boolean = false,
        var error: String = ""
    ) : Serializable {

        /**
         * Status is copied from the body here, while fillBySetRoster always sets it to 1.
         */
        fun fillByConfirmApply(body: TcpDownConfirmRoster.Body) {
            this.pin = body.pin
            this.app = body.app
            this.status = body.status
            this.isSuccess = true
        }

        fun fillBySetRoster(info: TbContactInfo) {
            this.pin = info.userPin
            this.app = info.userApp
            this.status = 1
            this.isSuccess = true
        }
    }
}
