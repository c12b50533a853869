/*
 * A LinearLayout that inflates its own layout, which holds a horizontal RecyclerView of title tabs
 * and a container for ranking bars. setTitleData fills the tabs through a RankingAdapter and
 * passes a tapped tab's index key to the listener given to setOnTitleClickListener. setRankingData
 * rebuilds the bar list from a PositionDetailListBean, one inflated row per entry, with each bar
 * scaled against the first entry's value.
 */
package com.weltetia.jdma.widget.floorsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.PositionDetailListBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.RowItemBean;

import java.util.List;

@Keep
public class PositionRankingView extends LinearLayout {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayout mRankingContainer;

    /*===============================================接口===============================================*/
    private RankingTitleClickListener mTitleClickListener;

    public interface RankingTitleClickListener {
        void onTitleClick(String indexKey);
    }

    /*===============================================构造器===============================================*/
    public PositionRankingView(Context context) {
        this(context, null);
    }

    public PositionRankingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionRankingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /*===============================================方法===============================================*/
    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        mContext = context;
        // With a null parent, the root layout attributes from the XML are not applied when the
        // view is inflated; addView then attaches it to this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.jdma_layout_material_position_ranking_view, null);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mRankingContainer = view.findViewById(R.id.ranking_container);
        addView(view);
    }

    /* 回传ruler组件排名数据 */
    private void setRankingView(PositionDetailListBean positionDetailListBean) {
        // The container is cleared first so that repeated calls replace the rows instead of adding
        // to them.
        mRankingContainer.removeAllViews();
        // The loop body runs only for a non-empty list, which is what lets getProgressView read
        // entry 0.
        for (int i = 0; i < positionDetailListBean.getData().a().size(); i++) {
            mRankingContainer.addView(getProgressView(positionDetailListBean.getData().a(), i));
        }
    }

    /**
     * Each value is parsed as a float and truncated to an int. The bar's maximum is the first
     * entry's value, and its progress is this entry's value capped at that maximum. For example, a
     * first entry of "80.6" and an entry of "45.9" give max 80 and progress 45, while an entry of
     * "95" gives progress 80, a full bar. Any exception, such as an unparsable number, is caught,
     * and the row is returned with whatever was set before the failure.
     */
    private View getProgressView(List<PositionDetailListBean.a_2.a_3> positionList, int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jdma_layout_ranking_item_view, null);
        try {
            TextView rankingPartText = view.findViewById(R.id.ranking_part_text);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            TextView rankingValueText = view.findViewById(R.id.ranking_value_text);
            rankingPartText.setText(positionList.get(index).b());
            //设置排名标题第一位100占比
            progressBar.setMax((int) Float.parseFloat(positionList.get(0).a()));
            // The value text is d() immediately followed by c(), with no separator.
            rankingValueText.setText(positionList.get(index).d() + positionList.get(index).c());
            float f = Float.parseFloat(positionList.get(index).a());
            int progressValue = (int) Float.parseFloat(positionList.get(0).a());
            if ((int) f > progressValue) {
                progressBar.setProgress((int) Float.parseFloat(positionList.get(0).a()));
            } else {
                progressBar.setProgress((int) f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /* 设置ruler组件标题*/
    public void setTitleData(List<RowItemBean> rowList) {
        // A null or empty list returns early, so the previous adapter and its tabs stay in place.
        if (rowList == null || rowList.size() == 0) {
            return;
        }
        // A new adapter is made on each call, which puts the selection back on the first tab.
        RankingAdapter indexAdapter = new RankingAdapter(mContext, rowList);
        mRecyclerView.setAdapter(indexAdapter);
        // The lambda reads the rowList captured at this call to map the tapped position to its
        // index key.
        indexAdapter.setOnItemClickListener(position -> {
            if (mTitleClickListener != null) {
                mTitleClickListener.onTitleClick(rowList.get(position).getIndexKey());
            }
        });
    }

    /*===============================================get和set函数===============================================*/

    public void setOnTitleClickListener(RankingTitleClickListener onListener) {
        // Passing null clears the listener, and taps then only change the highlighted tab.
        this.mTitleClickListener = onListener;
    }

    public void setRankingData(PositionDetailListBean positionDetailListBean) {
        setRankingView(positionDetailListBean);
    }
}
