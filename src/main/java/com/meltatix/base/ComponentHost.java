package com.meltatix.base;

import android.content.Context;

/**
 * What a {@link BaseComponent} works for: the page or module that owns it and gives it a context.
 */
public interface ComponentHost {
    Context getHostContext();
}
