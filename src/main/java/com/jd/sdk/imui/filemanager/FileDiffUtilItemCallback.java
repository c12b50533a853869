/*
 * Tells DiffUtil how to compare FileInfoBean rows: two beans are the same item when both path and
 * name match, and their contents match when only the selection flag is equal.
 */
package com.jd.sdk.imui.filemanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class FileDiffUtilItemCallback extends DiffUtil.ItemCallback<FileInfoBean> {
    @Override
    public boolean areItemsTheSame(@NonNull FileInfoBean oldItem, @NonNull FileInfoBean newItem) {
        return TextUtils.equals(oldItem.filePath, newItem.filePath) &&
                TextUtils.equals(oldItem.fileName, newItem.fileName);
    }

    @Override
    public boolean areContentsTheSame(@NonNull FileInfoBean oldItem, @NonNull FileInfoBean newItem) {
        return oldItem.isSelected == newItem.isSelected;
    }
}
