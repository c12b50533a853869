package jd.dd.waiter.ui.quickreplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;

/**
 * The old quick-phrase screens, started by name, on the stand-in server's older quick-phrase calls
 * (jm_server.py, /dd/shortcut/*.do): the edit screen's 同步 lists the account's kept group, and its add item opens
 * the add screen, whose typed phrase the server keeps in that group.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplayScreensTest {

    private ChatServers servers;

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers("nora", null);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    private ActivityQuickReplayEdit syncedEditScreen() throws Exception {
        ActivityQuickReplayEdit edit = Robolectric.buildActivity(ActivityQuickReplayEdit.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityQuickReplayEdit.class)
                        .putExtra("key_mypin", "nora")).setup().get();
        edit.findViewById(R.id.P_first_qp_sync_btn).performClick();
        ExpandableListView list = edit.findViewById(R.id.P_quick_reply_easy_exlv);
        ChatServers.waitFor("the kept group shows", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("常用语", ((DDMallShortCutsGroup) list.getExpandableListAdapter().getGroup(0)).groupName);
        return edit;
    }

    @Test
    public void theEditScreenSyncsTheKeptGroups() throws Exception {
        syncedEditScreen();
    }

    @Test
    public void theAddScreenKeepsATypedPhrase() throws Exception {
        ActivityQuickReplayEdit edit = syncedEditScreen();
        edit.findViewById(R.id.right).performClick();
        ActivityQuickReplayAdd add = Robolectric.buildActivity(ActivityQuickReplayAdd.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit)).setText("亲，已为您备注。");
        add.findViewById(R.id.nb_item_right).performClick();
        ChatServers.waitFor("the screen closes", add::isFinishing);
        String kept = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(servers.apiData, "state.json").toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("亲，已为您备注。"));
    }
}
