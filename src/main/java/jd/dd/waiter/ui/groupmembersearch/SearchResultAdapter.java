/*
 * Renders member search results, one row per TbGroupUserInfo, with an avatar, a display name and
 * an account line. In each text line, the first case-insensitive match of the search keyword is
 * colored. Values come from the member's userEntity when present, and from the appPin fields
 * otherwise. getView reuses rows through a ViewHolder stored in the view tag.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;

public class SearchResultAdapter extends ArrayAdapter<TbGroupUserInfo> {

    class ViewHolder {
        TextView nick;
        ImageView avatar;
        TextView pin;
    }

    private Context mContext;
    private List<TbGroupUserInfo> mGroupUserInfoList = null;
    private String mKeyword;

    public SearchResultAdapter(@NonNull Context context, @NonNull List<TbGroupUserInfo> objects,String keyword) {
        super(context, R.layout.group_member_search_list_item, objects);
        this.mContext = context;
        this.mGroupUserInfoList = objects;
        this.mKeyword = keyword;
    }

    /**
     * Precondition: str must contain mKeyword ignoring case, otherwise indexOf returns -1 and
     * substring throws; getView checks this first. Each of the three pieces is HTML-escaped before
     * the match is wrapped in a font tag, so markup characters in names show as text. Example: str
     * "Alice" with keyword "li" gives start 1, so the result is "A", then a colored "li", then
     * "ce".
     */
    private Spanned getSpannedChar(String str){
        int start = str.toLowerCase().indexOf(mKeyword.toLowerCase());
        Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(str.substring(0,start))+"<font color=#4F7CF8>"+TextUtils.htmlEncode(str.substring(start,start+mKeyword.length())) +"</font>" + TextUtils.htmlEncode(str.substring(start+mKeyword.length(),str.length())));
        return spanned;
    }

    /**
     * When the entity exists, its fields override the values parsed from appPin. All candidates go
     * to LogicUtils.orderedName, whose result is the name shown.
     */
    private String getUserNick(TbGroupUserInfo info){
        if(info == null){
            return null;
        }
        String userNote = "";
        String userSignature = "";
        String appType = "";
        String pin = "";
        String nick = info.nick;
        String appPin = info.appPin;
        appType = CommonUtil.getAppFromAppPin(appPin);
        pin = CommonUtil.getPinFromAppPin(appPin);
        UserEntity userEntity = info.userEntity;
        if(userEntity != null){
            userNote = userEntity.getNote();
            userSignature = userEntity.getNickname();
            appType = userEntity.getAppType();
            pin = userEntity.getUserPin();
        }
        String memberName = LogicUtils.orderedName(
                appType,
                userNote,
                nick,
                userSignature,
                pin
        );
        return memberName;

    }

    /**
     * With a userEntity, members whose app type LogicHelper.isEEUser accepts show their ddAccount,
     * and others show their pin. Without one, such members get a pin masked by
     * maskPinWithoutSingleChar, and others get the raw pin.
     */
    private String getUserPin(TbGroupUserInfo info){
        if(info == null){
            return null;
        }
        String appType = "";
        String pin = "";
        String ddAccount = "";
        UserEntity userEntity = info.userEntity;
        if(userEntity != null){
            appType = userEntity.getAppType();
            pin = userEntity.getUserPin();
            ddAccount = userEntity.getDdAccount();
            return LogicHelper.isEEUser(appType)?ddAccount:pin;
        }
        String appPin = info.appPin;
        appType = CommonUtil.getAppFromAppPin(appPin);
        pin = CommonUtil.getPinFromAppPin(appPin);
        return LogicHelper.isEEUser(appType)?LogicUtils.maskPinWithoutSingleChar(pin):pin;
    }

    /**
     * 设置头像
     */
    private void setAvatar(ImageView iv, String avatarUrl){
        ImageLoader.getInstance().displayCircleImage(iv, avatarUrl, R.drawable.dd_icon_contact_default_avatar);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View itemConvertView, @NonNull ViewGroup parent) {
        TbGroupUserInfo item = mGroupUserInfoList.get(position);
        ViewHolder viewHolder = null;
        // Only newly inflated rows look up their child views; recycled rows reuse the ViewHolder
        // kept in the tag.
        if(itemConvertView == null){
            itemConvertView = LayoutInflater.from(mContext).inflate(R.layout.group_member_search_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = itemConvertView.findViewById(R.id.fragment_group_member_item_search_result_userPhoto);
            viewHolder.nick = itemConvertView.findViewById(R.id.fragment_group_member_item_search_result_userName);
            viewHolder.pin = itemConvertView.findViewById(R.id.fragment_group_member_item_search_result_userPin);
            itemConvertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) itemConvertView.getTag();
        }



        // The userEntity's avatar replaces the record's own avatar field whenever the entity
        // exists, even if that value is empty.
        String avatar = item.avatar;
        UserEntity userEntity = item.userEntity;
        if(userEntity != null){
            avatar = userEntity.getAvatar();
        }
        setAvatar(viewHolder.avatar,avatar);

        String nick = getUserNick(item);
        String pin = getUserPin(item);

        // When either the nick or the pin is empty, both TextViews show the plain values, so a
        // recycled row never keeps the previous member's text.
        if(!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(pin)){
            String lowerNick = nick.toLowerCase();
            String lowerPin = pin.toLowerCase();
            String lowerKeyword = mKeyword.toLowerCase();
            if(lowerNick.contains(lowerKeyword)){
                viewHolder.nick.setText(getSpannedChar(nick));
            }else{
                viewHolder.nick.setText(nick);
            }
            if(lowerPin.contains(lowerKeyword)){
                // The highlight is searched for in the formatted line, not the bare pin, so the
                // colored span is the keyword's first occurrence anywhere in the formatted text.
                viewHolder.pin.setText(getSpannedChar(String.format(mContext.getResources().getString(R.string.common_user_pin_title),pin)));
            }else{
                viewHolder.pin.setText(String.format(mContext.getResources().getString(R.string.common_user_pin_title),pin));
            }
        }else{
            viewHolder.nick.setText(nick);
            viewHolder.pin.setText(pin);
        }

        return itemConvertView;
    }
}
