/*
 * Builds the contact-group screen and turns user input into callbacks for the activity. initWidget
 * reads myKey and type from the intent, adds the title-bar add button and sets up the adapter;
 * type decides whether rows can be selected and whether the back icon shows. Add and rename both
 * open one input dialog whose confirmed text goes to the availability listener, and delete is
 * forwarded to the menu listener. The activity feeds results back through setContactGroupData,
 * addNewContactData, deleteContactData and handleFailureData, and in selection mode the back icon
 * returns the chosen label as the activity result.
 */
package com.jd.sdk.imui.addressbook.contact.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.FailureBean;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.DDSwipeRecyclerView;
import com.jd.sdk.imui.widget.dialog.InputDialog;
import com.jd.sdk.imui.widget.dialog.TipDialog;

import java.util.List;

/**
 * 联系人分组编辑列表 view 层
 */
public class ContactGroupManagerViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {
    private ContactGroupManagerAdapter mContactGroupManagerAdapter;

    private InputDialog mInputDialog;
    private TipDialog mTipDialog;

    private OnCheckContactLabelAvailableListener mOnCheckContactLabelAvailableListener;
    private ContactGroupManagerAdapter.OnMenuClickListener mOnMenuClickListener;

    private String myKey;
    /**
     * Replaced in initWidget by the intent's type extra, with TYPE_MANAGE_GROUP used when the
     * extra is absent.
     */
    private int mType = TYPE_MANAGE_GROUP;
    public static final int TYPE_MANAGE_GROUP = 2;  // 管理分组
    public static final int TYPE_SET_CONTACT = 3;   // 设置联系人

    /**
     * Last row tapped in TYPE_SET_CONTACT mode, handed back to the caller by
     * backToContactSettingPage.
     */
    private ContactLabelBean mContactLabelBean;

    @Override
    public void initWidget() {
        super.initWidget();

        myKey = getActivity().getIntent().getStringExtra("myKey");
        // In TYPE_MANAGE_GROUP mode the back icon is hidden and rows cannot be selected;
        // TYPE_SET_CONTACT shows the icon and enables selection.
        mType = getActivity().getIntent().getIntExtra("type", TYPE_MANAGE_GROUP);

        get(R.id.ddIm_iv_back).setVisibility(mType == TYPE_MANAGE_GROUP ? View.GONE : View.VISIBLE);

        initTitleBar();
        initRightMenuView();
        initRecyclerView();

        // The add-new row opens the same input dialog as the title bar add button.
        setOnClickListener(this, R.id.ddIm_rl_add_new_contact_group, R.id.ddIm_iv_back);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ddim_activity_contact_group_edit;
    }

    private void initTitleBar() {
        ((TextView) get(R.id.ddIm_tv_title)).setText(R.string.ddIm_contact_manage_contact_label);
    }

    private void initRightMenuView() {
        View rightMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.ddim_item_contact_detail_add_operate, null, false);
        ((LinearLayout) get(R.id.ddIm_ll_title_right)).addView(rightMenuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightMenuView.findViewById(R.id.ddIm_iv_item_btn_add).setOnClickListener(this);
    }

