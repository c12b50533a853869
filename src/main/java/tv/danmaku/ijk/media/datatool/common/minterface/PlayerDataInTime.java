package tv.danmaku.ijk.media.datatool.common.minterface;

import java.util.HashMap;

/**
 * Player data the player hands the data tool to report at once: its fields for a module type
 * (key "1" holds the report's JSON), and its log type ("pd" for player data).
 */
public interface PlayerDataInTime {

    HashMap<String, String> moduleToHasnMap(int moduleType);

    String getLts();
}
