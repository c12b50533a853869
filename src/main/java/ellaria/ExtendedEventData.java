package ellaria;

import androidx.annotation.Nullable;

/**
 * An event that carries a command and its parameters; appendParamId names the parameter set.
 */
public class ExtendedEventData extends EventData {

    private final String appendParamId;

    private final String command;

    private final String params;

    public ExtendedEventData(String eventId, String pageName, String appendParamId, String command, String params, long endTime, String customExKey, int level, @Nullable FragmentKeyHelper exData, boolean needFastJson) {
        super(eventId, pageName, null, BuryEventRecord.TYPE_METHOD, endTime, customExKey, level, exData, needFastJson);
        this.appendParamId = appendParamId;
        this.command = command;
        this.params = params;
    }

    @Override
    public BuryEventRecord toRecord() {
        return new BuryEventRecord(eventId, category, command, endTime, params, pageName, customExKey, appendParamId, null, level, false);
    }
}
