/*
 * Stores a roster update for one account. It fills a user row from the body, puts it into the
 * account's in-memory chat user cache when a waiter exists, and saves or updates it in the
 * database. check() lets the base class skip a null body.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

public class RosterRunnable extends BaseDataRunnable {
    private down_set_roster.Body mBody;

    public RosterRunnable(Context context, String pin, down_set_roster.Body b) {
        super(context, pin);
        mBody = b;
    }

    @Override
    protected boolean check() {
        return mBody != null;
    }

    @Override
    protected Object doInBackgroundSafe(@NonNull String myPin) {
        UserEntity userEntity = new UserEntity(myPin);
        // The entity is passed as its own target, so the body's fields, including the app pin used
        // below, are written into it.
        userEntity.fillSetRoster(userEntity, mBody);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            // The cache is keyed by the app pin set by the fill and is updated before the database
            // write.
            waiter.putChatUserInfoCache(userEntity.getAppPin(), userEntity);
        }
        UserService.saveOrUpdateUser(getContext(), myPin, userEntity);
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        // do nothing
    }
}
