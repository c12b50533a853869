package com.jm.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jm.router.Router;
import com.jm.dd.ui2.OperateChatListFragmentEx;
import com.jm.message.R;
import com.obdanor.login.db.PinUserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home's message tab (route /JmMessageModule/JmMsgTabFragment, as the home makes it) takes its chat
 * page from the chat module's service (/DDModule/DDInterface): 咚咚, the signed-in account's chat list, before 通知.
 */
@RunWith(RobolectricTestRunner.class)
public class DDInterfaceTest {

    @After
    public void tearDown() {
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theMessageTabShowsTheChatPage() {
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        SupportFragment tab = Router.getServiceByUri(SupportFragment.class, "/JmMessageModule/JmMsgTabFragment");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get(); // the home is an AppCompatActivity
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "jm_message").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("咚咚", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("通知", String.valueOf(tabs.getTabAt(1).getText()));
        ViewPager pages = tab.getView().findViewById(R.id.view_pager);
        Fragment chat = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        assertTrue(String.valueOf(chat), chat instanceof OperateChatListFragmentEx);
        assertEquals("the signed-in account's chats", "shop_a", chat.getArguments().getString("pin"));
    }
}
