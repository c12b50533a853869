package com.jd.sdk.imlogic.tcp.protocol.groupChat;

import static org.junit.Assert.assertNull;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The member names a group notice shows, with the sender left out.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpGroupSysBaseTest {

    @Test
    public void noticeListingOnlyTheSenderGivesNoNames() {
        TcpGroupSysBase notice = new TcpGroupSysBase();
        notice.from = new BaseMessage.From();
        notice.from.pin = "alice";
        notice.from.app = "app";
        List<GroupMemberEntity> members = new ArrayList<>();
        members.add(new GroupMemberEntity("alice", "app"));

        assertNull(notice.getMembersPin(members));
    }
}
