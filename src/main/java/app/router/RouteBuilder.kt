package app.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.jd.jm.router.Router
import com.jd.jm.router.parseUri
import letter.callback.LetterCallback

/**
 * Holds everything Router.navigate needs. A value of -1 in requestCode, enterAnim, exitAnim or
 * flags means it was not set.
 */
class RouteBuilder(from: Context, uriContent: String) {

    var targetClass: Class<*>? = null
    var extras: Bundle? = null
    var requestCode: Int = -1
    val context: Context = from
    var uri: Uri = parseUri(uriContent)
    var navigationCallback: LetterCallback<RouteBuilder>? = null
    var enterAnim: Int = -1
    var exitAnim: Int = -1
    var action: String? = null
    var flags: Int = -1
    var optionsCompat: Bundle? = null

    init {

        val queryParameterNames = uri.queryParameterNames
        if (!queryParameterNames.isNullOrEmpty()) {
            for (key in queryParameterNames) {
                if (!key.isNullOrEmpty()) {
                    val value = uri.getQueryParameter(key)
                    // The bundle is created on the first key only, so extras stays null until
                    // something is stored.
                    val bundle = extras ?: Bundle().also { extras = it }
                    bundle.putString(key, value)
                }
            }
        }
    }

    /**
     * 这里可以自行添加参数
     *
     * @param bundle bundle
     * @return this
     */
    fun withExtras(bundle: Bundle): RouteBuilder {
        // This replaces the whole bundle, dropping any parameters parsed from the URI. Use
        // putExtras to merge instead.
        extras = bundle
        return this
    }

    /** The same as [withExtras]: callers name it both ways. */
    fun withBundle(bundle: Bundle): RouteBuilder = withExtras(bundle)


    /**
     * Sets the code for onActivityResult(int,int,android.content.Intent) callback.
     *
     *
     * 与startActivityForResult一样
     *
     * @param requestCode requestCode
     * @return RouteBuilder
     */
    fun withRequestCode(requestCode: Int): RouteBuilder {
        // Only an Activity can receive onActivityResult, so a request code on any other context
        // fails here instead of at launch.
        if (context is Activity) {
            this.requestCode = requestCode

        } else {
            throw IllegalArgumentException("add requestCode need Activity context!!")
        }
        return this
    }

    /**
     * Set normal transition anim.
     *
     * @param enterAnim enterAnim
     * @return RouteBuilder
     */
    fun withEnterAnim(enterAnim: Int): RouteBuilder {
        this.enterAnim = enterAnim
        return this
    }

    fun withExitAnim(exitAnim: Int): RouteBuilder {
        this.exitAnim = exitAnim
        return this
    }

    /**
     * Set an intent action
     *
     * @param action action
     * @return this
     */
    fun withAction(action: String?): RouteBuilder {
        this.action = action
        return this
    }

    /**
     * Set Intent Flags
     *
     * @param flags flags
     * @return RouteBuilder
     */
    fun withFlags(flags: Int): RouteBuilder {
        this.flags = flags
        return this
    }


    /**
     * Add extra data
     *
     * @param extras extras
     * @return RouteBuilder
     */

    fun putExtras(extras: Bundle): RouteBuilder {
        // Keys in the given bundle overwrite keys of the same name, including ones parsed from the
        // URI.
        val bundle = this.extras ?: Bundle().also { this.extras = it }
        bundle.putAll(extras)
        return this
    }

    /**
     * 设置跳转回调
     *
     * @param navigationCallback navigationCallback
     * @return RouteBuilder
     */
    fun withNavigationCallback(navigationCallback: LetterCallback<RouteBuilder>): RouteBuilder {
        this.navigationCallback = navigationCallback
        return this
    }

    fun withOptionsCompat(optionsCompat: Bundle?): RouteBuilder {
        this.optionsCompat = optionsCompat
        return this
    }

    /** The same as [navigate]: callers name it three ways. */
    fun navigation(): Any? = navigate()

    fun go(): Any? = navigate()

    fun navigate(): Any? {
        return Router.navigate(this)
    }

}
