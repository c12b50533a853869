/*
 * Declares navigation entry points that take an Android Context: opening a personal card,
 * optionally with a chosen AbstractAvatarController subclass, previewing an avatar with a drawable
 * placeholder, and building a member-selection Intent.
 */
package com.jd.sdk.imui.facade;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;

import java.util.ArrayList;

public interface IIMRouter {
    /**
     * 打开个人卡片页面
     */
    void openPersonalCard(Context context, String myAppId, String myPin, String userAppId, String userPin);

    /**
     * 打开个人卡片页面
     */
    void openPersonalCard(Context context, String myAppId, String myPin, String userAppId, String userPin,
                          Class<? extends AbstractAvatarController> clazz);

    /**
     * 打开头像放大
     */
    void openAvatarPreview(Context context, String myAppId, String myPin, String avatarUrl,
                           @DrawableRes int placeHolderRes);


    /**
     * Returns an Intent instead of starting a screen, so the caller must launch it itself;
     * selection limits and the two string lists travel only as parameters.
     */
    Intent generateSelectMemberIntent(
            Context context,
            String title,
            int selectCount,
            int max,
            int min,
            int requestCode,
            int avatarStyle,
            ArrayList<String> selectingList,
            ArrayList<String> selectedList,
            boolean isContainsLocalObject);

}
