package com.soltevio.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.soltevio.nvsellershowsdk.edit.EditClipItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** Time and file helpers of the seller-show screens. */
public class Util {
    private static final Util INSTANCE = new Util();
    /** Folders of the files the screens make, by kind (0 videos, 4 covers). */
    private static final String[] FOLDERS = {"video", "", "", "", "cover"};
    /** The editing timeline that the camera, editor, caption, sticker and generate screens share. */
    private NvsTimeline editTimeLine;
    /** The sticker package chosen on the sticker screen, kept for the editor. */
    private PackageAsset selectedPackageAsset;
    /** The clip whose caption and sticker the caption screen edits. */
    private EditClipItem clipItem;

    /** The editor's settings of this session: shooting freely (no script), an official build, a draft's locked edit mode, and whether the picker adds a watermark picture. */
    private static boolean freedom;
    private static boolean isOfficial;
    private static boolean locking;
    private static int editModeLock;
    private static boolean watermark;
    /** The user shot clips before choosing a template: the template dialog opens the editor once the template is ready. */
    private static boolean noModule;
    /** The template chosen in the template list, which the editor uses. */
    private static PackageAsset packageAsset;

    public static boolean isFreedom() {
        return freedom;
    }

    public static void setFreedom(boolean value) {
        freedom = value;
    }

    public static boolean isIsOfficial() {
        return isOfficial;
    }

    public static void setLocking(boolean value) {
        locking = value;
    }

    public static int getEditModeLock() {
        return editModeLock;
    }

    public static void setEditModeLock(int editMode) {
        editModeLock = editMode;
    }

    public static boolean isNoModule() {
        return noModule;
    }

    public static void setNoModule(boolean value) {
        noModule = value;
    }

    public static void setWatermark(boolean value) {
        watermark = value;
    }

    public static PackageAsset getPackageAsset() {
        return packageAsset;
    }

    public static void setPackageAsset(PackageAsset asset) {
        packageAsset = asset;
    }

    /**
     * The folder of a kind of the seller-show files (theme, font, watermark, draft) in external
     * storage: the shop's (subscriber's) when shared, else the user's within the shop; made when absent.
     */
    public static String getFilePath(String kind, String subscribeId, String userId, boolean shared) {
        File dir = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/" + subscribeId
                + (shared ? "" : "/" + userId) + "/" + kind);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file that keeps the shop's chosen watermarks. */
    public static String waterPath(String subscribeId) {
        return new File(Environment.getExternalStorageDirectory(), "NvSellerShow/" + subscribeId + "/watermark.json").getAbsolutePath();
    }

    public static Util instance() {
        return INSTANCE;
    }

    /** The helper, as the screens ask for it with their context; it keeps nothing of the context. */
    public static Util init(Context context) {
        return INSTANCE;
    }

    /** Milliseconds as mm:ss (hh:mm:ss from an hour on). */
    public static String formatTimeStrWithMs(int ms) {
        int seconds = ms / 1000;
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Microseconds as mm:ss (hh:mm:ss from an hour on). */
    public static String formatTimeStrWithUs(long us) {
        return formatTimeStrWithMs((int) (us / 1000));
    }

    /**
     * A new timeline for the edit mode (0 square 720x720, 1 landscape 1280x720, 2 portrait
     * 720x1280) at 25 frames a second, stereo 44.1 kHz; null when the mode is none of these.
     */
    public static NvsTimeline getBuildTimeLine(int editMode) {
        if (editMode < 0 || editMode > 2) return null;
        NvsVideoResolution videoRes = new NvsVideoResolution();
        videoRes.imageWidth = editMode == 1 ? 1280 : 720;
        videoRes.imageHeight = editMode == 2 ? 1280 : 720;
        videoRes.imagePAR = new NvsRational(1, 1);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        return NvsStreamingContext.getInstance().createTimeline(videoRes, new NvsRational(25, 1), audioRes);
    }

    public NvsTimeline getEditTimeLine() {
        return editTimeLine;
    }

    public void setEditTimeLine(NvsTimeline timeline) {
        editTimeLine = timeline;
    }

    public EditClipItem getClipItem() {
        return clipItem;
    }

    public void setClipItem(EditClipItem clipItem) {
        this.clipItem = clipItem;
    }

    public PackageAsset getSelectedPackageAsset() {
        return selectedPackageAsset;
    }

    public void setSelectedPackageAsset(PackageAsset packageAsset) {
        selectedPackageAsset = packageAsset;
    }

    /** A new file path of the given kind and extension, in the seller-show folder of external storage. */
    public String getRandomFilePath(int type, String ext) {
        File dir = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/" + FOLDERS[type]);
        dir.mkdirs();
        return new File(dir, UUID.randomUUID().toString().replace("-", "") + "." + ext).getAbsolutePath();
    }

    /** The path of a file of the given kind named by the user (name.ext), in the seller-show folder of external storage. */
    public String getRandomFilePath(int type, String name, String ext) {
        File dir = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/" + FOLDERS[type]);
        dir.mkdirs();
        return new File(dir, name + "." + ext).getAbsolutePath();
    }

    /** The current time as digits (yyyyMMddHHmmss), a name for a video the user did not name. */
    public static String getRandomTimeStr() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** The current time as yyyy-MM-dd HH:mm:ss, the form of a video's publish date. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Writes a draft's JSON to its file (UTF-8), replacing what it held. */
    public static void writeDraftFile(String path, String json) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(json);
        }
    }

    /** A draft file's JSON, or "" when it can't be read. */
    public static String readDraftFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** A media file's length in milliseconds, 0 when it can't be read. */
    public static long getMediaTimeLength(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
