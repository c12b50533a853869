package ru.noties.jlatexmath.android;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class styleable {

        public static final int[] JLatexMathView = new int[]{
                2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
                2130969454
        };

        private styleable() {
        }
    }
}
