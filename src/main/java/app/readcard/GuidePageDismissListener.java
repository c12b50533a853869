/*
 * Whenever the attached dialog is dismissed, by any path, the read-card fragment is told to show
 * its guide page again.
 */
package app.readcard;

import android.content.DialogInterface;

public class GuidePageDismissListener implements DialogInterface.OnDismissListener {
    public final ReadCardFragment fragment;

    public GuidePageDismissListener(ReadCardFragment readCardFragment) {
        this.fragment = readCardFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.showGuidePage();
    }
}
