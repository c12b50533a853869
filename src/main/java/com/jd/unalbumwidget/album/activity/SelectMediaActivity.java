/*
 * Hosts the media picker. It first requests storage permissions plus the camera or microphone
 * permissions that the configured mode needs, then builds a non-swipeable pager. The pager holds
 * an album page and, in modes 1 to 3, a shared camera/recorder page chosen through the bottom
 * tabs. Settings come from the AlbumConfig singleton and can be overwritten from query parameters
 * of a launch URI whose action is album. On destroy the shared config is reset and
 * PreviewMediaHolder is cleared.
 */
package com.jd.unalbumwidget.album.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.push.AlbumCallbackHolder;
import com.jm.ui.util.DensityUtils;
import com.jd.push.PermissionHelper;
import com.jd.push.PreviewMediaHolder;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jd.unalbumwidget.R;
import com.jd.unalbumwidget.album.adapter.ViewPagerSlideAdapter;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.frag.AlbumFragment;
import com.jd.unalbumwidget.album.frag.CameraAndVideoRecorderFragment;
import com.jd.unalbumwidget.album.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPagerSlide viewPager;
    private LinearLayout bottomTabs;
    private TextView recordTab;
    private TextView cameraTab;
    private TextView albumTab;
    /**
     * Id of the tab view chosen last; onClick ignores a tap on it. It starts at 0, so the first
     * tap on any tab goes through.
     */
    private int currentTabId;
    private List<Fragment> fragments;
    private ViewPagerSlideAdapter pagerAdapter;
    private AlbumFragment albumFragment;
    private CameraAndVideoRecorderFragment cameraFragment;
    /**
     * The pager's own layout params object; updateTabStyles changes its bottomMargin in place and
     * then requests a layout.
     */
    private RelativeLayout.LayoutParams pagerLayoutParams;
    private AlbumConfig selectConfig;
    private List<String> permissions;
    public boolean backPressed  = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.unalbumwidget.album.activity.SelectMediaActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_sdk_select_media_activity);
        // Must run before requestPermissions, because that method reads cameraOrVideoFunction from
        // selectConfig.
        readIntentParams();
        requestPermissions();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        selectConfig = AlbumConfig.getInstance();
        Uri uri = intent.getData();
        if (null != uri) {
            // Each listed parameter is parsed with Integer.parseInt or Long.parseLong. For an
            // album URI, all of them must be present and numeric, otherwise NumberFormatException
            // is thrown.
            if ("album".equals(uri.getQueryParameter("action"))) {
                String cameraOrVideoFunction = uri.getQueryParameter("cameraOrVideoFunction");
                String loadCameraOrVideoFunction = uri.getQueryParameter("loadCameraOrVideoFunction");
                // editPic defaults to false when the parameter is absent.
                boolean needOpenEditorPage = uri.getBooleanQueryParameter("editPic", false);
                String videoEditorFuction = uri.getQueryParameter("videoEditorFuction");
                String videoMaxTime = uri.getQueryParameter("videoMaxTime");
                String videoMinTime = uri.getQueryParameter("videoMinTime");
                String canSelectMediaCount = uri.getQueryParameter("canSelectMediaCount");
                selectConfig.cameraOrVideoFunction = Integer.parseInt(cameraOrVideoFunction);
                selectConfig.loadCameraOrVideoFunction = Integer.parseInt(loadCameraOrVideoFunction);
                selectConfig.editPic = needOpenEditorPage;
                selectConfig.videoEditorFunction = Integer.parseInt(videoEditorFuction);
                selectConfig.videoMaxTime = Long.parseLong(videoMaxTime);
                selectConfig.videoMinTime = Long.parseLong(videoMinTime);
                selectConfig.maxSelectCount = Integer.parseInt(canSelectMediaCount);
            }
        } else {
            // Without a URI, the callback already set on the config is handed to
            // AlbumCallbackHolder.
            if (null != selectConfig) {
                if (null != selectConfig.callback) {
                    AlbumCallbackHolder.getInstance().setCallback(selectConfig.callback);
                }
            }
        }
    }

    private void requestPermissions() {
        permissions = new ArrayList<>();
        // Storage permissions are always requested.
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mode 2 adds the camera only, and modes 1 and 3 add camera and microphone; mode 0 and any
        // other value ask only for storage.
        if (selectConfig.cameraOrVideoFunction == 2){
            permissions.add(Manifest.permission.CAMERA);
        }else if (selectConfig.cameraOrVideoFunction == 1 || selectConfig.cameraOrVideoFunction == 3){
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // The pager is built from onGranted, either here or in onRequestPermissionsResult under
        // the same request code 4000.
        PermissionHelper.requestPermissions(this, permissions, 4000, new PermissionHelper.OnGrantedListener() {
            @Override
            public void onGranted() {
                initPager();
            }
        });
    }

    private void initPager() {
        findViews();
        pagerLayoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        fragments = new ArrayList<>();
        albumFragment = new AlbumFragment();
        cameraFragment = new CameraAndVideoRecorderFragment();
        // Mode 0 shows the album only and hides the tab bar. Modes 1 to 3 add the camera page at
        // index 1: mode 2 hides the record tab, mode 3 hides the camera tab, and mode 1 shows all
        // three. Any other value leaves the list empty.
        if (selectConfig.cameraOrVideoFunction == 0) {
            fragments.add(albumFragment);
            bottomTabs.setVisibility(View.GONE);
        } else if (selectConfig.cameraOrVideoFunction == 1) {
            fragments.add(albumFragment);
            fragments.add(cameraFragment);
        } else if (selectConfig.cameraOrVideoFunction == 2) {
            fragments.add(albumFragment);
            fragments.add(cameraFragment);
            recordTab.setVisibility(View.GONE);
        } else if (selectConfig.cameraOrVideoFunction == 3) {
            fragments.add(albumFragment);
            fragments.add(cameraFragment);
            cameraTab.setVisibility(View.GONE);
        }
        // Swiping is turned off, so only the tabs change pages.
        viewPager.setSlide(false);
        pagerAdapter = new ViewPagerSlideAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        bindTabListeners();
        // Posted to the pager's message queue, so the first tab styling runs after initPager
        // returns.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onPagerReady();
            }
        });
    }

    private void findViews() {
        viewPager = (ViewPagerSlide) findViewById(R.id.vp);
        bottomTabs = (LinearLayout) findViewById(R.id.ll_bottom_tabs);
        albumTab = (TextView) findViewById(R.id.tv_album);
        cameraTab = (TextView) findViewById(R.id.tv_camera);
        recordTab = (TextView) findViewById(R.id.tv_record);
    }

    private void bindTabListeners() {
        albumTab.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
    }

    private void onPagerReady(){
        // Mode 0 has no tab bar, so no tab is styled.
        if(selectConfig.cameraOrVideoFunction == 0){
            return;
        }
        selectAlbumTab();
    }

    public void slideBottomBarOut(){
        if(null != bottomTabs){
            // Slides the bar down by 50 dp over 30 ms; resetBottomBarPosition moves it back
            // instantly.
            ObjectAnimator.ofFloat(bottomTabs, "translationY", 0 ,DensityUtils.dp2px(this,50)).setDuration(30).start();
        }
    }

    public void resetBottomBarPosition(){
        if(null != bottomTabs){
            bottomTabs.setTranslationY(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(currentTabId == id){
            return;
        }
        if(id == R.id.tv_album){
            selectAlbumTab();
        }else if(id == R.id.tv_camera){
            // The camera tab is refused once the selection already holds maxSelectCount items.
            if (selectConfig.selectedMedias.size() >= selectConfig.maxSelectCount) {
                Toast.makeText(this,String.format(getResources().getString(R.string.uni_album_select_max_toast),selectConfig.maxSelectCount),Toast.LENGTH_SHORT).show();
                return;
            }
            selectCameraTab();
        }else if(id == R.id.tv_record){
            // The record tab is refused only when the selection is full and its first item is a
            // video. For example, with maxSelectCount 1 and one picture selected, the recorder
            // still opens.
            if (selectConfig.selectedMedias.size() > 0 && selectConfig.selectedMedias.size() >= selectConfig.maxSelectCount && selectConfig.selectedMedias.get(0).isVideo()) {
                Toast.makeText(this, String.format(getResources().getString(R.string.uni_album_select_max_toast),selectConfig.maxSelectCount),Toast.LENGTH_SHORT).show();
                return;
            }
            selectRecordTab();
        }
    }

    private void selectAlbumTab() {
        currentTabId = R.id.tv_album;
        // Album tab: the pager sits 50 dp above the bar, the bar background is -1 (0xFFFFFFFF,
        // opaque white) and the text uses the given hex color.
        updateTabStyles(DensityUtils.dp2px(this, 50), -1, Color.parseColor("#2e2d2d"), true, false, false);
        viewPager.setCurrentItem(0);
    }

    private void selectCameraTab() {
        currentTabId = R.id.tv_camera;
        // The camera and record tabs share page 1; setMode is called before paging, with 1 here
        // and 0 for record.
        cameraFragment.setMode(1);
        // The margin is 0, so the pager reaches down behind the bar, which gets a translucent
        // black background and white (-1) text.
        updateTabStyles(0, Color.parseColor("#D9000000"), -1, false, true, false);
        viewPager.setCurrentItem(1);
    }

    private void selectRecordTab() {
        currentTabId = R.id.tv_record;
        cameraFragment.setMode(0);
        updateTabStyles(0, Color.parseColor("#D9000000"), -1, false, false, true);
        viewPager.setCurrentItem(1);
    }

    private void updateTabStyles(int bottomMargin, int bottomBarBg, int textColor,
                                 boolean boldAlbum, boolean boldCamera, boolean boldRecord) {
        pagerLayoutParams.bottomMargin = bottomMargin;
        // The layout params were changed in place, so a new layout pass is needed for the margin
        // to apply.
        viewPager.requestLayout();
        bottomTabs.setBackgroundColor(bottomBarBg);
        albumTab.setTextColor(textColor);
        cameraTab.setTextColor(textColor);
        recordTab.setTextColor(textColor);
        albumTab.setTypeface(Typeface.defaultFromStyle(boldAlbum ? Typeface.BOLD : Typeface.NORMAL));
        cameraTab.setTypeface(Typeface.defaultFromStyle(boldCamera ? Typeface.BOLD : Typeface.NORMAL));
        recordTab.setTypeface(Typeface.defaultFromStyle(boldRecord ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void syncSelectedMedia(List<LocalMedia> selectedMedias){
        // Only a non-empty selection is forwarded to the album page, so this method cannot clear
        // that page's selection.
        if(null == selectedMedias || selectedMedias.isEmpty()){
           return;
        }
        if(null != albumFragment){
           albumFragment.updateSelectedMedias(selectedMedias);
        }
    }

    public void removeMedia(LocalMedia media) {
        if(null != albumFragment){
            albumFragment.removeSelectedMedia(media);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the session by calling reset() on the shared config and clear() on the preview
        // holder, which are singletons that other screens read.
        selectConfig.reset();
        PreviewMediaHolder.getInstance().clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set and the camera preview restarted after the default back handling has
        // already run.
        backPressed = true;
        if (null != cameraFragment) {
            cameraFragment.restartPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 4000 is handled. The denial callbacks are empty, so if permission is
        // denied the pager is never built.
        if (requestCode == 4000) {
            PermissionHelper.onRequestPermissionsResult(this, permissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    initPager();
                }

                @Override
                public void onDenied(String... per) {

                }

                @Override
                public void onNeverAskAgain(String... per) {

                }
            });
        }
    }
}
