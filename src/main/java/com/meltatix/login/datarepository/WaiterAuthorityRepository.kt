package com.meltatix.login.datarepository

import com.obdanor.login.db.PinUserCache
import com.obdanor.login.usercenter.pb.WaiterAuthorityRespBuf.WaiterAuthorityResp
import io.reactivex.Observable

/**
 * The customer-service (waiter) authority of a kept account: the user center stores it on the
 * account as its waiter state (1 granted, -1 refused, 0 not known yet; UserDaoImpl.updateUserState).
 */
object WaiterAuthorityRepository {

    /** Code 1 with the authority for a kept account; code 0 when the pin is not kept on this device. */
    fun fetchWaiterAuthority(pin: String): Observable<WaiterAuthorityResp> = Observable.fromCallable {
        val user = PinUserCache.getInstance().findUserInfo(pin, true)
        if (user == null) {
            WaiterAuthorityResp.newBuilder().setCode(0).setDesc("no account $pin").build()
        } else {
            WaiterAuthorityResp.newBuilder().setCode(1).setAuthority(user.waiterAuthorityState == 1)
                .setDesc("").build()
        }
    }
}
