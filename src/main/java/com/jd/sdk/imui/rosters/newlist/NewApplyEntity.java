/*
 * Row model for one incoming roster application, Serializable so it can be passed in a Bundle or
 * Intent. fill copies the server fields from a response entry and returns this for chaining.
 * showName and avatar are not set by fill, so the caller fills them. getUserKey joins pin and app
 * back into a user key.
 */
package com.jd.sdk.imui.rosters.newlist;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.tcp.protocol.rosters.down.TcpDownGetApplyRosters;

import java.io.Serializable;

public class NewApplyEntity implements Serializable {

    public long id;
    public String app;
    public String pin;

    /**
     * The adapter shows agree and refuse for 0, with labels for 1, 2 and 3; the list screen sends
     * 1 for agree and 2 for reject.
     */
    public int status;

    public int flag;

    public long timestamp;

    public String info;

    public String showName;

    public String avatar;

    /**
     * The adapter compares this with 1 to decide which controls a row shows.
     */
    public int applyType;

    public NewApplyEntity fill(TcpDownGetApplyRosters.ApplyRostersEntity entity) {
        this.id = entity.id;
        this.app = entity.app;
        this.pin = entity.pin;
        this.status = entity.status;
        this.flag = entity.flag;
        this.timestamp = entity.timestamp;
        this.info = entity.info;
        this.applyType = entity.applyType;

        return this;
    }

    public String getUserKey() {
        return AccountUtils.assembleUserKey(pin, app);
    }
}
