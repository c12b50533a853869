/*
 * Builds and runs a dismissable menu panel with up to three horizontal rows: share targets, page
 * actions and, once showRecentPlugins is called, recently used plugins. The nested Builder gathers
 * flags, extra items and a PluginMenuListener. The constructor inflates the layout, and setup
 * turns the flags into MenuItem2 lists drawn by BoardItemAdapter, while RecentUsePluginAdapter
 * draws JmPlugin entries. Row taps go to the matching listener callback, and share or action taps
 * then dismiss the panel. From show until dismiss the panel is registered with JLingAbility, and a
 * status change toggles the dot of the action item whose id is 7.
 */
package com.obdanor.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.ui.util.DensityUtils;
import com.obdanor.FeedbackHelper;
import com.obdanor.R;
import com.obdanor.ability.jingling.JLingAbility;
import com.obdanor.ability.jingling.StatusListener;
import com.obdanor.entity.JmPlugin;
import com.meltatix.imagebrowse.view.BasePickerView;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.JsonUtils2;
import com.meltatix.utils.ResourceUtils;
import id.ImageTransforms;
import com.meltatix.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 菜单面板：操作列表、分享列表与最近使用的插件列表
 */
public class FlexibleJsBoard extends BasePickerView implements View.OnClickListener,StatusListener {

    /**
     * Menu entries for the share row and the action row, filled once in setup from the builder's
     * flags and extra items.
     */
    private List<MenuItem2> shareItems;
    private List<MenuItem2> actionItems;
    /**微信分享、微信朋友圈、QQ分享的列表*/
    private RecyclerView shareRecycler;
    /**操作列表*/
    private RecyclerView actionRecycler;
    /**最近使用的插件列表*/
    private RecyclerView recentRecycler;
    private View recentContainer;
    /**
     * Receives every click; it may be null, in which case share and action taps do nothing and the
     * panel stays open.
     */
    private PluginMenuListener listener;
    /**
     * Kept as fields so updateItemChecked and onStatusChanged can change a dot after the panel is
     * built.
     */
    private BoardItemAdapter actionAdapter,shareAdapter;
    private RecentUsePluginAdapter recentAdapter;
    /**
     * Title above the share row, hidden together with it when there is nothing to share.
     */
    private View shareTitle;

    /**
     * Reached through Builder.build or buildAndShow; the view lookups must finish before setup,
     * which configures those views.
     */
    protected FlexibleJsBoard(Builder builder) {
        super(builder.context);
        setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to contentContainer, a field inherited
        // from BasePickerView, and returns that root, so the lookups below search inside it.
        View view = inflater.inflate(R.layout.js_bridge_board_layout2, contentContainer);
        TextView cancel = (TextView) view.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(this);
        // The container gets a listener whose onClick branch does nothing, so taps on the panel
        // body are consumed there.
        view.findViewById(R.id.container).setOnClickListener(this);

        actionRecycler = (RecyclerView) view.findViewById(R.id.action_list);
        shareTitle = view.findViewById(R.id.share_title);
        shareRecycler = (RecyclerView) view.findViewById(R.id.share_list);

        recentRecycler = (RecyclerView) view.findViewById(R.id.recent_plugin_list);
        recentContainer = view.findViewById(R.id.recent_container);
        setup(builder);
    }

