package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.waiter.v2.data.pojo.UserPojo;

/**
 * The contacts tab of the group member picker (GroupMemberAddFragment): the account's contacts,
 * each with a check mark; members already in the group are checked and cannot be picked again. A
 * tap reports the contact to the picker, which keeps the picked list and tells both tabs.
 */
public class ContactsFragment extends Fragment {

    public interface ContactSelectStateCallBack {
        void notifyContactsSelectChanged(Boolean selected, UserPojo user);
    }

    private static final String KEY_MY_PIN = "myPin";
    private static final String KEY_GROUP_USERS = "groupUsers";
    private static final String KEY_GROUP_TYPE = "groupType";

    public static ContactsFragment newInstance(String myPin, ArrayList<String> groupUserAppPinList, int groupType) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MY_PIN, myPin);
        args.putStringArrayList(KEY_GROUP_USERS, groupUserAppPinList);
        args.putInt(KEY_GROUP_TYPE, groupType);
        fragment.setArguments(args);
        return fragment;
    }

    private final List<UserPojo> mContacts = new ArrayList<>();
    private final Set<String> mInGroup = new HashSet<>();
    private final Set<String> mSelected = new HashSet<>();
    private ContactSelectStateCallBack mCallback;
    private ContactsAdapter mAdapter;

    public void setCallback(ContactSelectStateCallBack callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> inGroup = args.getStringArrayList(KEY_GROUP_USERS);
        if (inGroup != null) {
            mInGroup.addAll(inGroup);
        }
        mContacts.clear();
        List<UserEntity> rosters = UserService.getAllRosters(requireContext(), args.getString(KEY_MY_PIN));
        if (rosters != null) {
            for (UserEntity user : rosters) {
                mContacts.add(new UserPojo().setAppPin(user.getAppPin()).setUserPin(user.getPin())
                        .setAppType(user.getAppType()).setAvatar(user.getAvatar())
                        .setNickname(user.getNickname()).setNote(user.getNote()));
            }
        }
        ListView list = new ListView(requireContext());
        mAdapter = new ContactsAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UserPojo user = mContacts.get(position);
            if (mInGroup.contains(user.getAppPin())) {
                return;
            }
            boolean selected = !mSelected.contains(user.getAppPin());
            if (mCallback != null) {
                mCallback.notifyContactsSelectChanged(selected, user);
            }
        });
        return list;
    }

    /** The picker says a contact was picked or dropped (in either tab). */
    public void notifySelectResult(String appPin, boolean selected) {
        if (selected) {
            mSelected.add(appPin);
        } else {
            mSelected.remove(appPin);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The picker's whole picked list, after a contact was removed from it. */
    public void notifyOrganizationContactsChanged(List<UserPojo> list) {
        mSelected.clear();
        if (list != null) {
            for (UserPojo user : list) {
                mSelected.add(user.getAppPin());
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return mContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                    : (CheckedTextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            UserPojo user = mContacts.get(position);
            row.setText(!TextUtils.isEmpty(user.getNote()) ? user.getNote()
                    : !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUserPin());
            boolean inGroup = mInGroup.contains(user.getAppPin());
            row.setChecked(inGroup || mSelected.contains(user.getAppPin()));
            row.setEnabled(!inGroup);
            return row;
        }
    }
}
