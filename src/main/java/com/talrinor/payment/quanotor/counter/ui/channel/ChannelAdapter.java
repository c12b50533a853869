/*
 * Shows payment channels as rows of a ListView, one reused row layout per channel. getView
 * inflates a row only when none is recycled, caches its child views in a ViewHolder kept as the
 * row's tag, and then calls showItem to fill in the texts, logos and right-side tip icon. The id
 * passed to the constructor picks which channel gets the selected icon. That id is fixed for the
 * adapter's life, so changing the selection means building a new adapter, as
 * ChannelFragment.showChannelList does on every call.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

// 支付方式列表项 List<LocalPayConfig.CPPayChannel>
public class ChannelAdapter extends BaseAdapter {
    /**
     * Compared with each item's id in showItem; a null id or no match simply means no row gets the
     * selected icon.
     */
    private final String id;

    private final List<LocalPayConfig.CPPayChannel> list;

    private final Context mContext;

    public ChannelAdapter
            ( Context context, List<LocalPayConfig.CPPayChannel> list, String id ) {
        this.list = list;
        this.id = id;// 默认选中的 channel id
        this.mContext = context;
    }

    /**
     * Each optional view is handled on both branches, either set and shown or cleared and hidden,
     * because a recycled row still holds the previous channel's values. A null item returns before
     * touching the holder, so the row keeps whatever it showed before.
     */
    private void showItem( ViewHolder holder, LocalPayConfig.CPPayChannel item ) {
        if ( item == null ) {
            return;
        }

        // logo
        if ( !TextUtils.isEmpty( item.getLogo() ) ) {
            holder.logoImg.setImageUrl( item.getLogo() );
            holder.logoImg.setVisibility( View.VISIBLE );
        } else {
            // INVISIBLE keeps the logo's layout space, unlike the sub logo below, which uses GONE
            // and gives its space up.
            holder.logoImg.setVisibility( View.INVISIBLE );
        }

        // sub logo
        if ( !TextUtils.isEmpty( item.getSubLogo() ) ) {
            holder.subLogoImg.setImageUrl( item.getSubLogo() );
            holder.subLogoImg.setVisibility( View.VISIBLE );
        } else {
            holder.subLogoImg.setVisibility( View.GONE );
        }

        // desc
        holder.mainTxt.setText( item.getDesc() );

        // promotion desc
        if ( !TextUtils.isEmpty( item.getPromotionDesc() ) ) {
            holder.promationTxt.setText( item.getPromotionDesc() );
            holder.promationTxt.setVisibility( View.VISIBLE );
        } else {
            holder.promationTxt.setText( "" );
            holder.promationTxt.setVisibility( View.GONE );
        }

        // remark
        if ( !TextUtils.isEmpty( item.getRemark() ) ) {
            holder.secondTxt.setVisibility( View.VISIBLE );
            holder.secondTxt.setText( item.getRemark() );
        } else {
            holder.secondTxt.setText( "" );
            holder.secondTxt.setVisibility( View.GONE );
        }

        // need combin desc
        if ( item.isNeedCombin() && item.isCanUse() ) {
            holder.needCombinTxt.setText( item.getNeedCombinDesc() );
            holder.needCombinTxt.setVisibility( View.VISIBLE );
        } else {
            holder.needCombinTxt.setText( "" );
            holder.needCombinTxt.setVisibility( View.GONE );
        }

        // Sets the enabled state and colours, and also the default tip icon, which the id checks
        // below may overwrite.
        if ( item.isCanUse() ) {
            holder.mainTxt.setEnabled( true );
            holder.mainTxt.setTextColor( mContext.getResources().getColor( 2131101312 ) );
            holder.secondTxt.setEnabled( true );
            holder.secondTxt
                    .setTextColor( mContext.getResources().getColor( 2131101286 ) );
            holder.logoImg.setEnable( true );
            holder.subLogoImg.setEnable( true );
            holder.commonItemLayout.setEnabled( true );
            holder.tipImg.setImageResource( 2131233885 );
        } else {
            holder.mainTxt.setEnabled( false );
            holder.mainTxt.setTextColor( mContext.getResources().getColor( 2131101299 ) );
            holder.secondTxt.setEnabled( false );
            holder.secondTxt.setTextColor( mContext.getResources().getColor( 2131101299 ) );
            holder.logoImg.setEnable( false );
            holder.subLogoImg.setEnable( false );
            holder.commonItemLayout.setEnabled( false );
            holder.tipImg.setImageResource( 2131233883 );
        }

        // The icon is chosen by order of overwrites. With an empty id the default from the block
        // above stays. Otherwise the selected icon beats the new-card and quick-bind icon, and the
        // final combine check overrides both. Example: a usable, selected channel that needs
        // combining ends with the combine icon (the same resource as the new-card one), not the
        // selected icon.
        if ( TextUtils.isEmpty( item.getId() ) ) { return; }
        if ( item.getId().equals( id ) ) {
            holder.tipImg.setImageResource( 2131233899 );
        } else if ( item.getId().equals( "JDP_ADD_NEWCARD" ) ) {
            holder.tipImg.setImageResource( 2131233824 );
        } else if ( item.isQuickBindCard() ) {
            holder.tipImg.setImageResource( 2131233824 );
        }

        if ( item.isNeedCombin() && item.isCanUse() ) {
            holder.tipImg.setImageResource( 2131233824 );
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated; getView
     * stores it as the row view's tag.
     */
    public static class ViewHolder {
        private View commonItemLayout = null;
        private CPImageView logoImg = null;

        private CPImageView subLogoImg = null;

        private TextView mainTxt = null;

        private TextView secondTxt = null;

        private ImageView tipImg = null;

        private View lineView = null;

        /** 优惠文案 */
        private TextView promationTxt = null;

        private TextView needCombinTxt;
    }

    @Override
    public int getCount() {
        return ListUtil.size( list );
    }

    @Override
    public LocalPayConfig.CPPayChannel getItem( int position ) {
        // Returns null for an empty list; onItemClick and showItem both check for null.
        if ( ListUtil.isEmpty( list ) ) {
            return null;
        }
        return list.get( position );
    }

    @Override
    public long getItemId( int position ) {
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        final ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views looked up once. Otherwise the holder is read back from the tag set below.
        if ( convertView == null ) {
            convertView = LayoutInflater.from( mContext ).inflate( 2131494325, parent,
                    false );
            holder = new ViewHolder();

            holder.commonItemLayout = convertView;// 该行初始化 ，确保该hoder 不为null,避免以后出现空指针
            holder.logoImg = (CPImageView) convertView.findViewById( R.id.cp_item_logo );
            holder.subLogoImg = (CPImageView) convertView.findViewById( R.id.cp_item_sub_logo );
            holder.mainTxt = (TextView) convertView.findViewById( R.id.cp_item_maintxt );
            // The medium font is applied only at inflation and stays on the view when the row is
            // reused.
            FontUtil.applyMedium( holder.mainTxt );
            holder.secondTxt = (TextView) convertView.findViewById( R.id.cp_item_secondtxt );
            holder.tipImg = (ImageView) convertView.findViewById( R.id.cp_item_trangle_img );
            holder.lineView = convertView.findViewById( R.id.line_view );
            holder.promationTxt = (TextView) convertView.findViewById( R.id.cp_item_promotiontxt );
            holder.needCombinTxt = (TextView) convertView.findViewById( R.id.cp_item_need_combine );
            // Without this tag the else branch would get no holder back from a recycled row.
            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocalPayConfig.CPPayChannel channel = getItem( position );
        showItem( holder, channel );
        return convertView;
    }
}
