/*
 * Single-method callback that receives a key and its string value.
 */
package callback;

public interface ValueListener {

    void onValue(String key, String value);
}
