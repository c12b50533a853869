/*
 * Single-method callback taking a pin string and returning nothing.
 */
package app.text;

public interface WhiteListListener {

    void getWhiteList(String pin);
}
