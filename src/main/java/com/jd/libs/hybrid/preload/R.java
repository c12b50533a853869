package com.jd.libs.hybrid.preload;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id_2 {
        private id_2() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }
}
