/*
 * Creates plain threads named with a fixed prefix and a random number from 0 to 98, so names can
 * repeat.
 */
package app.utils;

import java.util.Random;
import java.util.concurrent.ThreadFactory;

public class RiskThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        String threadName = "jr-risk" + new Random().nextInt(99);
        return new Thread(runnable,threadName);
    }
}
