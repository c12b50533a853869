package jd.dd.waiter.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import jd.dd.network.tcp.protocol.BaseMessage;

import me.evvedor.navigationbar.NavigationBarFragment;

/**
 * A fragment with its own navigation bar (NavigationBarFragment) that hears the chat's packets and local
 * notices through a BaseHelper, as BaseFragment does. Its content comes from the four-argument onCreateView.
 */
public class BaseNavBarFragment extends NavigationBarFragment implements BaseHelpInterface {
    BaseHelper mBaseHelper;
    protected FragmentActivity mHostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseHelper = new BaseHelper(getActivity(), this);
        mHostActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        mBaseHelper.destroy();
        super.onDestroy();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup content, ViewGroup navigationBarContainer,
                                  Bundle savedInstanceState) {
        return onCreateView(inflater, content, navigationBarContainer, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup content, ViewGroup navigationBarContainer,
                             Bundle savedInstanceState) {
        return null;
    }

    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

    public void registServiceNotifyBroadcast() {
        mBaseHelper.registServiceNotifyBroadcast();
    }

    public void registerLocalNotifyReceiver() {
        mBaseHelper.registerLocalNotifyReceiver();
    }

    public void showMsg(String text) {
        mBaseHelper.showMsg(text);
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
    }
}
