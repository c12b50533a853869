/*
 * Shows a bottom-anchored dialog that loads sticker groups from a path passed in its arguments and
 * lists them in a tabbed pager. The fragment is its own presenter's load listener. onViewCreated
 * puts the UI into the downloading state and starts loadDecals, and the onDownloading,
 * onLoadFailed and onLoadSuccess callbacks then switch between the download, retry and content
 * panels on the UI thread. The spinner turns only while the download panel is shown. Retry repeats
 * the load, and confirm dismisses the dialog and notifies the callback. Create it through
 * newInstance so the path argument exists before onCreate reads it.
 */
package com.jd.lib.mediamaker.editer.photo.decals;

import mm.lib.edit.photo.decals.module.load.DecalsLoadListener;
import mm.lib.edit.photo.decals.module.load.DecalsPresenter;
import mm.lib.edit.photo.decals.module.ui.adapter.DecalsPagerAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.base.ViewClickListener;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.photo.decals.data.DecalGroup;
import com.jd.lib.mediamaker.editer.photo.decals.view.ViewPagerTab;

import java.util.ArrayList;

/**
 * 贴纸选择弹窗
 */
public class DecalsDialogFragment extends DialogFragment implements DecalsLoadListener {

    /**
     * Key under which newInstance stores the path and onCreate reads it back.
     */
    public static String decalsPathKey="KEY_DECALS_PATH";
    public String decalsPath;
    public DecalsPresenter presenter;

    /**
     * Receives both the pager adapter's events, attached in onLoadSuccess, and the confirm
     * notification.
     */
    public DecalsPagerAdapter.OnDecalsListener callback;

    public ViewPagerTab viewPagerTab;
    public ViewPager viewPager;

    public LinearLayout contentLayout;
    public View downloadView;
    public ImageView progressView;

    public LinearLayout retryLayout;
    public TextView retryButton;

