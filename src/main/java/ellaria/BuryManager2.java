package ellaria;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends events and envelopes to the collector, encrypted, and keeps the count and time of failed
 * first attempts across restarts.
 */
public final class BuryManager2 {

    private static final String PREFS = "ellaria_bury";

    private static final String KEY_COUNT = "fail_count";

    private static final String KEY_TIME = "fail_time";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final BuryManager2 instance = new BuryManager2();

    private BuryManager2() {
    }

    public static BuryManager2 getInstance() {
        return instance;
    }

    /**
     * Posts the encrypted event to its request's address; the callback hears the answer, or an
     * error when the event could not be encrypted.
     */
    public void send(@NonNull BuryEvent event, @NonNull HttpUploader.UploadCallback callback) {
        EncryptedBody body = EncryptedBody.fromBody(event);
        String json = body == null ? null : body.toJson();
        HttpUrl url = HttpUrl.parse(event.getRequest().getUrl());
        if (json == null || url == null) {
            callback.onError();
            return;
        }
        HttpUploader.getInstance().enqueue(post(url, json), callback);
    }

    /**
     * Posts the encrypted envelope with its code to the envelope's request address; its answer is
     * not waited for.
     */
    public void upload(String code, @NonNull EventEnvelope envelope) {
        EncryptedEnvelope encrypted = EncryptedEnvelope.fromEnvelope(envelope);
        String json = encrypted == null ? null : encrypted.toJson();
        HttpUrl url = HttpUrl.parse(envelope.getCommonParams().getParams().getUrl());
        if (json == null || url == null) {
            return;
        }
        HttpUrl withCode = url.newBuilder().addQueryParameter("code", code).build();
        HttpUploader.getInstance().enqueue(post(withCode, json), new HttpUploader.UploadCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(@Nullable ButtonColorOverride.Data data) {
            }
        });
    }

    private static Request post(HttpUrl url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
    }

    /**
     * The saved failure count and time; null without a context.
     */
    @Nullable
    public ElfHeader getElfHeader() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        return new ElfHeader(prefs.getInt(KEY_COUNT, 0), prefs.getLong(KEY_TIME, 0L));
    }

    public void saveState(int count, long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_COUNT, count).putLong(KEY_TIME, time).apply();
        }
    }

    @Nullable
    private static SharedPreferences prefs() {
        Context context = NutTabColors.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A saved failure count and the time of the last failure.
     */
    public static final class ElfHeader {

        private final int count;

        private final long time;

        public ElfHeader(int count, long time) {
            this.count = count;
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public long getTime() {
            return time;
        }
    }
}
