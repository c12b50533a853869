/*
 * Keeps a per-user local copy of emoji group data, which arrives as a JSON array string.
 * checkAndSaveEmojiData asks checkUpdate whether the incoming array differs from what
 * getLocalEmojiData reads back, and overwrites the file only then. Reading and writing both locate
 * the file through getFilePath, which creates it empty when missing. A first read therefore yields
 * an empty string, which fails to parse and is treated as an update.
 */
package jd.dd.emoji;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import jd.dd.utils.FileUtils;
import jd.dd.utils.security.Md5EncryptUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiLocalManager {
    private static final String TAG = "EmojiLocalManager";

    // 大表情的存储本地文件
    public static final String BIG_EMOJI_FILENAME = "bigEmoji";

    // 自定义表情的存储本地文件
    public static final String CUSTOM_EMOJI_FILENAME = "customEmoji";

    /**
     * Returns true only when the data was judged changed and fully written; false covers both
     * "nothing new" and a failed write, so callers cannot tell those apart.
     */
    public static boolean checkAndSaveEmojiData(Context context, String pin, String emojiResults, String fileName) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        boolean result =false;
        if (!checkUpdate(context, pin, emojiResults, fileName)) {
            return false;
        }
        try {
            // append=false truncates the file, so the stored copy is replaced whole rather than
            // extended.
            fw = new FileWriter(getFilePath(context, pin, fileName), false);
            bw = new BufferedWriter(fw);
            bw.write(emojiResults);
            // Result is true only when the write itself finished. A failure while closing
            // afterwards turns it back to false.
            result = true;
        } catch (IOException e) {
            result = false;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 从服务器接口返回的表情数据同本地表情数据进行比较
     * 当出现增加新分组、更新某个分组数据都会返回true
     * 当表情分组都一样的话返回false
     */
    private static boolean checkUpdate(Context context, String pin, String emojiResult, String fileName) {
        try {
            JSONArray nets = new JSONArray(emojiResult);

            // An empty or unreadable local file makes this constructor throw, and the catch turns
            // that into an update.
            JSONArray locals = new JSONArray(EmojiLocalManager.getLocalEmojiData(context, pin, fileName));
            if (locals.length() != nets.length()) {
                return true;
            } else {
                for (int i = 0; i < nets.length(); i++) {
                    JSONObject net = nets.optJSONObject(i);
                    // Long.valueOf throws on a missing or non-numeric version, and a null entry
                    // throws here too; both end in the catch and count as an update.
                    long version = Long.valueOf(net.optString("groupVersion"));
                    String name = net.optString("groupName");
                    // A server group whose name is absent locally is flagged as an update even
                    // though the counts match.
                    boolean matched = false;
                    for (int j = 0; j < locals.length(); j++) {
                        JSONObject local = locals.optJSONObject(j);
                        if (name.equals(local.optString("groupName"))) {
                            // Example: the server has group A at version 2 and the local file has
                            // A at version 1; the names match but the versions differ, so the
                            // return below reports an update.
                            if (version == Long.valueOf(local.optString("groupVersion"))) {
                                matched = true;
                                break;
                            }
                            return true;
                        }
                    }
                    if (!matched) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse or format failure counts as a change, so the caller rewrites the file
            // instead of keeping data it cannot compare.
            return true;
        }

        return false;
    }

    /**
     * Builds "<fileName>_user_<md5 of pin>.txt" inside the emoji directory, for example
     * bigEmoji_user_<md5>.txt, so each user and each data kind gets its own file.
     */
    private static String getFilePath(Context context, String pin, String fileName) {
        //对pin进行md5后作为文件名的一部分
        String md5Pin = Md5EncryptUtil.md5(pin);
        fileName = fileName + "_user_" + md5Pin + ".txt";
        String filePath = FileUtils.getEmojiFileDir(context).getAbsoluteFile() + "/" + fileName;
        File file = new File(filePath);
        // A failed create is only printed; the path is still returned, and the later reader or
        // writer fails instead.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Any exception is swallowed, and whatever was read so far is returned, possibly an empty
     * string.
     */
    public static String getLocalEmojiData(Context context, String pin, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferReader = null;
        try {
            fileReader = new FileReader(getFilePath(context, pin, fileName));
            bufferReader = new BufferedReader(fileReader);
            String line = "";
            // isEmpty is true both at end of file and on a blank line, so reading stops at the
            // first blank line; lines are joined without separators.
            while (!TextUtils.isEmpty((line = bufferReader.readLine()))) {
                stringBuilder.append(line);
            }
        } catch (Exception ex) {

        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferReader != null) {
                    bufferReader.close();
                }
            } catch (IOException e) {
            }
        }
        return stringBuilder.toString();
    }
}
