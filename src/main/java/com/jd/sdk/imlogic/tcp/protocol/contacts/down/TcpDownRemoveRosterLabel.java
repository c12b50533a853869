/*
 * Handles a server notice that a contact label was removed: the label is deleted from local
 * storage under the current account key, and then, if the notice carried a label id, an event is
 * sent with a label record that holds only that id.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.contacts.ContactLabelDao;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * Desc: 删除联系人标签通知
 */

public class TcpDownRemoveRosterLabel extends BaseMessage {

    private static final String TAG = TcpDownRemoveRosterLabel.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");

        // The body is cast to this class's Body; a missing body ends processing with nothing
        // deleted and no event sent.
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        removeLabel(model, body);
    }

    private void removeLabel(AbstractCoreModel model, Body body) {
        // The delete runs before the empty check, so it is attempted even when labelId is null or
        // empty; only the event is skipped in that case.
        ContactLabelDao.deleteLabel(mMyKey, body.labelId);
        if (TextUtils.isEmpty(body.labelId)) {
            return;
        }
        TbContactLabel tbRosterLabel = new TbContactLabel();
        // The wire id is a string but the record holds a long, so Long.parseLong throws
        // NumberFormatException for a non-numeric id such as "abc", and then no event is sent.
        tbRosterLabel.labelId = Long.parseLong(body.labelId);
        sendEventNotify(model, "notify_remove_roster_label", BundleUtils.getEventBundle(mMyKey, tbRosterLabel));
    }


    public static class Body extends BaseBody implements Serializable {
        /**
         * 标签id
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("ver")
        public Long ver;
    }
}
