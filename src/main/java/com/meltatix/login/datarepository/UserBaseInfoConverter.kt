/*
 * Parses reply text into a UserBaseInfoResp object with a new Gson instance on each call.
 */
package com.meltatix.login.datarepository

import com.google.gson.Gson
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.DataConverter

class UserBaseInfoConverter : DataConverter {
    override fun covert2Bean(result: String): Any {
        return Gson().fromJson(result, UserBaseInfoResp::class.java)
    }
}
