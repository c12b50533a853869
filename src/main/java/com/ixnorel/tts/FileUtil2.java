/*
 * Writes raw audio bytes into a TTSAudio directory under Android external storage, and reads whole
 * files back into memory. Both save methods build the same path from that directory and a
 * caller-supplied file name, and create the directory when it is missing. Both return the path
 * even when writing fails, because failures are only logged. saveAudioAppend always appends, while
 * saveAudio truncates or appends depending on isCreate. readFileBytes takes any file path and does
 * not depend on the save directory.
 */
package com.ixnorel.tts;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil2 {

    private static final String TAG = "FileUtile";

    /**
     * Appends audioBytes to TTSAudio/fileName, creating the file if it is absent, so repeated
     * calls with the same name join the chunks in call order.
     */
    public static String saveAudioAppend(Context context, byte[] audioBytes,
                                       String fileName)  {


        String outDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "TTSAudio";
        File outDir = new File(outDirPath);
        if (!outDir.exists()) {
            TtsLog.info(TAG, "create dir=" + outDirPath);
            outDir.mkdir();
        }
        String filePath = outDirPath + File.separator + fileName;
        TtsLog.info(TAG, "save path=" + filePath);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            File tofile = new File(filePath);
            // The true flag opens the file in append mode, so existing content is kept.
            fos = new FileOutputStream(tofile,true);
            bos = new BufferedOutputStream(fos);
            bos.write(audioBytes);
            bos.flush();

        } catch (Exception e) {
            // Write failures, such as a null array, are logged instead of thrown, so the returned
            // path does not show whether any data reached the file.
            TtsLog.info(TAG, "save error=" + e.toString());
        } finally {
            // Closing bos also closes fos, and closing an already closed FileOutputStream has no
            // effect.
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * When isCreate is true the file is created fresh and any earlier content is discarded; when
     * false, bytes are appended as in saveAudioAppend. Writing a stream chunk by chunk therefore
     * means passing true for the first chunk and false for every later one.
     */
    public static String saveAudio(Context context, byte[] audioBytes,
                                  String fileName,boolean isCreate) {
        String outDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
		                        + File.separator + "TTSAudio";
        File outDir = new File(outDirPath);
        if (!outDir.exists()) {
            TtsLog.info(TAG, "create dir=" + outDirPath);
            outDir.mkdir();
        }
        String filePath = outDirPath + File.separator + fileName;
        TtsLog.info(TAG, "save path=" + filePath);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            File tofile = new File(filePath);
            if(isCreate) {
                fos = new FileOutputStream(tofile);
            }else{
               fos = new FileOutputStream(tofile,true);
            }
            bos = new BufferedOutputStream(fos);
            bos.write(audioBytes);
            bos.flush();

        } catch (Exception e) {
            TtsLog.info(TAG, "save error=" + e.toString());
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Reads the whole file into memory. It throws FileNotFoundException when the path does not
     * exist, and it prints any read error before rethrowing it.
     */
    public static byte[] readFileBytes(String file) throws IOException {
        File inFile = new File(file);
        if (!inFile.exists()) {
            throw new FileNotFoundException(file);
        }
        // Sizing the buffer to the file length at the start avoids regrowing it during the read,
        // though it can still grow if the file lengthens meanwhile.
        ByteArrayOutputStream out = new ByteArrayOutputStream(
                (int) inFile.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(inFile));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // read returns -1 at end of stream, and each pass copies only len bytes. For example,
            // a 2500-byte file is copied as 1024, 1024 and 452 bytes.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing a ByteArrayOutputStream has no effect, so the array already returned stays
            // valid.
            out.close();
        }
    }
    

}
