package jd.dd.waiter.ui.org;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dd.ddui.R;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.v2.adapters.ManageGroupAdapter;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * The signed-in account's contact groups (its labels on the chat server), as the v2 ManageGroupActivity manages them:
 * the kept labels listed, 新建 sends a new one, a row's menu renames or removes it (set_label, remove_roster_label).
 */
public class FragmentManageContactGroup extends Fragment {

    private static final String WHERE = "contact_label_pin =? AND contact_label_is_show = 1 AND _enable = 1 AND contact_label_id <> 100 ";

    private String mMyPin;
    private ManageGroupAdapter mAdapter;
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            reload();
        }
    };

    public static FragmentManageContactGroup newInstance(int fragmentType, int type, TbGetLabel currentLabel) {
        FragmentManageContactGroup fragment = new FragmentManageContactGroup();
        Bundle args = new Bundle();
        args.putInt("fragmentType", fragmentType);
        args.putInt("contactSetTpye", type);
        args.putSerializable("cur_label", currentLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dd_fragment_manage_contact_group, container, false);
        mMyPin = DDUniversalUI.getInstance().getContextProvider().getAccountPin();
        mAdapter = new ManageGroupAdapter(getContext(), null, mMyPin);
        mAdapter.setOnMenuClickListener(new ManageGroupAdapter.OnMenuClickListener() {
            @Override
            public void onClickRenameButton(String labelId) {
                showInput(getString(R.string.ui_dialog_modify_group), labelId);
            }

            @Override
            public void onClickDeleteButton(String labelId) {
                if (TextUtils.isEmpty(labelId)) {
                    return;
                }
                if (CommonUtil.isPinOffline(mMyPin)) {
                    ToastUI.showToast(R.string.ui_pin_offline);
                } else {
                    ServiceManager.getInstance().sendRemoveRosterLabel(mMyPin, labelId);
                }
            }
        });
        ((ListView) root.findViewById(R.id.dd_manage_contact_group_list)).setAdapter(mAdapter);
        root.findViewById(R.id.dd_manage_contact_group_new).setOnClickListener(
                v -> showInput(getString(R.string.ui_v2_ui_chatkey_new), null));
        reload();
        requireContext().getContentResolver().registerContentObserver(
                DD.Label.contentUri(LogicUtils.databaseOwner(mMyPin)), true, mObserver);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireContext().getContentResolver().unregisterContentObserver(mObserver);
        mAdapter.changeCursor(null);
    }

    private void reload() {
        Cursor c = requireContext().getContentResolver().query(DD.Label.contentUri(LogicUtils.databaseOwner(mMyPin)),
                ManageGroupAdapter.PROJECTIONS, WHERE, new String[]{mMyPin}, "contact_label_seq");
        mAdapter.changeCursor(c);
    }

    /** A new group (labelId null) or a group renamed, sent to the chat server once a name is typed. */
    private void showInput(String title, String labelId) {
        if (CommonUtil.isPinOffline(mMyPin)) {
            ToastUI.showToast(R.string.ui_pin_offline);
            return;
        }
        DialogTools.showInput(getActivity(), title, "", 20, dialog -> {
            String name = dialog != null && dialog.getInputText() != null ? dialog.getInputText().toString() : "";
            if (TextUtils.isEmpty(name)) {
                ToastUI.showToast(R.string.ui_dialog_label_no_empty);
                return false;
            }
            if (LabelService.enableCreateLabel(getActivity(), mMyPin, name)) {
                ServiceManager.getInstance().sendSetLabel(mMyPin, name, labelId);
            } else {
                ToastUI.showToast(R.string.ui_v2_ui_chatkey_max_num);
            }
            return true;
        });
    }
}
