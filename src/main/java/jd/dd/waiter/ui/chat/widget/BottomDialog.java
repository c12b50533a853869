/*
 * Shows a bottom-anchored, full-width dialog with a list of function rows built from FunctionItem
 * objects and a separate cancel text. It reports the chosen row's type, or the cancel type, to one
 * OnFunctionItemClickListener and then dismisses itself. Callers create the dialog, then may set
 * the cancel text's look with setCancelConfig, the rows with setFunctionConfigList, and the
 * listener with setFunctionItemClickListener. Rows respond to taps only after
 * setFunctionItemClickListener has run, because that call is what registers the dialog as the
 * list's item-click handler.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

public class BottomDialog extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener {
    private ListView functionListView;
    private TextView cancelTv;
    private OnFunctionItemClickListener listener;
    private List<FunctionItem> datas;
    /**
     * Type sent to the listener when the cancel text is tapped. setCancelConfig replaces it with
     * the given item's type.
     */
    private int cancelType = 10010;

    public BottomDialog(@NonNull Context context) {
        super(context,2131886347);
        setContentView(2131493128);
        // initConfig and initView run after setContentView, so the window is configured and
        // findViewById can find views in the inflated content.
        initConfig();
        initView();
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(2131493128);
        initConfig();
        initView();
    }

    private void initConfig(){
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131886346);
        // A back press or an outside touch dismisses the dialog without calling the listener; only
        // a tap on the cancel text reports cancelType.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        functionListView = (ListView) findViewById(2131298379);
        cancelTv = (TextView) findViewById(2131296924);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only cancelTv uses this handler, so every click here is a cancel. The listener receives
        // cancelType (10010 unless replaced), and the dialog closes even when no listener is set.
        if(listener!=null){
            listener.onFunctionItemClick(cancelType);
        }
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with rows [A type 1, B type 2], tapping position 1 passes 2 to the listener and
        // dismisses. A null item returns early and leaves the dialog open.
        if(listener!=null && datas!=null && !datas.isEmpty()){
            FunctionItem item = datas.get(position);
            if(item == null)return;
            listener.onFunctionItemClick(item.type);
            dismiss();
        }
    }

    public void setCancelConfig(FunctionItem item){
        if(cancelTv!=null && item!=null){
            // setTextSize(float) reads the int as scaled pixels (sp), and the same applies to the
            // rows in getView.
            cancelTv.setTextSize(item.textSize);
            cancelTv.setTextColor(item.textColor);
            cancelTv.setText(item.text);
            cancelType = item.type;
        }
    }

    public void setFunctionConfigList(List<FunctionItem> list){
        if(functionListView == null)return;
        // A null or empty list is ignored, so any earlier adapter and datas stay in place.
        if(list!=null && !list.isEmpty()){
            datas = list;
            FunctionAdapter adapter = new FunctionAdapter(list);
            functionListView.setAdapter(adapter);
        }
    }

    public void setFunctionItemClickListener(OnFunctionItemClickListener listener){
        this.listener = listener;
        if(functionListView!=null){
            functionListView.setOnItemClickListener(this);
        }
    }

    public interface OnFunctionItemClickListener{
        void onFunctionItemClick(int type);
    }

    public static class FunctionItem {
        public int textColor;
        public int textSize;
        public String text;
        public int type;

        public FunctionItem(int textColor, int textSize, String text, int type) {
            this.textColor = textColor;
            this.textSize = textSize;
            this.text = text;
            this.type = type;
        }
    }

    /**
     * Holds the same list reference that the dialog stores in datas, so a row position here
     * matches the index that onItemClick reads.
     */
    public class FunctionAdapter extends BaseAdapter{
        private List<FunctionItem> datas;

        public FunctionAdapter(@NonNull List<FunctionItem> list){
            datas = list;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the row layout only when no recycled view is offered; a recycled row is
            // refilled from the item at this position.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(2131494738,parent,false);
            }
            TextView text = (TextView) convertView.findViewById(2131298380);
            FunctionItem item = datas.get(position);
            if(item!=null){
                text.setTextSize(item.textSize);
                text.setTextColor(item.textColor);
                text.setText(item.text);
            }
            return convertView;
        }
    }
}
