/*
 * Runs the member search overlay. After every edit, the full text in the input is reported to a
 * Callback, and results handed back through setupList are shown as GroupChatMemberBean rows.
 * initView must be called first, since every other method uses the views it finds. The cancel
 * button hides the overlay, and its touch area is widened by a TouchDelegate that is rebuilt each
 * time the button is laid out.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;
import com.jd.sdk.imui.group.settings.viewholder.ViewBinderManagementSearchMember;

import java.util.List;

class GroupMemberSearchViewDelegate implements View.OnClickListener, View.OnLayoutChangeListener {
    private MultiTypeAdapter mAdapter;
    private Callback mCallback;
    private Button mCancelBtn;
    private int mHotAreaExpandSize;
    private View mRootView;
    private EditText mSearchInput;
    /**
     * Reused on every layout pass rather than allocated again.
     */
    private final Rect mHotAreaRect = new Rect();

    interface Callback {
        void onKeywordChanged(String keyword);
    }

    GroupMemberSearchViewDelegate() {
    }

    void initView(View view) {
        Context context = view.getContext();
        this.mRootView = view;
        EditText editText = (EditText) view.findViewById(2131298799);
        this.mSearchInput = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The callback is optional and may be set after initView; edits made before that
                // are not reported.
                if (GroupMemberSearchViewDelegate.this.mCallback != null) {
                    GroupMemberSearchViewDelegate.this.mCallback.onKeywordChanged(editable.toString());
                }
            }
        });
        Button button = (Button) view.findViewById(2131296756);
        this.mCancelBtn = button;
        // Layout changes rebuild the widened touch area, since the button's bounds are only known
        // after layout.
        button.addOnLayoutChangeListener(this);
        this.mCancelBtn.setOnClickListener(this);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        this.mAdapter = multiTypeAdapter;
        multiTypeAdapter.register(GroupChatMemberBean.class, new ViewBinderManagementSearchMember());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131300999);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this.mAdapter);
        // Converts 10 dp to pixels for the current display; unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        this.mHotAreaExpandSize = (int) TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Button button = this.mCancelBtn;
        if (view == button) {
            // Grows the button's bounds by the expand size on each side, in parent coordinates.
            // For example, bounds 100,20,200,60 with 30 px of expansion give 70,-10,230,90. The
            // parent routes touches in that rect to the button, and the new delegate replaces any
            // earlier one.
            this.mHotAreaRect.set(button.getLeft() - this.mHotAreaExpandSize, this.mCancelBtn.getTop() - this.mHotAreaExpandSize, this.mCancelBtn.getRight() + this.mHotAreaExpandSize, this.mCancelBtn.getBottom() + this.mHotAreaExpandSize);
            ((ViewGroup) this.mCancelBtn.getParent()).setTouchDelegate(new TouchDelegate(this.mHotAreaRect, this.mCancelBtn));
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel only hides the overlay; the typed keyword and the shown results stay as they are.
        if (view == this.mCancelBtn) {
            hide();
        }
    }

    void setupList(List<?> list) {
        this.mAdapter.setItems(list);
        this.mAdapter.notifyDataSetChanged();
    }

    void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    void show() {
        // Visibility 0 is View.VISIBLE. The input takes focus before the keyboard is shown so that
        // it receives the typing.
        this.mRootView.setVisibility(0);
        this.mSearchInput.requestFocus();
        Utils.showKeyboard(this.mSearchInput);
    }

    void hide() {
        // The keyboard is hidden before the overlay is set to 8, View.GONE.
        Utils.hideKeyboard(this.mSearchInput);
        this.mRootView.setVisibility(8);
    }
}
