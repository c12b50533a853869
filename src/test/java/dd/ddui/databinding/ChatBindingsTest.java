package dd.ddui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.chat.widget.ChattingBottomAudioExtPanal;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

/**
 * The chat UI's bindings inflate their layouts by number and find each view by the number that
 * they name: the contacts page binds its list, its texts and the included transfer tip's views.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBindingsTest {

    @Test
    public void contactsPageInflatesItsLayoutAndBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DdFragmentContactsBinding binding = DdFragmentContactsBinding.inflate(inflater, parent, true);

        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(2131297563, binding.contactsList.getId());
        assertEquals(2131301807, binding.headerText.getId());
        assertNotNull(binding.emptyText);
        assertNotNull(binding.transferTipBinding.getRoot());
    }

    @Test
    public void audioPanelBindingIsThePanelEvenWhenAttached() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DdChattingBottomExtAudioRecordBinding binding =
                DdChattingBottomExtAudioRecordBinding.inflate(inflater, parent, true);

        assertTrue(binding.getRoot() instanceof ChattingBottomAudioExtPanal);
        assertSame(binding.panel, binding.getRoot());
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void chatImageItemBindsItsIncludedLayouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DdItemChatRightImageBinding binding = DdItemChatRightImageBinding.inflate(inflater);

        assertEquals(2131297083, binding.avatarDdItemChatRightImage.getRoot().getId());
        assertNotNull(binding.statusDdItemChatRightImage.getRoot());
        assertNotNull(binding.resendDdItemChatRightImage.getRoot());
        assertNotNull(binding.userInfoDdItemChatRightImage.getRoot());
        assertNotNull(binding.contentDdItemChatRightImage);
    }

    @Test
    public void searchTitleReportsEachKeywordAndClearsToEmpty() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        SearchTitleLayout title = DdFragmentSearchSecondBinding.inflate(inflater).titleLayout;
        List<String> searched = new ArrayList<>();
        title.setOnSearchListener(searched::add);

        ((EditText) title.getEditText()).setText("shop");
        title.findViewById(jd.dd.waiter.R.id.img_clear).performClick();

        assertEquals("shop", searched.get(0));
        assertEquals("", searched.get(searched.size() - 1));
        assertEquals("", title.getKeyword());
    }
}
