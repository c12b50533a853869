package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.waiter.util.LogUtils;

/**
 * Keeps a label that the server made or renamed (set_label) in the label table.
 */
public class LabelRunnable extends BaseDataRunnable<Object> {

    private final down_set_label.Body mBody;

    public LabelRunnable(Context context, String pin, down_set_label.Body body) {
        super(context, pin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        return mBody != null && mBody.labelId != null;
    }

    @Override
    protected Object doInBackgroundSafe(@NonNull String myPin) {
        LabelEntity entity = new LabelEntity(myPin, String.valueOf(mBody.labelId));
        entity.setName(mBody.name);
        entity.setSeq(mBody.seq);
        saveOrUpdate(getContext(), entity, TAG);
        return null;
    }

    /**
     * Updates the label's row, or adds it when there is none.
     */
    static void saveOrUpdate(Context context, LabelEntity entity, String tag) {
        try {
            if (LabelDao.updateLabelSync(context, entity) <= 0) {
                LabelDao.insertLabelSync(context, entity);
            }
        } catch (Exception e) {
            LogUtils.e(tag, e.toString());
        }
    }
}
