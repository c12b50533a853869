package com.jd.jrapp.library.legalpermission;

public final class R {

    private R() {

    }

    public static final class color {

        private color() {

        }

    }

    public static final class drawable {

        private drawable() {

        }

    }

    public static final class Ids {

        private Ids() {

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

    public static final class style {

        private style() {

        }

    }
}
