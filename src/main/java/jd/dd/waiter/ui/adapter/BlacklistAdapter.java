/*
 * Turns a list of blacklisted users into a sectioned list where each run of users sharing a sort
 * letter is preceded by a header row showing that letter. setData wraps each TbBlackList record
 * and computes its letter, and notifyDataSetChanged re-sorts the full list and runs the filter.
 * The filter copies matching entries into mFilteredData when it publishes. getCount and getItem
 * walk mFilteredData to interleave header strings with users, so row positions are derived on each
 * call rather than stored. mOriginalData doubles as the lock, because Filter runs performFiltering
 * on a worker thread.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jd.dd.database.framework.dbtable.TbBlackList;
import jd.dd.utils.Chinese2Pinyin;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.locale.LocaleThemeManager;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.StatusUtils;

/**
 * 黑名单适配器
 */
public class BlacklistAdapter extends VHAdapter implements SectionIndexer {

    /**
     * Row types: TYPE_USER for an EntityBlacklist row, TYPE_CATEGORY for a header string row.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_CATEGORY = 1;

    /**
     * Full list, kept sorted by UserComparator; every read or rewrite happens while synchronized
     * on this list.
     */
    private ArrayList<EntityBlacklist> mOriginalData = new ArrayList<EntityBlacklist>();
    /**
     * Rows currently shown, replaced only in publishResults; header rows are not stored here but
     * derived from changes in sortLetter.
     */
    private ArrayList<EntityBlacklist> mFilteredData = new ArrayList<EntityBlacklist>();

    /**
     * Case-sensitive substring matched against nickname, or pin when the nickname is empty; an
     * empty value disables keyword filtering.
     */
    private String mKeywords = "";
    /**
     * When true, entries whose presence field is 0 are dropped by the filter.
     */
    private boolean mIsOnline;

    private UserComparator mUserComparator = new UserComparator();

    public BlacklistAdapter(Activity activity) {
        super(activity);
    }


    /**
     * Looks up live presence by app_pin; a missing entry counts as status 0, which the comparator
     * sorts after any nonzero status.
     */
    private int getStatusAtPin(TbBlackList data) {
        LocalStatus info = AppConfig.getInst().getPresenceInfo(data.app_pin);

        return info != null ? info.status : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof EntityBlacklist ? TYPE_USER : TYPE_CATEGORY;
    }

    /**
     * Counts down position through headers and users together. With filtered A:alice, A:amy, B:bob
     * the rows are 0 "A", 1 alice, 2 amy, 3 "B", 4 bob; position 3 reaches bob's letter change
     * with 0 left and returns "B". A position past the end returns the last letter, or "" when the
     * list is empty.
     */
    @Override
    public Object getItem(int position) {
        String key = "";

        for (EntityBlacklist user : mFilteredData) {
            String UserKey = user.sortLetter;

            if (!key.equalsIgnoreCase(UserKey)) {
                if (position == 0) {
                    return UserKey;
                }
                position--;
                key = UserKey;
            }

            if (position == 0) {
                return user;
            }

            position--;
        }

        return key;
    }

    /**
     * One row per user plus one per letter change; the example above gives 5. Each letter appears
     * once only because the sorted order groups equal letters together.
     */
    @Override
    public int getCount() {
        int count = 0;

        String key = "";

        for (EntityBlacklist user : mFilteredData) {
            String UserKey = user.sortLetter;

            if (!key.equalsIgnoreCase(UserKey)) {
                count++;
                key = UserKey;
            }

            count++;
        }
        return count;
    }

    @Override
    protected View createItemView(int position, ViewGroup viewGroup) {
        LayoutInflater Inflater = LayoutInflater.from(mContext);
        View convertView;

        switch (getItemViewType(position)) {
            case TYPE_USER:
                convertView = Inflater.inflate(R.layout.dd_layout_contact_list_item, viewGroup, false);
                break;

            case TYPE_CATEGORY:
                convertView = Inflater.inflate(R.layout.dd_layout_contact_list_category_item, viewGroup, false);
                break;

            default:
                convertView = null;
        }

        return convertView;
    }

