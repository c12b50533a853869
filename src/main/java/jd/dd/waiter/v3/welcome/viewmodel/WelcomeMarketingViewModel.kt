/*
 * Holds the state and behaviour of a screen that edits a welcome marketing template: an on/off
 * switch, a main title, a subtitle, a jump URL, a style-follow flag and a chosen background.
 * Callers push intents through sendIntent into an unbounded channel, and one collector started in
 * init handles them in turn on the main dispatcher, updating the uiState flow. The template's JSON
 * parameters are parsed once in init and used by fetchData to fill the state. save validates the
 * state, writes it back into the template JSON and calls the repository, and one-off results such
 * as toasts and going back are emitted on uiEvent.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.network.response.WelcomeMarketingTemplateParam
import jd.dd.repository.WelcomeTipsRepository
import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class WelcomeMarketingViewModel(
    private val pin: String,
    private val welcomeType: String,
    private val isEditable: Boolean,
    private val template: WelcomeMarketingTemplate?
) : ViewModel() {

    private val _uiState = MutableStateFlow(WelcomeMarketingUiState())
    val uiState: StateFlow<WelcomeMarketingUiState> = _uiState

    /**
     * Unbounded, so send never suspends, and the single collector in init reads intents in the
     * order they arrive.
     */
    private val channel: Channel<WelcomeMarketingIntent> = Channel(Channel.UNLIMITED)

    /**
     * With no replay, an event emitted while nothing collects uiEvent is dropped; while a
     * collector is active, emit suspends until it takes the event.
     */
    private val _uiEvents = MutableSharedFlow<WelcomeMarketingEvent>()
    val uiEvent = _uiEvents.asSharedFlow()

    /**
     * Never null: it is an empty template when none was passed in. save changes its enableFlag,
     * templateParam and welcomeMessageId, and NavigateBack hands out this same object.
     */
    private val _template: WelcomeMarketingTemplate

    /**
     * Stays null when no template was given or its JSON failed to parse, and fetchData then falls
     * back to empty or false values.
     */
    private var _templateData: WelcomeMarketingTemplateParam? = null

    init {
        if (template == null) {
            _template = WelcomeMarketingTemplate()
        } else {
            _template = template
            try {
                val gson = BaseGson.instance().gson()
                val templateData =
                    gson.fromJson<WelcomeMarketingTemplateParam>(
                        template.templateParam,
                        WelcomeMarketingTemplateParam::class.java
                    )

                _templateData = templateData
            } catch (e: Exception) {
                // A parse failure is only logged, and the template object is still kept.
                LogUtils.e("TAG", e.message)
            }
        }

        // Simple edits are applied here in the order the intents arrive. fetchData, save and
        // changeSwitch launch their own coroutines, so their effects may land after later intents.
        viewModelScope.launch(Dispatchers.Main) {
            channel.receiveAsFlow().collect { intent ->
                when (intent) {
                    is WelcomeMarketingIntent.FetchData -> {
                        fetchData()
                    }

                    is WelcomeMarketingIntent.ChangeSwitch -> {
                        changeSwitch(intent.isOpen)
                    }

                    is WelcomeMarketingIntent.InputMainTitle -> {
                        _uiState.update {
                            it.copy(mainTitle = intent.text)
                        }
                    }

                    is WelcomeMarketingIntent.InputSubTitle -> {
                        _uiState.update {
                            it.copy(subTitle = intent.text)
                        }
                    }

                    is WelcomeMarketingIntent.InputJumpUrl -> {
                        _uiState.update {
                            it.copy(jumpUrl = intent.url)
                        }
                    }

                    is WelcomeMarketingIntent.ChangeStyleFollow -> {
                        _uiState.update {
                            it.copy(
                                isStyleFollow = !it.isStyleFollow
                            )
                        }
                    }

                    is WelcomeMarketingIntent.SelectBg -> {
                        selectedBg(intent.id)
                    }

                    is WelcomeMarketingIntent.Save -> {
                        save()
                    }

                    is WelcomeMarketingIntent.HidePreview -> {
                        hidePreview()
                    }

                    is WelcomeMarketingIntent.ShowPreview -> {
                        showPreview(intent.isUnifiedStylePreview)
                    }
                }
            }
        }
    }

    fun sendIntent(intent: WelcomeMarketingIntent) {
        viewModelScope.launch {
            channel.send(intent)
        }
    }

    /**
     * With unified style, the selected option is ignored and the fixed background from
     * BgImgOptionGetter is returned.
     */
    fun getSelectedBg(isUnifiedStyle: Boolean): String {
        return if (isUnifiedStyle) BgImgOptionGetter.unifiedStyleBg else getSelectedBg()
    }

    private fun getSelectedBg(): String {
        // Picks the first option that is selected and has a non-empty imageUrl. It returns "" when
        // none qualifies, which save treats as no background chosen.
        return _uiState.value.bgOptions.firstOrNull { it.selected && !it.imageUrl.isNullOrEmpty() }?.imageUrl
            ?: ""
    }

    private fun changeSwitch(isOpen: Boolean) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isOpen = isOpen
            )
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            val bgOptions = BgImgOptionGetter.load(true)
            // Selection and enabled flags are set only when parsed template data exists; otherwise
            // the options keep whatever state load returned.
            if (bgOptions.isNotEmpty() && _templateData != null) {
                // 设置默认选中状态
                bgOptions.forEach {
                    // TextUtils.equals also matches two nulls. An option without an imageUrl is
                    // therefore marked when the template has no bgUrl, yet getSelectedBg still
                    // skips it.
                    if (TextUtils.equals(it.imageUrl, _templateData?.bgUrl)) {
                        it.selected = true
                    }
                    it.enabled = isEditable
                }
            }
            _uiState.update {
                it.copy(
                    isEditable = isEditable,
                    isOpen = _template.enableFlag == 1,
                    isStyleFollow = _templateData?.useUnifiedStyle ?: false,
                    mainTitle = _templateData?.title ?: "",
                    subTitle = _templateData?.secondTitle ?: "",
                    jumpUrl = _templateData?.jumpUrl ?: "",
                    bgOptions = bgOptions
                )
            }
        }
    }

    private fun hidePreview() {
        _uiState.value = _uiState.value.copy(showPreview = false)
    }

    /**
     * The checks run in order: background, main title (empty, then over mainTitleLimit), subtitle,
     * then jump URL. The first failure emits one toast and stops. For example, with mainTitleLimit
     * 10, an 11-character title stops at the length check.
     */
    private fun save() {
        viewModelScope.launch {
            val selectedBg = getSelectedBg()
            if (selectedBg.isEmpty()) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("请选择背景样式"))
                return@launch
            }
            val mainTitle = _uiState.value.mainTitle
            if (mainTitle.isEmpty()) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("请输入主标题"))
                return@launch
            } else if (mainTitle.length > _uiState.value.mainTitleLimit) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("主标题最多${_uiState.value.mainTitleLimit}个字符"))
                return@launch
            }
            val subTitle = _uiState.value.subTitle
            if (subTitle.isEmpty()) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("请输入副标题"))
                return@launch
            } else if (subTitle.length > _uiState.value.subTitleLimit) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("副标题最多${_uiState.value.subTitleLimit}个字符"))
                return@launch
            }
            val jumpUrl = _uiState.value.jumpUrl
            if (jumpUrl.isEmpty()) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("请输入跳转链接"))
                return@launch
            }

            // Starting from the template's current JSON keeps any parameter fields this screen
            // does not set. An empty or unparsable value starts from a fresh parameter object
            // instead.
            val templateParam = if (_template.templateParam.isEmpty()) {
                WelcomeMarketingTemplateParam()
            } else {
                try {
                    BaseGson.instance().gson().fromJson(
                        _template.templateParam,
                        WelcomeMarketingTemplateParam::class.java
                    )
                } catch (_: Exception) {
                    WelcomeMarketingTemplateParam()
                }
            }.apply {
                this.bgUrl = selectedBg
                this.title = mainTitle
                this.secondTitle = subTitle
                this.jumpUrl = jumpUrl
                this.useUnifiedStyle = _uiState.value.isStyleFollow
            }
            val request = BaseGson.instance().gson().toJson(templateParam)
            // The template is updated before the request is sent, so it holds the new values even
            // when saving fails.
            _template.enableFlag = if (_uiState.value.isOpen) 1 else 0
            _template.templateParam = request

            // Both ids come from the constructor's template and are null when the screen started
            // without one.
            val response = WelcomeTipsRepository.welcomeSaveTemplate(
                pin,
                template?.id,
                template?.welcomeMessageId,
                welcomeType,
                if (uiState.value.isOpen) 1 else 0,
                request
            )

            // A null response is the only failure case handled here.
            if (response == null) {
                _uiEvents.emit(WelcomeMarketingEvent.ShowToast("保存失败"))
                return@launch
            }
            _uiEvents.emit(WelcomeMarketingEvent.ShowToast("保存成功"))
            // A separate coroutine waits 300 ms after the success toast. It then copies the
            // returned welcomeMessageId into the template as a Long and emits NavigateBack.
            viewModelScope.launch {
                delay(300)

                response.welcomeMessageId?.let { _template.welcomeMessageId = it.toLong() }
                _uiEvents.emit(WelcomeMarketingEvent.NavigateBack(_template))
            }
        }
    }

    /**
     * Marks only options whose id equals the given id and unselects all others, so an unknown id
     * leaves nothing selected. Options are copied here, whereas fetchData changes them in place.
     */
    private fun selectedBg(id: String) {
        _uiState.update { currentState ->
            currentState.copy(
                bgOptions = currentState.bgOptions.map {
                    it.copy(
                        selected = it.id == id
                    )
                }
            )
        }
    }

    /**
     * hidePreview clears only showPreview, so isUnifiedStylePreview keeps its last value until the
     * next ShowPreview.
     */
    private fun showPreview(isUnifiedStylePreview: Boolean) {
        _uiState.update {
            it.copy(
                showPreview = true,
                isUnifiedStylePreview = isUnifiedStylePreview
            )
        }
    }

}
