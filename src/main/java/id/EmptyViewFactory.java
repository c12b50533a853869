package id;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvono.R;

/**
 * The view a list shows in place of its rows: a picture (empty_info_img) over a text
 * (empty_info_tv), which the caller may set again.
 */
public class EmptyViewFactory {

    public static View create(Context context, ViewGroup parent, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_info_view, parent, false);
        ((TextView) view.findViewById(R.id.empty_info_tv)).setText(message);
        return view;
    }
}
