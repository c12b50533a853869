/*
 * Converts a batch reply of user profiles into TcpDownGetEnterpriseCard.Body cards, one per user,
 * in response order.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class JnosUserCards extends JnosResponse {

    @Expose
    @SerializedName(value = "data")
    public List<JnosUserEntity> data;

    public ArrayList<TcpDownGetEnterpriseCard.Body> convert() {

        ArrayList<TcpDownGetEnterpriseCard.Body> list = new ArrayList<>();
        // An empty or absent list is logged as an error and gives an empty list, not null.
        if (ListUtils.isEmpty(data)) {
            LogUtils2.e(TAG, ">>> ERROR: data is null ");
            return list;
        }

        // Each element is converted by JnosUserEntity.convert.
        for (JnosUserEntity user : data) {
            list.add(user.convert());
        }

        return list;
    }
}
