package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jd.sdk.imui.group.settings.widget.IndexBar;

import java.util.List;

/**
 * The letter index bar of the group member list (written from its callers; joined to the IM SDK's index bar, which
 * draws the letters and follows the finger): a touched letter goes to the callback.
 */
public class JDSlideBar extends IndexBar {

    public interface ISlideBarTouchChangeLisener {
        void onSlideBarSelected(String letter);
    }

    public JDSlideBar(Context context) {
        super(context);
    }

    public JDSlideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> letters) {
        setIndexes(letters, false);
    }

    /** The letters, with the bar as tall as they are. */
    public void setDataAndAutoHeight(List<String> letters) {
        setData(letters);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    public void setCallback(final ISlideBarTouchChangeLisener callback) {
        setListener(new Listener() {
            @Override
            public void onIndexSelected(String index, int positionInIndexes) {
                if (callback != null) {
                    callback.onSlideBarSelected(index);
                }
            }

            @Override
            public void onSearchSelected() {
            }
        });
    }
}