    private void initRecyclerView() {

        DDSwipeRecyclerView recyclerView = (DDSwipeRecyclerView) get(R.id.ddIm_rv_contact_group_edit);
        recyclerView.setItemMainViewCanScroll(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mContactGroupManagerAdapter = new ContactGroupManagerAdapter();
        recyclerView.setAdapter(mContactGroupManagerAdapter);

        mContactGroupManagerAdapter.setOnMenuClickListener(new ContactGroupManagerAdapter.OnMenuClickListener() {
            @Override
            public void onClickRenameBtn(String contactLabelId) {
                // Rename stays in this view layer by reopening the input dialog with the row's id;
                // only delete is forwarded to the activity's listener.
                showInputDialog(contactLabelId);
            }

            @Override
            public void onClickDeleteBtn(String contactLabelId) {
                if (null != mOnMenuClickListener) {
                    mOnMenuClickListener.onClickDeleteBtn(contactLabelId);
                }
            }
        });

        // Manage mode stops here, so no item-click listener is set and tapping a row does nothing.
        if (mType == TYPE_MANAGE_GROUP) {
            return;
        }

        mContactGroupManagerAdapter.setOnItemClickListener(contactLabelBean -> {
            mContactLabelBean = contactLabelBean;
            mContactGroupManagerAdapter.setSelectedItem(contactLabelBean.getLabelId());
        });
    }

    private void showInputDialog(String contactLabelId) {
        // Checked on every open, for adding and renaming alike, so an offline account only gets a
        // toast.
        if (AccountHelper.isOfflineByPin(myKey)) {
            ToastUtils.showToast(R.string.ddIm_address_book_contact_do_logout);
            return;
        }

        // Created on first use and reused for each later add or rename.
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(getActivity());
        }

        mInputDialog.showInputDialog(false, R.string.ddIm_my_contact_group, R.string.ddIm_group_input_content, R.string.ddIm_common_alert_cancel, R.string.ddIm_common_alert_sure);
        // The sure-button listener is set again on each open, so it carries the id from the latest
        // call: null from the add buttons, a row id for a rename.
        mInputDialog.setOnEditSureBtnClickListener(content -> {
            if (null != mOnCheckContactLabelAvailableListener) {
                mOnCheckContactLabelAvailableListener.onCheckContactLabelAvailable(contactLabelId, content);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A null id marks the request as a new group rather than a rename.
        if (v.getId() == R.id.ddIm_iv_item_btn_add || v.getId() == R.id.ddIm_rl_add_new_contact_group) {
            showInputDialog(null);
        } else if (v.getId() == R.id.ddIm_iv_back) {
            backToContactSettingPage();
        } else {
            // Any other view routed here closes the page without setting a result.
            finishActivity();
        }
    }

    public void setOnItemMenuClickListener(ContactGroupManagerAdapter.OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    public void setContactGroupData(List<ContactLabelBean> contactLabelBeans) {
        mContactGroupManagerAdapter.setData(contactLabelBeans);
    }

    public void deleteContactData(Long contactLabelId) {
        mContactGroupManagerAdapter.deleteData(contactLabelId);
    }

    public void checkContactLabelAvailable(OnCheckContactLabelAvailableListener onCheckContactLabelAvailableListener) {
        this.mOnCheckContactLabelAvailableListener = onCheckContactLabelAvailableListener;
    }

    public void addNewContactData(ContactLabelBean contactLabelBean) {
        mContactGroupManagerAdapter.addData(contactLabelBean);
    }

    public void handleFailureData(FailureBean failureBean) {
        // Only two failure types are handled and any other type is ignored; for removal failures,
        // code 238007 gets a dialog the user must dismiss and every other code gets a toast.
        if ("set_label".equals(failureBean.getType())) {
            ToastUtils.showFailure(failureBean.getMsg());
        } else if ("remove_roster_label".equals(failureBean.getType())) {
            if (failureBean.getCode() == 238007) {
                showTipDialog(failureBean.getMsg());
            } else {
                ToastUtils.showFailure(failureBean.getMsg());
            }
        }
    }

    private void showTipDialog(String msg) {
        if (null == mTipDialog) {
            mTipDialog = new TipDialog(getActivity());
        }
        mTipDialog.showSingleBtnTipDialog(false, 0, R.string.ddIm_common_alert_cancel, msg);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dismissing here keeps the dialogs from outliving the destroyed activity window.
        if (mInputDialog != null) {
            mInputDialog.dismiss();
        }
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
    }

    public interface OnCheckContactLabelAvailableListener {
        void onCheckContactLabelAvailable(String labelId, String labelName);
    }

    private void backToContactSettingPage() {
        // With no selection the page closes without setting a result, so the caller sees the
        // default result.
        if (null != mContactLabelBean) {
            Intent intent = new Intent();
            intent.putExtra("contactBean", mContactLabelBean);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finishActivity();
    }
}
