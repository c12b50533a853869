/*
 * Activity that hosts the chat list fragment in its frame and serves as that fragment's view
 * provider and click listener. On creation it reuses a fragment the fragment manager restored
 * under the class-name tag, or else builds one from the intent's myPin extra and adds it under
 * that tag. Either way it wires itself into the fragment again, since those links are set on each
 * instance. Activity results are passed on to the fragment.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * @description:会话列表的容器activity
 */
public class DDChatListActivity extends AbstractActivity implements DDUIContract.ViewProvider, DDUIContract.ViewClickListener {
    private ChatListMainFragment mFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until onCreate sets it, so results are forwarded only once the fragment exists.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493031);
        // After recreation the manager has already re-added the fragment, and looking it up by tag
        // avoids stacking a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(ChatListMainFragment.class.getSimpleName());
        if (restored instanceof ChatListMainFragment) {
            mFragment = (ChatListMainFragment) restored;
            mFragment.setDDViewProvider(this);
            mFragment.setDDViewListener(this);
            return;
        }
        mFragment = ChatListMainFragment.newInstance(getIntent().getStringExtra("myPin"), 0);
        mFragment.setDDViewProvider(this);
        mFragment.setDDViewListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag added here is the one onCreate looks up after recreation.
        transaction.add(R.id.frame, mFragment, ChatListMainFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void onClick(String cmd, int position, View data) {

    }

    @Override
    public void onMoreMenuItemClick(int id, View anchor) {

    }

    @Override
    public Fragment getMessageBoxFragment() {
        return null;
    }

    @Override
    public void onAttachAccountClick(ChatListPojo pojo) {

    }

    @Override
    public Drawable getThemedHeader() {
        return null;
    }
}
