/*
 * Mutable holder of two ints, first and second, each 0 until its setter runs; any int value is
 * stored unchanged.
 */
package params;

import app.push.provider.IntStore;

public class PairHolder implements IntStore {

    private int first;
    private int second;

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
