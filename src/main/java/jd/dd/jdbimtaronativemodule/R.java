package jd.dd.jdbimtaronativemodule;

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

    public static final class drawable {

        private drawable() {

        }
    }

    public static final class id {

        private id() {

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

    public static final class styleable {

        public static final int[] MaxWidthTN =
        {
            2130969707
        };

        private styleable() {

        }
    }
}
