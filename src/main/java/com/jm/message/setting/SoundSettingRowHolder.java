/*
 * Binds one sound setting row: the constructor finds the row and its value text inside the given
 * view and registers itself as the row's click handler. bind shows only the style argument. A tap
 * on that row calls the Refreshable set through setItemActionListener, and does nothing while none
 * is set.
 */
package com.jm.message.setting;

import android.view.View;
import android.widget.TextView;

import com.jm.message.R;

public class SoundSettingRowHolder implements View.OnClickListener {
    private View itemView;
    private TextView itemTextView;
    private Refreshable listener;


    public SoundSettingRowHolder(View itemView) {
        this.itemView = itemView.findViewById(R.id.setting_sp_msg_notfi_sound_id);
        this.itemTextView = this.itemView.findViewById(R.id.setting_sp_msg_notfi_sound_value_id);
        this.itemView.setOnClickListener(this);
    }

    public void bind(String soundStatus, String remark, String style) {
        this.itemTextView.setText(style);
    }

    public void setItemActionListener(Refreshable refreshable) {
        this.listener = refreshable;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_sp_msg_notfi_sound_id) {
            if (listener != null) {
                listener.refresh();
            }
        }
    }
}