    /**
     * Letters are recomputed before sorting because nicknames may have changed since the last
     * pass. The super call fires right away with the old filtered rows; the filter notifies again
     * when it publishes.
     */
    @Override
    public void notifyDataSetChanged() {
        synchronized (mOriginalData) {
            for (EntityBlacklist user : mOriginalData) {
                prepareUser(user);
            }
            Collections.sort(mOriginalData, mUserComparator);
        }
        performFilter();
        super.notifyDataSetChanged();
    }

    /**
     * Null data just empties the list; each record is wrapped and lettered before the sort in
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<TbBlackList> data) {
        synchronized (mOriginalData) {
            mOriginalData.clear();
            if (data != null) {
                mOriginalData.addAll(prepareUsers(data));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Lets the filter refresh views without going through the overridden notifyDataSetChanged,
     * which would sort and start the filter again on every publish.
     */
    protected void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    protected VH createViewHolder(int type) {
        switch (getItemViewType(type)) {
            case TYPE_USER:
                return new UserViewHolder();

            case TYPE_CATEGORY:
                return new CategoryViewHolder();
        }

        return null;
    }

    /**
     * The formatted constraint only has to be non-null; performFiltering reads mKeywords and
     * mIsOnline directly and never parses the string.
     */
    public void performFilter() {
        mContactFilter.filter(String.format("%s,%s", mKeywords, mIsOnline));
    }

    private ArrayList<EntityBlacklist> prepareUsers(ArrayList<TbBlackList> beans) {
        ArrayList<EntityBlacklist> data = new ArrayList<BlacklistAdapter.EntityBlacklist>();
        for (TbBlackList bean : beans) {
            EntityBlacklist user = new EntityBlacklist();
            user.data = bean;
            prepareUser(user);
            data.add(user);
        }

        return data;
    }

    /**
     * The letter comes from the nickname, or from the pin when the nickname is empty; any result
     * that is not one uppercase A–Z letter, such as "3" or null, becomes "#".
     */
    private void prepareUser(EntityBlacklist users) {
        if (users == null) {
            return;
        }
        TbBlackList data = users.data;

        String pin = data.pin;
        String name = data.nickname;
        String key = "";

        if (data == null || TextUtils.isEmpty(name)) {
            key = Chinese2Pinyin.getInstance().getFirstLetter(pin);
        } else {
            key = Chinese2Pinyin.getInstance().getFirstLetter(name);
        }

        key = (key == null || !key.matches("[A-Z]")) ? "#" : key;

        users.sortLetter = key;
    }

    /**
     * section is compared as a character code against each header's first char, so 'B' (66)
     * returns 3 in the getItem example. It returns -1 when no such header exists, and each probe
     * rewalks the list through getItem.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0, count = getCount(); i < count; i++) {
            Object item = getItem(i);

            if ((item instanceof String) && (((String) item).charAt(0) == section)) {
                return i;
            }
        }

        return -1;
    }

    public void setKeywords(String keywords) {
        mKeywords = keywords;

        performFilter();
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Pairs a stored record with its computed header letter.
     */
    public class EntityBlacklist {
        public TbBlackList data;
        private String sortLetter;
    }

    /**
     * Orders rows by letter with "#" last. Within one letter, nonzero status comes before 0, then
     * lower status first (1 before 2), then by nickname, or pin when the nickname is null.
     */
    private class UserComparator implements Comparator<EntityBlacklist> {
        @Override
        public int compare(EntityBlacklist object1, EntityBlacklist object2) {
            String name1 = object1.data.nickname != null ? object1.data.nickname : object1.data.pin;
            String name2 = object2.data.nickname != null ? object2.data.nickname : object2.data.pin;
            int state1 = getStatusAtPin(object1.data);
            int state2 = getStatusAtPin(object2.data);
            int value = object1.sortLetter.compareTo(object2.sortLetter);

            if (value == 0) {
                if ((state1 == 0) && (state2 != 0)) {
                    return 1;
                }
                else if ((state2 == 0) && (state1 != 0)) {
                    return -1;
                }
                else if (state1 != state2) {
                    return state1 - state2;
                }

                return name1.compareTo(name2);
            }
            else {
                if (object1.sortLetter.equals("#")) {
                    value = 1;
                }
                else if (object2.sortLetter.equals("#")) {
                    value = -1;
                }

                return value;
            }
        }
    }

