package com.jd.jdsdk.security;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }
    }
}
