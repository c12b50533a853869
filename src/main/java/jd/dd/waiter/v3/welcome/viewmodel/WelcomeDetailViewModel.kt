/*
 * Backs a screen for editing one kind of welcome message, chosen by type, for the account in pin.
 * Callers push intents through sendIntent into an unlimited channel, and one collector on the
 * default dispatcher handles them in arrival order. That collector updates uiState directly or
 * starts fetchData and save. The server reply is kept in rawData as the source for the id,
 * template and FAQ ids sent on save. One-off toasts and navigation go out on uiEvent, while
 * updateFaqIds and updateTemplate let the screen patch rawData and the state directly.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.network.response.WelcomeQueryResponse
import jd.dd.repository.WelcomeTipsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelcomeDetailViewModel(private val pin:String,private val type:Int) : ViewModel(){

    /**
     * Null until a fetch succeeds, so getFaqIds, updateFaqIds and updateTemplate change nothing in
     * it before then.
     */
    private var rawData: WelcomeQueryResponse? = null
    private var hasFetched = false


    private val _uiState = MutableStateFlow(createInitialState(type))
    val uiState: StateFlow<WelcomeDetailUiState> = _uiState

    /**
     * Unlimited capacity means send never suspends, so sendIntent's coroutine finishes at once.
     */
    private val channel = Channel<WelcomeDetailIntent>(Channel.UNLIMITED)

    /**
     * No replay or buffer: events emitted while nothing collects uiEvent are dropped.
     */
    private val _uiEvents = MutableSharedFlow<WelcomeDetailEvent>()
    val uiEvent: SharedFlow<WelcomeDetailEvent> = _uiEvents.asSharedFlow()

    init {

        viewModelScope.launch(Dispatchers.Default) {

            channel.receiveAsFlow().collect { intent ->

                when (intent) {
                    is WelcomeDetailIntent.FetchData -> {

                        if (!hasFetched) {
                            fetchData()
                            // Set as soon as the fetch coroutine is launched, even if it later
                            // fails, so only the first FetchData ever queries the server.
                            hasFetched = true
                        }

                    }
                    is WelcomeDetailIntent.ChangeSwitch -> {
                        changeSwitch(intent.isOpen)
                    }

                    is WelcomeDetailIntent.TitleInputChanged -> {

                        _uiState.update { it.copy(titleInputText = intent.text) }

                    }

                    is WelcomeDetailIntent.ContentInputChanged -> {
                        _uiState.update { it.copy(contentInputText = intent.text) }
                    }

                    is WelcomeDetailIntent.Save -> {
                        save()
                    }

                }

            }

        }
    }


    /**
     * Launches on the main scope so callers need no coroutine; ordering comes from the channel.
     */
    fun sendIntent(intent: WelcomeDetailIntent) {
        viewModelScope.launch {

            channel.send(intent)
        }

    }

    private fun changeSwitch(check :Boolean ) {
        _uiState.update {
            it.copy(
                isOpen = check
            )
        }

    }

    /**
     * Counts non-blank entries, e.g. "1, ,2,," splits into five pieces, of which two are kept,
     * giving 2.
     */
    private fun countCommaSeparatedValues(input: String?): Int {
        // null 或空字符串返回 0
        if (input.isNullOrEmpty()) return 0

        return input.split(',')  // 按逗号分割
            .map { it.trim() }    // 去掉每个元素前后的空格
            .count { it.isNotBlank() }  // 只统计非空元素（过滤掉连续逗号产生的空字符串）
    }

    /**
     * Fills a fresh state's mutable fields; a type other than 1, 2 or 3 keeps the defaults of
     * WelcomeDetailUiState.
     */
    private fun createInitialState(type:Int):WelcomeDetailUiState{

        val uiState = WelcomeDetailUiState()
        uiState.type = type

        when(type){
            1->{
                uiState.titleText = "售前欢迎语"
                    uiState.tips = "有客服在线的欢迎语，仅支持主账号/客服主管设置，设置后可同步至全店"
                    uiState.isMarketingShow = true

            }
            2->{
                uiState.titleText = "售后欢迎语"
                    uiState.tips = "有客服在线的欢迎语，仅支持主账号/客服主管设置，设置后可同步至全店"
                    uiState.isMarketingShow = false
            }
            3->{
                uiState.titleText = "无人接待欢迎语"
                    uiState.tips = "无人接待欢迎语（全员挂起或离线），仅支持主账号/客服主管设置，设置后可同步至全店"
                    uiState.isMarketingShow = false
            }
        }
        return uiState

    }

    /**
     * Queries the welcome data, then the main-account check, then writes all mapped fields in one
     * state update.
     */
    private fun fetchData() {
        viewModelScope.launch {

            val result =
                WelcomeTipsRepository.welcomeQuery(pin, type)

            if (result.isFailure) {

                _uiEvents.emit(
                    WelcomeDetailEvent.ShowToast("获取数据失败")
                )
                return@launch
            }
            val confirm = WelcomeTipsRepository.mainAccountConfirm(pin)
            // A null confirm result leaves the screen read-only.
            val checkPermission = confirm?.isMasterPin?:false

            val response = result.getOrNull()

            // A successful but empty reply still gives rawData an empty object, so later saves
            // have something to read.
            rawData = response ?: WelcomeQueryResponse()

            // ===== UI 映射 =====

            val welcomeTitle = response?.welcomeTitle

            val welcomeContent = response?.content ?: ""

            // Only enableFlag 1 counts as on; null or any other value shows the switch off.
            val isOpen = response != null && response.enableFlag == 1

            val marketing = response?.marketingTemplate


            val faqCount = countCommaSeparatedValues(response?.faqIds)

            val isMarketingOpen = marketing != null && marketing.enableFlag == 1

            // Shown as a used/limit string, e.g. three ids gives "3/10".
            val tips =
                "$faqCount/10"



            // ===== 原子更新 =====

            _uiState.update {

                it.copy(
                    isEditable = checkPermission,
                    titleInputText = welcomeTitle,
                    contentInputText = welcomeContent,
                    isOpen = isOpen,
                    isMarketingOpen = isMarketingOpen,
                    marketingTemplate = marketing,
                    faqCount = tips
                )

            }
        }
    }

    /**
     * Rebuilt from rawData on each read, so it follows updateFaqIds at once.
     */
    private val faqIdsArray get() = rawData?.faqIds?.toLongArraySafe()?: longArrayOf()



    /**
     * Checks the content text, then sends it with the id, template and FAQ ids taken from rawData;
     * the title input is not part of the request.
     */
    private fun save() {
        viewModelScope.launch {
            val welcomeContent = uiState.value.contentInputText
            if(welcomeContent.isEmpty()){
                _uiEvents.emit(
                    WelcomeDetailEvent.ShowToast("请输入欢迎语")
                )
                return@launch
            }

            // length counts UTF-16 units, so 50 characters of text pass and 51 fail.
            if(welcomeContent.length > 50){
                _uiEvents.emit(
                    WelcomeDetailEvent.ShowToast("欢迎语最多输入50个字符")
                )
                return@launch
            }

            val id = rawData?.id
            val enableFlag = if (uiState.value.isOpen) 1 else 0
            val marketingTemplate = rawData?.marketingTemplate
            val faqIds = rawData?.faqIds ?: ""

            val result = WelcomeTipsRepository.welcomeSave(
                pin,
                id,
                enableFlag,
                welcomeContent,
                getWelcomeType(),
                marketingTemplate,
                faqIds
            )

            // A null reply is the only failure signal checked here.
            if(result == null){
                _uiEvents.emit(
                    WelcomeDetailEvent.ShowToast("保存失败")
                )
                return@launch

            }
            _uiEvents.emit(
                WelcomeDetailEvent.ShowToast("保存成功")
            )
            // The success toast is emitted first and the back navigation 300 ms later.
            viewModelScope.launch {
                delay(300)
                _uiEvents.emit(WelcomeDetailEvent.NavigateBack)
            }

        }
    }

    /**
     * The server's own type wins; otherwise the screen type is mapped, e.g. type 2 with an empty
     * welcomeType gives "AFTER_SALE".
     */
    fun getWelcomeType(): String =
        rawData?.welcomeType
            ?.takeIf { it.isNotEmpty() }
            ?: when (uiState.value.type) {
                1 -> "PRE_SALE"
                2 -> "AFTER_SALE"
                3 -> "OFF_LINE"
                else -> "PRE_SALE"
            }

    fun getFaqIds(): String =
        rawData?.faqIds ?: ""



    // 返回已选 FAQ 中 id 包含在 faqIds 里的问题文本
    fun getFaqInfoList(): List<String> {
        val result = mutableListOf<String>()
        val faqIdsArray = faqIdsArray
        rawData?.faqs
            ?.filterNotNull()
            ?.forEach { faq ->
                if (faq.id in faqIdsArray) {
                    result.add(faq.question)
                }
            }

        return result
    }

    /**
     * Malformed pieces are skipped, e.g. "12, x,34" gives [12, 34].
     */
    private fun String.toLongArraySafe(): LongArray {
        if (this.isBlank()) return longArrayOf()

        return this.split(',')
            .map { it.trim() }
            .mapNotNull { it.toLongOrNull() }  // 自动跳过非法值（不会抛异常）
            .toLongArray()
    }

    /**
     * Replaces both the FAQ list and the id string, e.g. entries with ids 5 and 9 store "5,9" and
     * show "2/10".
     */
    fun updateFaqIds(faqIds : ArrayList<RelationQuestionEntity>){
        rawData?.faqs = faqIds;
        if(faqIds.isEmpty()){
            rawData?.faqIds = ""
        }else{
            rawData?.faqIds =  faqIds.joinToString(",") { it.id.toString() }
        }


        // Counts from rawData, so before a fetch this shows "0/10" whatever was passed in.
        val faqCount = countCommaSeparatedValues(rawData?.faqIds)
        _uiState.update { it.copy(faqCount = "$faqCount/10") }
    }


    /**
     * Writes rawData inside the update lambda; if update retries the lambda, the same values are
     * assigned again.
     */
    fun updateTemplate(template: WelcomeMarketingTemplate) {
        _uiState.update { state ->
            if(template.welcomeMessageId>0){
                // A positive message id from the template becomes the id sent on the next save.
                rawData?.id =  template.welcomeMessageId
            }
            rawData?.marketingTemplate = template

            state.copy(
                marketingTemplate = template,
                isMarketingOpen = template.enableFlag == 1
            )
        }
    }
}
