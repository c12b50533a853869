package com.jd.picturemaster.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.PictureUtil;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.picturemaster.view.adapter.PictureProcessAdapter;

import java.util.List;

import adapter.GridSpacingItemDecoration;

/**
 * The flow's home: the pictures picked and not yet processed (PictureUtil's selection); the ones
 * checked go on to processing (stage 4).
 */
public class SdkProcessHomeActivity extends BaseMvpActivity<Object, MvpPresenter<Object>> {
    private PictureProcessAdapter adapter;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, SdkProcessHomeActivity.class));
    }

    @Override
    protected MvpPresenter<Object> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_home_sdk);
        ((TextView) findViewById(R.id.sdk_title_text)).setText(R.string.picture_process_home);
        findViewById(R.id.sdk_title_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.sdk_process_home_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
        adapter = new PictureProcessAdapter(this, 0);
        list.setAdapter(adapter);
        findViewById(R.id.sdk_process_home_next).setOnClickListener(v -> {
            List<Image> selected = adapter.getSelectProcessList();
            if (selected.isEmpty()) {
                ToastUtil.showToastDefault(this, getString(R.string.toast_no_select));
                return;
            }
            PictureUtil.getInstance().saveProcessImages(selected);
            SdkProcessActivity.openActivity(this, 4);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(PictureUtil.getInstance().readSelectedImages());
    }
}
