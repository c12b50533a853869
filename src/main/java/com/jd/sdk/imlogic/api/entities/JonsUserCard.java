/*
 * Wraps a reply that holds a single user profile and returns it in the same list form as
 * JnosUserCards.convert.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetEnterpriseCard;

import java.util.ArrayList;

public class JonsUserCard extends JnosResponse {
    @Expose
    @SerializedName(value = "data")
    public JnosUserEntity data;

    /**
     * Returns an empty list when data is null, otherwise a list with one element.
     */
    public ArrayList<TcpDownGetEnterpriseCard.Body> convert() {

        if (data == null) {
            return new ArrayList<>();
        }

        ArrayList<TcpDownGetEnterpriseCard.Body> list = new ArrayList<>();
        list.add(data.convert());
        return list;
    }
}
