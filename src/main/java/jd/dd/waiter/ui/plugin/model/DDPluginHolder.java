/*
 * Collects one page's per-cell views by id, so index i in each list refers to the same cell, and
 * fills a cell from a model or leaves it empty. The constructor wires every cell to the click
 * listener once; bindData is then called per slot on each bind, including on reused pages.
 */
package jd.dd.waiter.ui.plugin.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.waiter.R;

import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class DDPluginHolder {
    private List<View> mGrids;
    public List<ImageView> mImages;
    public List<TextView> mTitles;
    public List<View> mRows;
    public List<ImageView> mBadges;

    public DDPluginHolder(View view, View.OnClickListener listener) {
        mGrids = ViewUtils.getChildrenAtId(view, R.id.content);
        mTitles = ViewUtils.getChildrenAtId(view, R.id.title);
        mImages = ViewUtils.getChildrenAtId(view, R.id.image);
        mRows = ViewUtils.getViewGoupAtId(view, R.id.rows);
        mBadges = ViewUtils.getChildrenAtId(view, R.id.badge);

        // The listener is attached once here, so rebinding a page never adds it again.
        int size = CollectionUtils.size(mGrids);
        for (int i = 0; i < size; i++) {
            mGrids.get(i).setOnClickListener(listener);
        }
    }

    public void bindData(DDPluginGroupModel model, int pos) {

        // A null model marks a slot past the end of the data.
        boolean isEmpty = model == null;
        TextView title = CollectionUtils.objectAtIndex(mTitles, pos);
        ImageView plugin = CollectionUtils.objectAtIndex(mImages, pos);
        View grid = CollectionUtils.objectAtIndex(mGrids, pos);
        View badge = CollectionUtils.objectAtIndex(mBadges, pos);
        if (grid != null) {
            // Set even when model is null, so a reused cell cannot keep the previous page's model
            // for clicks.
            grid.setTag(R.id.object, model);
        }


        if (!isEmpty) {
            // A plugin that is neither local nor has a default plugin gets status 0 for its tint;
            // the others get 1.
            boolean isInvalid = !model.isLocal && !model.hasDefaultPlugin();
            plugin.setColorFilter(StatusUtils.getStatusColorFilter(isInvalid ? 0 : 1));
            TextViewUtils.setTextViewVisibleIfPossiable(title, model.mTitle, model.mTitleRes);
            // A resource icon takes precedence; the icon string is loaded only when no resource is
            // set and the string is not empty.
            if (model.mIconRes != 0) {
                plugin.setImageResource(model.mIconRes);
            } else {
                String icon = model.mIcon;
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.getInstance().displayImage(plugin, icon, false);
                }
            }
            ViewUtils.setViewVisible(badge, model.showBadge);
        }

        // Runs for every slot, filled or not, with isEmpty deciding the cell's visibility.
        ViewUtils.setViewInVisible(grid, isEmpty);
    }
}
