/*
 * Handles the server's reply listing contact or group-chat labels, choosing a path by the body's
 * kind. For contact labels (kind 0) it compares the list version with one stored for the account.
 * On a change it replaces the stored labels, requests rosters only for labels whose own version
 * also changed, and notifies the UI. For group-chat labels (kind 1) it requests the group chats of
 * every label and saves the list version without comparing it first. All versions live in MMKV
 * storage under the account key mMyKey, read and written through MMKVManager.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.ContactLabelDao;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetRosters;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGetGroups;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import storage.MMKVManager;

/**
 * Description: App获取分组列表信息
 */
public class TcpDownGetLabels extends BaseMessage {
    private static final String TAG = TcpDownGetLabels.class.getSimpleName();
    /**
     * Holds the version of the whole contact label list for one account; reacquireLabels compares
     * it with the reply's ver.
     */
    public static final String MMKV_VER_KEY_CONTACT_LABELS_VER = "contact_labels_ver";
    /**
     * Used as a prefix: the label ID is appended, so label 12 keeps its version under
     * "contact_label_ver12".
     */
    public static final String MMKV_VER_KEY_CONTACT_LABEL_VER = "contact_label_ver";
    /**
     * Overwritten on every group-chat label reply; processGroupChat reads the old value only to
     * log it.
     */
    public static final String MMKV_VER_KEY_GROUP_CHAT_LABEL_VER = "group_chat_label_ver";
    public static class Body extends BaseBody implements Serializable {

        /**
         * kind : 分组类型0联系人分组 1群聊分组
         */
        @Expose
        @SerializedName("kind")
        public int kind;
        /**
         * 分组数组版本号
         */
        @Expose
        @SerializedName("ver")
        public Long ver;

        /**
         * May be null: the contact path then does nothing, while the group path still saves the
         * version.
         */
        @Expose
        @SerializedName("labels")
        public List<Label> labels;
    }

    public static class Label implements Serializable {

        @Expose
        @SerializedName("labelId")//分组ID
        public Long labelId;

        /**
         * 分组名称
         */
        @Expose
        @SerializedName("name")
        public String name;

        /**
         * 属性【分组用途】
         */
        @Expose
        @SerializedName("attr")
        public int attr;

        @Expose
        @SerializedName("seq")
        public Long seq;//序号

