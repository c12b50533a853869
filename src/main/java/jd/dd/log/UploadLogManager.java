/*
 * Keeps a small local log in two rotating files under the app's files directory, and gathers
 * recent log files for upload. Messages go through writeLogAsync to a pooled task, then to
 * writeLog. Under a shared lock, writeLog reads the active file name from preferences, swaps to
 * the other file when the active one is full, and empties a full file before appending. On the
 * upload path that runs collection and zipping, recent log files are copied into numbered folders
 * of the upload directory. Each folder is then zipped and uploaded on its own pool task, and each
 * returned URL tail is posted to the server once every folder has reported. The methods rely on
 * init having set mApplication and mFilePath first.
 */
package jd.dd.log;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import jd.dd.config.SwitchCenter;
import jd.dd.network.file.FileUtils;
import jd.dd.network.http.BaseUploadProgress;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.Zipper;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * A single process-wide instance, reached only through getInstance, because the constructor is
 * private.
 */
public class UploadLogManager {

    public static final String TAG = "UploadLogManager";

    /**
     * 2 MiB, which is 2,097,152 bytes; it is both the size at which writeLog swaps files and the
     * size at which a file is emptied before its next append.
     */
    private static final long LIMIT_SIZE = 2 * 1024 * 1024;  //日志文件的大小限制
    private static final String PREFERENCE = "DDWaiterLog";
    /**
     * Holds the name of the file that is currently receiving writes; when nothing is stored yet,
     * getCurrentFile falls back to fileA.
     */
    private static final String CURRENT_FILE_KEY = "current_file_key";
    private static final String LOG_FILE_A = "fileA";
    private static final String LOG_FILE_B = "fileB";
    private static final String TEMP_DIR_SELF = "DDlog_temp";
    private static final String UPLOAD_DIR = "upload";
    /**
     * Static so that every writer, on any pool thread, goes through the same check-swap-append
     * sequence one at a time.
     */
    private static final Lock sLock = new ReentrantLock();

    /**
     * Matched with contains on the whole absolute path, not with endsWith on the name.
     */
    private String XLOG_FileSuffix = ".xlog";
    private MultiLogUploadListener mUploadListener;
    private String mFilePath;

    /**
     * Guards the collect-and-zip upload path; it is set before the task is queued and cleared when
     * preparation finds nothing or when upload completes.
     */
    private volatile boolean isUplaoding = false;

    public interface UploadListener {
        public void complete(String url);
        public void onError(String fpath, String err);

        public void onProcess(String fpath, long curSize, long totalSize);
    }

    /**
     * complete gets the uploaded URL tails, the paths that failed and the last failure message;
     * onProcess gets the number of folders finished and the total.
     */
    public interface MultiLogUploadListener {
        void complete(List<String> tails, List<String> fails, String failMsg);

        public void onProcess(int mass, int sum);
    }

    private SharedPreferences mPreferences;

    private Application mApplication;

    private UploadLogManager() {
    }

    public static UploadLogManager getInstance() {
        return Singleton.mInstance;
    }

