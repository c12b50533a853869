/*
 * Keeps, in one shared instance, the list of shade entries for one makeup type, and stores that
 * list as text lines in a per-type cache file or in an export file. initColorModel sets the type
 * and the list, then appends whatever that type's cache file holds. saveCacheColor writes the list
 * back in the cache layout; exportColor writes it in the export layout and then drops the cache.
 * Each entry is one ";"-separated line whose fields depend on the type, and formatting and parsing
 * both switch on mMakeUpType, so the type must be set before any load or save. The two layouts
 * differ only for pattern lists: the cache layout Base64-encodes the pattern texts so they can be
 * read back, while the export layout keeps only id and intensity.
 */
package com.jd.lib.armakeup.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.jd.lib.armakeup.R;
import com.jd.lib.armakeup.utils.MakeupPaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//保存色号 线程不安全
public class ArMakeupColorModel {
    /**
     * Base name of the cache files; the makeup type number is appended, so type 7 uses
     * "ar_makeup_color_cache7".
     */
    private static final String CACHE_FILE_NAME = "ar_makeup_color_cache";
    /**
     * Created eagerly when the class loads, and the constructor is private, so every caller shares
     * the same mColors and mMakeUpType.
     */
    private static ArMakeupColorModel mInstance = new ArMakeupColorModel();
    /**
     * Replaced, not copied, by initColorModel, so cache lines are appended to the list the caller
     * passed in.
     */
    private List<ArMakeupColor> mColors = new ArrayList<>();
    /**
     * Selects the line layout in every switch below; the initial 0 matches none of the BundleType
     * cases.
     */
    private int mMakeUpType = 0;
    /**
     * Reset at the start of each writeToFile and set only when that write catches an IOException;
     * exportColor reads it right after its write.
     */
    private boolean mWriteFailed = false;

    private ArMakeupColorModel() {
    }

    public static ArMakeupColorModel getInstance() {
        return mInstance;
    }

    /** The colours of the current type, as the screen keeps them. */
    public List<ArMakeupColor> getColors() {
        // Returns the held list itself, so edits made through it are what the next save or export
        // writes.
        return mColors;
    }

    /**
     * The type must be assigned before loadCacheColor, because both the cache file name and the
     * parse layout come from mMakeUpType. Cached entries are added after the entries already in
     * colors and nothing is removed, so a second call with the same list and an existing cache
     * adds the cached entries again.
     */
    public void initColorModel(int type, List<ArMakeupColor> colors) {
        mMakeUpType = type;
        mColors = colors;
        loadCacheColor();
    }

