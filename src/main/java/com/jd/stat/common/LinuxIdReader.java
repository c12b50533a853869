/*
 * Runs the shell command "id -n" and pulls the uid, gid and context values out of the first line
 * of its output. readLinuxIds splits that line on spaces and hands each token to parseKeyValue,
 * which gives an empty pair unless the token holds exactly one '=' with text on both sides.
 */
package com.jd.stat.common;

import android.text.TextUtils;
import android.util.Pair;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LinuxIdReader {

    private static Pair<String, String> parseKeyValue(String keyValue) {
        if (TextUtils.isEmpty(keyValue)) {
            return new Pair<String, String>("","");
        }
        // "a=b" gives ("a","b"), while "a", "a=b=c" and "a=" (its trailing empty part is dropped
        // by split) each give an empty pair that matches no key.
        String[] split = keyValue.split("=");
        if (split.length != 2) {
            return new Pair<String, String>("","");
        }
        return new Pair<String, String>(split[0],split[1]);
    }

    public static String[] readLinuxIds() {
        // Slots are uid, gid and context in that order; each stays empty when the output lacks
        // that key, and a later duplicate key overwrites an earlier one.
        String[] result = {"","",""};
        Process process = null;
        BufferedReader reader = null;
        InputStreamReader isr = null;
        InputStream is = null;
        try {
            process = Runtime.getRuntime().exec("id -n");
            is = process.getInputStream();
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line = reader.readLine();
            // A null line means the command printed nothing, which leaves all three slots empty.
            String[] split = line == null ? new String[0] : line.split(" ");
            for (String k : split) {
                Pair<String, String> kv = parseKeyValue(k);
                if (TextUtils.equals("uid", kv.first)) {
                    result[0] = kv.second;
                }
                if (TextUtils.equals("gid", kv.first)) {
                    result[1] = kv.second;
                }
                if (TextUtils.equals("context", kv.first)) {
                    result[2] = kv.second;
                }
            }
        } catch (IOException e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LinuxID", e.getMessage());
        } finally {
            // Streams are closed and the process is destroyed even after an IOException, so the
            // child process does not outlive the call.
            SecurityUtil.closeAll(is, isr, reader);
            if (process != null){
                process.destroy();
            }
        }
        return result;
    }
}
