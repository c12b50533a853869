package com.jm.dd.ui.act

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutTheme
import com.jm.dd.entity.DDPluginGroupModelLocal
import com.jm.dd.model.DDRepository
import com.obdanor.app.JmAppProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jd.dd.waiter.DDPluginGroupModel
import jd.dd.waiter.ui.plugin.widget.IDDPluginFetchListener

class JMChatPluginSettingActivity : ComponentActivity(), IDDPluginFetchListener {

    private lateinit var repository: DDRepository
    private var waiterPin: String = ""
    private val disposables = CompositeDisposable()

    var sections by mutableStateOf<List<PluginSettingSectionData>>(emptyList())
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws at startup if no DDRepository is registered with JmAppProxy.
        repository = JmAppProxy.getRepository(DDRepository::class.java)!!
        waiterPin = intent.getStringExtra("waiterPin").orEmpty()
        val chatType = intent.getIntExtra("chatType", 1)
        val chatLabel = intent.getIntExtra("chatLabel", 1)
        // The fetch result comes back through onPluginFetched; this activity is passed in as the
        // listener and released in onDestroy.
        repository.getImPluginList(waiterPin, chatType, chatLabel, this, false)
        setContent {
            NutTheme(window, statusBarColor = Color.White) {
                PluginSettingScreen(
                    sections = sections,
                    onPluginSelected = this::onPluginSettingSelected,
                    onBack = { finish() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        repository.releasePluginListener(this, false)
        disposables.clear()
    }

    override fun onPluginFetched(list: List<DDPluginGroupModel>?) {
        // A null or empty result leaves the current sections unchanged rather than clearing them.
        if (list.isNullOrEmpty()) return
        val groups = mutableListOf<PluginSettingSectionData>()
        for (group in list) {
            if (group is DDPluginGroupModelLocal) {
                val groupCode = group.groupCode
                // Groups with no code or marked local are left out, because a default can only be
                // set by category code.
                if (groupCode.isNullOrEmpty() || group.isLocal) {
                    continue
                }
                val plugins = group.mPlugins?.map { plugin ->
                    PluginSettingItemData(
                        serviceCode = plugin.serviceCode.orEmpty(),
                        categoryCode = plugin.categoryCode.orEmpty(),
                        serviceName = plugin.serviceName.orEmpty(),
                        iconUrl = plugin.iconUrl.orEmpty(),
                        label = plugin.label,
                        expired = plugin.isExpired,
                        isDefault = group.mDefaultPlugin?.serviceCode == plugin.serviceCode
                    )
                }.orEmpty()
                groups.add(
                    PluginSettingSectionData(
                        categoryCode = group.groupCode,
                        categoryName = group.mTitle ?: "",
                        items = plugins
                    )
                )
            }
        }
        // Assigning the Compose state triggers recomposition of PluginSettingScreen.
        sections = groups
    }

    override fun onGroupPluginFetched(list: List<DDPluginGroupModel>?) {}

    fun onPluginSettingSelected(categoryCode: String, serviceCode: String) {
        val disposable = repository.setImPluginDefault(waiterPin, categoryCode, serviceCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the matching section is rebuilt, so exactly one item there ends up default
                // while other sections keep their flags.
                sections = sections.map { section ->
                    if (section.categoryCode == categoryCode) {
                        section.copy(
                            items = section.items.map {
                                it.copy(isDefault = it.serviceCode == serviceCode)
                            }
                        )
                    } else {
                        section
                    }
                }
                // RESULT_OK tells the caller that a default changed.
                setResult(RESULT_OK)
                ToastUtils2.showToastWithIcon(this, R.drawable.ic_success, getString(R.string.plugin_set_success))
            }, {
                ToastUtils2.showToastWithIcon(this, R.drawable.icon_toast_error, getString(R.string.plugin_set_fail))
            })
        // Only one pending default-plugin request is kept at a time
        disposables.clear()
        disposables.add(disposable)
    }
}
