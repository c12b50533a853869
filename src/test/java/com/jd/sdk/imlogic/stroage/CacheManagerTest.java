package com.jd.sdk.imlogic.stroage;

import static org.junit.Assert.assertTrue;

import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached member list of a group, as member changes leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void deletingTheOnlyCachedMemberLeavesNoStaleList() {
        CacheManager cache = CacheManager.getInstance();
        TbGroupChatMember member = new TbGroupChatMember();
        member.sessionKey = "alice@app";
        member.userPin = "alice";
        member.userApp = "app";
        List<TbGroupChatMember> members = new ArrayList<>();
        members.add(member);
        cache.putGroupChatMembers("me@app", "g-only-one", members);

        cache.deleteGroupChatMember("me@app", "g-only-one", "alice@app");

        List<TbGroupChatMember> left = cache.getGroupChatMembers("me@app", "g-only-one", false);
        assertTrue("the deleted member is still cached: " + left, left == null || left.isEmpty());
    }
}
