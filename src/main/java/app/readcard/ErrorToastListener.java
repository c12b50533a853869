/*
 * Passes an error message from the dialog listener interface on to the read-card fragment's error
 * dialog, paired with the connection-disconnected string resource as the second argument.
 */
package app.readcard;

import com.drarato.identity.listener.OnShowDialogListener;

public class ErrorToastListener implements OnShowDialogListener {
    public final ReadCardFragment fragment;

    public ErrorToastListener(ReadCardFragment readCardFragment) {
        this.fragment = readCardFragment;
    }

    @Override
    public void show(String errorMessage) {
        fragment.showErrorDialog(
                errorMessage,
                fragment.getResources().getString(R.string.ct_connection_has_disconnected)
        );
    }
}
