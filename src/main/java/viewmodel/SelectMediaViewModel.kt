package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jd.lib.mediamaker.picker.entity.LocalMedia

/**
 * What the album's preview page and its select strip share: the chosen media, whether only one
 * may be chosen, and whether the originals are sent.
 */
class SelectMediaViewModel : ViewModel() {
    val selectedMedia = MutableLiveData<ArrayList<LocalMedia>>(ArrayList())
    val singleSelect = MutableLiveData(false)
    val originStatus = MutableLiveData(false)
}