    public void init(Application app) {
        this.mApplication = app;
        mFilePath = mApplication.getFilesDir().getAbsolutePath();
        mPreferences = mApplication.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public void uploadLogFile(int uploadLimit, String pin)
    {
        // Convenience overload that always shows toasts.
        uploadLogFile(uploadLimit,pin,true);
    }

    /**
     * @param logDay 当前日志天数
     * @param myPin
     * @desc 上传日志
     */
    public void uploadLogFile(int logDay, String myPin, boolean isVisibleToast) {
        // The day count is derived before the switch check; both upload paths receive the value
        // from LogUtils.getUploadLimit, not the raw argument.
        int finalLogDay = LogUtils.getUploadLimit(logDay);
        // With the upload switch off, enable() has already deleted both rotating files, so nothing
        // is left to send.
        if (!enable()) {
            return;
        }
        // A true flag selects the collect, zip and upload path; false selects the per-date
        // LogUtils.upLogs path.
        if (FallbackSwitch.withJM6170("DDLogUtils",false)) {
            uploadLogFileInternal(finalLogDay, myPin,isVisibleToast);
        } else {
            uploadLogFileInternal2(finalLogDay, myPin,isVisibleToast);
        }
    }

    public void setUploadListener(MultiLogUploadListener l) {
        this.mUploadListener = l;
    }

    /**
     * Copies in 1 KiB chunks and truncates any existing target; exceptions are only printed, so a
     * failed copy can leave a partial target behind.
     */
    private void copyFile(File oldFile, File newFile) {
        FileInputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new FileInputStream(oldFile);
            fos = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    // 收集日志
    private void collectLogs() {
        LogUtils.d(TAG, "================= begin collect log ==================================");
        try{
            // Only one collector is registered; a Throwable from any collector is swallowed, so
            // the upload continues with whatever files already exist.
            List<LogItem> items = new ArrayList<>();
            items.add(new UnReadLogItem());
            for (LogItem item : items) {
                item.collect();
            }
        }catch (Throwable e){
            //nothing todo
        }
        LogUtils.d(TAG, "===================end collect log ================================");
    }

    // 上报url
    private void postUrlToServer(String urlTail, String myPin) {
        try {
            // Failures are only logged, so a failure for one tail does not stop the remaining
            // tails from being posted.
            PostLogUrlRequest urlRequest = new PostLogUrlRequest(urlTail, myPin);
            urlRequest.execute();
        } catch (Exception e) {
            LogUtils.log("[remote_command]上报日志url异常。url:" + urlTail + ",E:" + e.getMessage());
        }
    }

    /**
     * Returns false only when the switch reads false; an exception while reading it leaves logging
     * and upload enabled.
     */
    private boolean enable() {
        try {
            boolean enable = SwitchCenter.getInstance().getUploadLogSwitch(mApplication);
            if(!enable) {
                // getFile creates a missing file before the delete, so the exists check passes
                // whenever creation succeeded.
                File file = getFile(mFilePath, LOG_FILE_A);
                if (file.exists()) file.delete();
                file = getFile(mFilePath, LOG_FILE_B);
                if (file.exists()) file.delete();
                return false;
            }
        } catch (Exception e) {
            // do nothing !
        }
        return true;
    }

    private String getCurrentFile() {
        return getPreferences().getString(CURRENT_FILE_KEY, LOG_FILE_A);
    }

    private void setCurrentFile(String fileName) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(CURRENT_FILE_KEY, fileName);
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // next getCurrentFile under the lock already sees the swap.
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = mApplication.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    /**
     * Creates the directory and an empty file as a side effect, so callers get an existing file
     * unless creation fails.
     */
    private File getFile(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    private boolean isFull(String fileName) throws IOException {
        File file = getFile(mFilePath, fileName);
        if (file.exists()) {
            return file.length() >= LIMIT_SIZE;
        } else {
            // Only reached if getFile could not create the file.
            file.createNewFile();
        }
        return false;
    }

    /**
     * Empties the file by rewriting it with an empty string in non-append mode once it reaches the
     * limit. For example, when A is full, writeLog swaps to B; if B still holds 2 MiB from an
     * earlier round, B is emptied before the append. Each file therefore stays near the limit plus
     * one message.
     */
    private void clearLogIfNeeded(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.length() < LIMIT_SIZE) {
            return;
        }
        write(file, "", false);
    }

    private String getAnotherFile(String fileName) {
        // Any name other than fileA maps to fileA, so an unknown stored value leads back into the
        // A/B pair.
        if (TextUtils.equals(fileName, LOG_FILE_A)) {
            return LOG_FILE_B;
        } else {
            return LOG_FILE_A;
        }
    }

    public void writeLogAsync(final String msg) {
        // Exceptions thrown while scheduling are swallowed, so logging never throws to the caller;
        // the order of messages follows the order in which the dispatcher runs tasks.
        try {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    writeLog(msg);
                }
            };
            DDThreadFactory.obtainThreadDispatcher().execute(task);
        } catch (Exception e) {
            // do nothing
        }
    }


    private void writeLog(String msg) {
        if (!enable()) {
            return;
        }
        // The lock is taken after the enable check, so a disabled switch never blocks on other
        // writers.
        sLock.lock();
        try {
            String current = getCurrentFile();
            // Reading the name, testing the size and storing the swap happen under one lock, so
            // two writers cannot both swap and undo each other.
            if (isFull(current)) {
                current = getAnotherFile(current);
                setCurrentFile(current);
            }
            write(current, msg);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sLock.unlock();
        }
    }

