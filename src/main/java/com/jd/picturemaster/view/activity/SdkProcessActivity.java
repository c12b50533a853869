package com.jd.picturemaster.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.BaseMvpFragment;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.view.ProcessFragment;

import java.io.File;

/**
 * The page of the processing stages: shows the ProcessFragment of a stage (extra "pageType":
 * 4 upload and background, 5 logo, 6 results), a loading cover over it while work is under way,
 * and gives it the folders for compressed pictures and for saved results. The back key and the
 * results of the pages it opens go to the fragment.
 */
public class SdkProcessActivity extends BaseMvpActivity<Object, MvpPresenter<Object>> {
    private View loading;

    public static void openActivity(Context context, int pageType) {
        Intent intent = new Intent(context, SdkProcessActivity.class);
        intent.putExtra("pageType", pageType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected MvpPresenter<Object> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_sdk);
        loading = findViewById(R.id.sdk_process_loading);
        if (savedInstanceState == null) {
            showFragment(getIntent().getIntExtra("pageType", 4));
        }
    }

    public void showFragment(int type) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sdk_process_container, ProcessFragment.getInstance(type))
                .commit();
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /** Where pictures are compressed before an upload. */
    public String getTempPath() {
        return new File(getCacheDir(), "picturemaster").getPath();
    }

    /** Where the processed pictures are saved. */
    public String getExternalPath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return new File(dir, "picturemaster").getPath();
    }

    private Fragment current() {
        return getSupportFragmentManager().findFragmentById(R.id.sdk_process_container);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = current();
        if (fragment instanceof BaseMvpFragment && ((BaseMvpFragment<?, ?>) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = current();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
