/*
 * Receives the reading lifecycle for one ReadCardFragment and turns it into page updates and
 * tracking events. onStart shows the loading view and counts the attempt. onSuccess hands the
 * request id and hardware id to the registered view listener. onFailed stops reading, picks the
 * error text and button label, and shows the error dialog. Success and failure both report the
 * result with the attempt number that onStart set. The fragment's cardRetryCount, errorCode and
 * errorMessage are written here and read later by ReadErrorClickListener.
 */
package app.readcard;

import app.report.EventTracker;
import app.error.ErrorMessages;
import app.util.Utils2;

import android.view.View;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.drarato.identity.helper.tracker.EventInfo;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.readcard.listener.OnResultListener;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.LoadingView;
import com.drarato.identity.ui.LottieConfig;

import org.json.JSONObject;

/**
 * 读卡结果回调
 */
public class ReadCardCallback extends OnResultListener {
    public final ReadCardFragment fragment;

    public ReadCardCallback(ReadCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loadingView.setVisibility(View.VISIBLE);
        LoadingView loadingView = fragment.loadingView;
        loadingView.setVisibility(View.VISIBLE);
        // The loading view plays its own looping loading animation, while
        // showLoadingAnimation(false) below stops the read-card animation behind it.
        loadingView.animationView.setAnimation(LottieConfig.JSON_PATH_LOADING);
        loadingView.animationView.loop(true);
        loadingView.animationView.playAnimation();
        loadingView.tipView.setText("读取中，请勿移动");
        fragment.showLoadingAnimation(false);

        JSONObject jsonObject = Utils2.buildRequestJson();
        // Pre-increment, so the first attempt on the page reports count 1, and the later result
        // event reuses the same number.
        Utils2.putJsonString(jsonObject, "count", String.valueOf(++fragment.readAttemptCount));
        EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("enter_read_reading", jsonObject));
        fragment.readButton.setText(fragment.getResources().getString(R.string.reading_btn_new));
    }

    @Override
    public void onSuccess(VeltefenResult result, HardwareInfo hardwareInfo) {
        String reqId = result.getReqId();
        String hardWareId = hardwareInfo.getHardWareId();
        // With no view listener registered, the result is only reported and not delivered; the
        // loading view is not hidden here.
        OnReadCardViewEventListener viewEventListener = ReadCardUIImpl.Holder.INSTANCE.viewEventListener;
        if (viewEventListener != null) {
            IdentityNFCData data = new IdentityNFCData();
            data.setReqId(reqId);
            data.setEigenId(hardWareId);
            viewEventListener.onReadCardSuccess(data);
        }

        ReadCardFragment.reportReadResult(fragment, "true");
    }

    @Override
    public void onFailed(int errorCode, String errorMessage, HardwareInfo hardwareInfo) {
        fragment.stopNfcReading();
        LoadingView loadingView = fragment.loadingView;
        loadingView.setVisibility(View.GONE);
        loadingView.animationView.cancelAnimation();
        fragment.loadingView.setVisibility(View.GONE);

        String errorMsg = ErrorMessages.getErrorMessage(errorCode);
        String buttonText = ErrorMessages.containsCode(ErrorMessages.codesNoRetry, errorCode)
                ? "其他方式"
                : "再试一次";
        fragment.errorCode = errorCode;
        fragment.errorMessage = errorMessage;

        // 连续失败达到上限时，提示更换其他方式
        if (fragment.cardRetryCount == ReadCardUIImpl.Holder.INSTANCE.maxFailCount) {
            fragment.errorCode = -10005;
            fragment.errorMessage = "读卡失败，请更换其他方式";
            errorMsg = "读卡失败，请更换其他方式";
            // ReadErrorClickListener treats exactly this label as the choice to close the page.
            buttonText = fragment.getResources().getString(R.string.retry_btn_new);
            fragment.showErrorDialog(errorMsg, buttonText);
            // The counter is reset to 0 and then incremented below, so it is 1 after the limit
            // dialog. With a maximum of 3, failures four, seven, ten and so on hit the limit.
            fragment.cardRetryCount = 0;
        } else {
            fragment.showErrorDialog(errorMsg, buttonText);
        }
        fragment.cardRetryCount++;

        ReadCardFragment.reportReadResult(fragment, "false");
        // Reported with the SDK's own code, not the -10005 substitute, so timeouts are still
        // counted as timeouts.
        fragment.reportReadError(errorCode);
    }
}
