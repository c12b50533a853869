/*
 * Runnable wrapper that holds a map and, when run, passes it to the subclass's submitData; with a
 * null map, submitData is never called.
 */
package tv.danmaku.ijk.media.datatool.common.iml;

import java.util.HashMap;

public abstract class SubmitRecordRunnable implements Runnable {
    private HashMap<String, String> mHashMap;

    public SubmitRecordRunnable(HashMap<String, String> hashMap) {
        this.mHashMap = hashMap;
    }

    @Override
    public void run() {
        if (mHashMap != null) {
            submitData(mHashMap);
        }
    }

    public abstract void submitData(HashMap<String, String> hashMap);
}
