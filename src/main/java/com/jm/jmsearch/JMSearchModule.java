/*
 * App lifecycle hook that registers the search module's routed actions when the application is
 * created.
 */
package com.jm.jmsearch;

import android.app.Application;

import com.meltatix.application.AbsAppLife;

public class JMSearchModule extends AbsAppLife {
    public JMSearchModule() {

    }

    @Override
    public void onCreate(Application application) {
        SearchMutualRegistry.register();
    }
}
