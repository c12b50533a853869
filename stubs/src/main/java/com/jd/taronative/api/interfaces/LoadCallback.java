/*
 * Stand-in for the Taro Native engine's load callback (com.jd.taronative.api.interfaces.LoadCallback; the
 * engine's core is not in the tree): a card container tells whether its template and data were drawn.
 */
package com.jd.taronative.api.interfaces;

public interface LoadCallback {
    void onFail(ErrorInfo errorInfo);

    void onSuccess();

    final class ErrorInfo {
        private final int code;
        private final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() { return code; }

        public String getMsg() { return msg; }

        public static ErrorInfo create(int code, String msg) {
            return new ErrorInfo(code, msg);
        }

        /** The Kotlin callers' form of {@link #create}. */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            public ErrorInfo create(int code, String msg) {
                return new ErrorInfo(code, msg);
            }
        }
    }
}
