/*
 * Placeholder ActionListener: each callback ignores its argument and only prints a fixed line
 * naming that callback to standard output.
 */
package callback;

public class StubActionListener implements ActionListener {

    @Override
    public void onComplete(String object) {
        System.out.println("onComplete stub!");
    }

    @Override
    public void onError(String message) {
        System.out.println("onError stub!");
    }

    @Override
    public void onCancel() {
        System.out.println("onCancel stub!");
    }

    @Override
    public void onClick(String message) {
        System.out.println("onClick stub!");
    }
}
