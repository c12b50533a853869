/*
 * Pairs the Command that produced a result with a versioned payload, and lets a consumer decide
 * whether a new response supersedes a previous one. isUpdated first checks by unique id whether
 * the two responses belong to the same command, then defers to the Result version comparison.
 * Responses reach consumers through IResponseListener.
 */
package com.jd.sdk.imlogic.interf;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Response implements Serializable {

    public Command command;
    public Result result;

    public static Response create(String commandName, Serializable object) {
        Result result = new Result();
        // Factories without a version mark the result INVALID_VERSION, which makes isUpdated treat
        // it as newer than any other unversioned result for the same command.
        result.version = Result.INVALID_VERSION;
        result.result = object;

        Response response = new Response();
        response.command = Command.create(commandName);
        response.result = result;

        return response;
    }

    public static Response create(Command command, Serializable object) {
        Result result = new Result();
        result.version = Result.INVALID_VERSION;
        result.result = object;

        Response response = new Response();
        response.command = command;
        response.result = result;

        return response;
    }

    public static Response create(Command command, int version, Serializable object) {
        Result result = new Result();
        result.version = version;
        result.result = object;

        Response response = new Response();
        response.command = command;
        response.result = result;

        return response;
    }

    public Serializable getActualResult() {
        if (null == result) {
            return null;
        }

        return result.result;
    }

    /**
     * Verify if updated from response
     * @param response The previous response
     * @return true if this response is updated from response, or false
     */
    public boolean isUpdated(Response response) {
        if (null == response) {
            return true;
        }

        // A response for a different command counts as updated, including the case where only one
        // of the two commands is null.
        if (!Command.uniqueIdEquals(command, response.command)) {
            return true;
        }

        return Result.isUpdate(result, response.result);
    }

    @NonNull
    @Override
    public String toString() {
        return "Response " + result + " by " + command;
    }

    public interface IResponseListener {
        /**
         * raise when response is ready
         *
         * @param response response
         */
        void onResponseReady(Response response);
    }

    public static class Result implements Serializable {

        public static final int INVALID_VERSION = -1;

        public int version = INVALID_VERSION;
        public Serializable result;

        /**
         * Returns false when the first result is null, even if the second is not; otherwise it
         * asks the first whether it is newer than the second.
         */
        public static boolean isUpdate(Result result, Result result2) {
            if (null == result && null == result2) {
                return false;
            }

            if (null == result) {
                return false;
            }

            return result.isUpdated(result2);
        }

        @SuppressWarnings("PointlessBooleanExpression")
        public boolean isUpdated(Result result) {
            // Worked cases: versions 3 vs 2 give true, 2 vs 3 give false, 5 vs 5 give false, and
            // -1 vs -1 give true. So equal versions count as an update only when both are
            // unversioned.
            if (null == result) {
                return true;
            } else if (version > result.version) {
                return true;
            } else if (version < result.version) {
                return false;
            } else {
                return (INVALID_VERSION == version);
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "result version " + version;
        }
    }
}
