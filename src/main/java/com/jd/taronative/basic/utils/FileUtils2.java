/*
 * Stream and file helpers built around copyStream, which moves data in 4 KB chunks and closes both
 * streams when done. The append and write methods open a FileOutputStream on the target and feed
 * it through copyStream. The string variants encode their text as UTF-8 first. The reading helpers
 * turn a stream into a String, a Vector of lines or a byte array, and deepCopyList clones a list
 * by serialising it to memory and reading it back.
 */
package com.jd.taronative.basic.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

public class FileUtils2 {
    // 将字符串以UTF-8追加写入指定路径的文件（完整路径）
    public static boolean appendStringToFile(String str, String targetFilePath) throws IOException
    {
        return appendToFile(new ByteArrayInputStream(str.getBytes("UTF-8")),targetFilePath);
    }
    // Appends data from a stream to a file.
    public static boolean appendToFile(InputStream input,String targetFilePath) throws IOException{
        boolean result;
        FileOutputStream  fos=null;
        try {
            // Missing parent directories and the file itself are created first, and append mode
            // keeps the existing bytes and writes after them. Any exception here, including a null
            // parent for a bare file name, turns into a false result.
            File file=new File(targetFilePath);
            File fileParentDir = file.getParentFile();
            if (!fileParentDir.exists()) {
                fileParentDir.mkdirs();
            }
            if (!file.exists()){
                file.createNewFile();
            }
            fos=new FileOutputStream(file, true);
            // copyStream closes both input and fos, so the caller's stream is consumed and closed
            // here.
            copyStream(input, fos);
            result=true;
        }
        catch (Exception e){
            result=false;
        }
        finally{
            if(fos!=null){ fos.close(); }
        }
        return result;
    }

    // Copies data from an input stream to an output stream
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        // Both streams are closed in the finally block even when reading or writing fails, so
        // callers must not reuse them afterwards.
        BufferedInputStream inStream=new BufferedInputStream(in);
        BufferedOutputStream outStream = new BufferedOutputStream(out);
        byte[] buffer = new byte[4096];
        int count;
        try {
            while ((count = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, count);
            }
            outStream.flush();
        } catch (IOException e) {
            // The original failure is kept as the cause of the new IOException.
            throw new IOException(e);
        } finally {
            outStream.close();
            inStream.close();
        }
    }

    /**
     * The list and every element must be Serializable, or writeObject throws
     * NotSerializableException. The copy shares no objects with the original.
     */
    public static <T> List<T> deepCopyList(List<T> originalList) throws IOException, ClassNotFoundException {
        // Serialize the original list
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(originalList);

        // Deserialize into a new list
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);

        @SuppressWarnings("unchecked")
        List<T> copiedList = (List<T>) in.readObject();

        return copiedList;
    }

    public static final String readText(InputStream inputStream) {
        return readText(inputStream , "UTF-8");
    }

    public static final String readText(InputStream inputStream,String encode) {
        BufferedReader reader = null;
        // A null stream yields "" without reading anything.
        if(inputStream!=null) {
            StringBuffer txt = new StringBuffer();
            try {
                // An unknown encode name makes InputStreamReader throw
                // UnsupportedEncodingException before anything is read; it is swallowed and "" is
                // returned. Other I/O errors are rethrown as RuntimeException.
                reader = new BufferedReader(new InputStreamReader(inputStream, encode));
                String s;
                // readLine strips line terminators and nothing is appended in their place, so
                // "a\nb" becomes "ab".
                while ((s = reader.readLine()) != null) {
                    txt.append(s);
                }
            } catch (UnsupportedEncodingException e) {

            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return txt.toString();
        }
        return "";
    }
    // Opens a file for reading.
    public static synchronized InputStream openFileStream(String filePath) throws IOException {
        return new FileInputStream(filePath);
    }

    /**
     * Line breaks are dropped as in readText, and the stream is closed when readText closes its
     * reader.
     */
    public static String readFileToString(String path) throws IOException {
        InputStream is = new FileInputStream(path);
        return readText(is);
    }
    // Reads a stream to String
    public static  String readStreamToString(InputStream inputStream) throws IOException {
        // Unlike readText, the line breaks are kept. The 16 KB initial capacity grows as needed,
        // and copyStream closes inputStream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        copyStream(inputStream, baos);
        baos.close();
        return baos.toString("UTF-8");
    }

    // Reads the lines of a stream into a vector.
    public static  Vector readLinesToVector(InputStream in)
            throws IOException {

        // Each element is one line without its terminator. The reader, and with it the underlying
        // stream, is closed whether reading succeeds or fails.
        BufferedReader reader = null;
        Vector lines = new Vector();
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Reads until end of stream in 1 KB chunks; in is closed only when reading finishes without an
     * exception.
     */
    public static  byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int c = 0;
        while ((c = in.read(buff)) != -1) {
            out.write(buff, 0, c);
        }
        out.close();
        in.close();
        return out.toByteArray();

    }

    // When the writing of the stream is completed, the method will
    // close the specified input stream.
    public synchronized static boolean writeToFile(InputStream inputStream,
                                                   String targetFilePath) throws IOException {

        boolean result;
        FileOutputStream fos = null;

        try {
            // An existing file is deleted and then recreated by FileOutputStream, so it ends up
            // holding only the new data. Parent directories are created only when the file did not
            // exist.
            File targetFile = new File(targetFilePath);
            if (targetFile.exists()) {
                targetFile.delete();
            } else {
                File fileParentDir = targetFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
                // Attempt to create the file
                targetFile.createNewFile();
            }
            fos = new FileOutputStream(targetFile);
            copyStream(inputStream, fos);
            // Sets the modification time to the moment the copy finished.
            targetFile.setLastModified(System.currentTimeMillis());
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            if (fos != null) {
                fos.close(); // 关闭流,释放文件
            }
        }
        return result;
    }

    /**
     * Replaces the file's content with str encoded as UTF-8; str must not be null.
     */
    public static boolean writeStringToFile(String str,String targetFilePath) throws IOException {
        return writeToFile(new ByteArrayInputStream(str.getBytes("UTF-8")),targetFilePath);
    }

}
