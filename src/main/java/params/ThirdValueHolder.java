/*
 * Adds a third mutable int to the two values inherited from PairHolder.
 */
package params;

import app.push.provider.IntStore;

public class ThirdValueHolder extends PairHolder implements IntStore {

    private int third;

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
