/*
 * Handles the two buttons of the read error dialog for one ReadCardFragment. The confirm button
 * closes the page when its text matches retry_btn_new and otherwise restarts reading. Cancel stops
 * reading and notifies the view listener. Each path reports the choice with the fragment's stored
 * error code.
 */
package app.readcard;

import app.sdk.SdkContainer;

import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.ReadErrorDialog;

public class ReadErrorClickListener implements ReadErrorDialog.onSureBtnClick {
    public final ReadCardFragment fragment;

    public ReadErrorClickListener(ReadCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSureClick(String errorText) {
        // Only text equal to this resource closes the page; any other text takes the retry branch.
        if (errorText.equals(fragment.getResources().getString(R.string.retry_btn_new))) {
            fragment.stopNfcReading();
            fragment.setReadButtonEnabled(true);
            fragment.closePage(2);

            ReadCardFragment.reportOperationEvent(fragment, fragment.errorCode, "其他方式");
        } else {
            // Retry sets the shared flag directly instead of calling startReading, so the NFC
            // state checks are skipped.
            SdkContainer.Holder.INSTANCE.setReading(true);
            fragment.setReadButtonEnabled(false);
            fragment.showLoadingAnimation(true);

            ReadCardFragment.reportOperationEvent(fragment, fragment.errorCode, "再试一次");
        }
    }

    @Override
    public void onCancelClick() {
        fragment.stopNfcReading();
        fragment.setReadButtonEnabled(true);
        // The read animation is played again behind the closed dialog while the button is
        // re-enabled.
        fragment.showLoadingAnimation(true);

        OnReadCardViewEventListener viewEventListener = ReadCardUIImpl.Holder.INSTANCE.viewEventListener;
        if (viewEventListener != null) {
            viewEventListener.onCancelBtnClick(fragment.errorCode, fragment.errorMessage);
        }

        ReadCardFragment.reportOperationEvent(fragment, fragment.errorCode, "取消");
    }
}
