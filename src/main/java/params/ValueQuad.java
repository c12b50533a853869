/*
 * Adds four mutable ints to ValueBase, read and written through plain getters and setters with no
 * checks. Each value starts at 0 and keeps any int it is given, negative values included.
 */
package params;

import app.push.provider.IntStore;

public class ValueQuad extends ValueBase implements IntStore{

    private int first;
    private int second;
    private int third;
    private int fourth;

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }
}
