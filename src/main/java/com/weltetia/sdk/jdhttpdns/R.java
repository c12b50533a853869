package com.weltetia.sdk.jdhttpdns;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
    }
}
