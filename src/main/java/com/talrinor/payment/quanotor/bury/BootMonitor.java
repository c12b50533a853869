/*
 * Times the startup stages by stamping wall-clock times on a fixed chain of four points: init,
 * fido prepare, business and risk code. Each Point links to the one before it, and a stage call
 * counts only when that predecessor is already stamped and the stage itself is not; otherwise the
 * whole run is cancelled until the next init(). Calls must come as init, afterFidoPrepare,
 * afterBusiness, afterRiskCode. The last one builds a JSON string of the three stage durations and
 * the total and passes it on as the SDK_BOOT_MONITOR event.
 */
package com.talrinor.payment.quanotor.bury;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Description: 收银台启动时的一些耗时埋点信息
 */

public class BootMonitor {

    private static final JsonParser JSON_PARSER = new JsonParser();
    private final static Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Holds one timestamp with its success flag; the before link is fixed at construction and
     * forms the chain that reset() and isInvalid() walk.
     */
    private static class Point {
        private final Point before;
        private volatile long time;
        private volatile boolean isSuccess;
        private volatile boolean isInit;

        Point(final Point before) {
            this.before = before;
        }

        Point getBefore() {
            return before;
        }

        long getTime() {
            return time;
        }

        /**
         * Gives milliseconds; for example, before stamped at 1000 and after at 1250 gives 250.
         */
        static long getDuration(final Point before, final Point after) {
            return after.getTime() - before.getTime();
        }

        /**
         * Only the first call after construction or reset stamps the point, so a repeated call
         * cannot move a stage's time.
         */
        void update(boolean isSuccess) {
            if (isInit) {
                return;
            }

            this.time = System.currentTimeMillis();
            this.isSuccess = isSuccess;
            this.isInit = true;
        }

        boolean isInit() {
            return isInit;
        }

        public void reset() {
            this.time = 0;
            this.isSuccess = false;
            this.isInit = false;
        }

        @Override
        public String toString() {
            // Produces a JSON member fragment rather than a whole object, so it can be spliced
            // into calculateResult's string.
            return "\"isSuccess\":" + isSuccess;
        }
    }

    private static class TypePoint extends Point {

        private String type;

        private TypePoint(Point before) {
            super(before);
        }

        @Override
        public void reset() {
            super.reset();
            this.type = null;
        }

        @Override
        public String toString() {
            return super.toString() + ",\"type\":\"" + type + "\"";
        }

        /**
         * Sets type only while the point is unstamped, so type and time always come from the same
         * first call.
         */
        void update(String type, boolean isSuccess) {
            if (isInit()) {
                return;
            }

            this.type = type;
            update(isSuccess);
        }
    }

    /**
     * Chain order is init, then fido prepare, then business, then risk code; mInit has no
     * predecessor.
     */
    private final Point mInit = new Point(null);
    private final Point mFidoPrepare = new Point(mInit);
    private final TypePoint mBusiness = new TypePoint(mFidoPrepare);
    private final Point mRiskCode = new Point(mBusiness);

    /**
     * Once set, every later stage call is ignored until init() clears it through reset().
     */
    private volatile boolean isCanceled;

    private BootMonitor() {
    }

    public static BootMonitor create() {
        return new BootMonitor();
    }

    /**
     * Restarts a run by clearing every point and the cancel flag, then stamping init; no validity
     * check applies here.
     */
    public void init() {
        reset();
        mInit.update(true);
    }

    public void afterFidoPrepare(boolean isSuccess) {
        if (isInvalid(mFidoPrepare)) {
            return;
        }

        mFidoPrepare.update(isSuccess);
    }

    public void afterBusiness(String type) {
        if (isInvalid(mBusiness)) {
            return;
        }

        // Business always records success; only its type varies.
        mBusiness.update(type, true);
    }

    public void afterRiskCode(boolean isSuccess) {
        if (isInvalid(mRiskCode)) {
            return;
        }

        mRiskCode.update(isSuccess);

        // Runs only after the last stage is stamped validly, so all four times are set.
        calculateResult();
    }

    /**
     * Example: init at 1000, fido at 1200, business at 1500 and risk at 1800 give fidoPrepare 200,
     * business 300, riskCode 300 and allTime 800.
     */
    private void calculateResult() {
        long fidoPrepare = Point.getDuration(mInit, mFidoPrepare);
        long business = Point.getDuration(mFidoPrepare, mBusiness);
        long riskCode = Point.getDuration(mBusiness, mRiskCode);
        long allTime = Point.getDuration(mInit, mRiskCode);
        String result = "{\"fidoPrepare\":{\"time\":" + fidoPrepare + "," + mFidoPrepare + " }," +
                "\"business\":{\"time\":" + business + "," + mBusiness + "}," +
                "\"riskCode\":{\"time\":" + riskCode + "," + mRiskCode + "}," +
                "\"allTime\":" + allTime + "}";
        BuryManager.getEllaRia().onEvent("SDK_BOOT_MONITOR", result);
    }

    private void reset() {
        // Starts from the last point and follows the before links down to null, so all four points
        // are cleared without naming each one.
        Point item = mRiskCode;
        while (item != null) {
            item.reset();
            item = item.getBefore();
        }
        isCanceled = false;
    }

    /**
     * Cancels the run and returns true when the predecessor is unstamped, meaning a stage was
     * skipped or came out of order, or when this point is already stamped, meaning a repeat; an
     * earlier cancel returns true at once.
     */
    private boolean isInvalid(@NonNull Point point) {
        if (isCanceled()) {
            return true;
        }

        Point before = point.getBefore();
        if (before != null && !before.isInit()) {
            cancel();
            return true;
        }

        if (point.isInit()) {
            cancel();
            return true;
        }

        return false;
    }

    private boolean isCanceled() {
        return isCanceled;
    }

    private void cancel() {
        this.isCanceled = true;
    }

    private static String getPrettyJson(String json) {
        JsonObject jsonObject = JSON_PARSER.parse(json).getAsJsonObject();
        return GSON.toJson(jsonObject);
    }
}
