package com.jd.sdk.imui.chatting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The chatting screen (UIHelper.createChattingIntent gives its extras: the account, the other side
 * or the group, the session and the mode): the chatting fragment, which reads them from this
 * screen's intent. Results of the pages it opens (album, @ contacts, files, forward) go back to
 * the fragment.
 */
public class ChattingActivity extends AppCompatActivity {

    private ChattingFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ChattingFragment) {
            mFragment = (ChattingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            mFragment = ChattingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commitNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
