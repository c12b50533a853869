/*
 * Pairs the Command that produced a result with a versioned Result. isUpdated decides whether this
 * response should replace another by comparing command ids first and versions second.
 */
package jd.dd.waiter.v2.server;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Response implements Serializable {

    public static Response create(Command cmd, int version, Serializable result) {
        Result r = new Result();
        r.version = version;
        r.result = result;

        Response rsp = new Response();
        rsp.command = cmd;
        rsp.result = r;

        return rsp;
    }

    public static Response create(Command cmd, Serializable result) {
        Result r = new Result();
        // Without a version the result gets INVALID_VERSION (-1).
        r.version = Result.INVALID_VERSION;
        r.result = result;

        Response rsp = new Response();
        rsp.command = cmd;
        rsp.result = r;

        return rsp;
    }

    public static class Result implements Serializable {
        public static final int INVALID_VERSION = -1;

        public int version = INVALID_VERSION;
        public Serializable result = null;

        public static boolean isUpdate(Result me, Result other) {
            // A null receiver counts as not updated, while a null other counts as updated.
            if (me == null) {
                return false;
            }
            return me.isUpdated(other);
        }

        public boolean isUpdated(Result other) {
            if (other == null) {
                return true;
            }

            // Higher version wins: 3 against 2 is updated, 2 against 3 is not, and 2 against 2 is
            // not.
            if (this.version > other.version) {
                return true;
            }

            if (this.version < other.version) {
                return false;
            }

            // 版本相同时，无效版本总是视为已更新
            return version == INVALID_VERSION;
        }

        @Override
        @NonNull
        public String toString() {
            return "result version " + version;
        }
    }

    public interface IResponseListener {
        void onResponseReady(Response response);
    }

    public Command command = null;
    public Result  result = null;

    public boolean isUpdated(Response other) {
        if (other == null) {
            return true;
        }

        // Responses with different command ids always count as updated; only the same id reaches
        // the version check.
        if (!Command.uniqueIdEquals(this.command, other.command)) {
                return true;
        }

        return Result.isUpdate(this.result, other.result);
    }

    @Override
    @NonNull
    public String toString() {
        return "Response " + result + " by " + command;
    }

    public Serializable getActualResult(){
        // Unwraps the payload, giving null when no Result is set.
        return result == null ? null : (Serializable) result.result;
    }
}
