package jd.dd.waiter.v2.gui.chatlistmain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imui.chatList.ChatListFragment;

/**
 * The message tab's operate (P side) chat list, written from its callers: DDInterface.getPChatFragment hands the tab
 * com.jm.dd.ui2.OperateChatListFragmentEx with the arguments "pin" and "appId" (app "im.waiter"), and the subclass
 * calls mChatListFragment.onResume() when the tab turns visible. It shows the IM SDK's recent chats of that account
 * (myKey = pin + app): a frame holding im-ui's chat list page {@link ChatListFragment}, which the subclass's
 * onResume call makes read the account's sessions again.
 */
public class OperateChatListFragment extends Fragment {

    private static final String TAG_LIST = "OperateChatList";

    /** Made at once so that the subclass's visibility hint, which may come before the view, finds it. */
    protected ChatListFragment mChatListFragment = new ChatListFragment();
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
        Fragment kept = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        if (kept != null) {
            // kept from an earlier view of the tab: a new page goes into this view's frame
            getChildFragmentManager().beginTransaction().remove(kept).commitNowAllowingStateLoss();
        }
        if (kept != null || mChatListFragment.isAdded()) {
            mChatListFragment = new ChatListFragment();
        }
        mChatListFragment.setMyKey(TextUtils.isEmpty(mPin) ? null : AccountUtils.assembleUserKey(mPin, mAppId));
        getChildFragmentManager().beginTransaction().add(frame.getId(), mChatListFragment, TAG_LIST).commitAllowingStateLoss();
        return frame;
    }
}
