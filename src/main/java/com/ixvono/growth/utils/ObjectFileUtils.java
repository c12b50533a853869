/*
 * Saves and loads one Java-serialized object as a file in the app's private internal storage,
 * keyed by file name. writeObject and readObject pair up through the same name. Both methods print
 * and swallow every failure. So readObject returns null for a missing or unreadable file, and
 * writeObject gives the caller no signal at all. Each method closes both of its streams in
 * finally, whatever happened.
 */
package com.ixvono.growth.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtils {
    /**
     * 读取对象
     */
    public static Object readObject(Context context, String fileName) {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            // When no file of this name exists, openFileInput throws, the catch prints the error
            // and the method ends with null.
            fileInputStream = context.openFileInput(fileName);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // The caller must cast the result, and the stored class must still be deserializable
            // with its current definition.
            return objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so null means either no file or a failed read.
        return null;
    }

    /**
     * 写入对象
     */
    public static void writeObject(Context context, String fileName, Object obj) {
        ObjectOutputStream objectOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file of the same name instead of appending to it.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // obj and everything it references must be Serializable. Otherwise the exception is
            // caught and printed, and the caller is not told.
            objectOutputStream.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
