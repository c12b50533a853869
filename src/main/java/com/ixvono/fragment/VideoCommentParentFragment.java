/*
 * Hosts the top-level comment list and the sub-comment screen as two root fragments in one
 * container. Both receive this fragment's argument bundle.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.ixvono.R;

public class VideoCommentParentFragment extends JMBaseFragment {


    @Override
    public int getLayoutID() {
        return R.layout.fragment_video_comment_root;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();

        VideoCommentFragment commentFragment = new VideoCommentFragment();
        SubCommentFragment subCommentFragment = new SubCommentFragment();

        commentFragment.setArguments(bundle);
        subCommentFragment.setArguments(bundle);

        // Index 0 makes the comment list visible first. SubCommentFragment stays hidden until
        // onComment switches to it.
        loadMultipleRootFragment(R.id.video_comment_root_layout,0,commentFragment, subCommentFragment);
    }

}