    /**
     * Fills both rows in a fixed order, so each entry's position follows the order of the checks
     * below; for example showShareItems plus showBrowserItem gives share ids 3, 4, 6, 5, 2 from
     * left to right. Ids are unique only within one row: 3 is the WeChat friend share in one list
     * and the third-party service in the other, so callers tell them apart by which callback
     * fires.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setup(Builder builder) {
        LinearLayoutManager actionLayoutManager = new LinearLayoutManager(context);
        actionLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        actionRecycler.setLayoutManager(actionLayoutManager);
        // Spacing of 12 dp between entries, converted to pixels for this device.
        actionRecycler.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(context)
                .setDividerWidth(DensityUtils.dpToPx(context,12.0F)).build());

        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(context);
        shareLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareRecycler.setLayoutManager(shareLayoutManager);
        shareRecycler.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(context)
                .setDividerWidth(DensityUtils.dpToPx(context,12.0F)).build());

        listener = Builder.getListener(builder);
        shareItems = new ArrayList<>();
        if(Builder.isShowShareItems(builder)){ //增加微信与QQ分享
            shareItems.add(new MenuItem2(3,"微信好友", R.drawable.share_wechat));
            shareItems.add(new MenuItem2(4,"微信朋友圈", R.drawable.share_wechat_moments));
            shareItems.add(new MenuItem2(6,"QQ好友", R.drawable.share_qq));
            shareItems.add(new MenuItem2(5,"微信收藏", R.drawable.share_favorites));
        }
        if (Builder.isShowBrowserItem(builder)) { //增加浏览器打开
            shareItems.add(new MenuItem2(2,"浏览器打开", R.drawable.fold_browser));
        }
        //除了微信与QQ外其它自定义分享的按钮平台
        if(Builder.getExtraShareItems(builder)!=null && !Builder.getExtraShareItems(builder).isEmpty()){
            // A null list, as left by Builder.setShareItems(null), is skipped by the check above
            // instead of being added.
            shareItems.addAll(Builder.getExtraShareItems(builder));
        }
        shareAdapter = new BoardItemAdapter(shareItems);
        shareRecycler.setAdapter(shareAdapter);
        if(shareAdapter.getItemCount()==0){ //没有分享项时隐藏分享相关视图
            shareRecycler.setVisibility(View.GONE);
            shareTitle.setVisibility(View.GONE);
        }else {
            shareRecycler.setVisibility(View.VISIBLE);
            shareTitle.setVisibility(View.VISIBLE);
        }

        actionItems = new ArrayList<>();
        if(Builder.isShowRefreshItem(builder)){
            actionItems.add(new MenuItem2(1, ResourceUtils.getString(R.string.hybrid_fresh), R.drawable.fold_refresh));
        }
        if (FeedbackHelper.isCopyLinkSupported() && Builder.isShowCopyLink(builder)) { //增加复制链接
            actionItems.add(new MenuItem2(2,"复制链接", R.drawable.fold_copylink));
        }
        if(Builder.isShowThirdItem(builder)){
            actionItems.add(new MenuItem2(3, ResourceUtils.getString(R.string.hybrid_third), R.drawable.fold_third_service));
        }
        if (FeedbackHelper.isRatingSupported() && !StringUtils2.isEmpty(Builder.getLinkUrl(builder))) { //增加评价评分
            MenuItem2 score = new MenuItem2(5, "评价评分", R.drawable.fold_score);

            // The rating entry also keeps a local icon, and BoardItemAdapter draws iconRes
            // whenever it is nonzero, so this URL, derived from the link by
            // JsonUtils2.getRatingUrl, travels with the item to onBasicItemClick but is not drawn.
            score.iconUrl = JsonUtils2.getRatingUrl(Builder.getLinkUrl(builder));
            actionItems.add(score);
        }

        if(Builder.isShowReportItem(builder)) {
            actionItems.add(new MenuItem2(6, ResourceUtils.getString(R.string.hybrid_report), R.drawable.fold_report));
        }

        //自定义的操作按钮
        if(Builder.getExtraActionItems(builder)!=null && !Builder.getExtraActionItems(builder).isEmpty()){
            actionItems.addAll(Builder.getExtraActionItems(builder));
        }

        actionAdapter = new BoardItemAdapter(actionItems);
        actionRecycler.setAdapter(actionAdapter);
        // Both row handlers follow one order: return early when there is no listener, forward the
        // tapped item, then dismiss, which also unregisters the JLingAbility listener.
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener == null) {
                    return;
                }
                // A null item skips the callback but still dismisses the panel.
                MenuItem2 item = (MenuItem2) adapter.getItem(position);
                if (item!=null) {
                    listener.onBasicItemClick(item);
                }
                FlexibleJsBoard.this.dismiss();
            }
        });
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener == null) {
                    return;
                }
                MenuItem2 item = (MenuItem2) adapter.getItem(position);
                if (item!=null) {
                    listener.onShareItemClick(item);
                }
                FlexibleJsBoard.this.dismiss();
            }
        });
    }

    /**
     * May be called more than once on a built panel: each call installs a new layout manager and
     * adapter, while the spacing decoration is added only when none exists, so repeated calls do
     * not stack gaps. The metric string is captured and handed back unchanged in onPluginClick.
     */
    public void showRecentPlugins(final String metric, List<JmPlugin> plugins) {
        recentContainer.setVisibility(View.VISIBLE);
        LinearLayoutManager actionLayoutManager = new LinearLayoutManager(context);
        actionLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recentRecycler.setLayoutManager(actionLayoutManager);
        if (recentRecycler.getItemDecorationCount() == 0) {
            recentRecycler.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(context)
                    .setDividerWidth(DensityUtils.dpToPx(context, 12.0F)).build());
        }

