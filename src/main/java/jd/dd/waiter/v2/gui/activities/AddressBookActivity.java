package jd.dd.waiter.v2.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

/**
 * The chat's address book (written from its callers): the account's organization, a row of which
 * goes to the screen's {@link AddressFunction}. Type 11 picks a contact for the caller (a message
 * forwarded from a chat: the result carries uid or gid, app, vender, isGroup and the caller's
 * extras back); the other types leave the click to the screen that shows the row.
 */
public class AddressBookActivity extends AbstractActivity {

    public static final int TYPE_PICK_CONTACT = 11;

    private AddressFunction mFunction;

    private int mContainerId = View.NO_ID;

    public static Intent createIntent(Context context, int type, String myPin, String pinOrOrder) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("myPin", myPin);
        intent.putExtra("pinOrOrder", pinOrOrder);
        return intent;
    }

    public static Intent createIntent(Context context, int tab, int type, String myPin) {
        Intent intent = createIntent(context, type, myPin, null);
        intent.putExtra("tab", tab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        mContainerId = savedInstanceState != null ? savedInstanceState.getInt("containerId", View.NO_ID) : View.NO_ID;
        content.setId(mContainerId != View.NO_ID ? mContainerId : View.generateViewId());
        mContainerId = content.getId();
        setContentView(content);
        int type = getIntent().getIntExtra("type", 0);
        String myPin = getIntent().getStringExtra("myPin");
        mFunction = new AddressFunction(this, type);
        if (getSupportFragmentManager().findFragmentById(content.getId()) instanceof OrganizationFragment) {
            ((OrganizationFragment) getSupportFragmentManager().findFragmentById(content.getId())).setAddressFunc(mFunction);
            return;
        }
        OrganizationFragment fragment = OrganizationFragment.newInstance(type, myPin, false);
        fragment.setAddressFunc(mFunction);
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", mContainerId);
    }

    @Override
    protected void onDestroy() {
        if (mFunction != null) {
            mFunction.release();
        }
        super.onDestroy();
    }

    /** The organization list closed its transfer tip (it hides the tip itself; the screen has nothing to redo). */
    public void onTransferTipDismissed() {
    }

    /** What a click on a contact or group row does for the screen's type. */
    public interface OnDefaultStateClickListener {
        boolean onDefaultStateClick(View view, int itemType);
    }

    public static class AddressFunction {
        private Activity mActivity;
        private final int mType;
        private OnDefaultStateClickListener mListener;

        public AddressFunction(Activity activity, int type) {
            mActivity = activity;
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public void setOnDefaultStateClickListener(OnDefaultStateClickListener listener) {
            mListener = listener;
        }

        public void release() {
            mActivity = null;
            mListener = null;
        }

        public boolean onAddressItemClick(View view, int tabPosition, boolean isGroup, String uid, String gid,
                                          String app, String name, String venderId) {
            return onAddressItemClick(view, tabPosition, isGroup, uid, gid, app, name, venderId, null);
        }

        /**
         * Type 11 hands the row back to the caller and closes the screen; any other type asks the
         * screen's listener (false without one).
         */
        public boolean onAddressItemClick(View view, int tabPosition, boolean isGroup, String uid, String gid,
                                          String app, String name, String venderId, String shopName) {
            if (mType == TYPE_PICK_CONTACT && mActivity != null) {
                Intent data = new Intent();
                if (mActivity.getIntent() != null && mActivity.getIntent().getExtras() != null) {
                    data.putExtras(mActivity.getIntent().getExtras());
                }
                data.putExtra("uid", uid);
                data.putExtra("gid", gid);
                data.putExtra("app", app);
                data.putExtra("name", name);
                data.putExtra("vender", venderId);
                data.putExtra("shopName", shopName);
                data.putExtra("isGroup", isGroup);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
                return true;
            }
            return mListener != null && mListener.onDefaultStateClick(view, mType);
        }
    }
}
