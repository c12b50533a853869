package com.jd.sdk.imui.contacts;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The contacts page's organization entry: the organization page (ORGFragment) with the extras it
 * was started with as its arguments (extra:user_key, the account). Back goes up a department
 * before it leaves.
 */
public class OrganizationActivity extends AppCompatActivity {

    private ORGFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = new ORGFragment();
        mFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
