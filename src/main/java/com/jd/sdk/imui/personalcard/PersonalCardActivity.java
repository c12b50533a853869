/*
 * Shows a contact's personal card. The launching intent carries the viewer's key and the target's
 * pin and app. initData reads them, binds the view model and starts the first load. LiveData
 * observers push the card, add-friend results and the roster relation into the view delegate.
 * onResume refreshes the relation and logs a view each time the page comes back to the front, and
 * an add-friend request from the delegate opens ApplyRosterFragment.
 */
package com.jd.sdk.imui.personalcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;
import com.jd.sdk.imui.rosters.apply.ApplyRosterFragment;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

public class PersonalCardActivity extends DDBaseVMActivity<PersonalCardViewDelegate>
        implements PersonalCardViewDelegate.OnViewDelegateCallbackListener {

    private PersonalCardViewModel mPersonalCardViewModel;
    private String mMyKey;
    private String mUserPin;
    private String mUserApp;

    /**
     * Builds the launch intent. The myKey, userApp and userPin keys must match the ones initData
     * reads. The controller class can go in as an extra because Class implements Serializable.
     */
    public static Intent createIntent(Context context,
                                      String myKey,
                                      String userApp,
                                      String userPin,
                                      Class<? extends AbstractAvatarController> clz) {
        Intent starter = new Intent(context, PersonalCardActivity.class);
        starter.putExtra("myKey", myKey);
        starter.putExtra("userApp", userApp);
        starter.putExtra("userPin", userPin);
        starter.putExtra("avatarController", clz);
        return starter;
    }

    @Override
    protected Class<PersonalCardViewDelegate> getDelegateClass() {
        return PersonalCardViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
        mMyKey = getIntent().getStringExtra("myKey");
        mUserPin = getIntent().getStringExtra("userPin");
        mUserApp = getIntent().getStringExtra("userApp");

        // initViewModel must already have assigned mPersonalCardViewModel when this runs, or this
        // call throws; init receives the viewer's key before any card or relation request is made.
        mPersonalCardViewModel.init(mMyKey);

        // Routes the delegate's onAddFriend and onAvatarUpdated callbacks back to this activity
        // before the observers are registered and the first load starts.
        mViewDelegate.setOnViewDelegateCallbackListener(this);
        observeLiveData();
        getPersonalCardData();
    }

    @Override
    protected void initViewModel() {
        mPersonalCardViewModel = getActivityScopeViewModel(PersonalCardViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the delegate only when it exists. Then a result for request code 1008
        // reloads the card.
        if (mViewDelegate != null) {
            mViewDelegate.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1008) {
            getPersonalCardData();
        }
    }

    @Override
    public void onAddFriend(String key, String app) {
        addFriend(key, app);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData, so the add-friend button
        // state is fetched again each time.
        getRelation();
        trackView();
    }

    @Override
    public void onAvatarUpdated(String newAvatarUrl) {
        // The new URL itself is not used; the whole card is fetched again for the shown pin and
        // app.
        mPersonalCardViewModel.getPersonalCard(mUserPin, mUserApp);
    }

    private void getRelation() {
        // Builds the target's key from pin and app and compares it with the viewer's key. Viewing
        // your own card skips the relation request, so showAddFriendButton is not driven for it.
        if (!AccountUtils.isSameUser(AccountUtils.assembleUserKey(mUserPin, mUserApp), mMyKey)) {
            mPersonalCardViewModel.getRosterRelationship(mUserPin, mUserApp);
        }
    }

    private void getPersonalCardData() {
        mPersonalCardViewModel.getPersonalCard(mUserPin, mUserApp);
    }

    private void observeLiveData() {
        // A null card is ignored, so the delegate keeps whatever it last showed.
        mPersonalCardViewModel.getPersonalCardData().observe(this, contactUserBean -> {
            // 获取个人名片
            if (contactUserBean != null) {
                mViewDelegate.setPersonalCardData(contactUserBean);
            }
        });

        // On success the delegate shows its success state; on failure the result's message is
        // toasted.
        mPersonalCardViewModel.getAddFriendData().observe(this, objectValue -> {
            // 添加好友
            if (objectValue.isSucceed()) {
                mViewDelegate.showAddContactSuccess();
            } else {
                ToastUtils.showToast(objectValue.message);
            }
        });

        // The relation result decides directly whether the add-friend button shows.
        mPersonalCardViewModel.getRelationResult().observe(this, aBoolean -> mViewDelegate.showAddFriendButton(aBoolean));
    }

    private void addFriend(String userPin, String userApp) {
        final Bundle bundle = new Bundle();
        // The viewer's own key travels with the target's pin and app under the extra:user_* keys.
        bundle.putString("extra:user_key", mMyKey);
        bundle.putString("extra:user_pin", userPin);
        bundle.putString("extra:user_app", userApp);
        UIHelper.startFragment(this, ApplyRosterFragment.class.getName(), bundle);
    }

    private void trackView() {
        // Any exception from tracking is swallowed, so a tracking failure cannot break onResume.
        try {
            UITracker.viewPersonalCard(this, mMyKey, mUserPin, mUserApp);
        } catch (Exception ignore) {
        }
    }

}