    /**
     * One listener shared by the confirm and retry views; it branches on the clicked view's id.
     */
    public ViewClickListener clickListener=new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if(view.getId()==R.id.mTvConfirm){
                // Allowing state loss lets confirm still close the dialog after the host's state
                // has been saved; the callback runs after the dismiss is requested.
                dismissAllowingStateLoss();
                if(callback!=null){
                    callback.onConfirm();
                }
            }else if(view.getId()==R.id.mTvRetry){
                // The download panel and spinner come back before reloading, so a second failure
                // returns to the retry panel through onLoadFailed.
                showDownloadView();
                if(presenter!=null){
                    presenter.loadDecals(decalsPath);
                }
            }
        }
    };

    /**
     * The path goes into the arguments and is restored with the fragment. The callback is kept
     * only in a field, so a fragment recreated from saved state starts with it null.
     */
    public static DecalsDialogFragment newInstance(String decalsPath, DecalsPagerAdapter.OnDecalsListener callback){
        DecalsDialogFragment dialogFragment=new DecalsDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString(decalsPathKey,decalsPath);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCallback(callback);
        return dialogFragment;
    }

    public void setCallback(DecalsPagerAdapter.OnDecalsListener callback) {
        this.callback = callback;
    }

    /**
     * Drops the runnable when the fragment has no activity or the activity is finishing, so late
     * load results do not touch a dead UI. On the UI thread runOnUiThread runs the runnable at
     * once.
     */
    public void runOnUiThreadIfActive(Runnable requestedRunnable){
        Activity activity=getActivity();
        if(activity!=null&&!activity.isFinishing()){
            activity.runOnUiThread(requestedRunnable);
        }
    }

    @Override
    public void onDownloading() {
        runOnUiThreadIfActive(new Runnable() {
            @Override
            public void run() {
                showDownloadView();
            }
        });
    }

    @Override
    public void onLoadFailed(String msg) {
        runOnUiThreadIfActive(new Runnable() {
            @Override
            public void run() {
                showRetryView();
            }
        });
    }

    /**
     * Builds a fresh adapter on each success and binds the tab strip after the adapter is set. The
     * viewPager check covers a result that arrives before the views exist; viewPagerTab is found
     * in the same onViewCreated.
     */
    @Override
    public void onLoadSuccess(final ArrayList<DecalGroup> decalList) {
        runOnUiThreadIfActive(new Runnable() {
            @Override
            public void run() {
                showContentView();
                if(viewPager!=null){
                    DecalsPagerAdapter adapter=new DecalsPagerAdapter(getContext(),decalList);
                    adapter.setListener(callback);
                    viewPager.setAdapter(adapter);
                    viewPagerTab.setViewPager(viewPager);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must already be set, as newInstance does; a missing key yields an empty
        // path.
        decalsPath=getArguments().getString(decalsPathKey,"");
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The presenter gets this fragment as its listener here, before onViewCreated starts the
        // first load.
        presenter=new DecalsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is marked non-cancelable, and the dialog itself is made non-cancelable and
        // ignores outside touches, so back and outside taps do not close it; confirm is the way
        // out.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity=Gravity.BOTTOM;
        params.windowAnimations=R.style.dialog_botton_anim;
        // Plain assignment replaces any flags the window already had, leaving only not-focusable.
        params.flags= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(params);

        View view = inflater.inflate(R.layout.mm_decals_fragment, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //让dailog 铺满屏幕 而不是填充
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View continerView=view.findViewById(R.id.mTvConfirm);
        continerView.setOnClickListener(clickListener);
        viewPagerTab =view.findViewById(R.id.pt_decals);
        viewPager =view.findViewById(R.id.vp_decals);
        progressView=view.findViewById(R.id.mPrograss);

        contentLayout=view.findViewById(R.id.mLlDecals);
        downloadView=view.findViewById(R.id.mLlDonwload);
        retryLayout=view.findViewById(R.id.mLLRetry);
        retryButton=view.findViewById(R.id.mTvRetry);
        retryButton.setOnClickListener(clickListener);

        // The downloading state is set before the load call, so a callback that arrives during
        // loadDecals still overrides it.
        showDownloadView();
        presenter.loadDecals(decalsPath);
    }


    /**
     * Content state: only the content panel is visible and the spinner stops.
     */
    private void showContentView(){
        if(downloadView!=null){
            downloadView.setVisibility(View.GONE);
        }
        if(retryLayout !=null){
            retryLayout.setVisibility(View.GONE);
        }
        if(contentLayout!=null){
            contentLayout.setVisibility(View.VISIBLE);
        }
        stopRotateAnimation();
    }

    /**
     * The content panel is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * retry panel shows.
     */
    private void showRetryView(){
        if(downloadView!=null){
            downloadView.setVisibility(View.GONE);
        }
        if(retryLayout !=null){
            retryLayout.setVisibility(View.VISIBLE);
        }
        if(contentLayout!=null){
            contentLayout.setVisibility(View.INVISIBLE);
        }
        stopRotateAnimation();
    }


    /**
     * Loading state: only the download panel is visible and the spinner runs.
     */
    private void showDownloadView(){
        if(downloadView!=null){
            downloadView.setVisibility(View.VISIBLE);
        }
        if(retryLayout !=null){
            retryLayout.setVisibility(View.GONE);
        }
        if(contentLayout!=null){
            contentLayout.setVisibility(View.INVISIBLE);
        }
        startRotateAnimation();
    }

    private void startRotateAnimation(){
        if(progressView!=null){
            progressView.clearAnimation();
            // One full turn about the view's centre (0.5 of its own width and height), lasting
            // 1000 ms and repeating forever. clearAnimation first restarts it from 0°.
            RotateAnimation animation=new RotateAnimation(0f,360f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            progressView.startAnimation(animation);
        }
    }

    private void stopRotateAnimation(){
        if(progressView!=null){
            progressView.clearAnimation();
        }
    }
}
