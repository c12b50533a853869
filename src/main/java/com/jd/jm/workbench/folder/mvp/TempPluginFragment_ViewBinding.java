/*
 * Fills TempPluginFragment's two view fields with views found by id under a given root view, and
 * sets them back to null on unbind.
 */
package com.jd.jm.workbench.folder.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.NestAutoScrollRecyclerView;

public class TempPluginFragment_ViewBinding implements Unbinder {
    private TempPluginFragment target;

    @UiThread
    public TempPluginFragment_ViewBinding(TempPluginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has the wrong type. The field
        // description is used in that failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", NestAutoScrollRecyclerView.class);
        target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TempPluginFragment target = this.target;
        // A second unbind is rejected because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvModuleTitle = null;
    }
}
