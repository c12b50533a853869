/*
 * Lets the user pick one of two themes, each shown as a row with a check mark beside the selected
 * one. The choice is kept in SettingsStore under "theme", and every change is posted through
 * App.postEvent with the new value in a Bundle.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.App;

import settings.store.SettingsStore;

public class SettingThemeActivity extends SystemBasicActivity {
    private int selectedTheme;
    private View jdRedLayout, blueLayout;
    private View jdRedCheck, blueCheck;

    @Override
    protected void initData() {
        TextView topTitle = (TextView) findViewById(R.id.toptext);
        topTitle.setText(getString(R.string.set_theme));

        jdRedLayout = findViewById(R.id.jd_red_layout);
        blueLayout = findViewById(R.id.blue_layout);
        jdRedLayout.setOnClickListener(this);
        blueLayout.setOnClickListener(this);
        jdRedCheck = findViewById(R.id.jd_red_check);
        blueCheck = findViewById(R.id.blue_check);
        jdRedCheck.setVisibility(View.GONE);
        blueCheck.setVisibility(View.GONE);
        selectedTheme = SettingsStore.getInt("theme");
        // -1 is treated as no stored choice; it defaults to 1 and is saved so that later reads
        // find a value.
        if (selectedTheme == -1) {
            selectedTheme = 1;
            SettingsStore.putInt("theme", selectedTheme);
        }

        // 1: blue theme, 2: red theme
        if (selectedTheme == 1) {
            blueCheck.setVisibility(View.VISIBLE);
        } else if (selectedTheme == 2) {
            jdRedCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.settheme;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            goBack();
        } else if (v.getId() == R.id.jd_red_layout) {
            applyTheme(2);
            // applyTheme hides both checks first, so the chosen check is shown only after it
            // returns.
            jdRedCheck.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.blue_layout) {
            applyTheme(1);
            blueCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the setting before posting the event, and clears both marks so that the caller can
     * show the one that was chosen.
     */
    private void applyTheme(int theme) {
        jdRedCheck.setVisibility(View.GONE);
        blueCheck.setVisibility(View.GONE);
        SettingsStore.putInt("theme", theme);
        // 220: theme change notification
        Bundle data = new Bundle();
        data.putInt("theme", theme);
        App.getInstance().postEvent(220, data);
    }
}
