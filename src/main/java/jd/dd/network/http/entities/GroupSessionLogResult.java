package jd.dd.network.http.entities;

import java.util.List;

import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbGroupInfo;

/**
 * What a group session log pull gave: the groups' last messages, their session log entries and
 * the groups' info.
 */
public class GroupSessionLogResult {

    private List<GroupChatListPojo> groupChatMessages;
    private List<GroupSessionLogInfo> groupSessionLogInfos;
    private List<TbGroupInfo> groupInfos;

    public void setGroupChatMessages(List<GroupChatListPojo> groupChatMessages) {
        this.groupChatMessages = groupChatMessages;
    }

    public void setGroupSessionLogInfos(List<GroupSessionLogInfo> groupSessionLogInfos) {
        this.groupSessionLogInfos = groupSessionLogInfos;
    }

    public void setGroupInfos(List<TbGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }
}
