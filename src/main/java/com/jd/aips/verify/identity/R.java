package com.jd.aips.verify.identity;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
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

    public static final class raw {
        private raw() {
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

    public static final class styleable {
        public static final int[] CameraView = {16843038, 2130968687, 2130968691, 2130968828, 2130968829, 2130968918, 2130969195, 2130970067, 2130970691};

        private styleable() {
        }
    }
}
