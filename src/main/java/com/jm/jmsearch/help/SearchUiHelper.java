/*
 * Builds and styles the search screen's list pieces: sub-menu tab rows whose selection is restyled
 * by tag, header and "more" entries for grouped results, keyword filtering with highlighting, and
 * RecyclerView divider decorations whose sizes depend on adapter view types. Result lists are
 * assembled from header entries (type 20), capped groups from addWithMoreEntry or addTopItems, and
 * overflow entries (type 26); the isSectionEnd and isHeaderBoundary predicates then read those
 * same type values to decide divider sizes. buildSubMenu relies on updateSelectedChip finding an
 * Integer tag on each TextView, and applyTabStyle is shared by both.
 */
package com.jm.jmsearch.help;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.jmsearch.entity.SearchSubMenuEntity;
import com.jm.jmsearch.fragment.JMSearchBaseFragment;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.util.ExposureUtils;
import com.obdanor.web.view.FlexibleDividerDecoration;
import com.obdanor.web.view.HorizontalDividerItemDecoration;

import android.text.TextUtils;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search UI helpers: sub-menu chips, list dividers and search result list assembly.
 */
public class SearchUiHelper {

    /**
     * 释放省略号动画
     */
    public static void dispose(JumpingBeans jumpingBeans) {
        if (jumpingBeans != null) {
            jumpingBeans.stop();
        }
    }

