/*
 * A serializable command name with an optional parameter; toUniqueId joins the two into the string
 * that identifies a command in caches and comparisons.
 */
package jd.dd.waiter.v2.server;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Command implements Serializable {
    public String   command = null;
    public Serializable param  = null;

    public static Command create(String command) {
        return create(command, null);
    }

    public static Command create(String command, Serializable param) {
        Command c = new Command();
        c.command = command;
        c.param = param;
        return c;
    }

    public static boolean equals(Command c, String compareTo) {
        if (c == null)
            return false;

        // Resolves to equals(String) below, so only the name is matched and the param is ignored.
        return c.equals(compareTo);
    }

    public static boolean uniqueIdEquals(Command c1, Command c2) {
        if (c1 == null && c2 == null)
            return true;

        if (c1 == null || c2 == null)
            return false;

        // Two null commands count as equal; otherwise the ids are compared as strings.
        return TextUtils.equals(c1.toUniqueId(), c2.toUniqueId());
    }

    @Override
    @NonNull
    public String toString() {
        return command + " with (" + param + ")";
    }

    public String toUniqueId() {
        // Plain concatenation: "load" with param 5 gives "load5", a null param gives "loadnull",
        // and ("ab","c") and ("a","bc") share "abc".
        return command + param;
    }

    public boolean equals(String compareTo) {
        return compareTo.compareTo(command) == 0;
    }
}
