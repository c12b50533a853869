/*
 * Hosts a search screen that swaps three fragments in one container: a pre-search panel, a
 * suggestion list and a result panel. Intent extras set the first hint word and its routing
 * fields, and later hints come from onSetSearchHint, which picks a random promotion word. Typing
 * asks the suggestion fragment for suggestions unless isNeedShowSugOnTextChanged is false, which
 * setSearchText and clearSearchText set around their own edits of the box. A submit goes through
 * onSearch, which resolves the keyword and records history, while handleSearch checks the network,
 * tracks the click and asks the result fragment for tabs before showing it. On create, a
 * gray-release switch is also fetched and stored per user pin.
 */
package com.jm.jmsearch.aiSearch.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.PromotionWordListItem
import com.jm.jmsearch.aiSearch.fragment.JMAISearchSugFragment
import com.jm.jmsearch.aiSearch.fragment.JmAiSearchPreFragment
import com.jm.jmsearch.aiSearch.fragment.JmAiSearchResultFragment
import com.jm.jmsearch.databinding.AiSearchActivityBinding
import com.jm.message.view.CenteredImageSpan
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.search.PromotionWordInfo
import com.obdanor.theme.ThemeManager
import com.obdanor.theme.ThemeTint
import com.obdanor.util.setTextStroke
import com.meltatix.account.AccountHelper.getUserInfoService
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.StringUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.logDebug
import org.json.JSONException
import org.json.JSONObject
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil
import search.listener.SearchCallback
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.random.Random

/**
 * Registered with the router under this path; onCreate reads the JM_SEARCH_MENU_WORD,
 * JM_SEARCH_TRACK_ID and JM_SEARCH_MENU_WORD_OBJ extras from the launching intent.
 */
@DorsaLiaUri(path = "/jmSearch/JMAISearchActivity")
class JMAISearchActivity : JmBaseActivity(), SearchCallback, View.OnClickListener {

    /**
     * Read only by onTextChanged. setSearchText and clearSearchText set it to false just for the
     * length of their setText call, so text the code writes itself does not fire a suggestion
     * request.
     */
    private var isNeedShowSugOnTextChanged = true
    private lateinit var binding: AiSearchActivityBinding
    /**
     * Tracking id from the intent extra, or empty if there is none; sent with each click event and
     * passed to requestSearchTabs.
     */
    private var searchTrackId = ""

    /**
     * Assigned in onCreate, either freshly built or recovered by tag from the fragment manager; a
     * use before that would throw.
     */
    private lateinit var jmAISearchSugFragment: JMAISearchSugFragment
    private lateinit var jmAiSearchPreFragment: JmAiSearchPreFragment
    private lateinit var jmAiSearchResultFragment: JmAiSearchResultFragment


    /*** 接口返回的 推荐热词类型*/
    private var promotionWord: List<PromotionWordListItem>? = null


    /*** 默认的type、路由信息*/
    private var defaultWordType: Int = 0
    /**
     * Routing fields of the current hint word, refreshed from the intent object or from each
     * random pick in onSetSearchHint; defaultWordType equal to 1 makes an empty submit search the
     * hint text.
     */
    private var defaultWordApi: String = ""
    private var defaultWordParam: String = ""
    /**
     * Hint text from the intent: the JM_SEARCH_MENU_WORD extra, or "搜一搜" if that key is missing,
     * replaced by the object's promotionWord (empty when null) whenever the serializable extra is
     * present.
     */
    private var promotionWords = ""


