// Stand-in for the speech synthesis SDK's parameter set (absent from the tree, not served): named
// string values that the engine is given.
package com.ixnorel.tts;

import java.util.HashMap;
import java.util.Map;

public class l_2 {
    private final Map<String, String> values = new HashMap<>();

    /** Sets a parameter. */
    public void b(String key, String value) {
        values.put(key, value);
    }
}
