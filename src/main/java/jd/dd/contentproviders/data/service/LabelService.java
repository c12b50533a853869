package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.waiter.util.LogUtils;

/**
 * The contact labels (roster groups) of a signed-in account, on top of LabelDao.
 */
public class LabelService {

    private static final String TAG = "LabelService";

    /**
     * The server removed a label: its row goes too.
     */
    public static int removeLabel(Context context, String myPin, down_remove_roster_label.Body body) {
        if (context == null || TextUtils.isEmpty(myPin) || body == null || body.labelId == null) {
            return 0;
        }
        return LabelDao.deleteLabelSync(context, myPin, String.valueOf(body.labelId));
    }

    /**
     * A label of this name can be made: the account has none of that name yet.
     */
    public static boolean enableCreateLabel(Context context, String myPin, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            List<LabelEntity> labels = LabelDao.getLabelsSync(context, myPin);
            if (labels != null) {
                for (LabelEntity label : labels) {
                    if (TextUtils.equals(name.trim(), label.getName())) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return true;
    }
}
