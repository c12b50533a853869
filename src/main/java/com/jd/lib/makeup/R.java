package com.jd.lib.makeup;

public final class R {

    private R() {
    }
}
