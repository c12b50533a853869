/*
 * Displays a list of IepPlugin settings, each as a name label beside a switch, ordered by
 * localSort. Items are sorted before they reach the VHAdapter base. Each row's holder shows the
 * plugin's name and isLoad flag. Toggling a switch writes the new state back into the same item
 * object and sets isNeedChangeIsLoad, so the edits stay in the adapter's items for other code to
 * read.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jd.dd.database.entities.IepPlugin;
import jd.dd.waiter.ui.util.WiperSwitch;

public class WorkDataSettingAdapter extends VHAdapter {
	public WorkDataSettingAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dd_layout_work_data_setting_item, null);
	}

	@Override
	protected VH createViewHolder(int position) {
		return new VHMore();
	}

	/**
	 * Collections.sort works in place, so the caller's own list is reordered as well as the
	 * adapter's items.
	 */
	@Override
	public void setItems(ArrayList<Object> item) {
		Collections.sort(item, new SortComparator());
		super.setItems(item);
	}

	private class VHMore extends VH {
		TextView keyTv;
		WiperSwitch valueWs;

		@Override
		public void fillViewItem(Object model, int position) {
			if (model != null) {
				IepPlugin item = (IepPlugin) model;
				keyTv.setText(item.name);
				// An isLoad of 1 shows the switch checked; any other value shows it unchecked.
				valueWs.setChecked(item.isLoad == 1);
			}
		}

		@Override
		public void setupViewItem(View rootView, final int position) {
			if (rootView != null) {
				keyTv = (TextView) rootView.findViewById(R.id.work_data_item_tv);
				valueWs = (WiperSwitch) rootView.findViewById(R.id.work_data_item_ws);
				valueWs.setOnChangedListener(new WiperSwitch.OnChangedListener() {
					@Override
					public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
						// The item is looked up by the position passed to setupViewItem, not by
						// the one later given to fillViewItem.
						IepPlugin item = (IepPlugin) items().get(position);
						item.isLoad = checkState ? 1 : 0;
						item.isNeedChangeIsLoad = true;
					}
				});

			}
		}
	}

	public static class SortComparator implements Comparator<Object> {
		@Override
		public int compare(Object source, Object destination) {
			if (source == null) {
				return 0;
			}
			// Sorts ascending: localSort values 3 and 5 give -2, so the plugin with 3 comes first.
			// A null source counts as equal to anything.
			return ((IepPlugin) source).localSort - ((IepPlugin) destination).localSort;
		}
	}
}
