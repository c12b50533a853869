/*
 * Value object describing a request: a command name, an optional serializable parameter and an
 * optional tag, created only through the create factories. Its unique id, built by concatenating
 * those parts, is what the cache and response comparisons use to decide whether two commands are
 * the same.
 */
package com.jd.sdk.imlogic.interf;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Command implements Serializable {

    public String command;
    public Serializable param;
    public Object tag;

    private Command() {
    }

    public static Command create(String command) {
        return create(command, null);
    }

    public static Command create(String command, Serializable param) {
        return create(command, param, null);
    }

    public static Command create(String command, Serializable param, Object tag) {
        Command temp = new Command();
        temp.command = command;
        temp.param = param;
        temp.tag = tag;
        return temp;
    }

    public static boolean equals(Command command, String action) {
        if (null == command) {
            return false;
        }

        // Overload resolution picks equals(String) here, so names are compared with compareTo
        // rather than Object.equals.
        return command.equals(action);
    }

    public static boolean uniqueIdEquals(Command command1, Command command2) {
        if (null == command1 && null == command2) {
            return true;
        }

        if (null == command1 || null == command2) {
            return false;
        }

        return TextUtils.equals(command1.toUniqueId(), command2.toUniqueId());
    }

    public boolean equals(String actionName) {
        return 0 == actionName.compareTo(command);
    }

    @NonNull
    @Override
    public String toString() {
        return null == tag ? command + " with (" + param + ")"
                : command + " with (" + param + ") tag (" + tag + ")";
    }

    /**
     * Built by string concatenation, so a null param renders as "null". For example, command
     * "load" with param "a" and no tag gives "loada".
     */
    public String toUniqueId() {
        return null == tag ? command + param : command + param + tag;
    }
}
