/*
 * Shows the agreement confirmation layout with a link and a confirm button, and passes both clicks
 * to the host ArMakeupStartActivity. Attaching to any other host throws. Confirm removes this
 * fragment first and then tells the host.
 */
package com.jd.lib.armakeup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 协议确认弹窗
 */
public class LegalAgreementFragment extends Fragment implements View.OnClickListener {


    private ArMakeupStartActivity hostActivity;
    private TextView titleView;
    private TextView legalLinkView;
    private TextView confirmView;

    /**
     * commitAllowingStateLoss lets the removal go through even after the host saved its state. An
     * IllegalStateException is printed and swallowed, so the confirm call in onClick still runs.
     */
    private synchronized void dismissSelf() {
        try {
            hostActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch ( IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        if (context instanceof ArMakeupStartActivity) {
            this.hostActivity = (ArMakeupStartActivity) context;
        } else {
            // Failing here at attach time means hostActivity is never null once the click handlers
            // run.
            throw new ClassCastException("Don't find ArMakeupStartActivity");
        }
    }

    @Override
    public void onClick( View v) {
        int id = v.getId();
        if (id == R.id.legalLinkView) {
            hostActivity.onShowLegalDialog(v);
        } else if (id == R.id.confirmView) {
            // The removal commit is scheduled, not run at once, so the fragment may still be
            // attached while onLegalConfirm runs.
            dismissSelf();
            hostActivity.onLegalConfirm();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_legal_dialog, container, false);
        titleView = view.findViewById(R.id.titleView);
        legalLinkView = view.findViewById(R.id.legalLinkView);

        confirmView = view.findViewById(R.id.confirmView);
        legalLinkView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
