/*
 * Prints debug lines to standard output in the form "[tag] message", with a stack trace appended
 * when one is given. Every public method finally goes through printLog, which prints only while
 * both static flags, enabled and verbose, are true. Since verbose starts false, nothing is printed
 * until setVerbose(true) is called, whatever enabled holds. The Args methods build one line from a
 * mix of values and arrays, and print throwables on separate lines in argument order.
 */
package com.jd.stat.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;

public class JLogUtils {
    /**
     * Second gate alongside enabled; false by default, so output also needs an explicit
     * setVerbose(true).
     */
    private static boolean verbose = false;
    /**
     * Public and read directly by other classes to skip building costly log text when logging is
     * off.
     */
    public static boolean enabled;

    public JLogUtils() {
    }

    public static void logObject(Object object) {
        if (enabled) {
            if (object != null) {
                object.toString();
            }

            if (verbose) {
                printLog("JDMob.Security.JLog", object == null ? "" : object.toString(), (Throwable) null);
            }

        }
    }

    public static void logMessage(String message) {
        if (enabled && verbose) {
            printLog("JDMob.Security.JLog", message, (Throwable) null);
        }

    }

    /**
     * A Throwable argument is printed twice: first as a stack trace through
     * logTaggedThrowableVerbose, then as its toString line below.
     */
    public static void logTaggedObject(String tag, Object object) {
        if (enabled) {
            Object message = object;
            if (object instanceof Throwable) {
                logTaggedThrowableVerbose(tag, (Throwable) object);
            } else if (object != null) {
                object.toString();
            }

            if (verbose) {
                printLog(tag, message == null ? "" : message.toString(), (Throwable) null);
            }

        }
    }

    public static void logTaggedMessage(String tag, String message) {
        if (enabled) {
            if (verbose) {
                printLog(tag, message, (Throwable) null);
            }

        }
    }

    public static void logTaggedError(String tag, String message, Throwable throwable) {
        try {
            if (enabled && verbose) {
                printLog(tag, message, (Throwable) null);
            }
        } catch (Exception e) {
            if (enabled) {
                e.printStackTrace();
            }
        }

    }

    public static void logTaggedThrowable(String tag, Throwable throwable) {
        if (enabled) {
            if (verbose) {
                printLog(tag, "", throwable);
            }

        }
    }

    /**
     * Joins the arguments into one message, but when a Throwable is found any pending text is
     * printed first, so output keeps argument order. For example, ("x=", new int[]{1, 2}, ex,
     * "done") prints "x=[1,2]", then ex's stack trace, then "done". A null argument appends
     * "null". No arguments print nothing.
     */
    public static void logTaggedArgs(String tag, Object... args) {
        if (enabled) {
            StringBuilder plainMessage = new StringBuilder();

            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    if (plainMessage.length() > 0) {
                        logTaggedMessage(tag, plainMessage.toString());
                        plainMessage = new StringBuilder();
                    }

                    logTaggedThrowable(tag, (Throwable) arg);
                } else if (arg != null && arg.getClass().isArray()) {
                    // Array.getLength and Array.get work for primitive and object arrays alike, so
                    // an int[] is shown element by element instead of as its identity string.
                    int j = Array.getLength(arg);
                    if (j == 0) {
                        plainMessage.append("[]");
                    } else {
                        plainMessage.append("[");

                        for (int i1 = 0; i1 < j; ++i1) {
                            plainMessage.append(Array.get(arg, i1));
                            plainMessage.append(",");
                        }

                        // Drops the trailing comma left after the last element; this is safe
                        // because this branch only runs when the array has at least one element.
                        plainMessage.deleteCharAt(plainMessage.length() - 1);
                        plainMessage.append("]");
                    }
                } else {
                    plainMessage.append(arg);
                }
            }

            // Only non-empty leftover text is printed, so a call whose last argument was a
            // Throwable adds no blank line.
            if (plainMessage.length() > 0) {
                logTaggedMessage(tag, plainMessage.toString());
            }

        }

    }

    public static void setEnabled(boolean bEnabled) {
        enabled = bEnabled;
    }

    public static void logDefaultMessage(String message) {
        if (enabled && verbose) {
            printLog("JDMob.Security.JLog", message, (Throwable) null);
        }

    }

    public static void logObjectVerbose(String tag, Object object) {
        if (enabled) {
            Object message = object;
            if (object != null) {
                object.toString();
            }

            if (verbose) {
                printLog(tag, message == null ? "" : message.toString(), (Throwable) null);
            }

        }
    }

    public static void logTaggedMessageVerbose(String tag, String message) {
        if (enabled) {
            if (verbose) {
                printLog(tag, message, (Throwable) null);
            }

        }
    }

    /**
     * Rechecks both flags, so the gate holds even when this is reached from a method that did not
     * check verbose itself.
     */
    private static void printLog(String tag, String message, Throwable throwable) {
        if (enabled) {
            if (verbose) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                String content = "" + message;
                if (throwable != null) {
                    try {
                        // The stack trace is written into an in-memory buffer and then added after
                        // a space, so the message and the trace come out in one println.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        PrintWriter writer = new PrintWriter(stream);
                        throwable.printStackTrace(writer);
                        writer.flush();
                        content = content + " " + stream.toString("UTF-8");
                    } catch (Throwable t) {
                        // If the trace cannot be captured, the message is still printed, with this
                        // marker added directly after it.
                        content = content + "Exception parse failed.";
                    }
                }

                System.out.println("[" + tag + "] " + content);
            }
        }
    }

    public static void logTaggedThrowableVerbose(String tag, Throwable throwable) {
        if (enabled) {
            if (verbose) {
                printLog(tag, "", throwable);
            }

        }
    }

    /**
     * Same line-building rules as logTaggedArgs; it differs only in sending text and throwables
     * through the Verbose variants.
     */
    public static void logTaggedArgsVerbose(String tag, Object... args) {
        if (enabled) {
            StringBuilder plainMessage = new StringBuilder();
            Object[] values = args;
            int i = args.length;

            for (int i2 = 0; i2 < i; ++i2) {
                Object arg = values[i2];
                if (arg instanceof Throwable) {
                    if (plainMessage.length() > 0) {
                        logTaggedMessageVerbose(tag, plainMessage.toString());
                        plainMessage = new StringBuilder();
                    }

                    logTaggedThrowableVerbose(tag, (Throwable) arg);
                } else if (arg != null && arg.getClass().isArray()) {
                    int j = Array.getLength(arg);
                    if (j == 0) {
                        plainMessage.append("[]");
                    } else {
                        plainMessage.append("[");

                        for (int i1 = 0; i1 < j; ++i1) {
                            plainMessage.append(Array.get(arg, i1));
                            plainMessage.append(",");
                        }

                        plainMessage.deleteCharAt(plainMessage.length() - 1);
                        plainMessage.append("]");
                    }
                } else {
                    plainMessage.append(arg);
                }
            }

            if (plainMessage.length() > 0) {
                logTaggedMessageVerbose(tag, plainMessage.toString());
            }

        }
    }

    public static void setVerbose(boolean bVerbose) {
        verbose = bVerbose;
    }

    public static void logTaggedMessageDebug(String tag, String message) {
        if (enabled) {
            if (verbose) {
                printLog(tag, message, (Throwable) null);
            }

        }
    }

    /**
     * Short alias for logTaggedMessage; error below likewise forwards to logTaggedError with no
     * throwable.
     */
    public static void d(String tag, String message) {
        logTaggedMessage(tag, message);
    }

    public static void error(String tag, String message) {
        logTaggedError(tag, message, null);
    }
}
