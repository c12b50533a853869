package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.network.tcp.protocol.down.down_get_labels;

/**
 * Keeps the contact labels of the server's get_labels answer in the label table.
 */
public class LabelsRunnable extends BaseDataRunnable<Object> {

    private final down_get_labels.Body mBody;

    public LabelsRunnable(Context context, String pin, down_get_labels.Body body) {
        super(context, pin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        return mBody != null && mBody.labels != null;
    }

    @Override
    protected Object doInBackgroundSafe(@NonNull String myPin) {
        for (down_get_labels.Body.Label label : mBody.labels) {
            if (label == null) {
                continue;
            }
            LabelEntity entity = new LabelEntity(myPin, String.valueOf(label.labelId));
            entity.setName(label.name);
            entity.setKind(mBody.kind);
            entity.setAttr(label.attr);
            entity.setSeq(label.seq);
            entity.setVer(label.ver);
            LabelRunnable.saveOrUpdate(getContext(), entity, TAG);
        }
        return null;
    }
}
