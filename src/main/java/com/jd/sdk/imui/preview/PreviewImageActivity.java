/*
 * Hosts the image preview screen, whose work is done by PreviewImageViewDelegate. createIntent
 * packs the image list under "images" and the starting page under "index". The delegate reads
 * these keys back when the screen is set up.
 */
package com.jd.sdk.imui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

import java.util.ArrayList;

public class PreviewImageActivity extends DDBaseVMActivity<PreviewImageViewDelegate> {
    @Override
    protected Class<PreviewImageViewDelegate> getDelegateClass() {
        return PreviewImageViewDelegate.class;
    }

    /**
     * The two keys must match those read in PreviewImageViewDelegate.checkParamsValid. The whole
     * list is put in the extras as one Serializable.
     */
    public static Intent createIntent(Context context, int currentIndex, ArrayList<ImageMessageSendBean> data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", data);
        bundle.putInt("index", currentIndex);
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViewModel() {

    }
}
