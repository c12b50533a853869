/*
 * Checks whether any crash file exists, as a Callable so it can be submitted to an executor, and
 * returns true when at least one is listed.
 */
package pelvitra.support;

import java.io.File;
import java.util.concurrent.Callable;

public class CrashFileCheckTask implements Callable<Boolean> {

    private CrashFileCheckTask(){}
    public static CrashFileCheckTask create(){
        return  new CrashFileCheckTask();
    }
    @Override
    public Boolean call() {
        File[] files = CrashFileUtil.listCrashFiles();
        // A null listing counts as zero files, so the task returns false instead of throwing.
        int count = files == null?0:files.length;
        return (count != 0);
    }
}
