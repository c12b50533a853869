package com.jm.dd.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.StatusUtils;

/**
 * The chat state switch of the message tab: online, busy or offline for the account; the chosen state goes
 * to the listener.
 */
public class LoginDialogFragment extends DialogFragment {
    private static final String TAG = "LoginDialogFragment";
    private static final String KEY_PIN = "pin";
    private static final int[] STATES = {State.STATUS_ONLINE, State.STATUS_DND, State.STATUS_OFFLINE};

    public interface OnStateListener {
        void onSelected(int selectedStatus);
    }

    private OnStateListener mListener;

    public static LoginDialogFragment showLoginStatusDialog(String myPin, FragmentManager manager) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PIN, myPin);
        fragment.setArguments(args);
        fragment.show(manager, TAG);
        return fragment;
    }

    public LoginDialogFragment setOnStateListener(OnStateListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String pin = getArguments() == null ? null : getArguments().getString(KEY_PIN);
        Waiter waiter = pin == null ? null : WaiterManager.getInstance().getWaiter(pin);
        int current = waiter == null ? State.STATUS_OFFLINE : waiter.getState().getState();
        String[] labels = new String[STATES.length];
        int checked = -1;
        for (int i = 0; i < STATES.length; i++) {
            labels[i] = getString(StatusUtils.getStatusLabel(STATES[i]));
            if (STATES[i] == current) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onSelected(STATES[which]);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
