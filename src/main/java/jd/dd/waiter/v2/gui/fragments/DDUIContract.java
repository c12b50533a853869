package jd.dd.waiter.v2.gui.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * What the v2 chat list pages ask of the screen that hosts them (written from its callers): the
 * host's views and its handling of the pages' clicks.
 */
public interface DDUIContract {

    /** Views the host puts into the chat list page. */
    interface ViewProvider {
        Fragment getMessageBoxFragment();

        Drawable getThemedHeader();
    }

    /** Clicks of the chat list page that the host handles. */
    interface ViewClickListener {
        void onClick(String cmd, int position, View data);

        void onMoreMenuItemClick(int id, View anchor);

        void onAttachAccountClick(ChatListPojo pojo);
    }
}
