/*
 * Manages the scroll view component with code 4. It parses JSON into a ScrollViewProperty and
 * creates a horizontal or vertical bordered scroll view from the isHorizontal attribute. On each
 * property update it forwards the context, props and first-update flag to that view's initialize.
 * Layout sizes are forwarded only to views that implement YogaLayoutInfo.
 */
package com.jd.silk.view.scrollview

import android.view.ViewGroup
import com.jd.silk.base.manager.TNViewManager
import com.jd.silk.view.interfaces.YogaLayoutInfo
import com.jd.silk.view.scrollview.attribute.ScrollViewProperty
import com.jd.taronative.base.TNContext
import com.jd.taronative.utils.DebugLogger
import org.json.JSONArray
import org.json.JSONObject

class TNScrollViewManager : TNViewManager<ViewGroup, ScrollViewProperty>() {
    private val TAG = "TNScrollViewManager"
    override fun getCode(): Int {
        return 4
    }

    override fun createViewInstance(context: TNContext, props: ScrollViewProperty?): ViewGroup {
        DebugLogger.debug(TAG, "createViewInstance:")
        // When props or attributes are missing, the vertical BorderedScrollView is used.
        val attributes = props?.let { props.attributes }
        return if (props != null && attributes != null && attributes.isHorizontal) {
            BorderedHorizontalScrollView(context)
        } else {
            BorderedScrollView(context)
        }
    }

    override fun parseData(context: TNContext?, json: JSONObject?): ScrollViewProperty {
        DebugLogger.debug(TAG, "parseData:")
        val property = ScrollViewProperty(json)
        // parseProperty runs with the context as given, which may be null.
        property.parseProperty(context)
        return property
    }

    override fun receiveCommand(
        view: ViewGroup,
        commandName: String?,
        context: TNContext?,
        args: JSONArray?
    ) {
        DebugLogger.debug(TAG, "receiveCommand: commandName:$commandName args:$args")
        // A null or blank command name returns early, and no command is acted on after that.
        if (commandName.isNullOrBlank()) return
    }

    override fun updateProperties(
        context: TNContext?,
        view: ViewGroup?,
        props: ScrollViewProperty?,
        isFirstUpdateProp: Boolean
    ) {
        DebugLogger.debug(
            TAG,
            "updateProperties: attrs:${props?.attributes} isFirst:$isFirstUpdateProp"
        )


        if (context != null && view != null && props != null) {
            // Direction is read again from the new props. If it no longer matches the view that
            // was created, the as? cast yields null and the update is skipped.
            if (props.attributes.isHorizontal) {
                (view as? BorderedHorizontalScrollView)?.initialize(
                    context,
                    props,
                    isFirstUpdateProp
                )
            } else {
                (view as? BorderedScrollView)?.initialize(context, props, isFirstUpdateProp)
            }
        }
    }

    override fun updateSize(
        context: TNContext?,
        view: ViewGroup?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        DebugLogger.debug(TAG, "updateSize:")
        // A null context or a view without YogaLayoutInfo leaves the size unchanged.
        if (context != null && view != null && view is YogaLayoutInfo) {
            view.updateSize(
                right, bottom, left, top,
                paddingLeft, paddingTop, paddingRight, paddingBottom.toInt()
            )
        }
    }

    override fun destroy(view: ViewGroup?) {

    }
}
