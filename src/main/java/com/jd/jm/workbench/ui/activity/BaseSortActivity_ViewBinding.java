/*
 * Wires four views of BaseSortActivity to its fields: a RecyclerView, a confirm TextView and two
 * untyped views. It releases them again on unbind. Construction looks each one up under the given
 * root. unbind sets the target to null first, so a second call throws instead of clearing the
 * fields again.
 */
package com.jd.jm.workbench.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class BaseSortActivity_ViewBinding implements Unbinder {

	private BaseSortActivity target;

	@UiThread
	public BaseSortActivity_ViewBinding(BaseSortActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseSortActivity_ViewBinding(BaseSortActivity target, View source) {
		this.target = target;

		target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
		target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
		// divider and ll_bottom are bound as plain View, so no type check is made on them.
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
		target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseSortActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rvSort = null;
		target.tvConfirm = null;
		target.divider = null;
		target.ll_bottom = null;
	}
}
