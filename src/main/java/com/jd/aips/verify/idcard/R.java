package com.jd.aips.verify.idcard;

public final class R {
    private R() {
    }

    public final static class attr {
        private attr() {
        }
    }

    public final static class color {
        private color() {
        }
    }

    public final static class drawable {
        private drawable() {
        }
    }

    public final static class id {
        private id() {
        }
    }

    public final static class layout {
        private layout() {
        }
    }
    public final static class string {
        private string() {
        }
    }

    public final static class style {
        private style() {
        }
    }

    public final static class styleable {
        public final static int[] RotateTextView = {2130969048};

        private styleable() {
        }
    }
}
