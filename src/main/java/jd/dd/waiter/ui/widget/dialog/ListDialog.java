/*
 * Shows a list in a dialog with a title and a cancel button, and reports the tapped row's position
 * through ListItemClick. Construction runs customeDialog, which inflates the layout, sets the
 * window width and binds a ListDialogAdapter to the ListView. setListData then fills the adapter
 * and sets the ListView height to the sum of its measured rows plus dividers, so it is sized to
 * fit every row. A tap on a row or on cancel closes the dialog.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;

import jd.dd.waiter.ui.adapter.ListDialogAdapter;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The position is the tapped row's index in the adapter.
     */
    public interface ListItemClick {
        void onItemClick(int position);
    }

    private Context mContext;
    private ListView mListView;
    private ListDialogAdapter mAdapter;
    private ListItemClick mListener;
    private int mWidth = -1;
    private Button mCancle;
    private TextView mTitleTextView;

    public ListDialog(Context context, ListItemClick listener) {
        super(context, 2131886349);
        this.mContext = context;
        mListener = listener;
        customeDialog(-1, -1);
    }

    /**
     * Leaves mListener null, so row taps only dismiss.
     */
    public ListDialog(Context context, int theme) {
        super(context, 2131886349);
        this.mContext = context;
        customeDialog(-1, -1);
    }

    public ListDialog(Context context, int width, int height, ListItemClick listener) {
        super(context, 2131886349);
        this.mContext = context;
        mListener = listener;
        customeDialog(width, height);
    }

    /**
     * A width of -1 means 80% of the screen width, e.g. 1080 becomes 864. The height is left to
     * the layout. The Context must be an Activity because it is cast here and for the adapter.
     */
    public void customeDialog(int width, int height) {
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置对话框的xml布局文件
        setContentView(2131494656);
        mWidth = width;
        // 取得窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 获取屏幕尺寸密度信息
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (-1 == width) {
            params.width = dm.widthPixels * 4 / 5;
        } else {
            params.width = width;
        }
        this.getWindow().setAttributes(params);

        //标题
        mTitleTextView = (TextView)findViewById(2131300846);

        mCancle = (Button) findViewById(2131300856);
        mCancle.setOnClickListener(this);

        mListView = (ListView) findViewById(2131300857);
        mListView.setOnItemClickListener(this);

        mAdapter = new ListDialogAdapter((Activity)mContext);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 取标题
     * @return
     */
    public TextView getTitleTextView(){
        // Exposed so callers can style the title directly. It is null if the layout lacks that
        // view.
        return mTitleTextView;
    }

    /**
     * 点击取消
     */
    @Override
    public void onClick(View arg0) {
        // Only the cancel button is registered here, so this closes the dialog without any
        // callback.
        dismiss();
    }

    /**
     * 单击列表
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        // The callback runs before dismiss. With no listener the tap just closes the dialog.
        if (null != mListener) {
            mListener.onItemClick(position);
        }
        dismiss();
    }

    /**
     * 设置"取消"是否可用
     * @param enable
     */
    public void setCancleVisibility(boolean enable){
        if(enable){
            mCancle.setVisibility(View.VISIBLE);
        }else{
            mCancle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置列表数据
     *
     * @param strings
     */
    public void setListData(ArrayList<Object> strings) {
        mAdapter.setItems(strings);

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its natural
        // height.
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Example: 3 rows of 120 pixels with a 2-pixel divider give 360 + 2 * 2 = 364 pixels.
        params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }

    /**
     * 设置列表单元格布局Layout
     * @param layoutRes 布局文件id
     */
    public void setListDataCellLayout(@LayoutRes int layoutRes){
        // The row layout can change only while the adapter is empty, so call this before
        // setListData; later calls are ignored.
        if(mAdapter!=null && mAdapter.isEmpty()){
            mAdapter.setItemLayoutRes(layoutRes) ;
        }
    }


    /**
     * 设置列表数据
     *
     * @param strings
     */
    public void setListData(String[] strings) {
        // Copies the strings into an Object list for the adapter. Unlike the other overload, it
        // passes them through addList rather than setItems.
        ArrayList<Object> list = new ArrayList<Object> ();
        for(String str:strings){
            list.add(str);
        }

        mAdapter.addList(list);

        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }


    /**
     * 设置标题
     * @param titleText
     */
    public void setTitleText(String titleText){
        if(mTitleTextView!=null){
            mTitleTextView.setText(titleText);
        }
    }

    /**
     * Plain holder pairing a resource id with text; both fields are public.
     */
    public static class Data {
        public int resourceId;
        public String content;
    }
}
