/*
 * Holds one A4 string behind a plain getter and setter.
 */
package jd.fenlevo_sdk.model;

public class A4LoginInfo {
    private String A4;

    public String getA4() {
        return A4;
    }

    public void setA4(String A4) {
        this.A4 = A4;
    }
}
