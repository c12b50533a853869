/*
 * Mutable holder for a single int, which reads 0 until setValue runs.
 */
package params;

import app.push.provider.IntStore;

public class SingleValue implements IntStore {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
