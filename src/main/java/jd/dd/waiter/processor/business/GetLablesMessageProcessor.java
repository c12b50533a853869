/*
 * Handles get_labels replies, which list label groups either for contacts or for group chats
 * depending on body.kind. For contacts, the labels are stored through LabelsRunnable on the
 * account's database queue. A get_rosters request is then sent with every label at version 1, and
 * a labels notification is broadcast. For kind 1, a get_group_chat_list request is sent for every
 * label. In both cases the reply is reported to KfBizMonitorHelper, even when the packet is not a
 * down_get_labels.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelsRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.up.get_group_chat_list;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

public class GetLablesMessageProcessor extends BaseMessageProcessor {

    private void processContacts(String myPin, down_get_labels.Body body) {
        // The database save is queued first; the roster request below is sent right away and does
        // not wait for it.
        ContentDatabaseManager.getInstance().post(myPin, new LabelsRunnable(context, myPin, body));

        //拉取联系人
        List<down_get_labels.Body.Label> labels = body.labels;
        if (labels != null) {
            List<get_rosters.Body.Label> syncLabels = new ArrayList<>();
            for (down_get_labels.Body.Label label : labels) {
                get_rosters.Body.Label syncLabel = new get_rosters.Body.Label();
                syncLabel.labelId = label.labelId;
                // Every label is requested at version 1, so the contacts under each label are
                // fetched again.
                syncLabel.ver = (long) 1;
                syncLabels.add(syncLabel);
            }
            //重新拉取各分组下的联系人
            ServiceManager.getInstance().sendGetRosters(myPin, syncLabels);
            // Sent only when labels is non-null. A null list still stores the body but neither
            // requests rosters nor notifies.
            BCLocaLightweight.notifyGetLabels(context);
        }
    }

    private void processGroupChat(String myPin, String app, down_get_labels.Body body) {
        // localVer and netVer are used only in the log line below; the request is sent whatever
        // their values.
        long localVer = ServiceManager.getInstance().mmkv(myPin).decodeLong("mmkv_group_chat_labels_ver");
        long netVer = body.ver;

        //拉取各分组下的群聊
        List<down_get_labels.Body.Label> labels = body.labels;
        if (labels != null) {
            List<get_group_chat_list.Body.LabelsBean> syncLabels = new ArrayList<>();
            for (down_get_labels.Body.Label label : labels) {
                get_group_chat_list.Body.LabelsBean bean = new get_group_chat_list.Body.LabelsBean();
                bean.labelId = label.labelId;
                syncLabels.add(bean);
            }
            ServiceManager.getInstance().sendGetChatGroups(myPin, app, syncLabels);
        }

        LogUtils.i(TAG, "INFO: 拉取企业群聊分组，服务端版本有变化，拉取详分组细数据 local:" + localVer + ",net:"+ netVer);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // The owner pin comes from packet.from here, unlike the group processors, which use
        // packet.to.
        return packet.from.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_labels");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_labels) {
            String myPin = pickOutMyPin(packet);
            String app = packet.from.app;
            // Closes the timing of the contact-label request.
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
            down_get_labels.Body body = ((down_get_labels) packet).body;
            // kind 1 selects group chats; any other value, including 0, is handled as contacts.
            if (body.kind != 1) {
                processContacts(myPin, body);
            } else {
                processGroupChat(myPin, app, body);
            }
        }
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }
}
