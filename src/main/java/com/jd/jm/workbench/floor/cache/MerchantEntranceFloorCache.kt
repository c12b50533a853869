/*
 * Plugs SettledModuleResp into ProtoCache: it fixes command id 3000096 and tag
 * "MerchantEntranceFloor", and rebuilds a response from stored bytes with the protobuf parseFrom.
 */
package com.jd.jm.workbench.floor.cache

import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.meltatix.cache.ProtoCache

class MerchantEntranceFloorCache : ProtoCache<MobileMerChantsSettled.SettledModuleResp>() {

    override fun getCommandId(): Int {
        return 3000096
    }

    override fun parseBytes(bs: ByteArray?): MobileMerChantsSettled.SettledModuleResp {
        return MobileMerChantsSettled.SettledModuleResp.parseFrom(bs)
    }

    override fun getCacheTag(): String {
        return "MerchantEntranceFloor"
    }

}
