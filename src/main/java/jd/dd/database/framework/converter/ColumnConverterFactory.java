package jd.dd.database.framework.converter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.framework.dbtable.MessageExtraInfoMap;

/**
 * The converters of the field types that are stored through a {@link ColumnConverter}; a field of
 * a type that is neither a plain SQLite type nor named here is not stored.
 */
public class ColumnConverterFactory {
    private static final Map<Class<?>, ColumnConverter<?>> CONVERTERS = new ConcurrentHashMap<>();

    static {
        CONVERTERS.put(MessageExtraInfoMap.class, new MessageExtraInfoMapConverter());
    }

    public static ColumnConverter<?> getColumnConverter(Class<?> type) {
        return CONVERTERS.get(type);
    }
}
