/*
 * Measures how much storage the app uses and reports it as a flat string map through a
 * PerfReporter. reportDiskUsage reads limits from MonitorConfig and, on API 26+, asks
 * StorageStatsManager for data and cache bytes. It then runs scanAppDirectories on every run below
 * API 26, and on API 26+ when the API total passes a threshold or remote config asks for detail. A
 * scan builds a FileNode size tree with buildTree, trims it with pruneDepth and
 * removeSmallEntries, and flags the tinker and manto folders. The kept top-level entries are
 * stored as JSON under "root" if the string is short enough.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.scan;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.config.MonitorConfig;
import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfConfig;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfLog;

/**
 * 扫描应用内部与外部存储目录并上报磁盘占用
 */
public class DiskScanner {

    /**
     * Fills map with tinker, totalAppSize, mantoGame, isError and, if small enough, root. l is the
     * kept depth below each top-level folder, with one extra level for files and cache; s is the
     * minimum entry size in MiB; detailLimit caps root in KB; abnormalSize is the total in MiB
     * that sets isError.
     */
    private static void scanAppDirectories(Context context,
                                           int l,
                                           int s,
                                           int detailLimit,
                                           HashMap<String, String> map,
                                           int abnormalSize) {
        if (context == null || map == null) {
            return;
        }
        File file = context.getFilesDir();
        // The parent of getFilesDir() is the app's private data directory, so files, cache and
        // their sibling folders are all scanned.
        File dir = file.getParentFile();
        FileNode tinker = null;
        FileNode parent = buildTree(dir);//整个目录树
        if (parent != null && parent.children != null) {
            for (FileNode child : parent.children) {
                if ("files".equals(child.name) || "cache".equals(child.name)) {
                    pruneDepth(child, l + 1);
                } else {
                    // tinker is not pruned, so its full size can be reported on its own and
                    // subtracted from the total.
                    if ("tinker".equals(child.name)) {
                        tinker = child;
                    } else {
                        pruneDepth(child, l);
                    }
                }
            }
            // Detaching tinker keeps it out of removeSmallEntries, the manto check and the JSON
            // detail; remove(null) leaves the list unchanged.
            parent.children.remove(tinker);
        }
        String abVal = "0";
        if (tinker != null) {
            // Whole MiB, truncated: 3670016 bytes (3.5 MiB) is reported as "3".
            map.put("tinker", String.valueOf((int) (tinker.size / 1048576)));
        } else {
            map.put("tinker", "0");
        }
        // With the default s of 5, entries under 5242880 bytes leave the detail tree, but parent
        // sizes still include them because buildTree summed them first.
        long minSize = 1048576L * s;
        removeSmallEntries(parent, minSize);
        //外部存储
        File file2 = context.getExternalFilesDir(null);
        File dirExt = null;
        if (file2 != null) {
            dirExt = file2.getParentFile();
        }
        FileNode parentExt = buildTree(dirExt);
        if (parentExt != null && parentExt.children != null) {
            for (FileNode child : parentExt.children) {
                if ("files".equals(child.name) || "cache".equals(child.name)) {
                    pruneDepth(child, l + 1);
                } else {
                    pruneDepth(child, l);
                }
                // The prefix keeps external entries apart from internal ones with the same name
                // once the lists are merged.
                child.name = "ex-" + child.name;
            }
        }
        removeSmallEntries(parentExt, minSize);

        long totalSize = 0;
        // Runs before the external children are merged in, so only the internal files/manto folder
        // is checked.
        String isManto = checkMantoSize(parent);
        if (parent != null && parent.children != null) {
            totalSize += parent.size;
            if (parentExt != null) {//合并
                totalSize += parentExt.size;
                parent.children.addAll(parentExt.children);
            }
        }
        // parent.size was summed before tinker was detached, so its bytes are taken out here.
        if (tinker != null) {
            totalSize -= tinker.size;
        }
        // Example: abnormalSize 2048 gives a limit of 2147483648 bytes; the long literal keeps the
        // product out of int range.
        boolean isError = totalSize > (abnormalSize * 1048576L);
        map.put("totalAppSize", String.valueOf(totalSize));
        map.put("mantoGame", isManto);
        map.put("isError", isError ? "1" : abVal);
        if (PerfLog.enabled) {
            PerfLog.verbose("JDPerM-Perf-Monitor", "totalAppSize 33 = " + totalSize);
        }
        // Only the root's sd array, the top-level entries with their nested children, goes into
        // the report.
        JSONObject json = toJson(parent);
        JSONArray sdArray = json != null ? json.optJSONArray("sd") : null;
        if (sdArray != null) {
            String dataInfo = sdArray.toString();
            if (PerfLog.enabled) {
                PerfLog.verbose("JDPerM-Perf-Monitor", "dataInfo.length1 = " + dataInfo.length());
            }
            if (detailLimit == 0) {
                detailLimit = 512;
            }
            // Counted in characters: a detailLimit of 0 becomes the default 512, which allows
            // strings under 524288 chars. Longer detail leaves root out of the map.
            if (dataInfo.length() < detailLimit * 1024) {
                map.put("root", dataInfo);
            }
        }
    }


