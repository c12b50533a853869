/*
 * Keeps cached data as files named key + ".object" in a "NetCache" folder under the app cache
 * directory, writing and reading raw bytes, plain text or protobuf messages. Every format shares
 * one extension, so one key written in two formats overwrites the same file. Reads return null, or
 * the caller's default for text, when the file is missing or reading throws; writes and deletes
 * print any IOException and return normally, so callers never see a failure.
 */
package com.meltatix.cache;

import android.content.Context;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.utils.IoUtils;

import logging.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 简单的磁盘缓存
 */

public class DiskCache {

    /**
     * 删除指定的缓存
     */
    public static void delete(Context context, String key) {
        // A missing file makes this a no-op; the boolean from file.delete() is ignored, so a
        // failed delete goes unreported.
        final File file = cacheFile(context, key);
        if (!file.exists())
        {
            return;
        }
        file.delete();
    }

    private static File cacheDir(Context context) {
        // The folder is created on demand, so every path built through cacheFile has an existing
        // parent; the mkdirs result is not checked.
        File res = new File(context.getCacheDir(), "NetCache");
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    /**
     * 获得与指定键相对应的cache文件
     */
    static File cacheFile(Context context, String key) {
        // The key is used as-is in the file name; for example key "home" maps to
        // NetCache/home.object.
        return new File(cacheDir(context), key + ".object");
    }

    public static byte[] readBytes(Context context, String key) {

        final File file = cacheFile(context, key);

        // A missing file yields null, which callers can tell apart from an empty array read from
        // an empty file.
        if (!file.exists()) {
            return null;
        }

        byte[] bytes = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            Logger2.debug("DiskCahce.available",""+ is.available());
            // The buffer is sized from available() and filled by a single read call; if opening or
            // reading throws, the stack trace is printed and the array or null built so far is
            // returned.
            bytes = new byte[is.available()];
            is.read(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }

        return bytes;
    }

    /**
     * Returns the full file content, or null when the file is missing or an IOException occurs; an
     * empty file gives "" rather than null.
     */
    private static String readText(File file) {
        if (!file.exists()) {
            return null;
        }

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String string = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            while ((count = bufferedReader.read(buffer)) != -1) {
                // Read raw characters so line breaks come back exactly as written.
                builder.append(buffer, 0, count);
            }
            string = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }

        return string;
    }

    public static <T extends GeneratedMessageLite<T, B>, B extends GeneratedMessageLite.Builder<T, B>> T readProto(Context context, String key, B builder) {
        // The caller supplies the builder, so the message type is fixed by its generic parameters,
        // and that builder is changed by the read.
        return readProtoFile(cacheFile(context, key), builder);
    }

    /**
     * 从File对象中读取Protocol Buffer缓存
     */
    private static <T extends GeneratedMessageLite<T, B>, B extends GeneratedMessageLite.Builder<T, B>> T readProtoFile(File file, B builder) {
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        T result = null;
        try {
            fis = new FileInputStream(file);
            // mergeFrom adds the file's fields on top of whatever the builder already holds, so a
            // reused builder mixes old values into the result.
            builder.mergeFrom(fis);
            result = (T)builder.build();
        } catch (IOException e) {
            e.printStackTrace();
            // A parse or I/O failure leaves the cache file in place and reports only null.
            result = null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return result;
    }

    public static String readStringOrDefault(Context context, String key, String defaultValue) {
        final String string = readText(cacheFile(context, key));
        // Only a null read, from a missing or unreadable file, falls back to defaultValue; an
        // empty cached string is returned as "".
        return string == null ? defaultValue : string;
    }

    /**
     * 写入序列化的二进制缓存
     */
    public static void writeBytes(Context context, String key, byte[] content) {
        final File file = cacheFile(context, key);
        FileOutputStream os = null;
        try {
            // Opening a FileOutputStream truncates any existing file, so a failed write can leave
            // the entry empty or partly written.
            os = new FileOutputStream(file);
            os.write(content);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Stores content with Java object serialization; the object graph must be Serializable,
     * otherwise writeObject throws and the exception is only printed.
     */
    private static void writeObjectFile(File file, Object content) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream oos = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            oos = new ObjectOutputStream(fileOutputStream);
            oos.writeObject(content);
            oos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The ObjectOutputStream is closed before the file stream it wraps.
            IoUtils.closeQuietly(oos);
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static <T extends GeneratedMessageLite> void writeProto(Context context, String key, T content) {
        writeProtoFile(cacheFile(context, key), content);
    }

    private static <T extends GeneratedMessageLite> void writeProtoFile(File file, T content) {
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
            // The message is written in protobuf wire format, which readProto parses back with a
            // matching builder.
            content.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    public static void writeString(Context context, String key, String content) {
        final File file = cacheFile(context, key);
        writeTextFile(file, content);
    }

    /**
     * Writes the string through a buffered FileWriter, replacing any earlier content; readText
     * reads it back character for character.
     */
    private static void writeTextFile(File file, String content) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);

            bufferedWriter.write(content);
            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }
}
