package ellaria;

import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

/**
 * One tracked event as the caller gave it.
 */
public class EventData {

    protected final String eventId;

    protected final String pageName;

    @Nullable
    protected final IdExtension ext;

    protected final String category;

    protected final long endTime;

    protected final String customExKey;

    protected final int level;

    @Nullable
    protected final FragmentKeyHelper exData;

    protected final boolean needFastJson;

    public EventData(String eventId, String pageName, @Nullable IdExtension ext, String category, long endTime, String customExKey, int level, @Nullable FragmentKeyHelper exData, boolean needFastJson) {
        this.eventId = eventId;
        this.pageName = pageName;
        this.ext = ext;
        this.category = category;
        this.endTime = endTime;
        this.customExKey = customExKey;
        this.level = level;
        this.exData = exData;
        this.needFastJson = needFastJson;
    }

    /**
     * The upload-error event that stands for {@code count} failed first attempts, the last at
     * {@code lastSendTime}, sent with the same request and page as {@code data}.
     */
    public static EventData create(EventData data, int count, long lastSendTime) {
        return new ExtendedEventData(BuryEventRecord.UPLOAD_ERROR_TYPE, data.pageName, null, BuryEventRecord.UPLOAD_ERROR_TYPE,
                String.valueOf(count), lastSendTime, data.customExKey, data.level, data.exData, data.needFastJson);
    }

    @Nullable
    public FragmentKeyHelper getExData() {
        return exData;
    }

    public int getLevel() {
        return level;
    }

    public BuryEventRecord toRecord() {
        return new BuryEventRecord(eventId, category, null, endTime, null, pageName, customExKey, null, ext, level, false);
    }
}
