/*
 * Produces one device id and keeps it both in memory and in the "CommonID" preference, deriving it
 * only when neither holds one. getCommonId checks the field under a read lock, then the
 * preference, and only then calls resolveId. resolveId tries three builders in order: the
 * UsageCounter count mixed with the first source string, a hash of exactly two source strings, and
 * a random UUID. Each id is a two-character prefix followed by an uppercase hex SHA-1, 42
 * characters in all. The result is saved to preferences and put in the field under the write lock.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.fenrelin.risk.cpp.LoadDoor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.utils.BiometricPrefs;

public class DeviceIdProvider {

    private static volatile DeviceIdProvider instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    private DeviceIdProvider() {
    }

    /**
     * An empty value means not loaded yet. It is guarded by rwLock, while lock serializes
     * resolveId.
     */
    private String commonId = "";
    private ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private ReentrantLock lock = new ReentrantLock();

    private String buildIdFromSources(Context context, List<String> list) {
        String commonId = "";
        try {
            String count = UsageCounter.getCount(context);
            // Without a usable count this builder returns "", and resolveId falls through to the
            // pair builder. With a count, "11" is used when a first source exists and "10" when no
            // source was read.
            if (TextUtils.isEmpty(count) || "unsupported".equals(count)) {
                return "";
            }
            String id = list.size() > 0 ? list.get(0) : "";
            // The two-digit prefix records which sources the id was derived from
            if (TextUtils.isEmpty(id)) {
                commonId = "10" + toHex(sha1(count));
            } else {
                commonId = "11" + toHex(sha1(count + id));
            }
        } catch (Throwable ignored) {
        }
        return commonId;
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02X on a Byte prints its unsigned value as two uppercase digits, so -1 gives "FF"
            // and 10 gives "0A".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static byte[] sha1(String raw) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset. If no SHA1 digest is available, this
            // returns null, toHex then throws in the caller, and the caller's catch leaves the id
            // as "".
            md.update(raw.getBytes());
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    private String resolveId(Context context) {
        String commonId = "";
        try {
            // Waits at most 200 ms while another thread resolves. On a timeout or an interrupt,
            // the result stays "".
            if (lock.tryLock(200, TimeUnit.MILLISECONDS)) {
                List<String> list = readIdSources();
                commonId = buildIdFromSources(context, list);
                if (TextUtils.isEmpty(commonId)) {
                    commonId = buildIdFromPair(context, list);
                    if (TextUtils.isEmpty(commonId)) {
                        commonId = generateRandomId(context);
                    }

                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Unlocks only when tryLock succeeded, because unlocking a ReentrantLock this thread
            // does not hold throws IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        return commonId;
    }

    private String buildIdFromPair(Context context, List<String> list) {
        String commonId = "";
        try {
            // Only exactly two sources qualify. They are joined in list order with no separator.
            if (list.size() == 2) {
                StringBuilder sb = new StringBuilder();
                for (String str : list) {
                    sb.append(str);
                }
                commonId = "01" + toHex(sha1(sb.toString()));
            }
        } catch (Throwable ignored) {
        }
        return commonId;
    }

    private static List<String> readIdSources() {
        List<String> list = new ArrayList<>();
        try {
            // Takes fields 0 and 1 when they are non-empty, and takes field 3 only when fewer than
            // two were collected. Field 2 is never read. For "a,,c,d" the list is [a, d], and at
            // most two entries ever result.
            String[] sourceStrs = LoadDoor.getInstance().getIdString().split(",");
            if (sourceStrs.length >= 1 && !TextUtils.isEmpty(sourceStrs[0])) {
                list.add(sourceStrs[0]);
            }
            if (sourceStrs.length >= 2 && !TextUtils.isEmpty(sourceStrs[1])) {
                list.add(sourceStrs[1]);
            }
            if (list.size() < 2) {
                if (sourceStrs.length > 3 && !TextUtils.isEmpty(sourceStrs[3])) {
                    list.add(sourceStrs[3]);
                }
            }
        } catch (Throwable ignored) {
        }
        return list;
    }

    private String readStoredId(Context context) {
        String cId = "";
        try {
            cId = BiometricPrefs.getPrefs(context).getString("CommonID", "");
        } catch (Throwable ignored) {
        }
        return cId;
    }

    private String generateRandomId(Context context) {
        String commonId = "";
        try {
            String uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uuid)) {
                commonId = "00" + toHex(sha1(uuid));
            }
        } catch (Throwable ignored) {
        }
        return commonId;
    }

    public String getCommonId(Context context) {
        String id = "";
        rwLock.readLock().lock();
        try {
            id = this.commonId;
        } catch (Throwable ignored) {
        } finally {
            rwLock.readLock().unlock();
        }
        if (TextUtils.isEmpty(id)) {
            id = readStoredId(context);
            if (TextUtils.isEmpty(id)) {
                id = resolveId(context);
                // An empty result is saved too. A later call that finds "" therefore tries
                // resolving again.
                BiometricPrefs.getPrefs(context).edit().putString("CommonID", id).apply();
            }
            rwLock.writeLock().lock();
            try {
                this.commonId = id;
            } catch (Throwable ignored) {
            } finally {
                rwLock.writeLock().unlock();
            }
        }
        return id;
    }

}
