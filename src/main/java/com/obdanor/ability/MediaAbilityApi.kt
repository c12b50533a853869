/*
 * Interface for media abilities, which AbilityRegistry finds by this interface's simple name;
 * every method takes the host activity and reports back through a ResultCallback instead of
 * returning a value.
 */
package com.obdanor.ability

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.FragmentActivity
import com.jd.lib.mediamaker.maker.MediaMakerParam
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia

interface MediaAbilityApi : AbilityBase {
    fun startMediaMaker(
        fragmentActivity: FragmentActivity,
        mediaMakerParam: MediaMakerParam,
        callback: ResultCallback<List<LocalMedia>>,
    )

    fun startMediaPicker(
        fragmentActivity: FragmentActivity,
        mediaPickerParam: MediaPickerParam,
        callback: ResultCallback<List<LocalMedia>>,
    )

    /**
     * The callback receives the chosen Uris, and maxItems bounds how many can be selected.
     */
    fun pickMultipleVisualMedia(
        fragmentActivity: FragmentActivity,
        mediaType: PickVisualMedia.VisualMediaType,
        maxItems: Int,
        callback: ResultCallback<List<Uri>>,
    )

    /**
     * Single-item variant: the callback gets one Uri.
     */
    fun pickVisualMedia(
        fragmentActivity: FragmentActivity,
        mediaType: PickVisualMedia.VisualMediaType,
        callback: ResultCallback<Uri>
    )
}
