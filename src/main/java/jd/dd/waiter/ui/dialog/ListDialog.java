package jd.dd.waiter.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog that shows one list (the quick-phrase screen's group picker): the adapter's rows, one under another.
 */
public class ListDialog extends Dialog {

    private final RecyclerView mList;

    public ListDialog(Context context) {
        super(context);
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        setContentView(mList);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mList.setAdapter(adapter);
    }
}
