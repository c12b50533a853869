/*
 * Shows a picker with top-level business types in a vertical list on the left and, on the right, a
 * vertical pager holding one child-type fragment per top-level entry. Tapping a left row clears
 * the selected flag on every entity, sets it on the tapped row and moves the pager to the page at
 * the same index. When a child is picked inside a fragment, its callback walks the left adapter's
 * data and passes each selected parent's code and name, with the child's, to the listener given to
 * setListener. The selected flags on the entities are the state shared between the row click
 * handler and the fragment callbacks.
 */
package com.ixsatra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.R;
import com.ixsatra.adapter.JMFenleiLeftAdapter;
import com.ixsatra.entity.BusinessTypeEntity;
import com.ixsatra.fragment.JMFenleiRightFragment;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.imagebrowse.view.BasePickerView;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class IxsaTraSelectView extends BasePickerView implements View.OnClickListener {
    Context context;
    LinearLayout headerLayout;
    JMFenleiLeftAdapter leftAdapter;
    RecyclerView leftRecyclerView;
    JMFragmentPagerAdapter pagerAdapter;
    VerticalViewPager viewPager;

    OnBusinessSelectedListener listener;

    public IxsaTraSelectView(Context context, List<BusinessTypeEntity> list) {
        super(context);
        this.context = context;
        // Inflates the selector layout into the base picker's contentContainer, so the views
        // looked up below exist only after this call.
        LayoutInflater systemService = (LayoutInflater) this.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        systemService.inflate(R.layout.jm_feedback_layout_left_business_type_selector,
            this.contentContainer);
        this.headerLayout = (LinearLayout) findViewById(R.id.onlineService_layoutOnlineService);
        ((RelativeLayout) findViewById(R.id.onlineService_relIssueType)).setOnClickListener(this);
        this.leftRecyclerView = (RecyclerView) findViewById(R.id.onlineService_lvTypeList);
        this.viewPager = (VerticalViewPager) findViewById(R.id.onlineService_viewPager);
        // The header also routes taps to onClick, but onClick dismisses only for the issue-type
        // row, so a header tap does nothing there.
        this.headerLayout.setOnClickListener(this);
        this.leftAdapter = new JMFenleiLeftAdapter(list);
        this.leftRecyclerView.setLayoutManager(
            new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.leftRecyclerView.setAdapter(this.leftAdapter);
        this.leftAdapter.notifyDataSetChanged();
        // The context must be a JMBaseActivity, or this cast throws ClassCastException; pages are
        // built from the same list as the left rows, so page i matches row i.
        this.pagerAdapter = new JMFragmentPagerAdapter(
            ((JMBaseActivity) this.context).getSupportFragmentManager(), list);
        this.viewPager.setPageTransformer(true, new FadePageTransformer());
        this.viewPager.setAdapter(this.pagerAdapter);
        // With swiping off, pages change only through setCurrentItem from the row click handler.
        this.viewPager.setNoScroll(true);
        this.leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clearing every flag first leaves the tapped row as the selected parent that the
                // fragment callback reports.
                for (BusinessTypeEntity businessType : list) {
                    businessType.selected = false;
                }
                IxsaTraSelectView.this.leftAdapter.getData().get(i).selected = true;
                IxsaTraSelectView.this.leftAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(i);
            }
        });
    }

    public void setListener(OnBusinessSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.onlineService_relIssueType) {
            dismiss();
        }
    }

    /**
     * Supplies one JMFenleiRightFragment per top-level entity; getItem builds a fresh fragment
     * only when the base adapter has none for that position, and instantiateItem records whichever
     * fragment it returns in fragments by position.
     */
    public class JMFragmentPagerAdapter extends FragmentPagerAdapter {
        List<BusinessTypeEntity> entities;
        Fragment[] fragments;

        public JMFragmentPagerAdapter(FragmentManager fragmentManager, List<BusinessTypeEntity> list) {
            super(fragmentManager);
            this.entities = list;
            this.fragments = new Fragment[list.size()];
        }

        @Override
        public int getCount() {
            return this.entities.size();
        }

        @Override
        public Fragment getItem(int i) {
            return createFragment(this.entities.get(i));
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
            fragments[i] = fragment;
            return fragment;
        }

        public Fragment createFragment(BusinessTypeEntity businessTypeEntity) {
            JMFenleiRightFragment jMFenleiRightFragment = new JMFenleiRightFragment();
            jMFenleiRightFragment.setList(businessTypeEntity.getChildren());
            jMFenleiRightFragment
                .setListener(new JMFenleiRightFragment.OnBusinessTypeSelectedListener() {
                    @Override
                    public void onBusinessTypeSelected(Long childBusinessCode, String childBusinessName) {
                        // Nothing is reported when the left list is empty.
                        if (ListUtils.isEmpty(leftAdapter.getData())) {
                            return;
                        }
                        // Every row whose flag is set produces one callback, so before any row is
                        // tapped, and with no flags set in the data, a child pick is not reported;
                        // a null listener also drops it.
                        for (BusinessTypeEntity datum : leftAdapter.getData()) {
                            if (datum.selected) {
                                if (listener != null) {
                                    listener.onBusinessSelected(datum.getBusinessTypeCode(),
                                        datum.getBusinessTypeName(), childBusinessCode,
                                        childBusinessName);
                                }
                            }
                        }
                    }
                });
            return jMFenleiRightFragment;
        }
    }

    private class FadePageTransformer implements ViewPager.PageTransformer {
        private FadePageTransformer() {
        }

        @Override
        public void transformPage(View view, float f) {
            float f2;
            // Position f is 0 for the centred page and ±1 one page away, so alpha falls linearly:
            // f = 0.25 and f = -0.25 both give 0.75, and pages at or beyond ±1 are fully
            // transparent.
            if (f >= 0.0d && f <= 1.0d) {
                f2 = 1.0f - f;
            } else if (-1.0f < f && f < 0.0f) {
                f2 = f + 1.0f;
            } else {
                f2 = 0.0f;
            }
            view.setAlpha(f2);
            // Shifting X by -width*f cancels the pager's built-in horizontal slide, and shifting Y
            // by height*f places the page vertically instead, e.g. f = 1 puts the next page one
            // full height below.
            view.setTranslationX(((float) view.getWidth()) * (-f));
            view.setTranslationY(((float) view.getHeight()) * f);
        }
    }

    public interface OnTextClickListener {
        void onClick(String str);
    }

    public interface OnBusinessSelectedListener{
        void onBusinessSelected(Long bType, String tName, Long cType, String cName);
    }
}
