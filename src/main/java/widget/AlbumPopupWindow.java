package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's album list, dropped down under its title: one row per album with its item count;
 * tapping a row hands that album's photo, video and combined lists on.
 */
public class AlbumPopupWindow extends PopupWindow {

    public interface OnToggleListener {
        void onToggle(boolean showPopup);
    }

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(String albumName, List<LocalMedia> images, List<LocalMedia> videos, List<LocalMedia> all);
    }

    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnToggleListener toggleListener;
    private OnAlbumSelectedListener albumSelectedListener;

    public AlbumPopupWindow(Activity activity) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (albumSelectedListener == null || position >= folders.size()) return;
            LocalMediaFolder folder = folders.get(position);
            albumSelectedListener.onAlbumSelected(folder.getName(), folder.getPhotoList(), folder.getVideoList(), folder.getAllMedias());
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> notifyToggle(false));
    }

    public void setOnToggleListener(OnToggleListener listener) {
        toggleListener = listener;
    }

    public void setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
        albumSelectedListener = listener;
    }

    public List<LocalMediaFolder> getFolders() {
        return folders;
    }

    public void setFolders(List<LocalMediaFolder> list) {
        folders.clear();
        adapter.clear();
        if (list == null) return;
        folders.addAll(list);
        for (LocalMediaFolder folder : folders) {
            adapter.add(folder.getName() + " (" + folder.getImageNum() + ")");
        }
        adapter.notifyDataSetChanged();
    }

    public void notifyToggle(boolean showPopup) {
        if (toggleListener != null) toggleListener.onToggle(showPopup);
    }

    public void dismissPopup() {
        dismiss();
    }
}
