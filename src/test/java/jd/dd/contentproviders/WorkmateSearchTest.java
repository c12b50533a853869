package jd.dd.contentproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.context.AppContext;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.SearchService;
import jd.dd.contentproviders.data.service.UserService;

/**
 * The workmate search (SearchService, as the chat's contact search loader calls it): the group members of an
 * account joined with its contacts in DDProvider's member view, matched by nickname, note, account or pin, and
 * by online state when one is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkmateSearchTest {

    @Test
    public void membersAreFoundByNameAndState() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        UserService.saveOrUpdateUser(app, "carol", new UserEntity("carol", "alice", "ee").setNickname("Alice Wang").setStatus(1));
        UserService.saveOrUpdateUser(app, "carol", new UserEntity("carol", "bob", "ee").setNickname("Bob").setStatus(0));
        UserService.saveOrUpdateGroupUser(app, "carol", "g1", "alice", "ee");
        UserService.saveOrUpdateGroupUser(app, "carol", "g1", "bob", "ee");

        List<GroupUserRelatedEntity> found = SearchService.searchWorkmates(app, "carol", "wang", -1);
        assertEquals(1, found.size());
        GroupUserRelatedEntity alice = found.get(0);
        assertEquals("alice", alice.getUserPin());
        assertEquals("Alice Wang", alice.getNickname());
        assertEquals("g1", alice.getGroupId());
        assertEquals(Integer.valueOf(1), alice.getStatus());

        assertTrue("bob is offline", SearchService.searchWorkmates(app, "carol", "b", 1).isEmpty());
        List<GroupUserRelatedEntity> offline = SearchService.searchWorkmates(app, "carol", "b", 0);
        assertEquals(1, offline.size());
        assertEquals("bob", offline.get(0).getUserPin());

        assertTrue("an empty word finds nothing", SearchService.searchWorkmates(app, "carol", "", -1).isEmpty());
        assertTrue("another account has no members", SearchService.searchWorkmates(app, "erin", "bob", -1).isEmpty());
    }
}
