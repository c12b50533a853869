package com.jd.jm.workbench.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column choice among texts (absent from the tree, written with the members the appeal form
 * calls; the older app's `jmworkstation/widget/CommonListPicker` is a wheel on its absent LoopView):
 * a list in a dialog, the tapped text handed to the listener.
 */
public class CommonListPicker extends Dialog {

    public interface OnTimeSetListener {
        void onTimeSet(String text, int position);
    }

    private CommonListPicker(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        ListView list = new ListView(builder.context);
        list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.data));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.listener != null) {
                builder.listener.onTimeSet(builder.data.get(position), position);
            }
            dismiss();
        });
        setContentView(list);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private List<String> data = new ArrayList<>();
        private OnTimeSetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder dataAsList(List<String> data) {
            this.data = data != null ? data : new ArrayList<>();
            return this;
        }

        public Builder onTimeSetListener(OnTimeSetListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonListPicker build() {
            return new CommonListPicker(this);
        }
    }
}
