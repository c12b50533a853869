package com.meltatix.base;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A screen's presenter. The screen (JMBaseActivity) adds it to its lifecycle, so a presenter hears
 * onCreate ... onDestroy of its screen; every callback does nothing unless the presenter overrides it.
 */
public interface IPresenter extends DefaultLifecycleObserver {
}
