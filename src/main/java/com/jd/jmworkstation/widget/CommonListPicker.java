/*
 * A single-column string picker built on BasePickerView. The Builder collects the data, listeners
 * and flags. The constructor inflates explain_detail_selecter into contentContainer and feeds the
 * strings to a LoopView through StringArrayWheelAdapter. Confirm reports the current string and
 * its index to OnItemSelectedListener. Confirm and cancel both dismiss, and the dismiss listener
 * fires after the slide-out.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.widget.wheelview.LoopView;
import com.jd.jmworkstation.widget.wheelview.WheelAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 通用的文字列表选择器
 */
public class CommonListPicker extends BasePickerView implements View.OnClickListener
{

    private OnItemSelectedListener onItemSelectedListener;
    private LoopView mLoopView;
    private TextView btnConfrim;
    private TextView btnCancel;
    private List<String> datas;

    protected CommonListPicker(Builder builder)
    {
        // super builds rootView and contentContainer first, which the inflate and findViewById
        // calls below need.
        super(builder.context);
        setCancelable(builder.isCancelable);
        setOnDismissListener(builder.onDismissListener);

        LayoutInflater.from(context).inflate(R.layout.explain_detail_selecter, contentContainer);        //添加布局到picker
        btnConfrim = (TextView) findViewById(R.id.confirm);
        btnCancel = (TextView) findViewById(R.id.cancel);
        mLoopView = (LoopView) findViewById(R.id.loopview);
        btnConfrim.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        onItemSelectedListener = builder.onItemSelectedListener;
        onDismissListener = builder.onDismissListener;
        setCancelable(builder.isCancelable);
        mLoopView.setItemsVisible(7);     // 设置原size为7

        mLoopView.setCyclic(builder.cyclic);

        // builder.datas must be set before build, since the adapter reads its size and items.
        mLoopView.setAdapter(new StringArrayWheelAdapter(builder.datas));

        this.datas = builder.datas;

    }

    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.confirm)
        {
            if (onItemSelectedListener != null)
            {
                // The current index picks the string from the same list the adapter shows. For
                // example, data [A, B, C] with index 1 reports (B, 1).
                onItemSelectedListener.onItemSelected(datas.get(mLoopView.getCurrentItem()), mLoopView.getCurrentItem());
            }
        }
        // Runs for both confirm and cancel, after any selection callback.
        dismiss();
    }

    public static class Builder
    {
        private Context context;
        private OnItemSelectedListener onItemSelectedListener;
        private OnDismissListener onDismissListener;
        private boolean isCancelable;
        private boolean cyclic;        //循环列表
        private List<String> datas;

        /**
         * the constructor
         */
        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * call back
         */
        public Builder onTimeSetListener(OnItemSelectedListener listener)
        {
            this.onItemSelectedListener = listener;
            return this;
        }

        public Builder onDisMissListener(OnDismissListener onDismissListener)
        {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * This overload takes a boolean and sets whether the list is cyclic.
         */
        public Builder onDisMissListener(boolean cyclic)
        {
            this.cyclic = cyclic;
            return this;
        }


        public Builder cancelable(boolean cancelable)
        {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder dataAsList(List<String> datas)
        {
            this.datas = datas;
            return this;
        }
        public Builder dataAsArray(String[] datas)
        {
            // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
            // array show up in the picker.
            this.datas = Arrays.asList(datas);
            return this;
        }

        public CommonListPicker build()
        {
            return new CommonListPicker(this);
        }

        public void show()
        {
            // Builds a fresh picker on each call and shows it; the instance is not returned.
            new CommonListPicker(this).show();
        }
    }

    public void setCyclic(boolean isCriclic)
    {
        // Needs construction to have found mLoopView.
        mLoopView.setCyclic(isCriclic);
    }

    public interface OnItemSelectedListener
    {
        void onItemSelected(String item, int postion);
    }

    /**
     * Adapts the list for LoopView. getItem and getContent both return the string at the position,
     * and indexOf returns -1 for an absent value.
     */
    public class StringArrayWheelAdapter implements WheelAdapter
    {
        private List<String> items;

        public StringArrayWheelAdapter(List<String> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public String getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public int indexOf(Object o)
        {
            return items.indexOf(o);
        }

        @Override
        public String getContent(int position)
        {
            return items.get(position);
        }



    }

}