    /**
     * Export layout, with fields joined by ";". Pattern lists keep only "id,intensity;" pairs, so
     * pattern logos, images and names are not written. Returns null for a null entry or for a type
     * with no case, such as GLASSES. Example: BLUSHER with sku 12, colorNum "A2", alpha 80 and
     * colorValue "#FF0000" gives "12;A2;80;#FF0000".
     */
    private String formatColorToString(ArMakeupColor arMakeupColor) {
        if (arMakeupColor == null) {
            return null;
        }
        switch (mMakeUpType) {
            case BundleType.AR_MAKE_UP:
                // The fourth field is always the literal "1" for this type, and loadColor skips
                // index 3 when reading it back.
                return String.format(Locale.getDefault(), "%d;%s;%d;1;%s;%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.wmTexture,
                        arMakeupColor.colorValue);
            case BundleType.BLUSHER:
                return String.format(Locale.getDefault(), "%d;%s;%d;%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue);
            case BundleType.EYE_BROW:
                // The fourth field counts colour values: "1" with one value, or "2" with two
                // values joined by ",", which loadColor splits apart again.
                if (TextUtils.isEmpty(arMakeupColor.colorValue2)) {
                    return String.format(Locale.getDefault(), "%d;%s;%d;1;%s", arMakeupColor.sku,
                            arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue);
                }
                return String.format(Locale.getDefault(), "%d;%s;%d;2;%s,%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue, arMakeupColor.colorValue2);
            case BundleType.EYE_SHADOW:
                StringBuilder builder = new StringBuilder();
                for (EyeShadowPatternData patternData : arMakeupColor.patterns) {
                    builder.append(patternData.patternId).append(",").append(patternData.intensity).append(";");
                }
                // wmType is stored plus one, so wmType 0 is written as "1" and loadColor subtracts
                // one. The pattern text ends with ";", so the line itself ends in ";".
                return String.format(Locale.getDefault(), "%d;%d;%s;%s;%s;%s", arMakeupColor.sku, arMakeupColor.wmType + 1, arMakeupColor.colorNum, arMakeupColor.colorValue, arMakeupColor.shimmer, builder.toString());
            case BundleType.EYE_LINER:
            case BundleType.EYE_LASHES:
                StringBuilder builders = new StringBuilder();
                for (EyeShadowPatternData patternData : arMakeupColor.patterns) {
                    builders.append(patternData.patternId).append(",").append(patternData.intensity).append(";");
                }
                return String.format(Locale.getDefault(), "%d;%s;%s;%s", arMakeupColor.sku, arMakeupColor.colorNum, arMakeupColor.colorValue, builders.toString());
            case BundleType.FOUNDATION:
                return String.format(Locale.getDefault(), "%d;%s;%s;%d", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.colorValue, arMakeupColor.alpha);
        }
        return null;
    }

    /**
     * Cache layout. It matches the export layout except for eye shadow, liner and lashes patterns,
     * which are written as "id:logo:img:name:intensity;" with the three texts Base64-encoded
     * without line wrap. The Base64 alphabet has no ":" or ";", so those texts cannot clash with
     * the separators loadColor splits on. Both getBytes here and new String in loadColor use the
     * platform default charset.
     */
    private String formatColorToStringForCache(ArMakeupColor arMakeupColor) {
        if (arMakeupColor == null) {
            return null;
        }
        switch (mMakeUpType) {
            case BundleType.AR_MAKE_UP:
                return String.format(Locale.getDefault(), "%d;%s;%d;1;%s;%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.wmTexture,
                        arMakeupColor.colorValue);
            case BundleType.BLUSHER:
                return String.format(Locale.getDefault(), "%d;%s;%d;%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue);
            case BundleType.EYE_BROW:
                if (TextUtils.isEmpty(arMakeupColor.colorValue2)) {
                    return String.format(Locale.getDefault(), "%d;%s;%d;1;%s", arMakeupColor.sku,
                            arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue);
                }
                return String.format(Locale.getDefault(), "%d;%s;%d;2;%s,%s", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.alpha, arMakeupColor.colorValue, arMakeupColor.colorValue2);
            case BundleType.EYE_SHADOW:
                StringBuilder builder = new StringBuilder();
                for (EyeShadowPatternData patternData : arMakeupColor.patterns) {
                    builder.append(patternData.patternId).append(":").append(Base64.encodeToString(patternData.patternLogo.getBytes(), Base64.NO_WRAP))
                            .append(":").append(Base64.encodeToString(patternData.patternImg.getBytes(), Base64.NO_WRAP))
                            .append(":").append(Base64.encodeToString(patternData.patternName.getBytes(), Base64.NO_WRAP))
                            .append(":").append(patternData.intensity).append(";");
                }
                return String.format(Locale.getDefault(), "%d;%d;%s;%s;%s;%s", arMakeupColor.sku, arMakeupColor.wmType + 1, arMakeupColor.colorNum, arMakeupColor.colorValue, arMakeupColor.shimmer, builder.toString());
            case BundleType.EYE_LINER:
            case BundleType.EYE_LASHES:
                StringBuilder builders = new StringBuilder();
                for (EyeShadowPatternData patternData : arMakeupColor.patterns) {
                    builders.append(patternData.patternId).append(":").append(Base64.encodeToString(patternData.patternLogo.getBytes(), Base64.NO_WRAP))
                            .append(":").append(Base64.encodeToString(patternData.patternImg.getBytes(), Base64.NO_WRAP))
                            .append(":").append(Base64.encodeToString(patternData.patternName.getBytes(), Base64.NO_WRAP))
                            .append(":").append(patternData.intensity).append(";");
                }
                return String.format(Locale.getDefault(), "%d;%s;%s;%s", arMakeupColor.sku, arMakeupColor.colorNum, arMakeupColor.colorValue, builders.toString());
            case BundleType.FOUNDATION:
                return String.format(Locale.getDefault(), "%d;%s;%s;%d", arMakeupColor.sku,
                        arMakeupColor.colorNum, arMakeupColor.colorValue, arMakeupColor.alpha);
        }
        return null;
    }

    /**
     * Parses one cache line back into a new ArMakeupColor, reading fields by position according to
     * mMakeUpType. Any exception, such as too few fields, a non-numeric sku or bad Base64, is
     * caught and turned into null, which loadCacheColor treats as a line to skip. A type with no
     * case returns an entry holding only defaults.
     */
    private ArMakeupColor loadColor(String str) {
        // String.split drops trailing empty strings, so the ";" that ends a pattern list adds no
        // empty element for the loops below.
        String[] strings = str.split(";");
        try {
            ArMakeupColor arMakeupColor = new ArMakeupColor();
            switch (mMakeUpType) {
                case BundleType.AR_MAKE_UP:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    arMakeupColor.colorNum = strings[1];
                    // alpha and wmIntensity both take the stored value; only alpha is written out,
                    // so the two come back equal.
                    arMakeupColor.alpha = arMakeupColor.wmIntensity = Integer.valueOf(strings[2]);
                    arMakeupColor.wmTexture = strings[4];
                    arMakeupColor.colorValue = strings[5];
                    break;
                case BundleType.BLUSHER:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    arMakeupColor.colorNum = strings[1];
                    arMakeupColor.alpha = arMakeupColor.wmIntensity = Integer.valueOf(strings[2]);
                    arMakeupColor.colorValue = strings[3];
                    break;
                case BundleType.EYE_BROW:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    arMakeupColor.colorNum = strings[1];
                    arMakeupColor.alpha = arMakeupColor.wmIntensity = Integer.valueOf(strings[2]);
                    // "1" means a single colour value; any other marker is read as two values
                    // joined by ",", e.g. "#111,#222" gives colorValue "#111" and colorValue2
                    // "#222".
                    if ("1".equals(strings[3])) {
                        arMakeupColor.colorValue = strings[4];
                    } else {
                        String[] imgs = strings[4].split(",");
                        arMakeupColor.colorValue = imgs[0];
                        arMakeupColor.colorValue2 = imgs[1];
                    }

                    break;
                case BundleType.EYE_SHADOW:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    // Undoes the +1 applied when writing, so a stored "1" gives wmType 0.
                    arMakeupColor.wmType = Integer.valueOf(strings[1]) - 1;
                    arMakeupColor.colorNum = strings[2];
                    arMakeupColor.colorValue = strings[3];
                    arMakeupColor.shimmer = strings[4];
                    arMakeupColor.patterns = new ArrayList<>();
                    int index = 0;
                    for (String ss : strings) {
                        // The first five fields are fixed; each later field is one pattern
                        // "id:logo:img:name:intensity". For example, "5:…:…:…:50" gives patternId
                        // 5 and intensity "50".
                        if (index++ < 5) continue;
                        EyeShadowPatternData data = new EyeShadowPatternData();
                        String[] inner = ss.split(":");
                        data.patternId = Integer.valueOf(inner[0]);
                        data.patternLogo = new String(Base64.decode(inner[1].getBytes(), Base64.NO_WRAP));
                        data.patternImg = new String(Base64.decode(inner[2].getBytes(), Base64.NO_WRAP));
                        data.patternName = new String(Base64.decode(inner[3].getBytes(), Base64.NO_WRAP));
                        data.intensity = inner[4];
                        arMakeupColor.patterns.add(data);
                    }
                    break;
                case BundleType.EYE_LINER:
                case BundleType.EYE_LASHES:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    arMakeupColor.colorNum = strings[1];
                    arMakeupColor.colorValue = strings[2];
                    arMakeupColor.patterns = new ArrayList<>();
                    // index is the variable declared in the eye-shadow case, since switch cases
                    // share one scope; it is reset here, and patterns start after the three fixed
                    // fields.
                    index = 0;
                    for (String ss : strings) {
                        if (index++ < 3) continue;
                        EyeShadowPatternData data = new EyeShadowPatternData();
                        String[] inner = ss.split(":");
                        data.patternId = Integer.valueOf(inner[0]);
                        data.patternLogo = new String(Base64.decode(inner[1].getBytes(), Base64.NO_WRAP));
                        data.patternImg = new String(Base64.decode(inner[2].getBytes(), Base64.NO_WRAP));
                        data.patternName = new String(Base64.decode(inner[3].getBytes(), Base64.NO_WRAP));
                        data.intensity = inner[4];
                        arMakeupColor.patterns.add(data);
                    }
                    break;
                case BundleType.FOUNDATION:
                    arMakeupColor.sku = Long.valueOf(strings[0]);
                    arMakeupColor.colorNum = strings[1];
                    arMakeupColor.colorValue = strings[2];
                    // Foundation stores alpha last, unlike the other types that carry it.
                    arMakeupColor.alpha = arMakeupColor.wmIntensity = Integer.valueOf(strings[3]);
                    break;
            }
            return arMakeupColor;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the path of one file per type inside MakeupPaths' base directory, without checking
     * whether it exists. Returns null when there is no base directory, and every caller then skips
     * its file work.
     */
    private File getCacheFile(int makeupType) {
        String fileName = CACHE_FILE_NAME + makeupType;
        String basePath = MakeupPaths.getBaseDir();
        if (basePath == null) return null;
        File file = new File(basePath, fileName);
        return file;
    }

    private void loadCacheColor() {
        File file = getCacheFile(mMakeUpType);
        // Without a cache file, the list stays exactly as it was passed in.
        if (file == null || !file.exists()) return;
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));
            String content;
            // readLine gives null at end of file, which isEmpty treats as empty, so the loop stops
            // at EOF or at the first blank line. readLine also strips the "\r\n" that writeToFile
            // puts after each entry.
            while (!TextUtils.isEmpty(content = br.readLine())) {
                ArMakeupColor arMakeupColor = loadColor(content);
                if (arMakeupColor != null) {
                    // Lines that failed to parse are dropped; the others are appended in file
                    // order.
                    mColors.add(arMakeupColor);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes fis beneath it.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the current type's cache with the whole list in the cache layout. It does nothing
     * without a base directory, and an empty list leaves an empty file, which loads as no entries.
     */
    public void saveCacheColor() {
        File file = getCacheFile(mMakeUpType);
        if (file == null) return;
        writeToFile(file, true);
    }

    /**
     * Writes the export layout under external storage, then, if that write succeeded, deletes the
     * cache for the current type. mColors itself is kept.
     */
    public void exportColor(Context context, String fileName) {
        // The target folder lives under external storage and is named by a string resource. The
        // result of mkdirs is not checked, so a failure here surfaces as an IOException in
        // writeToFile.
        File file = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.ar_makeup_save_path));
        if (!file.exists()) file.mkdirs();
        File saveFile = new File(file, fileName);
        writeToFile(saveFile, false);
        // The cache is deleted only after a successful export, so a failed export leaves the
        // cached shades available for the next load.
        if (mWriteFailed) return;
        File cacheFile = getCacheFile(mMakeUpType);
        if (cacheFile != null) {
            cacheFile.delete();
        }
    }

    /**
     * Truncates the file and writes one line per entry of mColors, each followed by "\r\n".
     * fileForCache chooses the cache layout over the export layout. Only IOException is caught and
     * recorded in mWriteFailed.
     */
    private void writeToFile(File file, boolean fileForCache) {
        BufferedWriter bw = null;
        // Reset first so that a failure left over from an earlier write does not affect this one.
        mWriteFailed = false;
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file, false);
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            String content;
            for (ArMakeupColor makeupColor : mColors) {
                if (fileForCache) {
                    content = formatColorToStringForCache(makeupColor);
                } else {
                    content = formatColorToString(makeupColor);
                }
                bw.write(content, 0, content.length());
                bw.write("\r\n");
                // Flushing after each entry pushes every completed line to the file as it is
                // written.
                bw.flush();
            }
        } catch (IOException e) {
            mWriteFailed = true;
            e.printStackTrace();
        } finally {
            // Closing bw also closes fos, which it wraps.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the type explicitly, so it can clear any type's cache, not only the current one. A
     * missing file raises no error, and the result of delete is ignored.
     */
    public void deleteCacheFile(int makeupType) {
        File cacheFile = getCacheFile(makeupType);
        if (cacheFile != null) {
            cacheFile.delete();
        }
    }

    /**
     * The name is modelNum followed directly by a yyyyMMdd_HHmmss timestamp and ".ardb", with no
     * separator between them.
     */
    public static String getExportFileName(String modelNum) {
        return String.format(Locale.getDefault(), "%s%s.ardb", modelNum, getFormatTime());
    }

    private static String getFormatTime() {
        long now = System.currentTimeMillis();
        // A new formatter is built on each call, using the default locale and the device's time
        // zone.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(now));
    }
}
