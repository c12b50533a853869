package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.basic.MqBaseFragment;
import com.jd.jmworkstation.data.entity.MqHotItem;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.MttResources;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;

import java.util.ArrayList;
import java.util.List;
import com.jd.jm.router.Router;
import com.obdanor.router.ActivityPaths;
import com.obdanor.web.helper.WebLauncher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * The older app's loading view (absent from the tree, written with the members the diagnose page
 * calls): a centred text (R.id.tv_jm_loading) whose dots run while loading; and the addresses of
 * its own web pages (the collection page's): the signed-in user's collected articles, a page of
 * this build under the app's portal (as f/HelpPages' help pages); the forum pages' row of sub
 * menus (a tap loads that sub menu's page), a post's time and its author's round picture; the
 * article and hot pages' rows, taps and reports.
 */
public final class LoadingHelper {
    private static final String COLLECTION_URL = "https://portal.example/mobile/collection/index.html";

    private LoadingHelper() {
    }

    public static View createLoadingView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.view_jm_loading, parent, false);
    }

    public static JumpingBeans startLoading(TextView text) {
        return JumpingBeans.with(text).appendDots().build();
    }

    /** Stops the dots; null (nothing loading) is let be. */
    public static void stopLoading(JumpingBeans loading) {
        if (loading != null) {
            loading.stop();
        }
    }

    /**
     * Fills the row with one tab per sub menu of the menu, each tagged with its id; a tap hands the
     * id to the page's onLoadPage. The first is marked chosen. Returns the row.
     */
    public static View buildSubMenu(ViewGroup container, MqService.MqMenu menu, final MqBaseFragment page) {
        container.removeAllViews();
        if (menu.getSubmenuList() == null) {
            return container;
        }
        int padding = DensityUtils.dp2px(container.getContext(), 12);
        for (final MqService.MqMenu sub : menu.getSubmenuList()) {
            TextView tab = new TextView(container.getContext());
            tab.setText(sub.getMenuName());
            tab.setTag(sub.getMenuId());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(container.getResources().getColorStateList(R.color.forum_menu_text));
            tab.setSelected(container.getChildCount() == 0);
            tab.setOnClickListener(v -> page.onLoadPage(sub.getMenuId()));
            container.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    /** Marks the sub menu tab of the id chosen, the others not. */
    public static void selectSubMenu(ViewGroup container, int menuId) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View tab = container.getChildAt(i);
            tab.setSelected(Integer.valueOf(menuId).equals(tab.getTag()));
        }
    }

    public static String formatPostTime(String postTime) {
        return ViewUtils.formatDisplayTime(postTime);
    }

    public static void loadAvatar(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).build());
    }

    public static String getCollectionUrl(Context context) {
        return COLLECTION_URL;
    }
    // the forum screen's article and hot pages (JMMttFragment, JMMqHotFragment)

    /** Opens an article (RICHTEXT) at its page, in the content service's article screen. */
    public static void openRichText(Activity activity, MttResources.Resource resource) {
        WebLauncher.openMqDetail(activity, resource.getRichText().getHrefUrl(), resource.getSourceId());
    }

    /** What the live screen is handed of a live show (null: the resource has none). */
    public static Bundle getLiveVideoBundle(Context context, MttResources.Resource resource) {
        if (resource == null || resource.getLiveVideo() == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pin", AccountHelper.getPin(context));
        bundle.putString("title", resource.getTitle());
        bundle.putString("liveId", resource.getLiveVideo().getLiveId());
        bundle.putString("jmSnoName", resource.getServicenoName());
        return bundle;
    }

    /** Opens the live screen (the content service's route) of a live show and its screen (0 portrait, 1 landscape). */
    public static void openLiveVideo(Activity activity, Bundle bundle, String liveId, int screen) {
        bundle.putString("liveId", liveId);
        bundle.putInt("MTT_KEY_LIVE_SCREEN_TYPE", screen);
        Router.buildPostcard(activity, ActivityPaths.liveDetailPath).withExtras(bundle).go();
    }

    /** The rows of a page's resources (pinned ones marked). */
    public static List<MqHotItem> toHotItems(boolean pinned, List<MttResources.Resource> resources) {
        List<MqHotItem> items = new ArrayList<>();
        for (MttResources.Resource resource : resources) {
            items.add(new MqHotItem(resource, pinned));
        }
        return items;
    }

    /** A tap report's parameter: the resource's kind and id. */
    public static String buildStatParam(String sourceType, long sourceId) {
        return sourceType + "_" + sourceId;
    }

    /** The hot list's dividers: one unit, the rows' full width. */
    public static RecyclerView.ItemDecoration createHotItemDecoration(Context context) {
        return new DragItemDecoration.Builder(context).setSize(1).build();
    }

    /** Whether a live show that starts at startTime ("yyyy-MM-dd HH:mm:ss") has begun. */
    public static boolean isLiveStarted(Context context, String startTime) {
        return ViewUtils.toTimestamp(startTime) <= System.currentTimeMillis();
    }

    /** Shows a follow button as followed or not (nothing when the row is gone). */
    public static void setFollowState(JMFollowView view, boolean followed) {
        if (view != null) {
            view.setState(followed);
        }
    }

    /** The numbers the service-number card offers: those the user does not follow yet. */
    public static List<MqService.Serviceno> filterServicenoList(List<MqService.Serviceno> list) {
        List<MqService.Serviceno> result = new ArrayList<>();
        for (MqService.Serviceno serviceno : list) {
            if (serviceno != null && serviceno.getFollowed() == 0) {
                result.add(serviceno);
            }
        }
        return result;
    }
}
