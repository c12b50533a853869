/*
 * Plain holder for a channel request, a cached record and a push id. The fields are exposed
 * through getters and setters, with no checks and no copying.
 */
package com.jm.message.push;

import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualReq;

public class PushInfo
{
    private MutualReq channel;
    private MutualRecord cacheInfo;
    private String pushId;

    public MutualReq getChannel() {
        return channel;
    }

    public MutualRecord getCacheInfo() {
        return cacheInfo;
    }

    public String getPushId() {
        return pushId;
    }

    public void setChannel(MutualReq channel) {
        this.channel = channel;
    }

    public void setCacheInfo(MutualRecord cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