    /**
     * Restyles every TextView child by comparing its Integer tag with selectedId. Other child
     * views are skipped, and an empty or null container is a no-op.
     */
    public static void updateSelectedChip(ViewGroup container, int selectedId, boolean isToolbarStyle) {
        if (container == null || container.getChildCount() == 0) return;

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof TextView)) continue;
            TextView tv = (TextView) child;
            // Every TextView child must carry an Integer tag, as buildSubMenu sets. buildSubMenu
            // catches any exception thrown from here.
            int tag = (Integer) tv.getTag();
            boolean isChecked = (tag == selectedId);
            if (isToolbarStyle) applyChipStyle(tv, isChecked);
            else applyTabStyle(tv, isChecked);
        }
    }

    /**
     * Both states share the same round-background shape resource and differ only in fill colour
     * and text colour.
     */
    public static void applyChipStyle(TextView tv, boolean checked) {
        if (checked) {
            ViewBackgroundHelper.setRoundBackground(tv, 2131165682, 2131101242);
            tv.setTextColor(tv.getResources().getColor(2131101229));
        } else {
            ViewBackgroundHelper.setRoundBackground(tv, 2131165682, 2131101089);
            tv.setTextColor(tv.getResources().getColor(2131101002));
        }
    }

    /**
     * Swaps the whole background drawable and sets a colour state list rather than a single
     * colour.
     */
    public static void applyTabStyle(TextView tv, boolean checked) {
        if (checked) {
            tv.setBackground(tv.getResources().getDrawable(2131235116));
            tv.setTextColor(tv.getResources().getColorStateList(2131101695));
        } else {
            tv.setBackground(tv.getResources().getDrawable(2131235117));
            tv.setTextColor(tv.getResources().getColorStateList(2131101696));
        }
    }

    /**
     * TextView增加省略号动画
     */
    public static JumpingBeans wrapTextView(TextView tv) {
        return com.jm.ui.util.JumpingBeans.with(tv).appendDots().build();
    }

    // Key normalization: empty or unparsable -> 0, otherwise the parsed value.
    public static Integer parseIntOrZero(String key) {
        int value = 0;
        // Whitespace is trimmed only for the emptiness check, not for parsing. So "  " gives 0
        // without a stack trace, while " 7" and "12a" give 0 after printing one.
        if (!key.trim().isEmpty()) {
            try {
                value = Integer.parseInt(key);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    public static long parseLongOrZero(String value) {
        try {
            // A null value also ends up as 0, because Long.parseLong throws NumberFormatException
            // for null.
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 0L;
        }
    }

    public static void reportRevealId(Context context, boolean z, InformationMultipleItem item, int position) {
        // The exposure event is sent only when z is false, carrying the item's resource id as the
        // reveal_id parameter.
        if (!TextUtils.isEmpty("reveal_id") && !z) {
            JdmaTracker.sendExposureWithPage(context, "reveal_Search", JdmaTracker.toParamArray(TrackParam.of("reveal_id", item.getResourcesId())), "SearchResult", null);
        }
    }

    /**
     * 添加到指定的位置，包括查看更多
     */
    public static void addWithMoreEntry(List<SearchDateEntity> targetList, List<SearchDateEntity> subList, int limit) {
        // Example: with 5 entries and limit 3, target gets the first 3 plus one type-26 entry
        // whose more-location list holds the other 2. subList itself is mutated and then reused as
        // that list. removeAll drops every element equal to one of the first limit entries.
        if (subList.size() > limit) {
            List<SearchDateEntity> splitList = new ArrayList<>();
            for (int i = 0; i < limit; i++) {
                splitList.add(subList.get(i));
            }
            SearchDateEntity searchDateEntity = new SearchDateEntity();
            searchDateEntity.setItemType(26);
            //刪除前limit个
            subList.removeAll(splitList);
            //添加多余location
            searchDateEntity.setMoreLocationList(subList);
            splitList.add(searchDateEntity);
            targetList.addAll(splitList);
        } else {
            targetList.addAll(subList);
        }

    }

    /**
     * Type 20 is the value isSectionEnd and isHeaderBoundary treat as a header row.
     */
    public static SearchDateEntity createHeaderEntity(CharSequence title, boolean needMore) {
        SearchDateEntity header = new SearchDateEntity();
        header.setName(title);
        header.setNeedMoreView(needMore);
        header.setItemType(20);
        return header;
    }

    /**
     * Every element must be a SearchDateEntity or the cast fails. Types 21 to 23 are kept only
     * when their name contains the keyword, and their name is replaced by a highlighted copy. Type
     * 24 is handled separately, and all other types are dropped.
     */
    public static <T extends InformationMultipleItem> List<T> filterByKeyword(List<T> searchDateEntityList, String keyWord) {
        List<T> collect = new ArrayList<>();
        for (T entry : searchDateEntityList) {
            SearchDateEntity searchDateEntity = (SearchDateEntity) entry;
            switch (searchDateEntity.getItemType()) {
                case 21:
                case 22:
                case 23:
                    CharSequence name = searchDateEntity.getName();
                    if (name != null && name.toString().contains(keyWord)) {
                        searchDateEntity.setName(ExposureUtils.highlightKeyword(keyWord, name.toString()));
                        collect.add(entry);
                    }
                    break;
                case 24:
                    CharSequence description = searchDateEntity.getDescription();
                    Object object = searchDateEntity.getObject();
                    // A type-24 entry is kept whenever its object is a DDSearchResultEntity, even
                    // if nothing in it matches the keyword.
                    if (object != null && object instanceof DDSearchResultEntity) {
                        int msgCount = ((DDSearchResultEntity) object).getMsgCount();
                        // With several messages the description becomes the count followed by a
                        // string resource, for example 3 plus that text. Otherwise a matching
                        // description is highlighted.
                        if (msgCount > 1) {
                            searchDateEntity.setDescription(msgCount + JmAppProxy.mInstance.getApplication().getString(2131824361));
                        } else if (description != null && description.toString().contains(keyWord)) {
                            searchDateEntity.setDescription(ExposureUtils.highlightKeyword(keyWord, description.toString()));
                        }
                        collect.add(entry);
                    }
                    break;
                default:
                    break;
            }
        }
        return collect;
    }

    /**
     * 填充子菜单数据到viewGroup
     */
    public static ViewGroup buildSubMenu(ViewGroup parent, List<SearchSubMenuEntity> respList, JMSearchBaseFragment fragment) {
        // Old tabs are cleared first, so an empty or null list leaves the parent empty.
        if (parent.getChildCount() != 0) parent.removeAllViews();

        Context context = parent.getContext();
        if (respList == null || respList.isEmpty()) return parent;

        int i = 0;
        for (SearchSubMenuEntity it : respList) {
            final int finalId = it.menuId;
            final String finalName = it.menuName;

            // each tab needs its own params so only later tabs get the left margin
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);

            TextView tv = new TextView(context);
            tv.setText(it.menuName);

            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 12dp.
            tv.setTextSize(1, 12f);
            tv.setTag(finalId);

            // Clicks hand the tab's id and name to the fragment, and nothing happens when the
            // fragment is null.
            tv.setOnClickListener(v -> onSubMenuClick(fragment, finalId, finalName, v));
            // i is checked before it is incremented, so only tabs after the first get the 6dp gap.
            if (i++ > 0) params.leftMargin = DensityUtils.dp2px(context, 6.0f);

            applyTabStyle(tv, false);
            tv.setLayoutParams(params);
            parent.addView(tv);
        }

        if (!respList.isEmpty()) {
            try {
                // The first tab starts selected. updateSelectedChip is called with tab style so it
                // matches the styling applied above.
                updateSelectedChip(parent, respList.get(0).menuId, false);
            } catch (Exception e) {
                Logger2.logInfo(Log.getStackTraceString(e));
            }
        }
        return parent;
    }

    /**
     * v2 is 1dp in pixels. At density 2, v2 is 2, so the inset is 30px and the default divider
     * height is 10px, which shrinks to 1px when resolveDividerHeight sees the next row in the same
     * group.
     */
    public static RecyclerView.ItemDecoration createChipDecoration(Context context) {
        int v2 = DensityUtils.dp2px(context, 1.0f);
        int marginPx = v2 * 15;

        FlexibleDividerDecoration.SizeProvider heightGenerator = (pos, rv) -> {
            int height = v2 * 5;
            return resolveDividerHeight(height, pos, rv);
        };

        HorizontalDividerItemDecoration.SizeProvider widthGenerator = new HorizontalDividerItemDecoration.SizeProvider() {
            @Override public int getStartSize(int pos, RecyclerView rv) { return getEndSize(pos, rv); }

            @Override public int getEndSize(int pos, RecyclerView rv) {
                // Both ends get the 15dp inset only when the next row shares the current type or
                // has the listed special type. Otherwise the divider runs full width.
                return isNextItemSameGroup(pos, rv, 268436002) ? marginPx : 0;
            }
        };

        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context).color(context.getResources().getColor(2131100976)).sizeProvider(heightGenerator).setSizeProvider(widthGenerator).build();
    }

    public static RecyclerView.ItemDecoration createDividerDecoration(Context context) {
        int h = DensityUtils.dp2px(context, 12.0f);

        FlexibleDividerDecoration.SizeProvider heightGenerator = new FlexibleDividerDecoration.SizeProvider() {
            @Override public int getSize(int pos, RecyclerView rv) {
                // A 12dp divider appears only where isSectionEnd is false. Example: a type-21 row
                // followed by a type-22 row gets 12dp, while two type-21 rows in a row get 0.
                return !isSectionEnd(pos, rv) ? h : 0;
            }
        };

        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context).color(context.getResources().getColor(2131101253)).sizeProvider(heightGenerator).build();
    }

    public static RecyclerView.ItemDecoration createInsetDividerDecoration(Context context) {
        int h = DensityUtils.dp2px(context, 12.0f);

        FlexibleDividerDecoration.SizeProvider heightGenerator = new FlexibleDividerDecoration.SizeProvider() {
            @Override public int getSize(int pos, RecyclerView rv) {
                return !isHeaderBoundary(pos, rv) ? h : 0;
            }
        };

        // The visibility provider is asked isFirstItem, which is true only for position 0. Sizes
        // come from isHeaderBoundary.
        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context).visibilityProvider((pos, rv) -> isFirstItem(pos, rv)).color(context.getResources().getColor(2131101253)).sizeProvider(heightGenerator).build();
    }

    public static void addTopItems(List<SearchDateEntity> target, List<SearchDateEntity> source) {
        // Copies at most the first 3 source entries. Unlike addWithMoreEntry, it adds no overflow
        // entry and leaves source unchanged.
        if (source.size() > 3) target.addAll(source.subList(0, 3));
        else target.addAll(source);
    }

    private static void onSubMenuClick(JMSearchBaseFragment fragment, int id, String content, View v) {
        if (fragment != null) fragment.requestSubMenuData(id, content);
    }

    private static boolean isFirstItem(int i, RecyclerView rv) {
        return i == 0;
    }

    /**
     * Returns false without a RecyclerView or adapter. Otherwise a next row of any listed special
     * type counts as the same group, as does a matching type.
     */
    public static boolean isNextItemSameGroup(int i, RecyclerView rv, int... specialTypes) {
        if (rv == null) return false;
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) return false;
        int curType = adapter.getItemViewType(i);
        int nextType = adapter.getItemViewType(i + 1);
        if (specialTypes != null) {
            for (int type : specialTypes) if (nextType == type) return true;
        }
        return curType == nextType;
    }

    public static boolean isSectionEnd(int position, RecyclerView rv, int... specialTypes) {
        if (position < 0) return false;
        if (rv == null) return false;
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) return false;

        int curType = adapter.getItemViewType(position);
        int nextType = adapter.getItemViewType(position + 1);

        if (specialTypes != null) {
            for (int type : specialTypes) if (nextType == type) return true;
        }

        // Rules are checked in order and the first match wins. A following type-26 row or a
        // current header ends the section. A type 21 to 24 row before a header does not. Otherwise
        // only a run of the same type counts.
        if (nextType == 26) return true;
        if (curType == 20) return true;

        if (curType == 21 && nextType == 20) return false;
        if (curType == 22 && nextType == 20) return false;
        if (curType == 23 && nextType == 20) return false;
        if (curType == 24 && nextType == 20) return false;

        return curType == nextType;
    }

    public static boolean isHeaderBoundary(int position, RecyclerView rv, int... specialTypes) {
        if (rv == null) return false;
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null) return false;
        int curType = adapter.getItemViewType(position);
        int nextType = adapter.getItemViewType(position + 1);
        if (specialTypes != null) {
            for (int type : specialTypes) if (nextType == type) return true;
        }

        // A header next always yields false, before the current-type checks. Example: a type-20
        // row followed by another type-20 row gives false, so a 12dp divider is drawn.
        if (nextType == 20) return false;
        if (curType == 20) return true;
        if (curType == 27) return true;

        if (curType == 24 && nextType == 27) return true;
        if (curType == 23 && nextType == 27) return true;
        if (curType == 21 && nextType == 27) return true;

        return curType == nextType;
    }

    private static int resolveDividerHeight(int height, int pos, RecyclerView rv) {
        // Returns 1px when the next row is in the same group, counting either listed special type.
        // Otherwise the given height is used.
        return isNextItemSameGroup(pos, rv, 268436002, 268435729) ? 1 : height;
    }
}
