/*
 * Extracts, once at construction, the parts of a page-floor model that the guide dialog needs: the
 * track info and floor name, the background and title entries from the top-down list, and the
 * first checkable entry from the bottom-up list. The presenter reads these through getters. The
 * content list and the bottom-up list are fetched from the page model on each call.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayAfterShowMode;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayPageFloorModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.TrackingVo;

import java.util.List;

public class GeneralGuideDialogModel extends BaseDataModel {

    private static final long serialVersionUID = 1L;
    private final int recordKey;
    @NonNull
    private final PayPageFloorModel pageModel;
    @Nullable
    private final String pageFloor;
    @Nullable
    private final TrackingVo trackInfo;
    @Nullable
    private final PayAfterShowMode backImgInfo;
    @Nullable
    private final String title;
    @Nullable
    private final LocalPayResponse.PayAfterShowMode checkModelInfo;

    public GeneralGuideDialogModel(int recordKey, @NonNull PayPageFloorModel payPageFloorModel) {
        this.recordKey = recordKey;
        this.pageModel = payPageFloorModel;
        List<LocalPayResponse.PayAfterShowMode> upToDownModelList = payPageFloorModel.getUpToDownModelList();
        this.pageFloor = payPageFloorModel.getPageFloor();
        this.trackInfo = payPageFloorModel.getTrackInfo();
        LocalPayResponse.PayAfterShowMode backGroundMode = null;
        String titleText = null;
        // Skips null entries and entries without a type. If backGround or title appears more than
        // once, the last one wins. The list must be non-null, because the loop would throw on
        // null.
        for (LocalPayResponse.PayAfterShowMode mode : upToDownModelList) {
            if (mode != null) {
                String type = mode.getType();
                if (type == null) {
                    continue;
                }
                if (type.equals("backGround")) {
                    backGroundMode = mode;
                } else if (type.equals("title")) {
                    titleText = mode.getText();
                }
            }
        }
        this.title = titleText;
        this.backImgInfo = backGroundMode;
        LocalPayResponse.PayAfterShowMode checkMode = null;
        // Takes the first entry of type check that needs a check box and ignores any later ones.
        // This list must also be non-null.
        for (LocalPayResponse.PayAfterShowMode candidate : this.pageModel.getDownToUpModelList()) {
            if (candidate != null && "check".equals(candidate.getType()) && candidate.needCheckBox()) {
                checkMode = candidate;
                break;
            }
        }
        this.checkModelInfo = checkMode;
    }

    @Nullable
    public PayAfterShowMode getBackImgInfo() {
        return this.backImgInfo;
    }

    @Nullable
    public PayAfterShowMode getCheckModelInfo() {
        return this.checkModelInfo;
    }

    /**
     * Returns params only while the check entry exists and is checked, so an unchecked box yields
     * null.
     */
    @Nullable
    public String getCheckParams() {
        LocalPayResponse.PayAfterShowMode payAfterShowMode = this.checkModelInfo;
        if (payAfterShowMode == null || !payAfterShowMode.needCheckBox() || !this.checkModelInfo.isChecked()) {
            return null;
        }
        return this.checkModelInfo.getParams();
    }

    public List<LocalPayResponse.PayAfterShowMode> getContentModelList() {
        return this.pageModel.getContentModelList();
    }

    @NonNull
    public List<LocalPayResponse.PayAfterShowMode> getDownToUpModes() {
        return this.pageModel.getDownToUpModelList();
    }

    @Nullable
    public String getPageFloor() {
        return this.pageFloor;
    }

    @Nullable
    public String getTitleTxt() {
        return this.title;
    }

    @Nullable
    public TrackingVo getTrackInfo() {
        return this.trackInfo;
    }
}
