/*
 * Control dialog that lays out two buttons side by side, with a divider between them.
 * onViewCreated fills the shared message, channel and protocol views through CtrlDialog. It then
 * binds the first control to the left button and the second to the right, and each tap goes to
 * performButtonClick. A side whose entry is null or has empty button text gets visibility 8, and
 * so does the divider. Only when both sides are missing, or the list does not hold two entries,
 * does handleNoButton make the dialog cancelable.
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

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

public class HorizontalButtonCtrlDialog extends CtrlDialog {
    private HorizontalButtonCtrlDialog(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        super(recordKey, activity, info);
    }

    /**
     * The constructor is private, so this is the only way to build the dialog, and it is started
     * at once.
     */
    public static void startNew(int recordKey, @NonNull BaseActivity activity, @NonNull LocalControlInfo info) {
        (new HorizontalButtonCtrlDialog(recordKey, activity, info)).start();
    }

    @Nullable
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131494319, container, false);
    }

    @MainThread
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.displayTextView((TextView)view.findViewById(2131300087), this.controlInfo.getMsgTitle());
        this.displayTextView((TextView)view.findViewById(2131300084), this.controlInfo.getMsgContent());
        final View channelView = view.findViewById(2131300080);
        CPImageView logoView = (CPImageView)view.findViewById(2131300082);
        TextView descView = (TextView)view.findViewById(2131300081);
        TextView marketDescView = (TextView)view.findViewById(2131300083);
        this.displayChannel(channelView, logoView, descView, marketDescView);
        this.displayProtocol((TextView)view.findViewById(2131300086));
        final TextView leftButton = (TextView)view.findViewById(2131300078);
        final TextView rightButton = (TextView)view.findViewById(2131300079);
        View divider = view.findViewById(2131300089);
        List controlList = this.controlInfo.getControlList();
        // The layout has only two button slots, so any other count falls to the else branch
        // without binding either button.
        if (controlList.size() == 2) {
            boolean leftMissing = false;
            // Entries are cast out of a raw List; index 0 always feeds the left button and index 1
            // the right.
            final LocalControlInfo.ErrorInfo leftInfo = (LocalControlInfo.ErrorInfo)controlList.get(0);
            if (leftInfo != null && !TextUtils.isEmpty(leftInfo.getBtnText())) {
                leftButton.setText(leftInfo.getBtnText());
                leftButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        HorizontalButtonCtrlDialog.this.performButtonClick(leftInfo);
                    }
                });
            } else {
                leftButton.setVisibility(8);
                divider.setVisibility(8);
                BuryManager.getEllaRia().e("HORIZONTAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E", "HorizontalButtonCtrlDialog onViewCreated 70 leftInfo:" + leftInfo + " ");
                // Remembered so the right-side check can tell when neither button is usable.
                leftMissing = true;
            }

            final LocalControlInfo.ErrorInfo rightInfo = (LocalControlInfo.ErrorInfo)controlList.get(1);
            if (rightInfo != null && !TextUtils.isEmpty(rightInfo.getBtnText())) {
                rightButton.setText(rightInfo.getBtnText());
                rightButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        HorizontalButtonCtrlDialog.this.performButtonClick(rightInfo);
                    }
                });
            } else {
                rightButton.setVisibility(8);
                divider.setVisibility(8);
                BuryManager.getEllaRia().e("HORIZONTAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E", "HorizontalButtonCtrlDialog onViewCreated 87 rightInfo:" + rightInfo + " ");
                // Example: left missing and right present leaves one button, and the dialog stays
                // non-cancelable. Left present and right missing does the same. Only both missing
                // calls handleNoButton.
                if (leftMissing) {
                    this.handleNoButton();
                }
            }
        } else {
            leftButton.setVisibility(8);
            rightButton.setVisibility(8);
            divider.setVisibility(8);
            this.handleNoButton();
            BuryManager.getEllaRia().e("HORIZONTAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E", "HorizontalButtonCtrlDialog onViewCreated 115 controlList.size():" + controlList.size() + " ");
        }

    }
}
