/*
 * Multipart upload limits; PART_SIZE is KB * 512, which is 524288 bytes.
 */
package com.obdanor.ability.upload.multipartupload;

public class MultipartUploadConstants {
    public static final int KB = 1024;
    public static final int BUFFER_SIZE = 128;
    public static final int PART_SIZE = KB * 512;
    public static final int MAX_RETRY_COUNT = 5;
    public static final int MAX_CONCURRENT = 5;
}
