/*
 * Hosts AISalesSettingFragment on a screen with a back icon. It builds the fragment from the
 * "key_mypin" extra and places it in the container.
 */
package jd.dd.waiter.v3.salesai

import android.os.Bundle
import android.view.View

import jd.dd.waiter.R
import jd.dd.waiter.ui.base.AbstractActivity

class AISalesSettingActivity : AbstractActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_aisales_setting)

        findViewById<View>(R.id.aisales_setting_back_iv).setOnClickListener {
            back()
        }

        // A missing intent or extra gives an empty pin instead of null.
        val pin = intent?.getStringExtra("key_mypin") ?: ""
        val fragment = AISalesSettingFragment.newInstance(pin)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.aisales_setting_fl, fragment, fragment.hashCode().toString()
        )
        // Doesn't throw if the activity has already saved its state, but the transaction can then
        // be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

}
