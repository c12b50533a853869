package com.weltetia.sdk.baseinfo;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }
    }
}
