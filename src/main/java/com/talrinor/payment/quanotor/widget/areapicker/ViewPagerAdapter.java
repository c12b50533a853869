/*
 * Supplies prebuilt AreaView pages to a ViewPager, each page being its own key, added to the
 * container on instantiate and removed on destroy. Adding and replacing the list lock on the list.
 */
package com.talrinor.payment.quanotor.widget.areapicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private final List<AreaView> mDataList = new ArrayList<>();

    void addData(AreaView view) {
        if (view != null) {
            synchronized (mDataList) {
                mDataList.add(view);
                this.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }
    
    List<AreaView> getData(){
        synchronized (mDataList) {
            // Returns the live list, not a copy; the lock covers only this read.
            return mDataList;
        }
    }
    
    AreaView getView(int pos){
        synchronized (mDataList){
            // Negative or too large positions give null.
            if(pos >= 0 && mDataList.size() > pos) {
                return mDataList.get(pos);
            }
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on each
        // notifyDataSetChanged, so added or replaced views always show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity is enough because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mDataList.get(position));
        return mDataList.get(position);
    }

    /*  package  */void setData(List<AreaView> list) {
        synchronized (mDataList){
            mDataList.clear();
            if (list != null) {
                mDataList.addAll(list);
                this.notifyDataSetChanged();
            }
        }
        
    }
}
