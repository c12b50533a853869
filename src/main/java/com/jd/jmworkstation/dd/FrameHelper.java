package com.jd.jmworkstation.dd;

import android.app.Activity;
import android.view.View;

import com.jd.jmworkstation.R;

/**
 * The chat screen's frame (absent from the tree, written with the members DDChatActivity calls):
 * sets the frame layout (a header with back and "more" buttons over the container
 * R.id.jm_container that the chat panel fills) and hands its buttons their clicks; with no back
 * listener, back closes the screen.
 */
public class FrameHelper {
    private View headerView;

    public void attach(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        headerView = activity.findViewById(R.id.dd_frame_header);
        headerView.findViewById(R.id.dd_frame_back).setOnClickListener(v -> activity.finish());
    }

    public void setClickListeners(View.OnClickListener moreListener, View.OnClickListener backListener) {
        headerView.findViewById(R.id.dd_frame_more).setOnClickListener(moreListener);
        if (backListener != null) {
            headerView.findViewById(R.id.dd_frame_back).setOnClickListener(backListener);
        }
    }

    public View getHeaderView() {
        return headerView;
    }
}
