package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.down.down_get_rosters;

/**
 * Keeps the contacts of the server's get_rosters answer (their label and note) in the contact table.
 */
public class RostersRunnable extends BaseDataRunnable<Object> {

    private final down_get_rosters.Body mBody;

    public RostersRunnable(Context context, String pin, down_get_rosters.Body body) {
        super(context, pin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        return mBody != null && mBody.rosters != null;
    }

    @Override
    protected Object doInBackgroundSafe(@NonNull String myPin) {
        List<UserEntity> users = new ArrayList<>();
        for (down_get_rosters.Body.Roster roster : mBody.rosters) {
            if (roster == null || roster.pin == null) {
                continue;
            }
            UserEntity user = new UserEntity(myPin);
            user.fillGetRosters(user, roster);
            if (!users.contains(user)) {
                users.add(user);
            }
        }
        UserService.safeUpdateBatch(getContext(), myPin, users);
        return null;
    }
}