        // Copies into a new list, so appending the trailing entry leaves the caller's list
        // untouched.
        List<JmPlugin> pluginList = new ArrayList<>();
        if (CollectionUtils2.isListNotEmpty(plugins)) {
            pluginList.addAll(plugins);
        }

        // Appended last, so the 'more' entry sits at the right end of the row;
        // RecentUsePluginAdapter recognises it by its empty service code.
        JmPlugin morePlugin = new JmPlugin();
        morePlugin.setServiceCode(null); //serviceCode为空表示“更多”
        morePlugin.setServiceName("更多");
        pluginList.add(morePlugin);

        recentAdapter = new RecentUsePluginAdapter(pluginList);
        recentRecycler.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener((adapter, view, position) -> onRecentItemClick(metric, adapter, view, position));
    }

    /**
     * Unlike the other rows, a recent-plugin tap does not dismiss the panel; the listener receives
     * the panel itself and can close it. Items that are not JmPlugin instances are ignored.
     */
    private void onRecentItemClick(String metric, BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof JmPlugin)) {
            return;
        }
        JmPlugin plugin = (JmPlugin) item;
        if (listener != null) {
            listener.onPluginClick(this, metric, plugin);
        }
    }

    /**
     * Status 1 sets the dot on the action item with id 7 and any other value clears it. No
     * built-in action uses id 7, so only an extra action item with that id is affected; without
     * one the call changes nothing.
     */
    @Override
    public void onStatusChanged(int status) {
        boolean checked = status == 1;
        actionAdapter.setItemChecked(7, checked);
    }

    /**
     * Dismisses first, then reports the cancellation. Within this class only the cancel button
     * calls it; item taps dismiss directly and never report onJsBoardCancel.
     */
    public void cancel() {
        this.dismiss();
        if(listener!=null) {
            listener.onJsBoardCancel();
        }
    }

    /**
     * Every call to dismiss on this panel unregisters the status listener, so onStatusChanged is
     * no longer delivered through JLingAbility after the panel closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        JLingAbility.removeListener(this);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. An open soft
     * keyboard is hidden before the panel appears, and registration with JLingAbility follows
     * super.show.
     */
    @Override
    public void show() {
        View focusedView = ((Activity) context).getCurrentFocus();
        if(focusedView!=null){
            IBinder windowToken = focusedView.getApplicationWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        super.show();
        JLingAbility.addListener(this);
    }

    /**
     * Picks the row by isAction because ids repeat across rows; for example id 3 with isAction
     * true marks the third-party action, and with false the WeChat friend share.
     */
    public void updateItemChecked(boolean isAction, int id, boolean checked){
        if (isAction) {
            actionAdapter.setItemChecked(id, checked);
        } else {
            shareAdapter.setItemChecked(id, checked);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.share_cancel:
                cancel();
                break;
            case R.id.container:
            default:
                break;
        }
    }


    /**
     * Collects the options for one panel. All flags default to false and both extra lists start
     * empty, so a bare builder yields a panel whose share row and title are hidden. Copy link and
     * rating also depend on FeedbackHelper support checks made in setup.
     */
    public static class Builder {
        private Context context;
        private String linkUrl;
        private boolean showRefreshItem;
        private boolean showReportItem;
        private boolean showCopyLink;
        private boolean showShareItems;
        private boolean showBrowserItem;
        private boolean showThirdItem;
        private PluginMenuListener listener;
        private List<MenuItem2> extraShareItems = new ArrayList<MenuItem2>();
        private List<MenuItem2> extraActionItems = new ArrayList<MenuItem2>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowBrowserItem(boolean showBrowserItem) {
            this.showBrowserItem = showBrowserItem;
            return this;
        }

        public Builder addActionItem(MenuItem2 item) {
            extraActionItems.add(item);
            return this;
        }

        public Builder addActionItems(ArrayList<MenuItem2> items) {
            extraActionItems.addAll(items);
            return this;
        }

        public Builder addShareItem(MenuItem2 item) {
            extraShareItems.add(item);
            return this;
        }

        public Builder addShareItems(ArrayList<MenuItem2> items) {
            extraShareItems.addAll(items);
            return this;
        }

        public Builder setLinkUrl(String url) {
            this.linkUrl = url;
            return this;
        }

        public FlexibleJsBoard build() {
            return new FlexibleJsBoard(this);
        }

        public Builder setShowCopyLink(boolean showCopyLink) {
            this.showCopyLink = showCopyLink;
            return this;
        }

        public Builder setShowThirdItem(boolean showThirdItem) {
            this.showThirdItem = showThirdItem;
            return this;
        }

        public Builder setShowReportItem(boolean showReportItem) {
            this.showReportItem = showReportItem;
            return this;
        }

        public Builder setListener(PluginMenuListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowShareItems(boolean showShareItems) {
            this.showShareItems = showShareItems;
            return this;
        }

        public Builder setShowRefreshItem(boolean showRefreshItem) {
            this.showRefreshItem = showRefreshItem;
            return this;
        }

        /**
         * Replaces the extra list instead of appending to it, so earlier addActionItem calls are
         * discarded; the given list is stored as is.
         */
        public Builder setActionItems(List<MenuItem2> actionItems){
            extraActionItems = actionItems;
            return this;
        }

        public Builder setShareItems(List<MenuItem2> shareItems){
            extraShareItems = shareItems;
            return this;
        }

        /**
         * Same as build followed by show, so it also needs an Activity context.
         */
        public FlexibleJsBoard buildAndShow() {
            FlexibleJsBoard board = new FlexibleJsBoard(this);
            board.show();
            return board;
        }

        /**
         * Package-level accessors that the board's setup reads.
         */
        static String getLinkUrl(Builder builder) {
            return builder.linkUrl;
        }

        static boolean isShowRefreshItem(Builder builder) {
            return builder.showRefreshItem;
        }

        static boolean isShowReportItem(Builder builder) {
            return builder.showReportItem;
        }

        static boolean isShowCopyLink(Builder builder) {
            return builder.showCopyLink;
        }

        static boolean isShowBrowserItem(Builder builder) {
            return builder.showBrowserItem;
        }

        static List getExtraShareItems(Builder builder) {
            return builder.extraShareItems;
        }

        static List getExtraActionItems(Builder builder) {
            return builder.extraActionItems;
        }

        static boolean isShowShareItems(Builder builder) {
            return builder.showShareItems;
        }

        static boolean isShowThirdItem(Builder builder) {
            return builder.showThirdItem;
        }

        static Context getContext4(Builder builder) {
            return builder.context;
        }

        static PluginMenuListener getListener(Builder builder) {
            return builder.listener;
        }
    }


    /**
     * One menu entry; when drawn, a nonzero iconRes takes precedence over iconUrl.
     */
    public static class MenuItem2 {
        /**
         * 菜单的id
         */
        public int id;
        /**
         * 菜单的显示文字
         */
        public String title;
        /**
         * 菜单的本地图标资源id
         */
        public int iconRes;
        /**
         * 菜单的网络图标的url
         */
        public String iconUrl;
        /**
         * 扩展字符串一个字段
         */
        public String extra;

        /**
         * 是否选中
         */
        public boolean checked;

        public MenuItem2(int id, String title, int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }

        public MenuItem2(int id, String title, int iconRes, boolean checked) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
            this.checked = checked;
        }


        public MenuItem2(int id, String title, String iconUrl, String extra) {
            this.id = id;
            this.title = title;
            this.iconUrl = iconUrl;
            this.extra = extra;
        }

        /**
         * Compares all six fields, including checked, so one entry before and after setItemChecked
         * changes it no longer counts as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof MenuItem2)) {
                return false;
            }

            MenuItem2 item = (MenuItem2) obj;
            if (this.id != item.id) {
                return false;
            }
            if (!Objects.equals(this.title, item.title)) {
                return false;
            }
            if (this.iconRes != item.iconRes) {
                return false;
            }
            if (!Objects.equals(this.iconUrl, item.iconUrl)) {
                return false;
            }
            if (this.checked != item.checked) {
                return false;
            }
            if (!Objects.equals(this.extra, item.extra)) {
                return false;
            }

            return true;
        }

        /**
         * Mixes the same six fields as equals with the usual multiply-by-31 scheme starting at 17,
         * so equal items hash alike; as with equals, toggling checked changes the value.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + Objects.hashCode(title);
            result = 31 * result + id;
            result = 31 * result + iconRes;
            result = 31 * result + Boolean.valueOf(checked).hashCode();
            result = 31 * result + Objects.hashCode(iconUrl);
            result = 31 * result + Objects.hashCode(extra);
            return result;
        }
    }


    public static class BoardItemAdapter extends BaseQuickAdapter<MenuItem2, BaseViewHolder> {
        public BoardItemAdapter(List<MenuItem2> shareList) {
            super(R.layout.js_bridge_board_item, shareList);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuItem2 item) {
            ImageView image = (ImageView) holder.getView(R.id.action_icon);
            if( item.iconRes!= 0){
                image.setImageResource(item.iconRes);
            }else{  //由网络提供的icon图标
                Glide.with(image).load(item.iconUrl)
                        .placeholder(R.drawable.img_default_image).error(R.drawable.img_default_image).into(image);
            }
            // The dot is set in both directions because recycled rows would otherwise keep a
            // previous item's dot.
            View dot = holder.getView(R.id.dot);
            if(item.checked){
                dot.setVisibility(View.VISIBLE);
            }else{
                dot.setVisibility(View.GONE);
            }
            holder.setText(R.id.action_title, item.title);
        }

        /**
         * Updates only the first entry with this id whose state differs, and refreshes just that
         * row. Example: ids [1, 7] with 7 unchecked and checked true give position 1 and
         * notifyItemChanged(1); a second identical call finds no difference, leaves position at -1
         * and redraws nothing.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setItemChecked(int id, boolean checked) {
            List<MenuItem2> list = getData();
            if (CollectionUtils2.isListEmpty(list)) {
                return;
            }
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                MenuItem2 item = list.get(i);
                if (item.id == id && checked != item.checked) {
                    item.checked = checked;
                    position = i;
                    break;
                }
            }
            if (position != -1) { //item变化了
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Draws JmPlugin entries with the same item layout as the menu rows.
     */
    public static class RecentUsePluginAdapter extends BaseQuickAdapter<JmPlugin, BaseViewHolder> {
        public RecentUsePluginAdapter(List<JmPlugin> data) {
            super(R.layout.js_bridge_board_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JmPlugin item) {
            ImageView imageView = helper.getView(R.id.action_icon);
            // An empty service code marks the trailing 'more' entry, which gets a local icon;
            // other entries load their icon URL with rounded corners and the default image as
            // placeholder and error.
            if (TextUtils.isEmpty(item.getServiceCode())) {
                imageView.setImageResource(R.drawable.more_plugin);
            } else {
                Glide.with(imageView).load(item.getIconUrl()).apply(ImageTransforms.roundedCorners(getContext(), 5))
                        .placeholder(R.drawable.img_default_image).error(R.drawable.img_default_image).into(imageView);
            }
            helper.setText(R.id.action_title, item.getServiceName());
        }
    }

    /**
     * Callbacks from the panel; each row type reports through its own method.
     */
    public interface PluginMenuListener {
        /**
         * Receives the panel and the metric given to showRecentPlugins; the panel stays open
         * unless the implementation closes it.
         */
        void onPluginClick(FlexibleJsBoard flexibleJsBoard, String metric, JmPlugin plugin);

        /**
         * @param item 点击的菜单项
         */
        void onShareItemClick(FlexibleJsBoard.MenuItem2 item);
        /**
         * @param item 点击的菜单项
         */
        void onBasicItemClick(FlexibleJsBoard.MenuItem2 item);

        /**
         * 取消面板
         */
        void onJsBoardCancel();
    }
}