    /**
     * Assigns binding as a side effect; every other method here reads binding and depends on this
     * having run first.
     */
    override fun getLayoutView(): View {
        binding = AiSearchActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Turns off the nav bar and makes the status bar immersive; onCreate then sets light or dark
     * status bar mode to match the theme.
     */
    override fun initUiController(): JmUiController {
        val jmUiController = JmUiController(this)
        jmUiController.setNavBarEnabled(false)
        jmUiController.setImmersiveStatusBar(true)
        return jmUiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same drawable for day and night, with a mask colour over it, behind all three fragments.
        with(ViewBackgroundHelper) {
            binding.fragmentContainer.applyBackground(
                image = R.drawable.search_bg,
                imageNight = R.drawable.search_bg,
                maskColor = R.color.search_filter_bg
            )
        }
        // 设置搜索框样式
        if (ThemeManager.isLightThemeForRouting()) {
            // Light theme: primary colour for the empty text and the back arrow, and light status
            // bar mode; the else branch uses the dark-theme text colour and dark status bar mode.
            setTheme(R.style.JmAISearchTheme)
            binding.emptyText.setTextColor(ContextCompat.getColor(this, R.color.primary_color_n))
            ThemeTint.setImageTint(binding.ivBack,
                ContextCompat.getColor(this, R.color.primary_color_n))
            UnStatusBarTintUtil.setStatusBarLightMode(this)
        } else {
            setTheme(R.style.JmAISearchTheme_Dark)
            binding.emptyText.setTextColor(ContextCompat.getColor(this, R.color.text_color_d))
            ThemeTint.setImageTint(binding.ivBack,
                ContextCompat.getColor(this, R.color.text_color_d))
            UnStatusBarTintUtil.setStatusBarDarkMode(this)
        }

        binding.emptyText.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        // With no extras the hint is not set here and stays as the layout left it until
        // onSetSearchHint runs.
        intent.extras?.apply {
            val keyword = getString("JM_SEARCH_MENU_WORD", "搜一搜")
            this@JMAISearchActivity.promotionWords = keyword
            this@JMAISearchActivity.searchTrackId = getString("JM_SEARCH_TRACK_ID", "")
            var iconUrl: String? = null
            (getSerializable("JM_SEARCH_MENU_WORD_OBJ") as? PromotionWordInfo)?.let {
                this@JMAISearchActivity.promotionWords = it.promotionWord ?: ""
                this@JMAISearchActivity.defaultWordType = it.type ?: 0
                this@JMAISearchActivity.defaultWordApi = it.routerApi ?: ""
                this@JMAISearchActivity.defaultWordParam = it.routerParam ?: ""
                iconUrl = it.iconUrl
            }
            addTag(promotionWords, iconUrl, this@JMAISearchActivity)
        }

        // A null bundle means a first launch, so new fragments are built and added. Otherwise the
        // fragment manager has already restored the fragments under their tags.
        when (savedInstanceState) {
            null -> {
                jmAISearchSugFragment = JMAISearchSugFragment().apply { listener = this@JMAISearchActivity }
                jmAiSearchResultFragment = JmAiSearchResultFragment().apply { setUiStateListener(this@JMAISearchActivity) }
                jmAiSearchPreFragment = JmAiSearchPreFragment().apply { searchListener = this@JMAISearchActivity }
                val bundle = Bundle()
                bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL")
                jmAISearchSugFragment.arguments = bundle
                jmAiSearchPreFragment.arguments = bundle
                jmAiSearchResultFragment.arguments = bundle
                initFragment()
            }
            else -> {
                // Tags must match those used in initFragment. Listeners are not restored with the
                // fragments, so they are reattached below; a new instance is only a fallback and
                // is not added by this branch.
                jmAISearchSugFragment = supportFragmentManager.findFragmentByTag("jmAISearchSugFragment") as? JMAISearchSugFragment ?: JMAISearchSugFragment()
                jmAiSearchPreFragment = supportFragmentManager.findFragmentByTag("jmSearchHistoryAndRecommendFragment") as? JmAiSearchPreFragment ?: JmAiSearchPreFragment()
                jmAiSearchResultFragment = supportFragmentManager.findFragmentByTag("jmAiSearchResultFragment") as? JmAiSearchResultFragment ?: JmAiSearchResultFragment()
                jmAISearchSugFragment.listener = this@JMAISearchActivity
                jmAiSearchPreFragment.searchListener = this@JMAISearchActivity
                jmAiSearchResultFragment.setUiStateListener(this@JMAISearchActivity)
            }
        }

        // Gaining focus with text already in the box asks again for suggestions on the trimmed
        // text.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideSoftInput()
            } else {
                val inputText = getSearchText()
                if (inputText.isNotEmpty()) {
                    jmAISearchSugFragment.requestSugList(inputText.trim())
                }
            }
        }

