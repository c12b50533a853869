/*
 * Shows a dialog with two radio buttons for TCP port 80 or 2014. It preselects the button matching
 * the stored "jm_tcp_port" value, or 2014 when nothing is stored, and hands the current choice to
 * a listener when OK is tapped. The dialog only reports the port; storing it and closing the
 * dialog are left to that listener.
 */
package com.melredor.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltatix.db.MmkvStore;
import com.melredor.R;

public class PortSelectDialog extends AlertDialog implements RadioGroup.OnCheckedChangeListener {

    private TextView titleView;
    private TextView messageView;
    // 选中的端口
    private int selectedPort;

    public PortSelectDialog(Context context) {
        super(context);
    }

    /**
     * Views are bound only in onCreate, so before the dialog is first shown titleView is null and
     * the text is silently dropped; setMessageText behaves the same way.
     */
    public PortSelectDialog setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public PortSelectDialog setMessageText(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids other than these two leave selectedPort unchanged.
        if (checkedId == R.id.rb_80) {
            selectedPort = 80;
        } else if (checkedId == R.id.rb_2014) {
            selectedPort = 2014;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_port_select_dialog);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        TextView btnOk = findViewById(R.id.btn_ok);
        RadioGroup rg = findViewById(R.id.rg_port);
        // The listener is attached before the preselection below, so the setChecked calls there
        // can also pass through onCheckedChanged.
        rg.setOnCheckedChangeListener(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    // selectedPort already holds the stored value from onCreate, so tapping OK
                    // without touching the radio group reports the stored port.
                    selectedListener.onSelected(PortSelectDialog.this, selectedPort);
                }
            }
        });
        RadioButton rb80 = findViewById(R.id.rb_80);
        RadioButton rb2014 = findViewById(R.id.rb_2014);
        selectedPort = MmkvStore.getMmkv().getInt("jm_tcp_port", 2014);
        // Any stored value other than 80 checks the 2014 button.
        if (selectedPort == 80) {
            rb80.setChecked(true);
        } else {
            rb2014.setChecked(true);
        }
    }

    public PortSelectDialog setOnSelectedListener(OnPortSelectedListener l) {
        selectedListener = l;
        return this;
    }

    /**
     * Stays null until setOnSelectedListener is called; while it is null, tapping OK does nothing.
     */
    private OnPortSelectedListener selectedListener;

    public interface OnPortSelectedListener {
        void onSelected(Dialog dialog, int port);
    }
}
