/*
 * Base for the search result row binders. It holds the current search keyword, looks up the row's
 * views into a Holder, and loads the avatar. It then hands the row to the subclass bindData, with
 * the contact pin as the fallback title. setKeyword must be called before rows are bound, because
 * binding stops early without a keyword.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;
import jd.dd.waiter.v3.widgets.VendorNameTag;

// 查找联系人expand布局管理
public abstract class SearchExpandLayoutManager extends ExpandLinearLayoutManager<SearchResultPojo, SearchExpandLayoutManager.Holder> {

    /**
     * Shared by all rows; subclasses read it through getKeyword() for highlighting.
     */
    private String mKeyword;

   SearchExpandLayoutManager(Context context, ExpandLinearLayout container, int maxCount) {
       super(context, container, maxCount);
   }

   public String getKeyword() {
       return mKeyword;
   }

   public void setKeyword(String keyword) {
       this.mKeyword = keyword;
   }

   @Override
    protected void bindDataAndView(Holder viewHolder, SearchResultPojo mData) {
       // Rows with no data, no keyword or no contact pin return before any view is touched, so
       // their views keep whatever they showed before.
       if (mData == null) {
           return;
       }

       if (TextUtils.isEmpty(getKeyword())) {
           return;
       }

       String pin = mData.getContactsPin();
       if (TextUtils.isEmpty(pin)) {
           return;
       }

        String avatar = mData.getAvatar();
        ImageLoader.getInstance().displayCircleImage(viewHolder.avatar, avatar, R.drawable.jmui_round_head);
       // The pin is passed as the third argument, which subclasses show in place of an empty name.
       bindData(viewHolder, mData, pin);
   }

    @Override
    protected Holder bindViewHolder(View view) {

        // Each field is found by ID in the inflated row; an ID absent from the layout leaves that
        // field null.
        Holder holder = new Holder();
        holder.name = view.findViewById(R.id.tv_dialog_name);
        holder.shopName = view.findViewById(R.id.tv_dialog_shop_name);
        holder.desc = view.findViewById(R.id.tv_dialog_desc);
        holder.preDesc = view.findViewById(R.id.tv_pre_dialog_desc);
        holder.datetime = view.findViewById(R.id.tv_dialog_datetime);
        holder.avatar = view.findViewById(R.id.img_dialog_avatar);
        holder.more = view.findViewById(R.id.ll_more);
        holder.vendorName = view.findViewById(R.id.vendorName);
        holder.purchaseMark = view.findViewById(R.id.tv_dialog_purchase_state);
        holder.cappMark = view.findViewById(R.id.img_capp_mark);
        return holder;
    }

    protected abstract void bindData(Holder viewHolder, SearchResultPojo searchResultPojo, String title);

    static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        TextView name; // 名字
        TextView shopName; // 店铺名
        TextView desc; // 内容描述
        TextView preDesc; // 描述前置词
        TextView datetime;
        ImageView avatar; // 头像
        FrameLayout more;
        @Deprecated
        TextView purchaseMark; //是否购买标记
        VendorNameTag vendorName; //设计服务商名字
        ImageView cappMark;
    }
}
