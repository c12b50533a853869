/*
 * Holds a layer's load info, its named bridge processors and its enter and exit animation ids,
 * which only LayerConfigBuilder can set through the private setters. Any value not set on the
 * builder keeps the same default that LayerConfig itself has.
 */
package com.jd.silk.view.layer

import com.jd.taronative.api.interfaces.IBridgeProcessor
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo

class LayerConfig {
    var loadInfo: TNLoadInfo = TNLoadInfo.create()
        private set

    //bridge 实例
    var bridges: HashMap<String, IBridgeProcessor> = HashMap()
        private set

    //进入动画
    var enterAnim: Int = 2130772138
        private set

    //退出动画
    var exitAnim: Int = 2130772139
        private set

    class LayerConfigBuilder {
        private var loadInfo: TNLoadInfo = TNLoadInfo.create()
        private var bridges: HashMap<String, IBridgeProcessor> = HashMap()
        private var enterAnim: Int = 2130772138
        private var exitAnim: Int = 2130772139

        /**
         * Adding a second bridge under the same name replaces the first one.
         */
        fun addBridge(name:String,bridge:IBridgeProcessor):LayerConfigBuilder{
            bridges.put(name,bridge)
            return this
        }

        /**
         * The builder's bridges map is assigned, not copied, so bridges added to the builder after
         * build() also appear in the built config.
         */
        fun build():LayerConfig{
            return LayerConfig().apply {
                this.loadInfo = this@LayerConfigBuilder.loadInfo
                this.bridges = this@LayerConfigBuilder.bridges
                this.enterAnim = this@LayerConfigBuilder.enterAnim
                this.exitAnim = this@LayerConfigBuilder.exitAnim
            }
        }

        fun setEnterAnim(enterAnim:Int):LayerConfigBuilder{
            this.enterAnim = enterAnim
            return this
        }

        fun setExitAnim(exitAnim:Int):LayerConfigBuilder{
            this.exitAnim = exitAnim
            return this
        }

        fun setLoadInfo(loadInfo: TNLoadInfo):LayerConfigBuilder{
            this.loadInfo = loadInfo
            return this
        }
    }
}
