/*
 * Holds three independent mutable ints with plain getters and setters and no base class besides
 * Object. Values start at 0, and any int, negative values included, is stored unchanged.
 */
package params;

import app.push.provider.IntStore;

public class ValueTriple implements IntStore {

    private int first;
    private int second;
    private int third;

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