    class UserViewHolder extends VH {
        ImageView mAvatar;
        ImageView mStatus;
        TextView mNickname;
        Checkable mContainer;

        /**
         * The inflated root itself is cast to Checkable, so the row layout's root must implement
         * it.
         */
        @Override
        public void setupViewItem(View convertView, int position) {
            mAvatar = (ImageView) convertView.findViewById(R.id.avatar);
            mNickname = (TextView) convertView.findViewById(R.id.nickname);
            mContainer = (Checkable) convertView;
            mStatus = (ImageView) convertView.findViewById(R.id.status);
        }

        /**
         * Status drives both the avatar tint and the status icon. The name falls back to the pin
         * when the nickname is empty, matching the rule used for sort letters.
         */
        @Override
        public void fillViewItem(Object item, int position) {
            EntityBlacklist user = (EntityBlacklist) item;
            int status = getStatusAtPin(user.data);
            /* set status colored Filter*/
            mAvatar.setColorFilter(StatusUtils.getStatusColorFitler(status));

            ImageLoader.getInstance().displayCircleImage(mAvatar, user.data.avatar, LocaleThemeManager.INSTANCE.state().onlineAvatar());

            if (TextUtils.isEmpty(user.data.nickname)) {
                mNickname.setText(user.data.pin);
            } else {
                mNickname.setText(user.data.nickname);
            }

            mStatus.setImageResource(StatusUtils.getStatusIcon(status));
        }
    }

    class CategoryViewHolder extends VH {
        TextView category;

        /**
         * The category layout's root is the TextView itself, and item is the header letter string.
         */
        @Override
        public void setupViewItem(View convertView, int position) {
            category = (TextView) convertView;
        }

        @Override
        public void fillViewItem(Object item, int position) {
            category.setText(String.valueOf(item));
        }
    }

    /**
     * Segment control that switches between all users and only online ones, then refilters right
     * away.
     */
    class FilterViewHolder extends VH implements RadioGroup.OnCheckedChangeListener {
        private RadioGroup mGroup;

        @Override
        public void setupViewItem(View convertView, int position) {
            mGroup = (RadioGroup) convertView.findViewById(R.id.segment);
            mGroup.setOnCheckedChangeListener(this);
        }

        @Override
        public void fillViewItem(Object item, int position) {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.segmentAllContacts) {
                mIsOnline = false;
            } else if (checkedId == R.id.segmentOnlineContacts) {
                mIsOnline = true;
            }

            performFilter();
        }
    }

    /**
     * performFiltering builds a fresh list on the worker thread; publishResults swaps it into
     * mFilteredData on the UI thread.
     */
    private Filter mContactFilter = new Filter() {
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result, produced for a null constraint, leaves the shown rows unchanged.
            if ((results != null) && (results.values != null)) {
                mFilteredData.clear();

                ArrayList<EntityBlacklist> filtered = (ArrayList<EntityBlacklist>) results.values;

                if (filtered != null) {
                    mFilteredData.addAll(filtered);
                    superNotifyDataSetChanged();
                }
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<EntityBlacklist> filtered = new ArrayList<EntityBlacklist>();
                FilterResults results = new FilterResults();

                results.values = filtered;

                synchronized (mOriginalData) {
                    filterUserData(mIsOnline, mKeywords, mOriginalData, filtered);
                }

                return results;
            } else {
                return null;
            }
        }

        // Results are written into filtered, and the return value is always null. The online test
        // reads the stored presence field, not the live status used for sorting and icons, so the
        // two can disagree. Source order is kept, so letter groups stay contiguous.
        private Object filterUserData(boolean isOnlyOnline, String keywords, ArrayList<EntityBlacklist> original, ArrayList<EntityBlacklist> filtered) {
            for (EntityBlacklist user : original) {
                int status = user.data.presence;
                String nickname = TextUtils.isEmpty(user.data.nickname) ? user.data.pin : user.data.nickname;

                if (isOnlyOnline && (status == 0)) {
                    continue;
                } else if (TextUtils.isEmpty(keywords) || (!TextUtils.isEmpty(nickname) && nickname.contains(keywords))) {
                    filtered.add(user);
                }
            }

            return null;
        }
    };

}
