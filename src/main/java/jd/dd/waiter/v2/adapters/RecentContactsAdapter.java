/*
 * Binds rows of a chat-list cursor to contact item views, drawing each row as a group chat or a
 * one-to-one chat according to its conversation type column. newView inflates a row and keeps its
 * child views in a ContactHolder stored as the view tag, and bindView reads that holder back for
 * every bind. Group rows load their group record on a thread pool and post the result to the row,
 * and the holder's boundGid lets a recycled row drop a result meant for an earlier row. Each row's
 * click listener passes its name, pin, group ID, app and vendor data to the optional
 * OnItemSelectedListener.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.config.SwitchCenter;
import jd.dd.waiter.util.CursorUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.utils.NameUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.widgets.VendorNameTag;

@Deprecated
public class RecentContactsAdapter extends CursorAdapter {
    public static final String TAG = RecentContactsAdapter.class.getSimpleName();

    /**
     * Column names for a query that feeds this adapter; setupUserInfo also reads columns not
     * listed here, such as vendor_name, bshop_real_pin, bshop_shop_name and pin_need_desen.
     */
    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "chat_list_pin",
            "contact_user_nickname",
            "contact_user_dd_account",
            "contact_user_app_type",
            "contact_user_user_pin",
            "chat_list_conversation_type",
            "chat_list_user_app_pin",
            "chat_list_use_app",
            "chat_list_user_pin",
            "contact_user_remarks_note",
            "contact_user_avatar", "isBlacklist",
            "chat_list_column_5" // vendor name
    };

    protected Context mContext;
    /**
     * Pin of the signed-in account, used for the blacklist switch, group record lookups and the
     * app icon.
     */
    String mMyPin;

    public RecentContactsAdapter(Context context, Cursor c, String myPin, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
        mMyPin = myPin;
    }

    /**
     * Reads the conversation type of the cursor's current row and lets LogicUtils decide whether
     * it is a group chat.
     */
    private boolean isGroupChat(Cursor cursor) {
        int chatType = CursorUtils.getInt(cursor,
                cursor.getColumnIndex("chat_list_conversation_type"));
        return LogicUtils.isGroupChat(chatType);
    }

    /**
     * The grey overlay is hidden first so a recycled row never keeps it; it is shown only when the
     * blacklist switch is on for this account and the row's flag is exactly 1.
     */
    private void resolveBlacklistAvatar(final ContactHolder contactHolder, int isBlackList) {
        // 判断屏蔽联系人开关
        contactHolder.avatar_grey.setVisibility(View.GONE);
        if (!SwitchCenter.getInstance().getBlacklistSwitch(mContext, mMyPin)) {
            return;
        } else {
            if (isBlackList == 1) {
                contactHolder.avatar_grey.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the group ID and app for the current row on the calling thread, because the cursor may
     * have moved on by the time the background task runs.
     */
    private void setupGroupUserInfo(Cursor cursor, ContactHolder holder) {
        final String gid = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_user_app_pin"));
        final String appId = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_use_app"));
        // Records which group this row now shows; the posted result is checked against it before
        // touching the views.
        holder.boundGid = gid;
        // Clears the one-to-one extras a recycled row may still show, since group rows never use
        // them.
        holder.avatar_grey.setVisibility(View.GONE);
        holder.bshopName.setVisibility(View.GONE);
        holder.vendorName.setVisibility(View.GONE);
        holder.desginVender.setVisibility(View.GONE);
        holder.avatarAppIcon.setVisibility(View.GONE);

        // The group record is read off the main thread, then applied through itemView.post so
        // views are only touched on the UI thread. If the row has been rebound since, the late
        // result is dropped.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The group record query runs on the pool thread, not the UI thread.
                        final TbGroupInfo groupInfo = GroupInfoService.queryGroupInfo(mMyPin, gid);
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if the row was rebound meanwhile: a row bound
                                // to group g1 and then rebound to g2 now holds g2, and a row
                                // rebound to a one-to-one chat holds null, so the g1 result is
                                // ignored in both cases.
                                if (!TextUtils.equals(holder.boundGid, gid)) {
                                    return;
                                }
                                // With no stored group record, the raw group ID stands in for the
                                // name and the default group avatar is shown.
                                if (groupInfo == null) {
                                    ViewUtils.setText(holder.name, gid);
                                    ImageLoader.getInstance()
                                            .displayCircleImage(holder.avatar, R.drawable.group_chat_avatar);
                                } else {
                                    ViewUtils.setText(holder.name, groupInfo.name);
                                    ImageLoader.getInstance()
                                            .displayCircleImage(holder.avatar,
                                                    groupInfo.avatar,
                                                    R.drawable.group_chat_avatar);
                                }
                                // The listener is installed only once the posted result runs, so
                                // until then a recycled row keeps the listener of its previous
                                // bind.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mListener != null) {
                                            // The title sent is the group name when known and the
                                            // group ID otherwise; the contact pin is empty for
                                            // groups.
                                            mListener.onItemSelected(true,
                                                    groupInfo == null ? gid : groupInfo.name,
                                                    "",
                                                    gid,
                                                    appId,
                                                    null, null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    private void setupUserInfo(Cursor cursor, ContactHolder holder) {
        // Clearing boundGid makes any group result still pending for this row drop itself.
        holder.boundGid = null;
        if (cursor == null) {
            return;
        }

        String chatContactPin = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_pin"));
        String useApp = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_use_app"));
        String userPin = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_user_pin"));
        String column5 = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_column_5"));

        // The vendor name comes from the vendor_name column and falls back to chat_list_column_5
        // when empty.
        String venderName = CursorUtils.getString(cursor,
                cursor.getColumnIndex("vendor_name"));
        if(TextUtils.isEmpty(venderName)){
            venderName = column5;
        }

        String displayName;

        // System notices show a fixed localized name instead of the contact's own names.
        if (LogicHelper.isSystemNotice(userPin)) {
            displayName = mContext.getString(R.string.dd_system_notice);
        } else {
            String bshopRealPin = CursorUtils.getString(cursor,
                    cursor.getColumnIndex("bshop_real_pin"));
            String nickName = CursorUtils.getString(cursor,
                    cursor.getColumnIndex("contact_user_nickname"));
            String ddNickName = CursorUtils.getString(cursor,
                    cursor.getColumnIndex("contact_user_dd_account"));
            String remarksName = CursorUtils.getString(cursor,
                    cursor.getColumnIndex("contact_user_remarks_note"));

            // 客户端本身不处理脱敏还是不脱敏，依赖pin_need_desen字段
            boolean isPinDesensitize = false;
            // Desensitizing is decided only by the pin_need_desen column; when that column is
            // absent the pin is shown as is.
            int index = cursor.getColumnIndex("pin_need_desen");
            if (index != -1) {
                isPinDesensitize = (cursor.getInt(index) == 1);
            }
            // 获取显示名称
            displayName = NameUtils.INSTANCE.getDisplayName(
                    useApp, remarksName, nickName, ddNickName,
                    userPin, bshopRealPin, chatContactPin, isPinDesensitize
            );
        }

        ViewUtils.setText(holder.name, displayName);

        String bShopName = CursorUtils.getString(cursor,
                cursor.getColumnIndex("bshop_shop_name"));
        // The shop line appears only for shop customers who have a shop name, prefixed with @, for
        // example @Shop for a shop named Shop.
        if (LogicUtils.isBshopCustomer(useApp) && !TextUtils.isEmpty(bShopName)) {
            ViewUtils.setText(holder.bshopName, "@" + bShopName);
            ViewUtils.setViewVisible(holder.bshopName, true);
        } else {
            ViewUtils.setViewVisible(holder.bshopName, false);
        }

        // vendor name展示
        holder.vendorName.setVisibility(View.VISIBLE);
        holder.vendorName.setVendorInfo(venderName,column5,chatContactPin);

        // The app-type badge is shown only when the EIM customer downgrade is off, sized 14 dp
        // converted to pixels.
        if(!FallbackConfig.INSTANCE.downgradeEimCustomer()){
            holder.avatarAppIcon.setVisibility(View.VISIBLE);
            ChatUIUtils.setCAppIdIcon(holder.avatarAppIcon, mMyPin, useApp, DisplayUtils.dp2px(holder.avatarAppIcon.getContext(), 14f));
        }

        // 显示头像
        String avatarUrl = CursorUtils.getString(cursor,
                cursor.getColumnIndex("contact_user_avatar"));
        String avatarPin = CursorUtils.getString(cursor,
                cursor.getColumnIndex("chat_list_pin"));
        int isBlackList = CursorUtils.getInt(cursor,
                cursor.getColumnIndex("isBlacklist"));

        // The placeholder avatar is chosen from the pins and app, and the avatar URL loads over
        // it.
        int resId = LogicHelper.getDefaultAvatarResId(avatarPin, userPin, useApp);
        ImageLoader.getInstance().displayCircleImage(holder.avatar, avatarUrl, resId);

        // Must run after the avatar is set, so the grey overlay reflects this row's blacklist
        // flag.
        resolveBlacklistAvatar(holder, isBlackList);

        // 设计师标记显示
        boolean isDesignVenderName = VenderUtils.isDesignVender(column5);
        // The designer tag is driven by chat_list_column_5, not by the fallback vendor name.
        ViewUtils.setViewVisible(holder.desginVender, isDesignVenderName);

        // Group ID is passed empty for one-to-one chats, and the listener is read at click time so
        // a later setOnItemSelectedListener still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemSelected(false, displayName, userPin, "", useApp, column5,bShopName);
            }
        });
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        // The tag is the ContactHolder set in newView, so every row view must come from newView.
        ContactHolder contactHolder = (ContactHolder) convertView.getTag();
        if (isGroupChat(cursor)) {
            setupGroupUserInfo(cursor, contactHolder);
        } else {
            setupUserInfo(cursor, contactHolder);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        ContactHolder holder = new ContactHolder();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching, since the list attaches the row itself.
        View view = layoutInflater.inflate(R.layout.chat_contact_item, viewGroup, false);
        holder.itemView = view.findViewById(R.id.item_container);
        holder.avatar = view.findViewById(R.id.contact_icon);
        holder.avatarAppIcon = view.findViewById(R.id.iv_app_type);
        holder.avatar_grey = view.findViewById(R.id.contact_icon_grey);
        holder.name = view.findViewById(R.id.contact_name);
        holder.bshopName = view.findViewById(R.id.bshop_name_textview);
        holder.vendorName = view.findViewById(R.id.vendor_name_tag);
        holder.desginVender = view.findViewById(R.id.design_vender);
        view.setTag(holder);
        return view;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Optional receiver for row clicks; when null, clicks do nothing.
     */
    OnItemSelectedListener mListener;

    /**
     * Caches a row's child views so binds avoid repeated lookups, and carries boundGid for the
     * async group load.
     */
    protected class ContactHolder {
        View itemView;
        ImageView avatar;
        ImageView avatarAppIcon;
        TextView avatar_grey;
        TextView name;
        TextView bshopName;
        VendorNameTag vendorName;
        TextView desginVender;
        /**
         * Group ID this row was last bound to, or null for a one-to-one chat.
         */
        String boundGid;
    }

    public interface OnItemSelectedListener {
        /**
         * callback for item selected
         *
         * @param isGroup 是否是群聊
         * @param bTitle  联系人名称
         * @param bPin    联系人pin
         * @param gid     群组ID
         * @param appId   对应的appId
         * @param column5 vendor名称
         * @param bShopName  店铺
         */
        void onItemSelected(boolean isGroup, String bTitle, String bPin, String gid, String appId, String column5, String bShopName);
    }

}
