package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The follow panel's pages: the centred page at full size, its neighbours (shown beside it, the
 * pager does not clip them) shrunk and dimmed the further they are from the centre.
 */
public class FollowPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