    /**
     * At every level this removes children smaller than minSize; the root itself is never removed.
     * Children are filtered before they are pushed, so removed subtrees are never visited.
     */
    private static void removeSmallEntries(FileNode root, long minSize) {
        if (root == null) {
            return;
        }
        ArrayDeque<FileNode> stack = new ArrayDeque<>();
        stack.push(root);
        while (!stack.isEmpty()) {
            FileNode current = stack.pop();
            if (current.children != null) {
                Iterator<FileNode> iterator = current.children.iterator();
                while (iterator.hasNext()) {
                    FileNode child = iterator.next();
                    if (child.size < minSize) {
                        iterator.remove();
                    }
                }
                for (FileNode child : current.children) {
                    stack.push(child);
                }
            }
        }
    }

    /**
     * Nodes at depth maxDepth or deeper lose their children but stay as leaves with their full
     * size. The scanned root's direct children are depth 1. With l = 2, files gets a limit of 3,
     * so files/a/b (depth 3) is kept but has no children.
     */
    private static void pruneDepth(FileNode root, int maxDepth) {
        if (root == null) {
            return;
        }
        Deque<FileNode> stack = new ArrayDeque<>();
        stack.push(root);
        while (!stack.isEmpty()) {
            FileNode current = stack.pop();

            if (current.depth > maxDepth - 1) {
                current.children = null;
                continue;
            }
            if (current.children != null) {
                for (FileNode child : current.children) {
                    stack.push(child);
                }
            }
        }
    }

    /**
     * One entry of the scanned tree. size is in bytes; children is null for files and pruned
     * directories, and an empty list for empty directories.
     */
    public static class FileNode {
        public String name;
        public long size;
        public boolean directory;
        public int depth;
        public List<FileNode> children;

        public FileNode(String name, long size, boolean directory, int depth, List<FileNode> children) {
            this.name = name;
            this.size = size;
            this.directory = directory;
            this.depth = depth;
            this.children = children;
        }
    }

    /**
     * visited marks a directory whose children are already pushed; when it is on top of the stack
     * again, all of them are done.
     */
    private static class PendingNode {
        final File file;
        final int depth;
        boolean visited;

        PendingNode(File file, int depth) {
            this.file = file;
            this.depth = depth;
            this.visited = false;
        }
    }