    private void write(String fileName, String content) throws IOException {
        File file = getFile(mFilePath, fileName);
        clearLogIfNeeded(file);
        write(file, content, true);
    }

    private void write(File file, String content, boolean append) {
        BufferedWriter writer = null;
        try {
            // FileWriter opened with append false truncates the file, which is how
            // clearLogIfNeeded empties it.
            writer = new BufferedWriter(new FileWriter(file, append));
            if (append) {
                writer.append(content);
            } else {
                writer.write(content);
            }
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将近几天的日志按序号每10个一组拷贝到应用目录下的upload子目录中
     *
     * @param days 最多允许的天数差
     * @return 拷贝目标目录的路径列表，没有日志文件时为null
     */
    public List<String> prepareXlog(int days) {
        String sdPath = LogUtils.getSDFileDir();
        String appPath = LogUtils.getAPPFileDir();
        // The destination folders are created under the app's private files directory, not under
        // the source directories.
        final String tempFilePath = mFilePath + File.separator + UPLOAD_DIR;


        File dirApp = new File(appPath);
        File dirSD = new File(sdPath);
        if (!dirSD.exists()) {
            dirSD.mkdirs();
        }
        // Entries from the app directory come first, then entries from the SD directory; their
        // positions in this combined list decide the grouping.
        LinkedList<File> list = new LinkedList<>();
        if (dirApp != null && dirApp.exists()) {
            File[] filesApp = dirApp.listFiles();
            if (filesApp != null) {
                list.addAll(Arrays.asList(filesApp));
            }
        }
        if (dirSD != null && dirSD.exists()) {
            File filesSDs[] = dirSD.listFiles();
            if (filesSDs != null) {
                list.addAll(Arrays.asList(filesSDs));
            }
        }

        if (list == null || list.isEmpty()) {
            // Null means neither directory listed any entries, which is different from an empty
            // list when entries exist but none qualify.
            return null;
        }
        List<String> dirs = new ArrayList<>();
        if (list != null && list.size() > 0) {
            File tempFile = null;
            int currPos = -1;
            String tempPath = "";
            for (int i = 0; i < list.size(); i++) {
                File f = list.get(i);
                // Because contains works on the whole path, ".log" also matches names such as
                // "a.log.1", and it matches every ".xlog" path too.
                if (f.getAbsolutePath().contains(XLOG_FileSuffix)
                        || f.getAbsolutePath().contains(".log")) {
                    if (calculateDayDiff(f.lastModified()) > days) {
                        continue;
                    }
                    // Folders are grouped by position in the combined list, not by the number of
                    // files copied, so skipped or non-log entries still use up slots. Entries 0 to
                    // 9 map to folder 0 and entries 10 to 19 to folder 1. If every entry from 0 to
                    // 9 is skipped, the first folder added is "upload/1".
                    int pos = i / 10;
                    // A folder is created and recorded only when the first matching file of its
                    // block of ten appears.
                    if (currPos != pos) {
                        currPos = pos;
                        tempPath = tempFilePath + File.separator + currPos;
                        tempFile = new File(tempPath);
                        tempFile.mkdirs();
                        dirs.add(tempPath);
                    }
                    File newFile = null;
                    try {
                        // A file with the same name in both directories, within the same block,
                        // overwrites the earlier copy.
                        newFile = getFile(tempPath, f.getName());
                        copyFile(f, newFile);
                    } catch (IOException e) {
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * Both times are cut to whole UTC epoch days by dividing by 86,400,000, so the result counts
     * UTC midnights crossed. A file from 23:59 UTC with the current time at 00:01 UTC gives 1. A
     * timestamp in the future gives a negative value and always passes the days check.
     */
    private static long calculateDayDiff(long time) {
        long currentTime = System.currentTimeMillis();
        long day = currentTime / (24 * 60 * 60 * 1000);
        return day - time / (24 * 60 * 60 * 1000);
    }

    private void uploadLogFileInternal(final int finalLogDay, final String myPin, final boolean isVisibleToast) {
        // Only a call that shows toasts is refused while an upload runs; a silent call starts
        // another upload anyway.
        if (isUplaoding && isVisibleToast) {
            ToastUtils.showToast("日志生成中，请稍后");
            return;
        }
        isUplaoding = true;
        if(isVisibleToast)ToastUtils.showToast("日志开始生成，请稍后");
        Runnable task = new Runnable() {

            @Override
            public void run() {
                // 收集日志
                collectLogs();
                LogUtils.writeNow();
                // 准备待上传的目录
                List<String> newPaths = prepareXlog(finalLogDay);
                if (newPaths == null || newPaths.isEmpty()) {
                    LogUtils.d(TAG, "上传日志文件，但是准备文件失败，待上传文件为空！");
                    isUplaoding = false;
                    return;
                }
                // 上传数据
                new MultiLogFileUpload(mApplication).post(myPin, newPaths, new MultiLogUploadListener() {

                    @Override
                    public void onProcess(int mass, int sum) {
                        if (mUploadListener != null) {
                            mUploadListener.onProcess(mass, sum);
                        }
                    }

                    @Override
                    public void complete(List<String> tails, List<String> fails, String failMsg) {
                        // The flag is cleared before the tails are posted, so a new upload may
                        // start while those requests are still running.
                        isUplaoding = false;
                        if (tails != null && !tails.isEmpty()) {
                            for (String urlTail : tails) {
                                postUrlToServer(urlTail, myPin);
                            }
                        }
                        if (mUploadListener != null) {
                            mUploadListener.complete(tails, fails, failMsg);
                        }
                    }
                });
            }
        };
        DDThreadFactory.obtainThreadDispatcher()
                .getThreadPoolExecutor().execute(task);
    }

    /**
     * xlog 日志上传
     *
     * @param logDay
     * @param myPin
     */
    @SuppressLint("SimpleDateFormat")
    private void uploadLogFileInternal2(int logDay, String myPin,boolean isVisibleToast) {
        // Requests of zero days or fewer do nothing; larger requests are capped at seven days.
        if (logDay <= 0) {
            return;
        }
        if (logDay > 7) {
            logDay = 7;
        }
        List<String> dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < logDay; i++) {
            // The calendar is reset to now on each pass, so the offset is -i from today and does
            // not add up; logDay 3 gives today, yesterday and the day before.
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -i);
            Date day = cal.getTime();
            String str = sdf.format(day);
            dates.add(str);
        }
        if (dates.isEmpty()) {
            return;
        }
        for (String d : dates) {
            LogUtils.upLogs(d);
            LogUtils.i(TAG, ">>> upload logs file datetime: " + d);
        }
        if (isVisibleToast) {
            // The toast appears after the per-date calls return, whatever their outcome.
            ToastUtils.showToast("日志上传中，请勿重复操作");
        }
    }

    // ===================================================
    // =============多文件zip压缩并且上传=====================
    // ===================================================

    private static class MultiLogFileUpload {

        private MultiLogUploadListener mListener;

        private String myPin;

        private String mFailMsg;

        private List<String> mUrlTails;

        private List<String> mUploadFailedFiles;

        private List<String> mLogPaths;

        /**
         * Counts folders that have finished, whether they succeeded or failed; it is compared with
         * mLogPaths.size() to detect the last one.
         */
        private volatile int logUploadNum;

        private String ZIP_FileSuffix = ".zip";

        private Application mApp;

        public MultiLogFileUpload(Application app) {
            mApp = app;
        }

        public void post(final String myPin, final List<String> logPaths,
                         MultiLogUploadListener listener) {
            // post resets all state on this instance before queuing work, so one instance handles
            // one batch at a time.
            this.myPin = myPin;
            this.mLogPaths = logPaths;
            logUploadNum = 0;
            int i;
            mListener = listener;
            mUrlTails = new ArrayList<String>();
            mUploadFailedFiles = new ArrayList<String>();
            if (mLogPaths == null || mLogPaths.isEmpty()) {
                if (mListener != null) {
                    // With no folders, complete is called with three nulls, and the caller's null
                    // checks treat that as nothing uploaded.
                    mListener.complete(null, null, null);
                }
                return;
            }
            // Each folder is zipped and uploaded in its own pool task, so completions can arrive
            // in any order and on any thread.
            for (i = 0; i < mLogPaths.size(); i++) {
                zipAndUpload(mLogPaths.get(i), i);
            }
        }

        private void zipAndUpload(final String logPath, final int num) {
            DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    // The folder index and the current time are put in the name so that zips from
                    // parallel tasks do not collide.
                    String zipPath =
                            mApp.getFilesDir().getAbsolutePath() + File.separator + "dd" + num + "_"
                                    + System.currentTimeMillis() + ZIP_FileSuffix;
                    Zipper.compress(logPath, zipPath);
                    File zipFile = new File(zipPath);
                    if (zipFile.exists()) {
                        // A copy of the zip is placed in the SD temp folder before the private zip
                        // is uploaded.
                        copyLogFile(zipFile);
                        uploadFile(zipFile.getAbsolutePath());
                    } else {
                        // A zip that was not produced still counts as one finished folder,
                        // recorded as a failure.
                        updateProgress(zipPath, false, "", "zip failed");
                    }
                    // 清空已压缩的日志目录
                    File file = new File(logPath);
                    if (file.exists()) {
                        File[] subFiles = file.listFiles();
                        for (File f : subFiles) {
                            f.delete();
                        }
                    }
                }
            });
        }

        private void copyLogFile(File oldFile) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                if (!oldFile.exists()) {
                    LogUtils.e(TAG, "copyFile:  oldFile not exist.");
                    return;
                } else if (!oldFile.isFile()) {
                    LogUtils.e(TAG, "copyFile:  oldFile not file.");
                    return;
                } else if (!oldFile.canRead()) {
                    LogUtils.e(TAG, "copyFile:  oldFile cannot read.");
                    return;
                }
                fileInputStream = new FileInputStream(oldFile);
                File tempFile = new File(FileUtils.getSDCardFileDir().getPath() + File.separator
                        + TEMP_DIR_SELF);
                // The temp folder is emptied before each copy, so after a copy it holds only the
                // most recent zip copy.
                if (tempFile.exists()) {
                    File[] files = tempFile.listFiles();
                    for (File file : files) {
                        file.delete();
                    }
                } else {
                    tempFile.mkdirs();
                }
                File newFile =
                        new File(tempFile.getAbsolutePath() + File.separator + "dongdonglog"
                                + System.currentTimeMillis() + ZIP_FileSuffix);
                fileOutputStream = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        private void uploadFile(final String filePath) {
            try {
                LogUploader uploader = new LogUploader();
                // The zip file is deleted on both error and success, so the only copy that remains
                // is the one in the SD temp folder.
                uploader.post(myPin, filePath, new BaseUploadProgress() {

                    @Override
                    public void onError(String filePath, String errMsg) {
                        LogUtils.log("[remote_command]上传日志文件失败。E:" + errMsg);
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        File mTempFile = new File(FileUtils.getSDCardFileDir().getPath() + File.separator + TEMP_DIR_SELF);
                        updateProgress(filePath, false, "", errMsg);
                    }

                    @Override
                    public void onCompleted(String filePath, String instanceUrl,
                                            String smsg) {
                        LogUtils.log("[remote_command]上传日志文件成功。" + instanceUrl);
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // On success the returned instance URL is recorded as this folder's tail.
                        updateProgress(filePath, true, instanceUrl, "");
                    }

                    @Override
                    public void onProgress(String filePath, long curSize, long totalSize) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Synchronized because pool threads report at the same time; the counter and the lists
         * must change together. With 3 folders, the first two calls send onProcess(1,3) and
         * onProcess(2,3), and the third sends complete instead. Only the last failure message is
         * kept.
         */
        private synchronized void updateProgress(String filePath, boolean succ, String urlTail,
                                                 String failMsg) {
            logUploadNum++;
            if (succ) {
                mUrlTails.add(urlTail);
            } else {
                mFailMsg = failMsg;
                mUploadFailedFiles.add(filePath);
            }
            if (logUploadNum == mLogPaths.size()) {
                if (mListener != null) {
                    mListener.complete(mUrlTails, mUploadFailedFiles, mFailMsg);
                }
            } else {
                if (mListener != null) {
                    mListener.onProcess(logUploadNum, mLogPaths.size());
                }
            }
        }

    }

    // 延迟创建的单例持有类
    private static class Singleton {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates exactly one instance without explicit locking.
         */
        private static final UploadLogManager mInstance = new UploadLogManager();
    }
}
