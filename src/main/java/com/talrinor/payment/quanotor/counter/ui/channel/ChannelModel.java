/*
 * Holds what the channel screen displays: the channel list, the id of the channel to mark
 * selected, the title, a disabled-channel tip, a help image URL and a group type. The constructors
 * set only the list, selected id, title and group type; the tip and help URL stay null until their
 * setters run. checkModelData is a static check that rejects a model whose channel list is empty,
 * showing a toast and logging before it returns false.
 */
package com.talrinor.payment.quanotor.counter.ui.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class ChannelModel {
    @Nullable
    private List<LocalPayConfig.CPPayChannel> channelList;
    @Nullable
    private String selectChannelId;
    private String title;
    private String disablePayChannelTip;
    private String helpImgUrl;
    /**
     * Final, so it can only be set through the four-argument constructor.
     */
    @Nullable
    private final String groupType;

    public ChannelModel( @Nullable List<LocalPayConfig.CPPayChannel> channelList,
                         @Nullable String selectChannelId, String title ) {
        // Leaves groupType null.
        this( channelList, selectChannelId, title, null );
    }

    public ChannelModel( @Nullable List<LocalPayConfig.CPPayChannel> channelList,
                         @Nullable String selectChannelId, String title, @Nullable String groupType ) {
        this.channelList = channelList;
        this.selectChannelId = selectChannelId;
        this.title = title;

        this.groupType = groupType;
    }

    public static boolean checkModelData( @NonNull ChannelModel mChannelModel ) {
        // On failure the toast and both logs are sent here, so callers only need to act on the
        // false result.
        if ( ListUtil.isEmpty( mChannelModel.getChannelList() ) ) {
            ToastUtil.showText( "数据错误" );
            BuryManager.getEllaRia().
                    e( "ChannelModel_checkModelData_ERROR", "" + "ChannelModel checkModelData 63 数据错误" );
            QuanoTorLog.e( QuanoTorLog.JDPAY_EXCEPTION, "ChannelModel is null" );
            return false;
        }
        return true;
    }

    @Nullable
    public List<LocalPayConfig.CPPayChannel> getChannelList() {
        return channelList;
    }

    public String getDisablePayChannelTip() {
        return disablePayChannelTip;
    }

    @Nullable
    public String getGroupType() {
        return groupType;
    }

    public String getHelpImgUrl() {
        return helpImgUrl;
    }

    @Nullable
    public String getSelectChannelId() {
        return selectChannelId;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelList( List<LocalPayConfig.CPPayChannel> channelList ) {
        this.channelList = channelList;
    }

    public void setDisablePayChannelTip( String disablePayChannelTip ) {
        this.disablePayChannelTip = disablePayChannelTip;
    }

    public void setHelpImgUrl( String helpImgUrl ) {
        this.helpImgUrl = helpImgUrl;
    }

    public void setSelectChannelId( String selectChannelId ) {
        this.selectChannelId = selectChannelId;
    }

    public void setTitle( String title ) {
        this.title = title;
    }
}
