package mm.lib.edit.photo.decals.module.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.lib.mediamaker.editer.photo.decals.data.DecalGroup;
import com.jd.lib.mediamaker.editer.photo.decals.data.Decals;

import java.util.ArrayList;

/**
 * The decal panel's pages: one page a group, its decals in a grid of four; a tapped decal goes to
 * the listener. The group names are the page titles that the tab strip shows.
 */
public class DecalsPagerAdapter extends PagerAdapter {

    public interface OnDecalsListener {
        void onDecalsSelected(Decals decals);

        void onConfirm();
    }

    private final Context context;
    private final ArrayList<DecalGroup> groups;
    private OnDecalsListener listener;

    public DecalsPagerAdapter(Context context, ArrayList<DecalGroup> groups) {
        this.context = context;
        this.groups = groups == null ? new ArrayList<DecalGroup>() : groups;
    }

    public void setListener(OnDecalsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getName();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (final Decals decals : groups.get(position).getDecals()) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageBitmap(BitmapFactory.decodeFile(decals.getPath()));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDecalsSelected(decals);
                    }
                }
            });
            grid.addView(image);
        }
        ScrollView page = new ScrollView(context);
        page.addView(grid);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
