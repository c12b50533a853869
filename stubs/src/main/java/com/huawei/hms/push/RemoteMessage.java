/*
 * Stand-in for Huawei's HMS push kit (not served by any registry): a data message as the
 * messaging service gets it (its data and message id, kept in a Bundle).
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString("data");
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }
}