    /**
     * Builds the tree in post-order with an explicit stack, so each child's FileNode is in nodeMap
     * before its parent is finished. Example: for a directory d holding x (10 bytes) and y (20
     * bytes), d is peeked and x and y are pushed; both become nodes and are popped; d is peeked
     * again and becomes a 30-byte node.
     */
    private static FileNode buildTree(File root) {
        if (root == null) return null;
        Map<File, FileNode> nodeMap = new HashMap<>();
        Deque<PendingNode> stack = new ArrayDeque<>();
        stack.push(new PendingNode(root, 0));
        while (!stack.isEmpty()) {
            PendingNode node = stack.peek();
            if (node == null) {
                continue;
            }
            if (node.file.isDirectory() && !node.visited) {
                File[] children = node.file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        stack.push(new PendingNode(child, node.depth + 1));
                    }
                }
                node.visited = true;
            } else {//子节点已处理完，生成节点
                if (node.file.isDirectory()) {
                    // The directory is listed a second time; only children already stored in
                    // nodeMap are counted, so entries that appear between the two listings are
                    // left out.
                    File[] children = node.file.listFiles();
                    List<FileNode> childrenNodes = new ArrayList<>();
                    long size = 0;
                    if (children != null && children.length > 0) {
                        for (File child : children) {
                            FileNode ins = nodeMap.get(child);
                            if (ins != null) {//child的size在nodeMap中
                                size += ins.size;
                                childrenNodes.add(ins);
                            }
                        }
                    }
                    nodeMap.put(node.file, new FileNode(node.file.getName(), size, true, node.depth, childrenNodes));
                } else {
                    nodeMap.put(node.file, new FileNode(node.file.getName(), node.file.length(), false, node.depth, null));
                }
                stack.pop();//最后移除
            }
        }
        return nodeMap.get(root);
    }

    /**
     * Returns "1" when files/manto in the internal tree exceeds 209715200 bytes (200 MiB),
     * otherwise "0"; only the first manto under files is checked.
     */
    @NonNull
    private static String checkMantoSize(FileNode parent) {
        String isManto = "0";
        if (parent != null && parent.children != null) {
            for (FileNode level1 : parent.children) {//files
                if (level1 != null && "files".equals(level1.name)) {
                    if (level1.children != null) {
                        for (FileNode level2 : level1.children) {
                            if ("manto".equals(level2.name)) {
                                if (level2.size > 200 * 1048576) {
                                    isManto = "1";
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isManto;
    }

    /**
     * Recursive, with short keys: n is the name, s the size, dir the directory flag, d the depth
     * and sd the child array (JSON null for leaves).
     */
    private static JSONObject toJson(FileNode node) {
        if (node == null) return null;
        try {
            JSONObject json = new JSONObject();
            json.put("n", node.name);
            json.put("s", node.size);
            json.put("dir", node.directory);
            json.put("d", node.depth);
            if (node.children != null) {
                JSONArray array = new JSONArray();
                for (FileNode child : node.children) {
                    JSONObject childJson = toJson(child);
                    if (childJson != null) {
                        array.put(childJson);
                    }
                }
                json.put("sd", array);
            } else {
                json.put("sd", JSONObject.NULL);
            }
            return json;
        } catch (Exception ignored) {
            return new JSONObject();
        }
    }

    /**
     * @param monitorConfig 外接
     * @param reporter      上报
     */
    public static void reportDiskUsage(Context context, MonitorConfig monitorConfig, PerfReporter reporter) {
        // Any exception below is swallowed, so a failure means nothing is reported.
        if (context == null) {
            return;
        }
        try {
            // Defaults without MonitorConfig: depth 2, a 5 MiB minimum entry, 2048 MiB thresholds
            // and a 512 KB detail limit.
            int l = 2;
            int s = 5;
            int reportAll = 0;
            int checkSize = 2048;
            int abnormalSize = 2048;
            int detailLimit = 512;
            if (monitorConfig != null) {
                l = monitorConfig.recursiveLevel;
                s = monitorConfig.maxSizeMB;
                reportAll = monitorConfig.reportAll;
                checkSize = monitorConfig.checkSize;
                abnormalSize = monitorConfig.abnormalSize;
                detailLimit = monitorConfig.detailLimitSize;
            }
            PerfLog.verbose("JDPerM-Perf-Monitor", "start scan task2" + 22);
            HashMap<String, String> map = new HashMap<>();
            // StorageStatsManager needs API 26; older releases always scan instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                StorageStats stats = ssm.queryStatsForUid(StorageManager.UUID_DEFAULT, appInfo.uid);
                long app = stats.getAppBytes();
                long data = stats.getDataBytes();
                long cache = stats.getCacheBytes();
                // App code bytes are excluded, so appsize_api and the threshold check cover data
                // plus cache only.
                long totalAppSize = data + cache;
                map.put("appsize_api", String.valueOf(totalAppSize));
                if (PerfLog.enabled) {
                    PerfLog.verbose("JDPerM-Perf-Monitor", "appSize = " + app + " ,dataSize = " + data + " ,cache = " + cache + " ,totla2 = " + totalAppSize);
                }
                long start = SystemClock.elapsedRealtime();
                // Example: with checkSize 2048, 3221225472 bytes of data plus cache exceeds
                // 2147483648 and triggers a scan.
                if (totalAppSize > (long) checkSize * 1048576) {
                    scanAppDirectories(context, l, s, detailLimit, map, abnormalSize);
                } else {
                    // Below the threshold, a scan runs only when remote config sets diskdetail to
                    // "1".
                    String diskdetail = PerfConfig.getConfigValue("performanceReporter", "extinfo", "diskdetail", "0");
                    if ("1".equals(diskdetail)) {
                        scanAppDirectories(context, l, s, detailLimit, map, abnormalSize);
                    }
                    // Without a scan, totalAppSize falls back to the API figure.
                    if (!map.containsKey("totalAppSize")) {
                        map.put("totalAppSize", String.valueOf(totalAppSize));
                    }
                }
                long end = SystemClock.elapsedRealtime();
                long elapse = end - start;
                PerfLog.verbose("JDPerM-Perf-Monitor", "disk scan elapse = " + elapse);
                // The value is an elapsedRealtime difference, in milliseconds.
                map.put("elapsedSeconds", String.valueOf(elapse));
            } else {//<O 其他的
                long start999 = SystemClock.elapsedRealtime();
                scanAppDirectories(context, l, s, detailLimit, map, abnormalSize);
                long end999 = SystemClock.elapsedRealtime();
                long elapse999 = end999 - start999;
                PerfLog.verbose("JDPerM-Perf-Monitor", "disk scan elapse = " + elapse999);
                map.put("elapsedSeconds", String.valueOf(elapse999));
                // Below API 26 the scanned total also serves as appsize_api.
                String totalAppSize = map.get("totalAppSize");
                if (!TextUtils.isEmpty(totalAppSize)) {
                    map.put("appsize_api", totalAppSize);
                }
            }

            DeviceInfo2.logDiskInfo(context, map);
            map.put("firstInstallTime", String.valueOf(DeviceInfo2.getFirstInstallSeconds(context)));
            map.put("chId", "6");
            map.put("typeId", "11");//11
            map.put("reportAll", String.valueOf(reportAll));
            // Seconds with the milliseconds kept as the fraction.
            double current = System.currentTimeMillis() / 1000.0;
            // Six decimals are always written: 12345678 ms becomes "12345.678000".
            DecimalFormat decimalFormat = new DecimalFormat("0.000000");
            String occurtime = decimalFormat.format(current);
            map.put("occurTime", occurtime);
            if (reporter != null) {
                if (DeviceInfo2.isDebug()) {
                    PerfLog.verbose("JDPerM-Perf-Monitor", "disk report data = " + new JSONObject(map));
                }
                reporter.report(map);
            }
        } catch (Exception ignored) {
        }
    }
}
