package jd.dd.waiter.v2.gui.chatlistmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jd.dd.waiter.v2.gui.chatlist.ChatListFragment;

/**
 * The message tab's operate (P side) chat list, written from its caller (com.jm.dd.ui2.OperateChatListFragmentEx,
 * which DDInterface.getPChatFragment hands the tab with the arguments "pin" and "appId"): a frame holding the
 * account's chat list (ChatListFragment of pin, page mode 0), kept in mChatListFragment for the subclass.
 */
public class OperateChatListFragment extends Fragment {

    protected ChatListFragment mChatListFragment;
    protected String mPin;
    protected String mAppId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mPin = args == null ? null : args.getString("pin");
        mAppId = args == null ? null : args.getString("appId");
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        String tag = ChatListFragment.class.getSimpleName();
        Fragment kept = getChildFragmentManager().findFragmentByTag(tag);
        if (kept instanceof ChatListFragment) {
            mChatListFragment = (ChatListFragment) kept;
            getChildFragmentManager().beginTransaction().remove(kept).commitNowAllowingStateLoss();
        }
        if (mChatListFragment == null) {
            mChatListFragment = ChatListFragment.newInstance(mPin, 0);
        }
        getChildFragmentManager().beginTransaction().add(frame.getId(), mChatListFragment, tag).commitAllowingStateLoss();
        return frame;
    }
}
