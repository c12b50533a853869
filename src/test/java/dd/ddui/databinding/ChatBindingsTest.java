package dd.ddui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jd.dd.waiter.ui.chat.widget.ChattingBottomAudioExtPanal;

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
}
