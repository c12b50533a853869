/*
 * Caches one QuestionVO through GsonCache, appending the caller's extraKey to the base key so that
 * each extraKey gets its own key.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application

import com.jd.jm.workbench.entity.QuestionVO
import com.obdanor.arch.cache.GsonCache

class QuestionCache(app: Application,val extraKey :String) : GsonCache<QuestionVO>(app) {

    /**
     * 重写这个方法，可自主控制引用
     */
    override fun generateKey(): String {
        return super.generateKey() + extraKey
    }

}
