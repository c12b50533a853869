/*
 * Forces early loading and static initialization of a fixed list of container, report, rendering,
 * layout and visibility classes, so that this cost is paid in preloadClasses. Every Class.forName
 * call passes initialize=true and the current thread's context class loader. A name that cannot be
 * found throws ClassNotFoundException, which propagates to the caller and skips all remaining
 * loads. Before loading, the method calls LithoHandler.obtainResolveLooper and ComponentTree.u0.
 * At the end it logs the elapsed milliseconds through DebugLogger.verbose.
 */
package com.jd.taronative.utils

import android.util.LongSparseArray

import androidx.collection.SparseArrayCompat

import com.facebook.litho.Component
import com.facebook.litho.ComponentHost
import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoMetadataExceptionWrapper
import com.facebook.litho.LithoView
import com.facebook.litho.ThreadUtils
import com.facebook.litho.WorkingRangeStatusHandler
import com.facebook.litho.b2_2
import com.facebook.litho.b7
import com.facebook.litho.c4_2
import com.facebook.litho.e2_2
import com.facebook.litho.e7
import com.facebook.litho.h6_2
import com.facebook.litho.k6_2
import com.facebook.litho.l1_2
import com.facebook.litho.m1_2
import com.facebook.litho.m3_2
import com.facebook.litho.n0_2
import com.facebook.litho.o4_2
import com.facebook.litho.p1_2
import com.facebook.litho.q5_2
import com.facebook.litho.r3_2
import com.facebook.litho.s5_2
import com.facebook.litho.t6_2
import com.facebook.litho.u2_2
import com.facebook.litho.x3_2
import com.facebook.litho.x5_2
import com.facebook.litho.x_2
import com.facebook.litho.y0_2
import com.facebook.litho.y5_2
import com.facebook.litho.z3_2
import com.facebook.rendercore.e0_2
import com.facebook.rendercore.n_2
import com.jd.taronative.api.TNContainer
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.interfaces.bridge.RefProcessor
import com.jd.taronative.base.TNContext
import com.jd.taronative.bridge.TNReporter
import com.jd.taronative.litho.beans.TNReportBean
import com.jd.taronative.litho.beans.TNTemplateInfo
import com.jd.taronative.litho.beans.TextAttrs
import com.weltetia.common.UnLog

import layout.LayoutSupport
import render.RenderSupport

