/*
 * Labels a ViewGroup as a valid or invalid view for APM by writing one of two strings under a
 * fixed tag key. The public markValid and markInvalid only post the work to the view's queue. The
 * posted apply method then checks the enabled switch and canMarkLabel before it writes. Both
 * labels share the same key, so a later mark replaces an earlier one, but any other value already
 * under that key blocks the write.
 */
package apm.label

import android.view.ViewGroup
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.isApmLabelEnabled

/**
 * @Description APM 标记有效、无效视图
 *
 */
class ApmLabel {


    companion object {
        private const val TAG = "ApmLabel"

        /**
         * 判断能否设置apm标签
         * @param view 目标view
         */
        private fun canMarkLabel(view: ViewGroup): Boolean {
            // Returns false only when the key holds a value other than the two APM labels. An
            // empty key, or an error thrown while reading the tag, lets the mark go ahead.
            try {
                val keyTag = view.getTag(-1717986919)
                if (keyTag != null && keyTag != "apm_valid_view" && keyTag != "apm_invalid_view") {
                    DebugLogger.info(TAG, "checkLabelKey:find business tag:$keyTag");
                    return false
                }
            } catch (e: Throwable) {
                DebugLogger.error(TAG, "checkLabelKey:${e.message}");
            }
            return true
        }

        /**
         * 标记为无效
         * @param view 目标view
         */
        private fun applyInvalidLabel(view: ViewGroup){
            val isApmLabelEnabled = isApmLabelEnabled()
            if (!isApmLabelEnabled) {
                return
            }
            if (!canMarkLabel(view)) {
                return
            }
            DebugLogger.debug(TAG, "markInValidLabel");
            view.setTag(-1717986919, "apm_invalid_view");
        }

        /**
         * 标记为有效
         * @param view 目标view
         */
        private fun applyValidLabel(view: ViewGroup) {
            val isApmLabelEnabled = isApmLabelEnabled()
            if (!isApmLabelEnabled) {
                return
            }
            if (!canMarkLabel(view)) {
                return
            }
            DebugLogger.debug(TAG, "markValidLabel");
            view.setTag(-1717986919, "apm_valid_view");
        }

        /**
         * 异步标记为无效
         * @param view 目标view
         */
        fun markInvalid(view: ViewGroup) {
            try {
                // The label is applied later on the view's queue, not during this call, and the
                // catch only covers errors raised while posting.
                view.post {
                    applyInvalidLabel(view)
                }
            } catch (e: Throwable) {
                DebugLogger.error(TAG, "markInValidLabel:${e.message}");
            }
        }

        /**
         * 异步标记为有效
         * @param view 目标view
         */
        fun markValid(view: ViewGroup) {
            try {
                view.post {
                    applyValidLabel(view)
                }

            } catch (e: Throwable) {
                DebugLogger.error(TAG, "markValidLabel:${e.message}");
            }
        }
    }
}
