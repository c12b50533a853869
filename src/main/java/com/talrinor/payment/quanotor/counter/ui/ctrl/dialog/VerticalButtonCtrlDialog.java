/*
 * Control dialog that lists buttons top to bottom in a RecyclerView. The shared message, channel
 * and protocol views are filled first through CtrlDialog. The control list is then filtered to
 * entries that are non-null and have button text. The result feeds a VerticalButtonListAdapter,
 * whose callback routes taps to performButtonClick. If filtering leaves nothing, the list view
 * gets visibility 8 and handleNoButton makes the dialog cancelable.
 */
package com.talrinor.payment.quanotor.counter.ui.ctrl.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VerticalButtonCtrlDialog extends CtrlDialog {
    private VerticalButtonCtrlDialog(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        super(recordKey, activity, info);
    }

    /**
     * The constructor is private, so this is the only way to build the dialog, and it is started
     * immediately.
     */
    public static void startNew(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        (new VerticalButtonCtrlDialog(recordKey, activity, info)).start();
    }

    @Nullable
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131494382, container, false);
    }

    @MainThread
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.displayTextView((TextView)view.findViewById(2131300532), this.controlInfo.getMsgTitle());
        this.displayTextView((TextView)view.findViewById(2131300530), this.controlInfo.getMsgContent());
        View channelView = view.findViewById(2131300526);
        CPImageView logoView = (CPImageView)view.findViewById(2131300528);
        TextView descView = (TextView)view.findViewById(2131300527);
        TextView marketDescView = (TextView)view.findViewById(2131300529);
        this.displayChannel(channelView, logoView, descView, marketDescView);
        this.displayProtocol((TextView)view.findViewById(2131300531));
        RecyclerView buttonListView = (RecyclerView)view.findViewById(2131300525);
        List controlList = this.controlInfo.getControlList();
        // A new list, so the adapter sees only the filtered entries and controlInfo's list is left
        // as it was. Example: [null, an entry with empty text, an entry with text OK] gives one
        // button, OK.
        List<LocalControlInfo.ErrorInfo> buttons = new ArrayList<>();
        Iterator iterator = controlList.iterator();

        // Only entries with a button text are shown
        while(iterator.hasNext()) {
            LocalControlInfo.ErrorInfo info = (LocalControlInfo.ErrorInfo)iterator.next();
            if (info != null && !TextUtils.isEmpty(info.getBtnText())) {
                buttons.add(info);
            }
        }

        if (buttons.isEmpty()) {
            buttonListView.setVisibility(8);
            this.handleNoButton();
            // The log includes the unfiltered control list rather than the empty filtered one.
            BuryManager.getEllaRia().e("VERTICAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E", "VerticalButtonCtrlDialog onViewCreated 71 controlList.isEmpty()  controlInfo.getControlList() is" + this.controlInfo.getControlList() + " ");
        } else {
            // The button order follows the order of entries in the control list.
            buttonListView.setLayoutManager(new LinearLayoutManager(this.getBaseActivity(), 1, false));
            buttonListView.setAdapter(new VerticalButtonListAdapter(buttons, new VerticalButtonListAdapter.Callback() {
                public void onClick(@NonNull LocalControlInfo.ErrorInfo info) {
                    VerticalButtonCtrlDialog.this.performButtonClick(info);
                }
            }));
        }

    }
}
