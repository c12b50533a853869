package com.ixvono.view.floatvideo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixvono.R;
import com.ixvono.contract.BaseWindowLiveContract;
import com.ixvono.presenter.BaseWindowLivePresenter;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.obdanor.protocol.buf.MttResources;

/**
 * Stand-in for the media module's floating live player (absent from the tree): a player plays the
 * show's stream from the live server, which the app can't have here. This plain view takes the
 * player's place in the floating window, at the size it is given, asks the show's summary through
 * the floating window's presenter (BaseWindowLivePresenter, cmd 100011) and shows its title over the
 * word that no stream plays; with no stream, pause and resume have nothing to do.
 */
public class FloatVideoPlayer extends TextView implements BaseWindowLiveContract.WindowLiveView {
    private final BaseWindowLivePresenter presenter = new BaseWindowLivePresenter(this);

    public FloatVideoPlayer(Context context, FloatVideoManager.FloatLiveInfo liveInfo, int width, int height) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText(R.string.live_room_no_stream);
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.liveId)) {
            presenter.loadLiveDetail(liveInfo.liveId);
        }
    }

    @Override
    public void onMttLiveDetailSuccess(MttResources.LiveSummaryResp resp) {
        setText(resp.getTitle() + "\n" + getContext().getString(R.string.live_room_no_stream));
    }

    @Override
    public void onMttLiveDetailFail(String reason) {
    }

    @Override
    public void onNetStateChange(boolean hasNet) {
    }

    @Override
    public void onGetLiveMsgAuthSuccess(LiveAuthBuf.LiveAuthResp resp) {
    }

    @Override
    public void onGetLiveMsgAuthFail(String reason) {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** The window closes: the presenter stops listening (it lives with the app's process, as the window does). */
    public void release() {
        presenter.onDestroy(ProcessLifecycleOwner.get());
    }
}
