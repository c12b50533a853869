/*
 * Adds two mutable int fields, first and second, to ValueBase; each reads 0 until its setter is
 * called and keeps any int given.
 */
package params;

import app.push.provider.IntStore;

public class ValuePair extends ValueBase implements IntStore {

    private int first;
    private int second;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

}
