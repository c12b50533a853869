/*
 * Start page of the AR makeup module. Each makeup type tile opens ArMakeupActivity with an integer
 * "MakeUpType" extra, and the scan tile starts QR scanning through AmDpiUtil. On creation the page
 * fetches a cookie, and if the cookie is empty it shows a toast and closes. On every resume it
 * shows LegalAgreementFragment over the whole content until onLegalConfirm records acceptance;
 * onShowLegalDialog shows LegalAgreementDialog on request.
 */
package com.jd.lib.armakeup;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jd.lib.armakeup.jack.AmBaseActivity;
import com.jd.lib.armakeup.jack.OnCookieListener;
import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.jack.utils.AmDpiUtil;
import com.jd.lib.armakeup.jack.utils.AmNetUtils;
import com.jd.lib.armakeup.jack.utils.AmSharedPreferences;
import com.jd.lib.armakeup.utils.DisplayUtils2;

/**
 * @Description: AR美妆模块主页
 */
public class ArMakeupStartActivity extends AmBaseActivity implements View.OnClickListener {
    /**
     * Preference flag read with a default of true. True means the agreement must still be shown,
     * so a first launch shows it.
     */
    private final static String LEGAL_AGREEMENT_KEY = "arMakeupLegalAgreement";
    private final static String NO_RESPONSIBILITY_KEY = "arMakeupNoResponsibility";

    private LegalAgreementFragment agreementFragment;
    private LegalAgreementDialog agreementDialog;

    private void finishThisPage() {
        finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Ignore the system font scale
        if (res.getConfiguration().fontScale != 1) {
            Configuration c = new Configuration();
            c.setToDefaults();
            res.updateConfiguration(c, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Clicks that DisplayUtils2.isRapidClick flags are dropped before any page is launched.
        if (DisplayUtils2.isRapidClick(v)) {
            return;
        }
        // Type codes sent: lip 1, brow 2, cheek 4, highlight 7, contour 8, concealer 9, foundation
        // 10.
        if (v.getId() == R.id.ll_makeup_type_lip) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_brow) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 2);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_cheek) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 4);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_highlight) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 7);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_contour) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 8);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_concealer) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 9);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_makeup_type_foundation) {
            Intent intent = new Intent(this, ArMakeupActivity.class);
            intent.putExtra("MakeUpType", 10);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_scan_qrcode) {
            AmDpiUtil.startScanQRCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class switches are assigned before super.onCreate, so they are already in
        // place when it runs.
        statusBarTintEnable = false;
        statusBarTransparentEnable = true;
        needCheckNet = false;
        needSetOrientation = false;
        isUseBasePV = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_makeup_activity_startpage);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_lip)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_brow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_cheek)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_highlight)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_foundation)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_contour)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_makeup_type_concealer)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tv_scan_qrcode)).setOnClickListener(this);

        // Only an empty cookie triggers action: the user sees a toast and the page closes, while a
        // non-empty cookie needs nothing here.
        AmNetUtils.getCookie(new OnCookieListener() {
            @Override
            public void onCompleted(String cookie) {
                if (TextUtils.isEmpty(cookie)) {
                    AmToast.showToastInCenter(ArMakeupStartActivity.this, getString(R.string.am_makeup_cookie_fail));
                    finishThisPage();
                }
            }
        });
    }

    public void onLegalConfirm() {
        // Writing false stops onResume from showing the agreement on later visits.
        AmSharedPreferences.putBoolean(LEGAL_AGREEMENT_KEY, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so the agreement shows again after the
        // user returns from another page until it is confirmed.
        if (AmSharedPreferences.getBoolean(LEGAL_AGREEMENT_KEY, true)) {
            onShowLegalAgreement();
        }
    }

    public void onShowLegalAgreement() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        // A single fragment instance is created on first use and reused on later resumes.
        if (null == agreementFragment) {
            agreementFragment = new LegalAgreementFragment();
        }
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Placed in android.R.id.content so it covers the page's own layout.
            transaction.replace(android.R.id.content, agreementFragment);
            // commitAllowingStateLoss lets the transaction proceed even after state has been
            // saved; any IllegalStateException from the transaction is only printed.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void onShowLegalDialog(View view) {
        if (null == agreementDialog) {
            agreementDialog = new LegalAgreementDialog();
        }
        // The isAdded check prevents showing the same dialog a second time while it is already
        // added.
        if (!agreementDialog.isAdded()) {
            agreementDialog.show(getSupportFragmentManager(), "LegalAgreementDialog");
        }
    }
}