        /**
         * Per-label version that reacquireRoster compares to decide whether this label's contacts
         * are fetched again.
         */
        @Expose
        @SerializedName("ver")
        public Long ver;

    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        // A kind other than 0 or 1 takes neither path, but the body is still logged below.
        switch (body.kind) {
            case 0:
                processContactLabels(model, body);
                break;
            case 1:
                processGroupChat(model, body);
                break;
        }
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + body.toString());
    }

    @Override
    protected String pickMyKey(BaseMessage msg) {
        // The key comes from the sender's pin and app; with no message or no sender, null is
        // returned.
        if (msg == null) {
            return null;
        }
        From from = msg.from;
        if (from != null) {
            return AccountUtils.assembleUserKey(from.pin, from.app);
        }

        return null;
    }


    /**
     * 处理联系人分组
     *
     * @param model
     * @param body
     */
    private void processContactLabels(AbstractCoreModel model, Body body) {
        // Stops before any database change when the list is null or its version equals the stored
        // one; a true result from reacquireLabels means the new version is already saved.
        if (body.labels == null || !reacquireLabels(body)) {
            return;
        }
        // 删除之前的labels
        ContactLabelDao.deleteAll(mMyKey);
        // Each label in the reply becomes one row filled with the account key, the body's kind and
        // the label's fields, and all rows are saved in one batch call.
        ArrayList<TbContactLabel> labelList = new ArrayList<>();
        for (Label label : body.labels) {
            // 1、更新数据库
            TbContactLabel tbLabel = ContactLabelDao.queryContactLabel(mMyKey, String.valueOf(label.labelId));
            if (tbLabel == null) {
                tbLabel = new TbContactLabel();
            }
            tbLabel.fillGetLabels(mMyKey, body.kind, label);
            labelList.add(tbLabel);
        }
        // 2、批量保存labels
        ContactLabelDao.saveOrUpdateLabel(mMyKey, labelList);
        // 3、请求需要更新的分组联系人
        buildContactRostersBody(body);

        // 4、向UI层发送数据
        sendEventNotify(model, "notify_get_labels", BundleUtils.getEventBundle(mMyKey, labelList));
    }


    /**
     * 处理群聊分组
     *
     * @param model
     * @param body
     */
    private void processGroupChat(AbstractCoreModel model, Body body) {
        // 1、获取本地MMKV数据
        MMKV contactVesionMMKV = MMKVManager.getInstance().getDataVersionMMKV(mMyKey);
        // The stored value is read only for the log line below; nothing here compares it with the
        // reply's version.
        long localGroupVer = contactVesionMMKV.decodeLong(MMKV_VER_KEY_GROUP_CHAT_LABEL_VER);
        // 2、请求网络数据
        long netVerdor = body.ver;
        List<Label> labels = body.labels;
        // Only label IDs are copied into the request; a null or empty list sends no request, yet
        // the version below is still saved.
        if (!ListUtils.isEmpty(labels)) {
            List<TcpUpGetGroups.LabelsBean> listLabels = new ArrayList<>();
            for (Label label : labels) {
                TcpUpGetGroups.LabelsBean bean = new TcpUpGetGroups.LabelsBean();
                bean.labelId = label.labelId;
                listLabels.add(bean);
            }
            //获取分组下所有群聊
            requestGroupSessions(listLabels);
        }
        //保存版本
        contactVesionMMKV.encode(MMKV_VER_KEY_GROUP_CHAT_LABEL_VER, netVerdor);
        LogUtils2.info(TAG, "INFO: 拉取企业群聊分组，拉取详分组细数据 local ver :" + localGroupVer + ",net ver:" + netVerdor);
    }


    /**
     * 是否需要重新获取分组列表
     * false:不需要重新获取
     * true:需要重新获取
     */
    private boolean reacquireLabels(Body body) {
        // A missing stored version reads as -1, so the first reply counts as changed unless its
        // ver is also -1. The new version is written as soon as a difference is found, before the
        // labels are replaced.
        Long labelVer = MMKVManager.getInstance().getValueInGroupVersioned(mMyKey, MMKV_VER_KEY_CONTACT_LABELS_VER, -1L);
        if (labelVer.equals(body.ver)) {
            LogUtils2.info(TAG, "本地所有联系人分组最新，不需要重新获取：local=" + labelVer + ",net=" + body.ver);
            return false;
        } else {
            MMKVManager.getInstance().putValueInGroupVersioned(mMyKey, MMKV_VER_KEY_CONTACT_LABELS_VER, body.ver);
            LogUtils2.info(TAG, "本地有联系人分组不是最新，需要重新获取：local=" + labelVer + ",net=" + body.ver);
            return true;
        }
    }


    /**
     * 同一个分组版本一致，不用重新获取组内联系人版本一致
     * false:不需要重新获取
     * true:需要重新获取
     */
    private boolean reacquireRoster(Label label) {
        // Example: labelId 12 gives the key "contact_label_ver12", so each label keeps its own
        // version.
        String mmkvVER = MMKV_VER_KEY_CONTACT_LABEL_VER + label.labelId;
        // Same rule as reacquireLabels: -1 when nothing is stored, and a mismatch both saves the
        // label's version and returns true.
        Long rosterVer = MMKVManager.getInstance().getValueInGroupVersioned(mMyKey, mmkvVER, -1L);
        if (rosterVer.equals(label.ver)) {
            LogUtils2.info(TAG, label.labelId + "本地联系人分组最新，不需要重新获取：local=" + rosterVer + ",net=" + label.ver);
            return false;
        } else {
            MMKVManager.getInstance().putValueInGroupVersioned(mMyKey, mmkvVER, label.ver);
            LogUtils2.info(TAG, label.labelId + "本地联系人分组不是最新，需要重新获取：local=" + rosterVer + ",net=" + label.ver);
            return true;
        }
    }


    /**
     * 组装联系人
     *
     * @param body
     */
    private void buildContactRostersBody(Body body) {
        //类型为联系人分组
        List<Label> labels = body.labels;
        // Collects only labels whose own version changed; when none changed, the method returns
        // without sending any request.
        if (labels != null) {
            // 上传的body
            List<TcpUpGetRosters.Label> bodyLabels = new ArrayList<>();
            // 遍历label
            for (Label label : labels) {
                // 是否需要重新获取联系人
                if (!reacquireRoster(label)) {
                    continue;
                }
                TcpUpGetRosters.Label bodyLabel = new TcpUpGetRosters.Label();
                bodyLabel.labelId = label.labelId;
                bodyLabel.ver = 1L;
                bodyLabels.add(bodyLabel);
            }
            // 请求上传数据
            if (bodyLabels.isEmpty()) {
                return;
            }
            TcpUpGetRosters.Body upBody = new TcpUpGetRosters.Body();
            upBody.labels = bodyLabels;
            requestContactRosters(upBody);
        }
    }


    /**
     * 向服务器获取联系人明细数据
     *
     * @param body
     */
    private void requestContactRosters(TcpUpGetRosters.Body body) {
        // Sends the roster request for the changed labels through the contacts API under the same
        // account key.
        IMLogic.getInstance().getContactsApi().sendGetRosters(mMyKey, body);
    }


    /**
     * 向服务器获取分组下所有群聊
     */
    private void requestGroupSessions(List<TcpUpGetGroups.LabelsBean> list) {
        // Asks the group-chat API for the chats under each label ID collected in processGroupChat.
        IMLogic.getInstance().getGroupChatApi().sendGetGroupSessions(mMyKey, list);
    }
}
