package com.jd.lib.unification.album.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.adapter.SelectAlbumAdapter;
import com.jd.lib.unification.album.entity.LocalMediaFolder;

import java.util.List;

/**
 * The album's folder list under its title: the folders of the list it was given (read when it
 * shows), a tapped folder goes to the item listener; closing it tells the dismiss callback.
 */
public class FolderPopWindow extends PopupWindow {

    public interface OnDismissCallBack {
        void onDismissCallBack();
    }

    private final RecyclerView recyclerView;
    private final SelectAlbumAdapter adapter;
    private OnDismissCallBack dismissCallBack;

    public FolderPopWindow(Context context, List<LocalMediaFolder> folders) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectAlbumAdapter(context, folders);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissCallBack != null) {
                    dismissCallBack.onDismissCallBack();
                }
            }
        });
    }

    public void setOnItemClickListener(SelectAlbumAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnDismissCallBack(OnDismissCallBack callBack) {
        this.dismissCallBack = callBack;
    }

    @Override
    public void showAsDropDown(View anchor) {
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }
}
