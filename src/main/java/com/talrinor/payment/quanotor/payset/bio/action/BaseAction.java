/*
 * Holds the state shared by every payment action: the record key, the server entry that supplies
 * title, description and open flag, and the page callback. Subclasses supply only the toggle
 * behaviour and call update to change the flag and redraw.
 */
package com.talrinor.payment.quanotor.payset.bio.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.payset.bio.BioData;

/**
 * 常规支付动作基类<br>
 */
public abstract class BaseAction implements Action {

    protected final int recordKey;
    @NonNull
    protected final BioData.ActionData data;
    protected final Callback callback;

    public BaseAction(int recordKey,
                      @NonNull BioData.ActionData data,
                      Callback callback) {
        this.recordKey = recordKey;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public String getDesc() {
        return data.getDesc();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public boolean isOpened() {
        return data.isOpened();
    }

    @Override
    public void onSetting(BaseFragment fragment) {
        // ignore
    }

    @Nullable
    @Override
    public String getSetText() {
        return null;
    }

    /**
     * The entry is written before the callback fires, so the redraw it triggers reads the new
     * value back through isOpened.
     */
    protected void update(boolean opened) {
        data.setOpened(opened);
        callback.update();
    }

}
