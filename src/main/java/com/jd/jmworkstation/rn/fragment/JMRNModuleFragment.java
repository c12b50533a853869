/*
 * Hosts one React Native component inside a fragment and keeps its runtime in step with the
 * fragment's lifecycle. The arguments choose the path: in bundle mode the runtime is built at once
 * from the named bundle; otherwise an RNBundleLoader runs on its own thread and onLoadSuccess
 * builds the runtime from what it returns. Both paths end in startComponent, which mounts the
 * component and shows a loading dialog that the root view's a callback or onDestroyView dismisses.
 * Resume, pause, destroy, activity results and the menu key are passed to reactInstanceManager
 * once it exists.
 */
package com.jd.jmworkstation.rn.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.h;
import com.facebook.react.i;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.rn.bundle.RNLoadCallback;
import com.jd.jmworkstation.rn.bundle.RNBundleLoader;
import com.jd.jmworkstation.rn.bridge.RNBridgeCallback;
import com.jd.jmworkstation.rn.bridge.RNEventBridge;
import com.jd.jmworkstation.rn.bridge.RNResultBridge;
import com.jd.jmworkstation.rn.bridge.RNResultHandler;
import com.jd.jmworkstation.rn.model.RNModuleInfo;
import com.jd.jmworkstation.utils.ToastUtils;

import jd.dd.waiter.util.LoadingDialogHelper;

/**
 * 功能描述 ：加载react-module Fragment.
 */

public class JMRNModuleFragment extends JMBaseFragment implements ReactRootView.b, RNLoadCallback, RNBridgeCallback {
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_SCAN_CODE = 1001;
    private static final int REQUEST_IMAGE_PICK = 1002;
    private String url;
    private String jsBundle;//component所在bundle文件
    private String component;//component名称
    private h reactInstanceManager;
    private ReactRootView reactRootView;
    private Dialog loadingDialog;
    /**
     * Non-null from the start of loading until onDestroyView interrupts it, which keeps a second
     * loader from starting.
     */
    private Thread loadThread;
    private boolean bundleMode = false;
    private RNModuleInfo moduleInfo;
    /**
     * Created in initReact and null before it, so onActivityResult checks it first.
     */
    private RNResultHandler bridgeHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url", "");
            bundleMode = getArguments().getBoolean("mode", false);
            jsBundle = getArguments().getString("jsBundle", "");
            component = getArguments().getString("component", "");
            moduleInfo = new RNModuleInfo(component, "0.0");
            // The bundle name falls back to the component name, so component "Orders" with no
            // jsBundle argument loads "Orders".
            if (TextUtils.isEmpty(jsBundle)) {
                jsBundle = component;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reactRootView = (ReactRootView) view.findViewById(R.id.react_view);
        reactRootView.setEventListener(this);
        // Bundle mode passes an empty second argument, so initReact skips the extra bundle step.
        if (bundleMode) {
            initReact(jsBundle, "");
            startComponent(component);
        } else {
            loadBundle();
        }
    }

    private void loadBundle() {
        // A second call while a loader exists does nothing.
        if (loadThread == null) {
            RNBundleLoader loader = new RNBundleLoader(url, component);
            loader.setCallback(this);
            loadThread = new Thread(loader);
            loadThread.start();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_rn_module_loading;
    }

    @Override
    public void onLoadProgress(String processMsg) {

    }

    @Override
    public void onLoadError(String errorMsg) {
    }

    /**
     * Called on the main thread (RNBundleLoader posts it there).
     */
    @Override
    public void onLoadSuccess(String compoent, String bundle) {
        // The loaded bundle arrives as the second argument; inside initReact that parameter is
        // named jsBundle and shadows the field.
        initReact(jsBundle, bundle);
        startComponent(compoent);
    }

    private void initReact(String bundle, String jsBundle) {
        // The activity is cast to JMTopbarBaseActivity, so this fragment must be hosted by one.
        bridgeHandler = new RNResultBridge((JMTopbarBaseActivity) getActivity());
        i builder = h.a()
                .a(getActivity().getApplication())
                .c(bundle)
                .a(new com.facebook.react.f.b()).a(new RNEventBridge(bridgeHandler, this))
                .a(false)
                .a(LifecycleState.RESUMED);
        // The second bundle is set on the builder only when it is non-empty, as in the loader
        // path.
        if (!TextUtils.isEmpty(jsBundle)) {
            builder.b(jsBundle);
        }
        reactInstanceManager = builder.a();
        reactInstanceManager.a(getActivity(), null);
        reactInstanceManager.c();
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        return super.handleAsycData(event);
    }

    private void startComponent(String component) {
        // The component is started with a Bundle holding one fixed entry.
        Bundle bundle = new Bundle();
        bundle.putString("key", "val");
        reactRootView.a(reactInstanceManager, component, bundle);
        // Any earlier dialog is dismissed first so that only one loading dialog is held at a time.
        dismissLoading();
        loadingDialog = LoadingDialogHelper.createDialog(getActivity(), "loading");
        loadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (reactInstanceManager != null) {
            // The runtime is given the activity before the loader thread is interrupted and the
            // dialog dismissed.
            reactInstanceManager.b(getActivity());
        }
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // The scan result is sent to the script callback named by callbackId; a null
                // intent only shows a toast.
                if (data != null) {
                    String result = data.getStringExtra("result");
                    String callbackId = data.getStringExtra("callbackId");
                    if (bridgeHandler != null) {
                        bridgeHandler.invokeCallback(callbackId, result);
                    }
                } else {
                    ToastUtils.show("识别二维码失败！");
                }
                break;
            case REQUEST_IMAGE_PICK:
                if (data != null) {
                } else {
                    ToastUtils.show("相册选择照片失败！");
                    return;
                }

        }
        if (reactInstanceManager != null) {
            reactInstanceManager.a(getActivity(), requestCode, resultCode, data);
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Only the menu key is consumed, and only once the runtime exists; every other key returns
        // false.
        if (reactInstanceManager != null && keyCode == KeyEvent.KEYCODE_MENU) {
            reactInstanceManager.i();
            return true;
        }
        return false;
    }

    public void handleIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initReact has run the field is null, so resume does nothing.
        if (reactInstanceManager != null) {
            reactInstanceManager.a(getActivity(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.a(getActivity());
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void a(ReactRootView view) {
        // The dialog is dismissed only while the fragment is attached; onDestroyView covers the
        // other case.
        if (!isDetached()) {
            dismissLoading();
        }
    }

}
