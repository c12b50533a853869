package jd.dd.network.http.color.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.waiter.db.GroupHelper;

/**
 * The group address book's store: the groups of getChatGroupList's answer are kept for the account, each
 * with its classification's title; a later answer replaces them (a group it no longer names goes), while
 * an answer with another code or no groups leaves what is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAddressBookStoreTest {

    @Before
    public void setUp() throws Exception {
        setStatic(DDApp.class, "mApplication", RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        setStatic(DDApp.class, "mApplication", null);
    }

    @Test
    public void groupsAreKeptPerAccountAndReplacedByTheNextAnswer() throws Exception {
        GetChatGroupListRequest request = new GetChatGroupListRequest("shop_a");
        request.parseData(0, "", "{\"code\":\"0\",\"data\":["
                + "{\"title\":\"店铺群\",\"groupData\":[{\"groupId\":\"g1\",\"groupName\":\"新品群\"},{\"groupId\":\"g2\",\"groupName\":\"售后群\"}]},"
                + "{\"title\":\"空分类\",\"groupData\":[]}]}");

        List<TbGroup> kept = GroupHelper.getAllGroupList("shop_a");
        assertEquals(2, kept.size());
        assertEquals("店铺群", kept.get(0).title);
        assertEquals("shop_a", kept.get(1).myPin);
        List<TbGroup> other = GroupHelper.getAllGroupList("shop_b");
        assertTrue("another account keeps none", other == null || other.isEmpty());

        request.parseData(0, "", "{\"code\":\"500\",\"data\":[{\"title\":\"x\",\"groupData\":[{\"groupId\":\"g9\"}]}]}");
        request.parseData(0, "", "{\"code\":\"0\",\"data\":[]}");
        assertEquals("a failed or empty answer keeps the groups", 2, GroupHelper.getAllGroupList("shop_a").size());

        request.parseData(0, "", "{\"code\":\"0\",\"data\":[{\"title\":\"店铺群\",\"groupData\":[{\"groupId\":\"g2\",\"groupName\":\"售后群\"}]}]}");
        kept = GroupHelper.getAllGroupList("shop_a");
        assertEquals(1, kept.size());
        assertEquals("g2", kept.get(0).groupId);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
