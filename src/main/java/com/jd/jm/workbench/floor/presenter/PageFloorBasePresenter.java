/*
 * Base for the workbench floor presenters. It gives subclasses a null model by default and shared
 * handling of taps that carry a protocol string. canHandleClick and canHandleAction pass a
 * non-empty protocol to MutualRouter and report whether they did. onPageAction resolves the
 * protocol through ProtocolResolver and closes a JMSimpleActivity's progress dialog once it
 * finishes.
 */
package com.jd.jm.workbench.floor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.redirect.ProtocolResolver;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.JMSimpleActivity;

public abstract class PageFloorBasePresenter<M extends PageFloorBaseContract.PageFloorModel, V extends PageFloorBaseContract.PageFloorView> extends BasePresenter<M, V> implements PageFloorBaseContract.IPresenter {

    public PageFloorBasePresenter(V view) {
        super(view);
    }

    @Override
    protected M createModel() {
        // Subclasses that need a model override this. Without an override, model stays null, which
        // the developer presenter checks for.
        return null;
    }

    @Override
    public boolean canHandleClick(Context context, String protocol, String extPrams) {
        // A null or empty protocol returns false without routing. Otherwise the protocol and extra
        // params go to MutualRouter and true is returned.
        if (!TextUtils.isEmpty(protocol)) {
            MutualRouter.openWithParam(context, protocol, extPrams);
            return true;
        }
        return false;
    }

    @Override
    public boolean canHandleAction(Context context, String protocol, String extPrams, MutualRecord mutualRecord) {
        // Same rule as canHandleClick, but the MutualRecord is passed along with the params.
        if (!TextUtils.isEmpty(protocol)) {
            MutualRouter.openWithParams(context, protocol, extPrams, mutualRecord);
            return true;
        }
        return false;
    }

    @Override
    public void onPageAction(Context context, String protocol, String extPrams, String pageEntryId, String serverField, String clickType) {
        // With an empty protocol, any progress dialog is still dismissed, then an error toast is
        // shown and resolving is skipped.
        if (TextUtils.isEmpty(protocol)) {
            if (context instanceof JMSimpleActivity) {
                ((JMSimpleActivity) context).dismissProgressDialog();
            }
            ToastUtils2.showToast(context, R.drawable.icon_close_layer_fail, "error: protocol为空");
            return;
        }
        // On failure, a network error toast is shown when context is non-null. Whether or not it
        // succeeded, a JMSimpleActivity context gets its progress dialog dismissed.
        ProtocolResolver.newInstance().resolve(context, protocol, 0, extPrams, pageEntryId, serverField, clickType, (success, isLoading, errorMsg) -> {
            if (!success) {
                if (context != null) {
                    ToastUtils2.showToast(context, R.drawable.icon_close_layer_fail,
                            context.getString(R.string.workbench_error_no_network));
                }
            }
            if (context instanceof JMSimpleActivity) {
                ((JMSimpleActivity) context).dismissProgressDialog();
            }
        });
    }


}
