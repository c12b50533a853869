/*
 * Shows every configuration entry from JmConfig as a three-level expandable list: config name,
 * group, and key/value item. findViews builds the node tree once from the nested config map and
 * gives it to a node adapter with a single provider. The provider indents and colours each row by
 * depth and toggles expansion on click for rows that have children. No presenter is used.
 */
package com.melredor.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.performance.JmConfig;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JmNavBarFragment;
import com.melredor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JM配置
 */

public class JmCfgDebugFragment extends JmNavBarFragment {

    /**
     * Top-level rows have depth 0, groups depth 1 and items depth 2; the provider uses depth for
     * both indent and colour.
     */
    private static final int ROOT_LEVEL = 0;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_user_debug_list;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);

        if (mNavBarDelegate != null) {
            mNavBarDelegate.setTitle("配置列表");
        }

        RecyclerView recyclerView = view.findViewById(R.id.rv_user_debug_list);
        recyclerView.setBackgroundColor(Color.WHITE);
        // The nodes are copied from the config when the view is set up, so later config changes
        // show only after the view is created again.
        recyclerView.setAdapter(new ConfigNodeAdapter(buildConfigNodes()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(getContext())
                .color(Color.LTGRAY)
                .build();
        recyclerView.addItemDecoration(divider);
    }

    private List<BaseNode> buildConfigNodes() {
        // The nesting is config name, then group name, then item key mapped to item value.
        Map<String, Map<String, Map<String, String>>> map = JmConfig.INSTANCE.getAllConfigs();
        // A null or empty map gives an empty list, so the screen shows no rows.
        if (map != null && map.size() > 0) {
            List<BaseNode> roots = new ArrayList<>();
            Iterator<Map.Entry<String, Map<String, Map<String, String>>>> iterator = map.entrySet().iterator();
            Map.Entry<String, Map<String, Map<String, String>>> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();

                ConfigNode root = new ConfigNode(ROOT_LEVEL);
                root.key = entry.getKey();
                Map<String, Map<String, String>> groupMap = entry.getValue();
                // A null or empty group map gives no children.
                root.hasChildren = groupMap != null && groupMap.size() > 0;
                if (root.hasChildren) {
                    Iterator<Map.Entry<String, Map<String, String>>> groupMapIterator = groupMap.entrySet()
                            .iterator();
                    Map.Entry<String, Map<String, String>> groupMapEntry;
                    while (groupMapIterator.hasNext()) {
                        groupMapEntry = groupMapIterator.next();

                        ConfigNode group = new ConfigNode(ROOT_LEVEL + 1);
                        group.key = groupMapEntry.getKey();
                        Map<String, String> groupItems = groupMapEntry.getValue();
                        group.hasChildren = groupItems != null && groupItems.size() > 0;
                        if (group.hasChildren) {
                            Iterator<Map.Entry<String, String>> groupItemsIterator = groupItems.entrySet().iterator();
                            while (groupItemsIterator.hasNext()){
                                Map.Entry<String, String> item = groupItemsIterator.next();
                                // Leaf items never set hasChildren, so clicking them does nothing.
                                ConfigNode child = new ConfigNode(ROOT_LEVEL + 2);
                                child.key=item.getKey();
                                child.value=item.getValue();
                                group.addChild(child);
                            }
                        }
                        // Groups start collapsed and roots expanded, so at first only roots and
                        // their groups are visible; one config with two groups of three items
                        // shows three rows.
                        group.setExpanded(false);
                        root.addChild(group);
                    }
                }
                root.setExpanded(true);

                roots.add(root);
            }
            return roots;
        } else {
            return Collections.emptyList();
        }
    }


    /**
     * One provider of view type 0 renders rows at every depth.
     */
    static class ConfigNodeAdapter extends BaseNodeAdapter {
        public ConfigNodeAdapter(@Nullable List<BaseNode> data) {
            super(data);
            addNodeProvider(new ConfigNodeProvider());
        }

        @Override
        protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
            // Every row returns type 0 so it matches the single provider.
            return 0;
        }
    }

    static class ConfigNodeProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_user_debug_list;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            ConfigNode rootNode = (ConfigNode) baseNode;
            // The row root is found by the parent id from the constraintlayout R class, and its
            // params are cast to RelativeLayout params, so the item layout must place that view
            // inside a RelativeLayout.
            LinearLayout layout = baseViewHolder.getView(androidx.constraintlayout.widget.R.id.parent);
            //noinspection ConstantConditions
            RelativeLayout.LayoutParams parentLL = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // The left margin is in pixels: depth 0 gives 30, depth 1 gives 50 and depth 2 gives
            // 70.
            parentLL.leftMargin = 30 + 20 * rootNode.depth;
            TextView keyTV = baseViewHolder.getView(R.id.tv_name);
            TextView valueTV = baseViewHolder.getView(R.id.tv_value);

            String key = rootNode.key;
            String checkHex;

            // Any depth above 1, meaning a leaf item, falls to the default colour.
            switch (rootNode.depth) {
                case ROOT_LEVEL:
                    checkHex = "B22222";
                    break;
                case ROOT_LEVEL + 1:
                    checkHex = "4B0082";
                    break;
                default:
                    checkHex = "66CDAA";
            }
            String header = "<font color='#" + checkHex + "'>" + "=>" + key + "</font> ";
            Spanned keyHTML;
            // Only leaf rows append " : value" to the coloured key.
            if (rootNode.depth == ROOT_LEVEL+2) {
                String value = header + " : " + rootNode.value;
                keyHTML = Html.fromHtml(value);
            } else {
                keyHTML = Html.fromHtml(header);
            }

            keyTV.setText(keyHTML);
            // The listener is set on each bind so that it holds the node currently shown in this
            // holder.
            baseViewHolder.itemView.setOnClickListener(v -> onItemClick(rootNode, baseViewHolder, v));
        }

        /**
         * 节点点击事件
         */
        private void onItemClick(ConfigNode entity, BaseViewHolder baseViewHolder, View view) {
            // Rows without children ignore the click; the position is read from the holder at
            // click time, and false turns off animation.
            if (entity.hasChildren) {
                int position = baseViewHolder.getAdapterPosition();
                if (entity.isExpanded()) {
                    getAdapter().collapse(position, false);
                } else {
                    getAdapter().expand(position, false);
                }
            }
        }
    }

    /**
     * Tree node that stores its own depth, key, value and a child list created lazily by addChild;
     * getChildNode returns null until a child has been added.
     */
    static class ConfigNode extends BaseExpandNode {
        String key;

        public ConfigNode(int levelIndex) {
            this.depth = levelIndex;
        }

        List<BaseNode> children;
        String value;
        boolean hasChildren;
        int depth;

        void addChild(ConfigNode node) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            this.children.add(node);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return this.children;
        }
    }

}
