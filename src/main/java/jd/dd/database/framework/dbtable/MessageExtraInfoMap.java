package jd.dd.database.framework.dbtable;

import java.util.HashMap;

/**
 * The extra information of a chat message (key to text), kept as JSON in its row.
 */
public class MessageExtraInfoMap extends HashMap<String, String> {
}
