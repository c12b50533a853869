package com.jd.unalbumwidget.album.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.LocalMediaFolder;
import com.jd.lib.unification.album.utils.LocalMediaUtil;
import com.jd.push.PreviewMediaHolder;
import com.jd.unalbumwidget.album.activity.PreviewActivity;
import com.jd.unalbumwidget.album.adapter.SelectedMediaAdapter;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jm.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The album page of SelectMediaActivity: the device's pictures and videos (the media store, read as the
 * unification album reads it; loadCameraOrVideoFunction 1 pictures only, 2 videos only, else both), newest first.
 * A tap opens the preview at that item; the selected ones are marked.
 */
public class AlbumFragment extends Fragment {
    private final ArrayList<LocalMedia> mediaList = new ArrayList<>();
    private RecyclerView grid;
    private MediaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        load();
        return grid;
    }

    private void load() {
        final AlbumConfig config = AlbumConfig.getInstance();
        final int which = config.loadCameraOrVideoFunction;
        final ArrayList<LocalMedia> found = new ArrayList<>();
        final int[] left = {which == 1 || which == 2 ? 1 : 2};
        LocalMediaUtil.LocalMediaLoadListener listener = new LocalMediaUtil.LocalMediaLoadListener() {
            @Override
            public void loadComplete(ArrayList<LocalMediaFolder> folders) {
                // the first folder holds all the items of this kind
                if (!folders.isEmpty() && folders.get(0).getImages() != null) {
                    found.addAll(folders.get(0).getImages());
                }
                if (--left[0] == 0 && grid != null) {
                    LocalMediaUtil.sortMediaByDate(found);
                    grid.post(new Runnable() {
                        @Override
                        public void run() {
                            mediaList.clear();
                            mediaList.addAll(found);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        if (which != 2) {
            LocalMediaUtil.localMedia(LocalMediaUtil.LOAD_TYPE_IMAGE, 0, 0, false, getContext(), listener);
        }
        if (which != 1) {
            LocalMediaUtil.localMedia(LocalMediaUtil.LOAD_TYPE_VIDEO, config.videoMinTime / 1000, Long.MAX_VALUE / 1000, false, getContext(), listener);
        }
    }

    private void openPreview(int position) {
        PreviewMediaHolder.getInstance().setMediaList(mediaList);
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra("preview_page_index", position);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null && data.getBooleanExtra("back_and_finish_album", false)) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateSelectedMedias(List<LocalMedia> selectedMedias) {
        ArrayList<LocalMedia> selected = AlbumConfig.getInstance().selectedMedias;
        for (LocalMedia media : selectedMedias) {
            if (!selected.contains(media)) {
                selected.add(media);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The camera page took media of its own: the album's marks are drawn again from the selection. */
    public void removeSelectedMedia(LocalMedia media) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.DKGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView label = new TextView(parent.getContext());
            label.setTextColor(Color.WHITE);
            label.setPadding(DensityUtils.dip2px(parent.getContext(), 4), 0, 0, 0);
            cell.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            LocalMedia media = mediaList.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            image.setImageBitmap(media.isImage() ? SelectedMediaAdapter.thumbnail(media.getPath()) : null);
            boolean selected = AlbumConfig.getInstance().selectedMedias.contains(media);
            label.setText((media.isVideo() ? media.getDuration() / 1000 + "s" : "") + (selected ? " ✓" : ""));
            cell.setSelected(selected);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
