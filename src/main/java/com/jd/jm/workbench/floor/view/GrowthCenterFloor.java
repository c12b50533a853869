/*
 * Shows a growth center floor: a tab strip tied to a pager with one page per shop course category,
 * each page a vertical list of courses, plus a view-all link. The presenter built in setPresenter
 * calls showGrowthCenter with a response, or refreshCenter when there is nothing to show.
 * showGrowthCenter hands the categories to the pager adapter, then dresses each tab with a custom
 * title view. Course clicks travel from CourseAdapter through the pager adapter's shared listener
 * to onCourseClick, which reads the course back from the row's tag.
 */
package com.jd.jm.workbench.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.protocolbuf.GrowthCenterBuf;
import com.jd.jm.workbench.floor.contract.GrowthCenterContract;
import com.jd.jm.workbench.floor.presenter.GrowthCenterPresenter;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.widget.WrapContentViewPager;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GrowthCenterFloor extends PageFloorBaseView<GrowthCenterPresenter> implements GrowthCenterContract.GrowthCenterView {

    TabLayout tabLayout;
    WrapContentViewPager viewPager;

    LinearLayout contentLayout;
    RelativeLayout viewAllLayout;

    /**
     * Created in initView with no data and given a new list by setShopCourses on each response.
     */
    ShopCoursePagerAdapter pagerAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.recyclerview_growth_floor;
    }

    @Override
    public String getPageID() {
        return "Workstation";
    }

    @Override
    public void refreshCenter() {
        // Calls switchShow with false, the opposite of showGrowthCenter's call; an empty category
        // list also ends here.
        switchShow(2, false);
    }

    @Override
    protected boolean needhandleUnnormal() {
        return false;
    }

    @Override
    public void showGrowthCenter(GrowthCenterBuf.GrowthCenterResp response) {
        switchShow(2, true);
        onNormalUI();
        //viewAll的链接
        viewAllLayout.setOnClickListener((view) -> onViewAllClick(response, view));
        List<GrowthCenterBuf.ShopCourse> shopCourseList = response.getShopCourseListList();
        pagerAdapter.setShopCourses(shopCourseList);
        // The adapter is updated before this check, so with no categories the pager is already
        // emptied when the floor switches off.
        if (shopCourseList.size() == 0) {
            refreshCenter();
            return;
        }

        //设置tab
        for (int i = 0; i < shopCourseList.size(); i++) {
            TabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                String title = shopCourseList.get(i).getCategoryName();
                tab.setTag(shopCourseList.get(i));
                tab.setCustomView(R.layout.tab_growth_title);
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.setOnClickListener((view) -> onTabClick(tab, title, view));
                    ((TextView) tabView.findViewById(R.id.tab_name)).setText(title);
                }
            }
        }

    }

    private void onViewAllClick(GrowthCenterBuf.GrowthCenterResp response, View view) {
        JdmaTracker.sendEventWithPage(getContext(), "Workstation_VizualizatoinPopUP_GrowthCenter_All_Click", getPageID());
        WebLauncher.openWeb(this.getContext(), response.getGrowthCenterUrl());
    }

    private void onTabClick(TabLayout.TabItem tab, String title, View view) {
        tab.select();
        JdmaTracker.sendEventWithParams(
                getContext(),
                "Workstation_VizualizatoinPopUP_GrowthCenter_Tab_Click",
                new TrackParam[]{TrackParam.of("tab", title)});
    }

    @Override
    public void initView() {
        tabLayout = contentView.findViewById(R.id.growth_tab);
        viewPager = contentView.findViewById(R.id.course_viewpager);
        contentLayout = contentView.findViewById(R.id.content_layout);
        viewAllLayout = contentView.findViewById(R.id.yiew_all_layout);

        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // categories reuses their lists instead of rebuilding them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setMeasureAll(false);

        tabLayout.setupWithViewPager(viewPager);
        //course list pageradapter
        pagerAdapter = new ShopCoursePagerAdapter(null, (adapter, view, position) -> onCourseClick(adapter, view, position));
        viewPager.setAdapter(pagerAdapter);
        // The views, pager link and adapter are all set up before super.initView runs.
        super.initView();

    }

    private void onCourseClick(BaseQuickAdapter adapter, View view, int position) {
        //对课程的点击事件
        GrowthCenterBuf.Course course = (GrowthCenterBuf.Course) view.getTag();
        if (course == null) {
            return;
        }
        String api = course.getApi();
        if (!TextUtils.isEmpty(api)) {
            MutualRouter.openWithParams(mContext, course.getApi(), course.getParam(),
                    MutualRecord.newBuilder()
                            .setClickId("Workstation_VizualizatoinPopUP_GrowthCenter_Content_Click")
                            .setClickParams(TrackParam.of("param", course.getParam()))
                            .setPageId("Workstation")
                            .setIdentification("GrowthCenter")
                            .build());
        }
    }


    @Override
    protected GrowthCenterPresenter setPresenter() {
        return new GrowthCenterPresenter(this);
    }

    static class ShopCoursePagerAdapter extends PagerAdapter {
        /**
         * Holds the caller's list reference rather than a copy; null input becomes an empty list
         * so getCount works with no data.
         */
        List<GrowthCenterBuf.ShopCourse> shopCourses;
        private OnItemClickListener itemClickListener;

        ShopCoursePagerAdapter(List<GrowthCenterBuf.ShopCourse> shopCourseList, OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            if (shopCourseList == null) {
                shopCourses = new ArrayList<>();
            } else {
                shopCourses = shopCourseList;
            }
        }

        void setShopCourses(List<GrowthCenterBuf.ShopCourse> shopCourseList) {
            if (shopCourseList == null) {
                shopCourses = new ArrayList<>();
            } else {
                shopCourses = shopCourseList;
            }
            // Since getItemPosition returns POSITION_NONE, this makes the pager destroy and
            // rebuild every page rather than keep lists from the old data.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shopCourses.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GrowthCenterBuf.ShopCourse course = shopCourses.get(position);
            Context context = container.getContext();
            // Each page is a fresh RecyclerView with a vertical LinearLayoutManager; nested
            // scrolling is off so it takes no part in nested scrolls of the enclosing layout.
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            List<GrowthCenterBuf.Course> courseList = course.getCourseListList();
            CourseAdapter adapter = new CourseAdapter(courseList);
            adapter.setOnItemClickListener(itemClickListener);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setHasFixedSize(true);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same RecyclerView that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            GrowthCenterBuf.ShopCourse course = shopCourses.get(position);
            // A null category yields an empty title instead of a call on null.
            if (course == null) {
                return "";
            } else {
                return course.getCategoryName();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    static class CourseAdapter extends BaseQuickAdapter<GrowthCenterBuf.Course, BaseViewHolder> {
        /**
         * Built in onAttachedToRecyclerView and applied to every image load in convert.
         */
        RequestOptions requestOptions;

        CourseAdapter(@Nullable List<GrowthCenterBuf.Course> data) {
            super(R.layout.item_growth_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GrowthCenterBuf.Course course) {
            // The tag lets onCourseClick recover the course from the clicked item view.
            baseViewHolder.itemView.setTag(course);
            baseViewHolder
                    .setText(R.id.course_title, course.getTitle())
                    .setText(R.id.update_date, course.getDate())
                    .setText(R.id.view_count, course.getViewCount());
            //获取imageview
            ImageView imageView = baseViewHolder.getView(R.id.course_image);
            // The placeholder drawable shows until the course image has loaded.
            RequestBuilder glideRequest = (RequestBuilder) Glide.with(baseViewHolder.itemView.getContext())
                    .load(course.getImageUrl())
                    .apply(requestOptions)
                    .placeholder(R.drawable.growth_course_default);

            glideRequest.into(imageView);
        }

        @Override
        public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Converts 4 dp to pixels for the current screen, so the rounded corners keep the same
            // visible size on each density.
            int radius = DensityUtils.dp2px(getContext(), 4.0F);
            //四边圆角
            RoundedCorners corner = new RoundedCorners(radius);
            requestOptions = RequestOptions.bitmapTransform(corner);
        }
    }
}
