package preview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.fragment.PreviewPictureFragment;

import java.util.List;

import albumpage.AlbumPageMatUtil;

/**
 * The preview's pages: one full-screen PreviewPictureFragment per album item. It keeps the page
 * on screen, so that a video left behind by a swipe is stopped and rewound.
 */
public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final List<LocalMedia> mediaList;
    private final AlbumPageMatUtil tracker;
    private PreviewPictureFragment currentFragment;
    private PreviewPictureFragment previousFragment;

    public MediaPagerAdapter(FragmentManager fm, List<LocalMedia> mediaList, AlbumPageMatUtil tracker) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mediaList = mediaList;
        this.tracker = tracker;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewPictureFragment.newInstance(mediaList.get(position));
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != currentFragment && object instanceof PreviewPictureFragment) {
            previousFragment = currentFragment;
            currentFragment = (PreviewPictureFragment) object;
        }
    }

    public PreviewPictureFragment getCurrentFragment() {
        return currentFragment;
    }

    /** A swipe to another page: the page left behind stops its video. */
    public void onPageChanged() {
        if (previousFragment != null && previousFragment != currentFragment) {
            previousFragment.resetPlayState();
            previousFragment.onFragmentHidden();
        }
    }
}