        // Above TIRAMISU only a null event or ACTION_DOWN triggers a search, so a key that sends
        // both down and up searches once. Returning false leaves the action to default handling.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                    onSearch(getSearchText())
                }
            } else {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(getSearchText())
                }
            }
            false
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Sees the old text and sets the icons from it; onTextChanged then sets them again
                // from the new text.
                if (s != null && s.toString().trim().isNotEmpty()) {
                    binding.backIcon.visibility = View.VISIBLE
                    binding.cameraIcon.visibility = View.GONE
                } else {
                    binding.backIcon.visibility = View.GONE
                    binding.cameraIcon.visibility = View.VISIBLE
                }
            }

            // Non-blank text requests suggestions unless the guard is off. Blank text shows the
            // pre-search panel even when the guard is off, so clearing the box returns to that
            // panel.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.toString().trim().isNotEmpty()) {
                    binding.backIcon.visibility = View.VISIBLE
                    binding.cameraIcon.visibility = View.GONE
                    if (!isNeedShowSugOnTextChanged) return
                    jmAISearchSugFragment.requestSugList(s.toString().trim())
                } else {
                    binding.backIcon.visibility = View.GONE
                    binding.cameraIcon.visibility = View.VISIBLE
                    showFragment(jmAiSearchPreFragment)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Focus and the keyboard are requested 100 ms later, after this pass of onCreate has
        // returned.
        binding.searchInput.postDelayed({
            binding.searchInput.isFocusable = true
            binding.searchInput.isFocusableInTouchMode = true
            binding.searchInput.requestFocus()
            CommonUtils.showSoftInput(this, binding.searchInput)
        }, 100L)
        // Tapping the title text submits the box like the search key does.
        binding.titleText.setOnClickListener { onSearch(getSearchText()) }
        getAiSearchSwitch()
    }

    /**
     * Adds each fragment only if not added yet, with the tags that the recovery branch of onCreate
     * looks up; the pre-search panel starts as the visible one.
     */
    private fun initFragment() {
        val ft = supportFragmentManager.beginTransaction()
        if (!jmAISearchSugFragment.isAdded) ft.add(binding.fragmentContainer.id, jmAISearchSugFragment, "jmAISearchSugFragment")
        if (!jmAiSearchPreFragment.isAdded) ft.add(binding.fragmentContainer.id, jmAiSearchPreFragment, "jmSearchHistoryAndRecommendFragment")
        if (!jmAiSearchResultFragment.isAdded) ft.add(binding.fragmentContainer.id, jmAiSearchResultFragment, "jmAiSearchResultFragment")

        ft.hide(jmAISearchSugFragment)
        ft.hide(jmAiSearchResultFragment)
        ft.show(jmAiSearchPreFragment)
        ft.commit()
    }

    override fun onGetSugList(hasSug: Boolean) {
        if (hasSug || getSearchText().isEmpty()) {
            showFragment(jmAiSearchPreFragment)
        } else {
            showFragment(jmAISearchSugFragment)
        }
    }

    /**
     * rotate is the trimmed hint. Example: empty keyword, defaultWordType 1 and hint "foo  "
     * recurse as onSearch("foo", "轮播词"). Text made only of spaces is not empty, so it reaches the
     * toast.
     */
    override fun onSearch(keyword: String, searchType: String) {
        val rotate = binding.searchInput.hint.toString().trim()
        if (keyword.isEmpty() && defaultWordType == 1) {
            //轮播词
            onSearch(rotate, "轮播词")
            return
        }
        if (keyword.trim().isEmpty()) {
            ToastUtils2.showIconToast(this, R.drawable.jm_widget_ic_error, "请输入有效文字")
            return
        }

        // 搜索框输入的文字
        if (keyword == "/mp#setting") {
            Router.buildPostcard(this, "/JmMiniProgram/JmMiniSetActivity").navigate()
            return
        }

        // An empty searchType becomes "键入词"; the hint path passes "轮播词" instead.
        val newType = if (StringUtils2.isEmpty(searchType)) "键入词" else searchType

        val realSearchContent = getRealSearchContent(keyword.trim(), rotate)
        handleSearch(realSearchContent, newType)

        // The isInitialized check keeps this from throwing if the callback arrives before onCreate
        // has assigned the fragment.
        if (::jmAiSearchPreFragment.isInitialized) {
            jmAiSearchPreFragment.selfListener.onAddHistoryTags(realSearchContent)
        }
    }

    /**
     * Tag text goes straight to handleSearch with a null type, skipping the empty-input fallback,
     * the settings shortcut and the history add that onSearch does.
     */
    override fun onSearchFromTag(tag: String) {
        hideSoftInput()
        handleSearch(tag, null)
    }

    override fun onAddHistoryTags(inputWord: String) {
        super.onAddHistoryTags(inputWord)
    }

    override fun requestSubMenuData(eventType: Int, eventTypeDetail: String) {
        super.requestSubMenuData(eventType, eventTypeDetail)
    }

    /**
     * The UI-state callbacks switch three activity-level layouts next to the result fragment:
     * loading shows tabLayout, no-data shows historyLayout, net error shows resultLayout, and
     * success hides all three.
     */
    override fun onChangeUIStateLoading() {
        super.onChangeUIStateLoading()
        binding.apply {
            historyLayout.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
            resultLayout.visibility = View.GONE
        }
    }

    override fun onChangeUIStateNoData() {
        super.onChangeUIStateNoData()
        binding.apply {
            historyLayout.visibility = View.VISIBLE
            // Stroke width 1.1 on the empty title; the net-error title gets the same width.
            tvEmptyTitle.setTextStroke(1.1F)
            tabLayout.visibility = View.GONE
            resultLayout.visibility = View.GONE
        }
    }

    /**
     * Also called from the back icon's click, so clearing the box removes any overlay that was
     * left showing.
     */
    override fun onShowSuccessData() {
        super.onShowSuccessData()
        binding.apply {
            historyLayout.visibility = View.GONE
            tabLayout.visibility = View.GONE
            resultLayout.visibility = View.GONE
        }
    }

    override fun onChangeUIStateNetError() {
        super.onChangeUIStateNetError()
        binding.apply {
            binding.tvNetErrorTitle.setTextStroke(1.1F)
            historyLayout.visibility = View.GONE
            tabLayout.visibility = View.GONE
            resultLayout.visibility = View.VISIBLE
        }
    }

    override fun onChangeTab(position: Int) {
        super.onChangeTab(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.emptyText.id -> {
                onSearch(getSearchText())
                hideSoftInput()
            }

            // Clearing the box also makes the text watcher show the pre-search panel.
            binding.backIcon.id -> {
                clearSearchText()
                onShowSuccessData()
            }

            binding.ivBack.id -> {
                finish()
            }
        }
    }

    /**
     * Runs SearchCallback's default implementation first, then hides the keyboard for the search
     * box.
     */
    override fun hideSoftInput() {
        super<SearchCallback>.hideSoftInput()
        CommonUtils.hideSoftInput(this, binding.searchInput)
    }

    /**
     * Two spaces are appended so the icon can replace the last one: "abc" gives "abc  " of length
     * 5, so the span covers index 4 to 5 and one space still separates word and icon. With an icon
     * URL the hint is set only once Glide delivers the bitmap.
     */
    private fun addTag(keyword: String?, rightIcon: String?, context: Context) {
        val span = SpannableString(keyword + "  ")
        val start = span.length - 1
        val end = span.length
        if (!StringUtils2.isEmpty(rightIcon)) {
            // Glide.with(this) ties the load to this activity's lifecycle; onLoadCleared does
            // nothing because the bitmap is already in the span.
            Glide.with(this)
                .asBitmap()
                .load(rightIcon)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val imageSpan = CenteredImageSpan(
                            BitmapDrawable(context.resources, resource).apply {
                                // The drawable needs bounds to draw; here it keeps its intrinsic
                                // size.
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            }
                        )
                        span.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (span.isNotEmpty()) {
                            setHintText(span)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                })
        } else {
            if (span.isNotEmpty()) {
                setHintText(span)
            }
        }
    }

    /**
     * A blank or null hint is ignored. Each accepted hint also pulls focus back to the box.
     */
    fun setHintText(hint: SpannableString?) {

        if (hint != null && hint.trim().isNotEmpty()) {
            binding.searchInput.hint = hint
            binding.searchInput.isFocusable = true
            binding.searchInput.requestFocus()
        }
    }

    /**
     * Guard off around setText so the clear does not request suggestions, then a new random hint
     * is drawn from the cached list, if any.
     */
    private fun clearSearchText() {
        isNeedShowSugOnTextChanged = false
        binding.searchInput.setText("")
        isNeedShowSugOnTextChanged = true
        promotionWord?.let { onSetSearchHint(it) }
    }

    /**
     * The list is cached so clearSearchText can draw again. Inside apply, this.promotionWord is
     * the picked item's word, not the activity's list. A null or empty list returns early and
     * leaves hint and routing fields as they were.
     */
    override fun onSetSearchHint(promotionWord: List<PromotionWordListItem>?) {
        this.promotionWord = promotionWord
        randomPromotionWordItem(promotionWord)?.apply {
            val wordHint = this.promotionWord
            defaultWordType = type ?: 0
            defaultWordApi = routerApi ?: ""
            defaultWordParam = routerParam ?: ""
            addTag(wordHint, iconUrl, this@JMAISearchActivity)
        } ?: return
    }

    /**
     * 随机得到推荐词
     */
    private fun randomPromotionWordItem(promotionWord: List<PromotionWordListItem>?): PromotionWordListItem? {
        // Random.nextInt(size) yields 0 to size-1, so a list of three picks index 0, 1 or 2; a
        // one-element list returns its only item.
        promotionWord?.let {
            if (it.isEmpty()) return null
            when (it.size) {
                1 -> {
                    return promotionWord[0]
                }

                else -> {
                    val rand = Random.nextInt(it.size)
                    return promotionWord[rand]
                }
            }
        } ?: return null
    }

    /**
     * Raw, untrimmed text; callers trim where they need to.
     */
    private fun getSearchText(): String {
        return binding.searchInput.text.toString()
    }

    /**
     * Hides every fragment the manager holds, not only the three here, then shows the target.
     * commit() runs later, not at once, and throws if the activity state has already been saved.
     */
    fun showFragment(fragment: androidx.fragment.app.Fragment?) {
        if (fragment == null) return

        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach { hide(it) }
            show(fragment)
            commit()
        }
    }

    /**
     * Example: empty input with hint "foo" gives "foo"; empty input with hint "搜一搜xyz" or an empty
     * hint gives "", which handleSearch then drops; non-empty input is returned as it is.
     */
    private fun getRealSearchContent(
        inputUserWord: String,
        rotateWord: String,
    ): String {
        val real: String = if (inputUserWord.isEmpty()) {
            //若搜索框输入为空，且提示词为空或以"搜一搜"开头，则实际搜索的信息为空
            if (rotateWord.isEmpty() || rotateWord.startsWith("搜一搜")) "" else rotateWord
        } else {
            inputUserWord
        }
        return real
    }

    /**
     * Order matters: blank and offline cases stop before any UI change. After that the box is
     * filled, the click is tracked, the type is passed in the arguments, pending suggestions are
     * cancelled so they cannot take over the screen, tabs are requested and the result panel is
     * shown.
     */
    private fun handleSearch(
        keyword: String,
        type: String?,
    ) {
        if (StringUtils2.isEmpty(keyword)) {
            return
        }

        if (!NetworkUtils.isAnyNetworkConnected(this)) {
            val errorTip = this.getString(R.string.no_net_tip)
            ToastUtils2.show(this, errorTip)
            return
        }

        // Writes the final keyword back into the box, for example when it came from the hint or a
        // tag.
        setSearchText(keyword)

        JdmaTracker.sendEventWithParams(baseContext, "ai_search_click", JdmaTracker.toParamArray(
            TrackParam.of("jm_search_id", searchTrackId),
            TrackParam.of("jm_search_keyword", keyword)
        ))

        val bundle = Bundle()
        bundle.putString("JM_SEARCH_TYPE", type)
        jmAiSearchResultFragment.arguments = bundle
        jmAISearchSugFragment.cancelSugList()
        jmAiSearchResultFragment.requestSearchTabs(keyword, searchTrackId)
        showFragment(jmAiSearchResultFragment)
    }

    /**
     * Sets the icons directly as well; the guard stops the watcher from requesting suggestions;
     * the cursor goes to the end of the new text.
     */
    private fun setSearchText(keyword: String?) {
        if (keyword.isNullOrBlank()) return
        binding.backIcon.visibility = View.VISIBLE
        binding.cameraIcon.visibility = View.GONE
        isNeedShowSugOnTextChanged = false
        binding.searchInput.setText(keyword)
        binding.searchInput.setSelection(keyword.length)
        isNeedShowSugOnTextChanged = true
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed. A failed
     * response stores nothing and leaves any earlier value in place.
     */
    fun getAiSearchSwitch() {
        lifecycleScope.launch {
            val request = object : ApiRequest<Boolean>() {
                override fun getApi(): String {
                    return "dsm.shop.home.comm.grayFacade.isGray"
                }

                override fun getVersion(): String {
                    return "1.0"
                }

                // With belongType "X" the body is
                // {"request":{"bizRequest":"ai_help_app","belongParam":{"businessFieldCode":"X"}}};
                // a JSONException is rethrown unchecked.
                override fun getBody(): String {
                    val param = JSONObject()

                    val bizRequest = JSONObject()
                    val belongParam = JSONObject()
                    try {
                        val belongType = getUserInfoService()?.belongType ?: ""
                        belongParam.put("businessFieldCode", belongType)
                        bizRequest.put("bizRequest", "aigc-android")
                        bizRequest.put("belongParam", belongParam)
                        bizRequest.put("bizRequest", "ai_help_app")
                        param.put("request", bizRequest)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                    return param.toString()
                }

                // The TypeToken keeps the generic type ApiResponse<Boolean?> for parsing.
                override fun getType(): Type {
                    return object :
                        TypeToken<ApiResponse<Boolean?>?>() {}.type
                }

                override fun needLogin(): Boolean {
                    return true
                }
            }

            request.converter = null
            // Turns ApiManager's callback into a suspend result on the IO dispatcher.
            val result = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Boolean>> { cont ->
                    ApiManager.post(cont, request) {
                        // Resumes only while the coroutine is still active, since a cancelled
                        // continuation must not be resumed.
                        if (cont.isActive) {
                            cont.resume(it)
                        }
                    }
                }
            }
            if (result.success()) {
                // A null data value is stored as false; the key is "AI_SEARCH_SWITCH_" plus the
                // current user's pin.
                var aiSearchSwitch = result.data
                if (aiSearchSwitch == null) aiSearchSwitch = false
                logDebug { "aigc_debug AI搜索灰度开关：${aiSearchSwitch}" }
                MmkvStore.getMmkv().encode(
                    "AI_SEARCH_SWITCH_" + getUserInfoService()?.pin, aiSearchSwitch)
            }
        }

    }

}
