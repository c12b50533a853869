/*
 * Lists the mutual-protocol nodes from MutualRegistry as an expandable tree for debugging.
 * buildNode converts each registry node recursively: a group becomes a module row whose non-group
 * children sit one level deeper, and a link node becomes an api row whose sample key/value pairs
 * become leaves. The provider indents rows by depth and toggles rows that have children on click.
 * Other rows are opened through MutualRouter on click, and a long press runs a module's processor
 * with an empty api.
 */
package com.melredor.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JmNavBarFragment;
import com.meltatix.utils.CollectionUtils2;
import com.melredor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 互通协议调试
 */

public class JmMutualDebugFragment extends JmNavBarFragment {

    /**
     * Registry roots are built at depth 0; each level below adds one to the indent.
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
            mNavBarDelegate.setTitle("互通协议调试");
        }

        RecyclerView recyclerView = view.findViewById(R.id.rv_user_debug_list);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setAdapter(new MutualNodeAdapter(buildNodeList()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(getContext())
                .color(Color.LTGRAY)
                .build();
        recyclerView.addItemDecoration(divider);
    }

    /**
     * Returns null for a null node. Any node that is not a group is cast to a link node, so the
     * registry must hold only those two kinds. Example: a group holding link A with two samples
     * and a subgroup G gives a module row with child A at depth 1 and two leaves at depth 2; G is
     * dropped.
     */
    private MutualNode buildNode(com.obdanor.mutual.MutualNode node, int depth) {
        if (node == null) {
            return null;
        }
        MutualNode root = new MutualNode(depth);
        // Handler and name are copied for both kinds, so value holds the node's name until a
        // sample leaf replaces it.
        root.action = node.getHandler();
        root.value = node.getName();
        if (node instanceof MutualNodeGroup) {
            MutualNodeGroup group = (MutualNodeGroup) node;
            // The module title is its name with a fixed suffix appended.
            root.title = group.getName3() + "模块";
            root.isModule = true;
            List<com.obdanor.mutual.MutualNode> children = group.getChildren();
            if (CollectionUtils2.isCollectionNotEmpty(children)) {
                for (com.obdanor.mutual.MutualNode child : children) {
                    // Nested groups are skipped, so a module only ever lists link nodes.
                    if (child instanceof MutualNodeGroup) {
                        continue;
                    }
                    // hasChildren becomes true once any non-group child is seen.
                    root.hasChildren = true;
                    MutualNode subNode = buildNode(child, depth + 1);
                    if (subNode != null) {
                        root.addChild(subNode);
                    }
                }
            }
        } else {
            MutualLinkNode proNode = (MutualLinkNode) node;
            // For a link row the api serves as both route key and title.
            root.key = proNode.getApi();
            root.title = proNode.getApi();
            List<Pair<String, String>> samples = proNode.getSamples();
            if (CollectionUtils2.isCollectionNotEmpty(samples)) {
                root.hasChildren = true;
                for (Pair<String, String> sample : samples) {
                    MutualNode subNode = new MutualNode(depth + 1);
                    subNode.key = sample.first;
                    subNode.value = sample.second;
                    root.addChild(subNode);
                }
            }
        }
        return root;
    }

    private List<BaseNode> buildNodeList() {
        List<com.obdanor.mutual.MutualNode> roots = MutualRegistry.getNodes();
        if (CollectionUtils2.isCollectionEmpty(roots)) {
            return Collections.emptyList();
        }
        List<BaseNode> result = new ArrayList<>();

        for (com.obdanor.mutual.MutualNode root : roots) {
            MutualNode item = buildNode(root, ROOT_LEVEL);
            // Modules that kept no children and have no processor are dropped, since they have
            // nothing to expand and nothing to run on long press.
            if (item.isModule && !item.hasChildren && item.action == null) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    static class MutualNode extends BaseExpandNode {
        String key;
        String title;
        String value;
        MutualProcessor action;

        public MutualNode(int levelIndex) {
            this.depth = levelIndex;
        }

        List<BaseNode> children;
        boolean isModule;
        boolean hasChildren;
        int depth;

        void addChild(MutualNode node) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            // Every node added as a child starts collapsed; roots are not changed here and keep
            // the base class default.
            node.setExpanded(false);
            this.children.add(node);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return this.children;
        }
    }

    static class MutualNodeProvider extends BaseNodeProvider {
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
            MutualNode node = (MutualNode) baseNode;
            LinearLayout layout = baseViewHolder.getView(androidx.constraintlayout.widget.R.id.parent);
            //noinspection ConstantConditions
            RelativeLayout.LayoutParams parentLL = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // The indent in pixels is 30 plus 20 per level of depth.
            parentLL.leftMargin = 30 + 20 * node.depth;
            TextView keyTV = baseViewHolder.getView(R.id.tv_name);
            TextView valueTV = baseViewHolder.getView(R.id.tv_value);

            // Rows without a title, which are the sample leaves, show their key instead.
            String title = TextUtils.isEmpty(node.title) ? node.key : node.title;

            // Rows below the root get a coloured arrow prefix before the title.
            String keyHTML = node.depth > 0 ?
                    "<font color='#3399FF'>=></font> " + title :
                    title;
            keyTV.setText(Html.fromHtml(keyHTML));

            // The value view is hidden first because holders are reused, so a value from an
            // earlier row cannot stay visible.
            valueTV.setVisibility(View.GONE);
            if (node.isModule) {
                if (node.action != null) {
                    // A module with a processor shows its name followed by a hint that a long
                    // press runs it.
                    String valueHtml = (node.value == null ? "" : node.value) + " <font color='#FF6633'>长按调用模块空api流程</font>";
                    valueTV.setVisibility(View.VISIBLE);
                    valueTV.setText(Html.fromHtml(valueHtml));
                }
            } else if (!TextUtils.isEmpty(node.value)) {
                valueTV.setVisibility(View.VISIBLE);
                valueTV.setText(node.value);
            }

            // The expand icon shows the expanded state as it was at bind time.
            baseViewHolder.setImageResource(R.id.iv_expend, node.isExpanded() ? R.drawable.icon_me_ui_expand : R.drawable.icon_me_ui_gone);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (node.hasChildren) {
                        int position = baseViewHolder.getAdapterPosition();
                        if (node.isExpanded()) {
                            getAdapter().collapse(position, false);
                        } else {
                            getAdapter().expand(position, false);
                        }
                    } else {
                        // Rows without children open a route with their key and value: a sample
                        // leaf passes its sample pair, and a link row without samples passes its
                        // api and name.
                        MutualRouter.openWithParam(view.getContext(), node.key, node.value);
                    }
                }
            });

            baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only a module with a processor does anything on long press, and it gets a
                    // request with an empty api and the module name as its parameter.
                    if (node.isModule && node.action != null) {
                        MutualReq req = MutualReq.newBuilder()
                                .setApi("")
                                .setParam(node.value)
                                .build();
                        node.action.process(view.getContext(), req, null, null);
                    }
                    // Returning true consumes every long press, so no click follows it.
                    return true;
                }
            });
        }

    }

    static class MutualNodeAdapter extends BaseNodeAdapter {
        public MutualNodeAdapter(@Nullable List<BaseNode> data) {
            super(data);
            addNodeProvider(new MutualNodeProvider());
        }

        @Override
        protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
            // Every row is type 0, matching the single provider.
            return 0;
        }
    }

}