object ClassPreloader {
    // Loads and initializes the classes needed for rendering ahead of first use
    @Throws(ClassNotFoundException::class)
    fun preloadClasses() {
        // contextClassLoader can be null on a thread where none was set. Class.forName with a null
        // loader uses the bootstrap loader, which does not see application classes.
        val loader = Thread.currentThread().contextClassLoader
        // The start time is taken before the two setup calls, so the logged duration includes them
        // as well as every load.
        val currentTimeMillis = System.currentTimeMillis()
        // These two calls run before any class load, so they still take effect when a later
        // Class.forName throws.
        LithoHandler.obtainResolveLooper()
        ComponentTree.u0()

        // With initialize=true, a class's static initializers and those of its superclasses run
        // once per loader. A class already initialized is returned without rerunning them, so
        // repeat calls of preloadClasses only repeat the lookups. Nested classes such as Builder
        // are not initialized along with their outer class, which is why each one gets its own
        // call.
        Class.forName(TNContainerConfig::class.java.name, true, loader)
        Class.forName(TNContainerConfig.Builder::class.java.name, true, loader)

        Class.forName(RefProcessor::class.java.name, true, loader)
        Class.forName(TNReporter::class.java.name, true, loader)
        Class.forName(x_2::class.java.name, true, loader)
        Class.forName(ComponentTree::class.java.name, true, loader)
        Class.forName(ComponentTree.d_2::class.java.name, true, loader)
        Class.forName(com.facebook.litho.config.a_2::class.java.name, true, loader)
        Class.forName(com.facebook.litho.config.a_2.b_2::class.java.name, true, loader)
        Class.forName(y0_2::class.java.name, true, loader)
        Class.forName(Component::class.java.name, true, loader)
        Class.forName(c4_2::class.java.name, true, loader)
        Class.forName(y5_2::class.java.name, true, loader)
        Class.forName(x5_2::class.java.name, true, loader)

        // TN
        Class.forName(TNContainer::class.java.name, true, loader)
        Class.forName(TNContext::class.java.name, true, loader)
        Class.forName(TNContext.TNContextHelper::class.java.name, true, loader)
        Class.forName(TNTemplateInfo::class.java.name, true, loader)
        Class.forName(TNReportBean::class.java.name, true, loader)
        Class.forName(ComponentTree.j_2::class.java.name, true, loader)
        Class.forName(com.facebook.litho.e::class.java.name, true, loader)
        Class.forName(UnLog::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.m0_2.a_2::class.java.name, true, loader)
        Class.forName(LithoHandler::class.java.name, true, loader)
        Class.forName(e0_2::class.java.name, true, loader)
        Class.forName(e2_2::class.java.name, true, loader)
        Class.forName(RenderSupport::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.b_2::class.java.name, true, loader)
        Class.forName(h6_2::class.java.name, true, loader)
        Class.forName(Component.a_2::class.java.name, true, loader)
        Class.forName(t6_2::class.java.name, true, loader)
        // Classes from androidx.collection and android.util go through the same call. For
        // framework classes, the loader delegates to its parent and returns the class the system
        // already loaded.
        Class.forName(SparseArrayCompat::class.java.name, true, loader)
        Class.forName(com.facebook.litho.b_2::class.java.name, true, loader)
        Class.forName(LongSparseArray::class.java.name, true, loader)
        Class.forName(m3_2::class.java.name, true, loader)
        Class.forName(n_2::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.extensions.a_2::class.java.name, true, loader)
        Class.forName(b7::class.java.name, true, loader)

        // visible
        Class.forName(com.facebook.rendercore.visibility.f_2.b_2::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.visibility.f_2.b_2::class.java.name, true, loader)
        Class.forName(TextAttrs::class.java.name, true, loader)
        Class.forName(q5_2::class.java.name, true, loader)
        Class.forName(b2_2::class.java.name, true, loader)
        Class.forName(o4_2::class.java.name, true, loader)
        Class.forName(l1_2::class.java.name, true, loader)
        Class.forName(l1_2::class.java.name, true, loader)
        Class.forName(p1_2::class.java.name, true, loader)
        Class.forName(com.facebook.litho.k_2::class.java.name, true, loader)

        Class.forName(WorkingRangeStatusHandler::class.java.name, true, loader)
        Class.forName(s5_2::class.java.name, true, loader)
        Class.forName(x3_2::class.java.name, true, loader)
        Class.forName(e7::class.java.name, true, loader)

        Class.forName(k6_2::class.java.name, true, loader)
        Class.forName(u2_2::class.java.name, true, loader)
        Class.forName(LayoutSupport::class.java.name, true, loader)
        Class.forName(com.facebook.litho.q_2::class.java.name, true, loader)
        Class.forName(LithoView::class.java.name, true, loader)
        Class.forName(LithoMetadataExceptionWrapper::class.java.name, true, loader)
        Class.forName(ComponentHost::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.t_2::class.java.name, true, loader)
        
        Class.forName(r3_2::class.java.name, true, loader)
        Class.forName(ThreadUtils::class.java.name, true, loader)
        Class.forName(com.facebook.litho.w0_2::class.java.name, true, loader)
        Class.forName(b7::class.java.name, true, loader)
        Class.forName(z3_2::class.java.name, true, loader)
        Class.forName(m1_2::class.java.name, true, loader)
        Class.forName(com.facebook.rendercore.visibility.f_2::class.java.name, true, loader)
        // This is the last load in the list. A ClassNotFoundException anywhere above also skips
        // the log line below.
        Class.forName(n0_2::class.java.name, true, loader)

        // The elapsed time comes from currentTimeMillis, which follows the wall clock, so the
        // logged figure can be off if the system time changes during the loads.
        DebugLogger.verbose("耗时:" + (System.currentTimeMillis() - currentTimeMillis))
    }
}
