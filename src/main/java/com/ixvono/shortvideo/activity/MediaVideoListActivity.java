package com.ixvono.shortvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixvono.shortvideo.adapter.MediaVideoListAdapter;
import com.ixvono.shortvideo.entity.CoursePageInfo;
import com.ixvono.shortvideo.viewmodel.GetCoursePageInfoViewModel;
import com.jm.mttmodule.databinding.MediaVideoListActivityBinding;
import com.meltatix.base.JMSimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning centre's short videos: the courses' videos one a page (GetCoursePageInfoViewModel, the course of
 * extra "courseId" first, or after extra "browseCourseId"), each played as its page shows (MediaVideoListAdapter on
 * the player SDK's list); the page's lecturer and like at the right (a tap likes or no longer likes), the progress at
 * the bottom; pull down to ask again, up (or playing the last video) for the next page.
 */
public class MediaVideoListActivity extends JMSimpleActivity {

    public SeekBar seekBar;
    public ImageView ivLike;
    public ImageView ivUnLike;
    public ImageView ivPublishedAuthor;
    public TextView tvLike;
    public TextView tvPublishedAuthor;

    private MediaVideoListActivityBinding binding;
    private MediaVideoListAdapter adapter;
    private final List<CoursePageInfo> courses = new ArrayList<>();
    private GetCoursePageInfoViewModel viewModel;
    private int courseId;
    private int browseCourseId;
    private boolean isCourse;

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    public View getLayoutView() {
        if (binding == null) {
            binding = MediaVideoListActivityBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra("courseId", 0);
        browseCourseId = getIntent().getIntExtra("browseCourseId", 0);
        isCourse = getIntent().getBooleanExtra("isCourse", courseId > 0);
        seekBar = binding.progressSeekBar;
        ivPublishedAuthor = binding.rightIcon;
        ivLike = binding.thirdIcon;
        ivUnLike = binding.fourthIcon;
        tvLike = binding.tvLike;
        tvPublishedAuthor = binding.tvPublishedAuthor;
        binding.leftIcon.setOnClickListener(v -> finish());

        adapter = new MediaVideoListAdapter(this, courses, binding.viewPager);
        binding.viewPager.setAdapter(adapter);
        View.OnClickListener like = v -> adapter.onLikeClick(ivLike, ivUnLike, tvLike);
        ivLike.setOnClickListener(like);
        ivUnLike.setOnClickListener(like);

        viewModel = new ViewModelProvider(this).get(GetCoursePageInfoViewModel.class);
        viewModel.getRefreshPages().observe(this, list -> {
            courses.clear();
            courses.addAll(list);
            adapter.notifyDataSetChanged();
            binding.viewPager.setCurrentItem(0, false);
            // The first page plays once it is laid out (later pages play as they are selected).
            binding.viewPager.post(() -> adapter.play(binding.viewPager.getCurrentItem()));
        });
        viewModel.getLoadMorePages().observe(this, list -> {
            int start = courses.size();
            courses.addAll(list);
            adapter.notifyItemRangeInserted(start, list.size());
        });
        viewModel.getRefreshResult().observe(this, done -> binding.refreshLayout.finishRefresh(done));
        viewModel.getLoadMoreResult().observe(this, done -> binding.refreshLayout.finishLoadMore(done));
        binding.refreshLayout.setOnRefreshListener(layout -> viewModel.loadCoursePages(1, courseId, browseCourseId, isCourse));
        binding.refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreData(lastCourseId()));
        viewModel.loadCoursePages(1, courseId, browseCourseId, isCourse);
    }

    private int lastCourseId() {
        if (courses.isEmpty()) {
            return browseCourseId;
        }
        try {
            return Integer.parseInt(courses.get(courses.size() - 1).getCourseId());
        } catch (NumberFormatException e) {
            return browseCourseId;
        }
    }

    /** The next page, after the given course (the adapter asks it once the last video plays). */
    public void onLoadMoreData(int lastCourseId) {
        viewModel.loadCoursePages(viewModel.getCurrentPage() + 1, courseId, lastCourseId, isCourse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        adapter.releasePlayer();
        super.onDestroy();
    }
}
