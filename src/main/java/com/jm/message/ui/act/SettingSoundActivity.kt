package com.jm.message.ui.act

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.message.R
import com.jm.message.model.SoundSetRepositoryKT
import kotlinx.coroutines.launch

/**
 * A notice source's ring (extra "source": 1 the chat's and the app's notices, 4 the operators'):
 * a row per ring with the chosen one ticked; a tap plays the ring and saves it for the source
 * (SoundSetRepositoryKT.updateRingInfo), keeping the source's sound and vibration switches.
 */
class SettingSoundActivity : com.obdanor.arch.base.JmBaseActivity() {

    private val rings = listOf(
        SoundSetRepositoryKT.RING_TYPE_1 to SoundSetRepositoryKT.DONGDONG_WAV,
        SoundSetRepositoryKT.RING_TYPE_3 to SoundSetRepositoryKT.DING_WAV,
        SoundSetRepositoryKT.RING_TYPE_2 to SoundSetRepositoryKT.SYSTEM_WAV,
        SoundSetRepositoryKT.RING_TYPE_4 to SoundSetRepositoryKT.ZHAOSHANG_WAV
    )
    private val rows = intArrayOf(R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3)
    private val ticks = intArrayOf(R.id.img0, R.id.img1, R.id.img2, R.id.img3)
    private var source = SoundSetRepositoryKT.RING_TYPE_1

    override fun getLayoutId(): Int = R.layout.jm_set_msg_sound

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(getString(R.string.jm_set_msg_sound_title))
        source = intent.getIntExtra("source", SoundSetRepositoryKT.RING_TYPE_1)
        rows.forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener { choose(i) } }
        showChosen()
    }

    private fun showChosen() {
        val chosen = SoundSetRepositoryKT.getSoundVal(source)
        ticks.forEachIndexed { i, id ->
            findViewById<ImageView>(id).visibility = if (rings[i].first == chosen) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun choose(index: Int) {
        val (soundVal, name) = rings[index]
        SoundSetRepositoryKT.playSound(this, soundVal)
        val sound = if (SoundSetRepositoryKT.isSoundEnabled(source)) 1 else 0
        val vibrate = if (SoundSetRepositoryKT.isVibrateEnabled(source)) 1 else 0
        lifecycleScope.launch {
            SoundSetRepositoryKT.updateRingInfo(source, sound, name, vibrate) { saved ->
                if (saved) showChosen() else ToastUtils2.showToast(this@SettingSoundActivity, getString(R.string.jm_set_msg_sound_failed))
            }
        }
    }
}
