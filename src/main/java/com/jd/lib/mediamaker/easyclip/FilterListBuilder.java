/*
 * Turns a project's effect elements into video filters sorted by orderId. Elements carrying a
 * config list become ConfigFilter. Elements with a resource on a track other than background or
 * video become StaticImageFilter, and all others are skipped.
 */
package com.jd.lib.mediamaker.easyclip;

import android.text.TextUtils;

import com.jd.lib.mediamaker.videocore.filter.ConfigFilter;
import com.jd.lib.mediamaker.videocore.filter.StaticImageFilter;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilterListBuilder {
    public static List<VideoFilter> buildFilters(EditModel.EditProject editProject) {
        // This returns null when there are no effects, but an empty list when effects exist and
        // none of them qualify.
        if (editProject == null || editProject.effectElements == null || editProject.effectElements.size() < 1) {
            return null;
        }
        List<VideoFilter> filterList = new ArrayList<>();
        for (int i = 0; i < editProject.effectElements.size(); i++) {
            EditModel.EffectElement effect = editProject.effectElements.get(i);
            if (effect.configList != null && effect.configList.size() > 0) {
                VideoFilter filter = new ConfigFilter();
                filter.effect = effect;
                filterList.add(filter);
            } else if (!TextUtils.isEmpty(effect.resource)
                    && !ClipTypes.TrackType.BACKGROUND.getValue().equals(effect.trackType)
                    && !ClipTypes.TrackType.VIDEO.getValue().equals(effect.trackType)
            ) {
                VideoFilter filter = new StaticImageFilter();
                filter.effect = effect;
                filterList.add(filter);
            }
        }
        if (filterList.size() > 0) {
            // Collections.sort is stable, so effects with equal orderId keep their list order:
            // orderIds 3, 1, 3 give 1 and then the two 3s in their original order.
            sortFiltersByOrder(filterList);
        }
        return filterList;
    }

    public static void sortFiltersByOrder(List<VideoFilter> filters) {
        Collections.sort(filters, new Comparator<VideoFilter>() {
            @Override
            public int compare(VideoFilter f1, VideoFilter f2) {
                // 按orderId从小到大排序
                return Integer.compare(f1.effect.orderId, f2.effect.orderId);
            }
        });
    }
}
