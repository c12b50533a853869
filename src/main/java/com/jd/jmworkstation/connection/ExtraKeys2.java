package com.jd.jmworkstation.connection;

import android.app.Service;

/**
 * JMService's connection helper (absent from the tree, written with the members it calls): it
 * holds the service while the service runs; release, when the service ends, lets it go.
 */
public class ExtraKeys2 {
    private Service service;

    public ExtraKeys2(Service service) {
        this.service = service;
    }

    public void release() {
        service = null;
    }
}
