/*
 * Turns a TCP reply's raw bytes into a GetBelongInfoResp by protobuf parsing, ignoring the command
 * number; getUserInfo relies on it.
 */
package com.meltatix.login.datarepository

import com.obdanor.arch.cache.RespConverter
import com.obdanor.protocol.buf.UserCenterUserBuf.GetBelongInfoResp

class BelongInfoConverter : RespConverter<GetBelongInfoResp> {
    override fun convert2Bean(cmd: Int, bytes: ByteArray): GetBelongInfoResp {
        return GetBelongInfoResp.parseFrom(bytes)
    }
}
