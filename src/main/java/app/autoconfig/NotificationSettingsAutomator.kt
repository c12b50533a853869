/*
 * Automates a series of toggles in the system notification settings screens through an
 * accessibility service, steering from a notification manager page into individual channel pages
 * and back. The string in currentPage records which page the next window change should be treated
 * as. handleEvent reads it to pick a routine, and each routine schedules delayed steps that find
 * nodes by id or text and click them. Before each click that navigates, a step sets currentPage to
 * the page it expects to land on. The node cache records which channel labels have been visited,
 * and clear() resets the flow once every listed channel is done.
 */
package app.autoconfig

import accessibility.AccessibilityHelper
import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import logging.AppLog

class NotificationSettingsAutomator : AccessibilityHelper() {

    private var notificationManagerPage = "notification manager"
    /**
     * Routing key compared by value against the page strings below. It is public, so outside code
     * can also set the page the next window event is routed to.
     */
    var currentPage = "notification manager"
    private var channelSettingPage = "channel setting"
    private var importanceSettingPage = "importance setting"
    private var soundSettingPage = "sound setting"
    /**
     * False until the first full pass over the notification manager page, so later visits to that
     * page only scroll and jump to the next channel.
     */
    private var mFlag = false

    override fun onServiceConnected(service: AccessibilityService) {
        super.onServiceConnected(service)
        val info = service.serviceInfo
        // Limits delivered events to the system UI and settings packages, so window changes from
        // other apps never reach handleEvent.
        info.packageNames = arrayOf("com.android.systemui","com.android.settings")
        service.serviceInfo = info
    }

    override fun handleEvent(event: AccessibilityEvent) {
        if(event.eventType ==AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Called on every window change before new steps are scheduled, so steps posted for
            // the previous page are handled first.
            cancelCallbacks(null)
            AppLog.log("当前类  " + event.className)
            // The manager, channel and importance pages share one activity class, so the class
            // name alone cannot tell them apart and currentPage decides which routine runs.
            if (event.className == "com.vivo.systemui.statusbar.notification.settings.channels.NotificationSettingsActivity") {

                if (currentPage == notificationManagerPage){
                    AppLog.log("NOTIFICATION_MANAGER")
                    initNotificationManager()
                }else if (currentPage == channelSettingPage){
                    AppLog.log("CHANNEL_SETTING")
                    startChannelSetting()
                }else if (currentPage == importanceSettingPage){
                    AppLog.log("IMPORTANCE_SETTING")
                    startImportanceSetting()
                }

            } else if (event.className == "com.vivo.settings.notification.sound.SoundPicker") {
                // The sound picker has its own class, so it is handled without checking
                // currentPage.
                startSoundSetting()
            }
        }
    }

    private fun clickFirstListItemLater() {
        clickFirstListItem()
    }
    private fun clickFollowSystemRingtoneLater() {
        clickFollowSystemRingtone()
    }
    private fun selectChannelSettingLater() {
        selectChannel(channelSettingPage)
    }


    /**
     * 进入铃声设置页之后 界面将来的话会出现延迟所以这边要做一下延迟处理。
     */
    private fun startSoundSetting() {
        // Steps run in order at 500, 1000 and 2000 ms: scroll the list, pick the follow-system
        // entry, then leave toward the channel setting page.
        postScaledDelayed(Runnable{clickFirstListItemLater()}, 500)
        postScaledDelayed(Runnable{clickFollowSystemRingtoneLater()}, 1000)
        postScaledDelayed(Runnable{selectChannelSettingLater()}, 2000)
    }

    /**
     * 找到列表节点 如果存在则滚动第一个
     */
    private fun clickFirstListItem() {
        val listNodes = findNodesById("android:id/list")
        if (listNodes != null) {
            if (listNodes.size >= 1) {
                // Only the first matching list is scrolled; an empty or null result does nothing.
                scrollForward(listNodes[0])
            }
        }
    }

    /**
     * 点击跟随系统
     */
    private fun clickFollowSystemRingtone() {
        val soundNodes = findNodesByText("跟随系统通知铃声")
        if (soundNodes != null && soundNodes.size > 0) {
            // The parent of the matched text node is clicked, since the text node itself may not
            // be the clickable row.
            val clickableParent = soundNodes[0].parent
            clickNode(clickableParent)
        }
    }

    private fun startImportanceSetting() {
        postScaledDelayed(Runnable{checkPriorityDisplayLater()}, 500)
        // After tapping the priority entry, the flow returns to the channel setting page one
        // second later.
        postScaledDelayed(Runnable{selectChannelSettingRetry()}, 1000)

    }

    private fun checkPriorityDisplayLater() {
        checkPriorityDisplay()
    }
    private fun selectChannelSettingRetry() {
        selectChannel(channelSettingPage)
    }

    /**
     * 点击优先显示
     */
    private fun checkPriorityDisplay() {
        val importanceSettingNodes = findNodesByText("优先显示")
        if (importanceSettingNodes != null) {
            if (importanceSettingNodes.size > 0) {
                AppLog.log("查找到优先显示")
                val clickableParent = importanceSettingNodes[0].parent
                clickNode(clickableParent)
            }
        }
    }

    /**
     * 进入通道设置页 依次延迟执行各项设置
     */
    private fun startChannelSetting() {
        // Checkboxes are enabled twice, at 500 and 1500 ms, around the silent notification check,
        // and the flow falls back to the manager page at 3000 ms.
        postScaledDelayed(Runnable{enableUncheckedCheckboxesLater()}, 500)
        postScaledDelayed(Runnable{findSilentNotificationLater()}, 1000)
        postScaledDelayed(Runnable{enableUncheckedCheckboxesRetry()}, 1500)
        postScaledDelayed(Runnable{findMuteSoundItemLater()}, 2000)
        postScaledDelayed(Runnable{selectNotificationManagerLater()}, 3000)
    }

    private fun enableUncheckedCheckboxesLater() {
        enableUncheckedCheckboxes()
    }
    private fun findSilentNotificationLater() {
        findSilentNotification()
    }
    private fun enableUncheckedCheckboxesRetry() {
        enableUncheckedCheckboxes()
    }
    private fun findMuteSoundItemLater() {
        findMuteSoundItem()
    }
    private fun selectNotificationManagerLater() {
        selectChannel(notificationManagerPage)
    }


    /**
     * 点击无声通知 进入重要程度设置页
     */
    private fun findSilentNotification() {
        val childResultNodes = findNodesByText("无声通知")
        if (childResultNodes != null) {
            if (childResultNodes.size > 0) {
                AppLog.log("检查到无声通知")
                // Set before the click so the window change the click causes is routed to
                // startImportanceSetting.
                currentPage = importanceSettingPage
                val childParent = childResultNodes[0].parent
                clickNode(childParent)
            }
        }
    }

    /**
     * 当没有通知的铃声的时候 跳走铃声设置页
     */
    private fun findMuteSoundItem() {
        val muteSoundNodes = findNodesByText("静音")
        if (muteSoundNodes != null) {
            if (muteSoundNodes.size > 0) {
                AppLog.log("检查到没有设置铃声 跳转铃声设置页")
                // Routes the next SoundPicker window toward startSoundSetting's return to the
                // channel page.
                currentPage = soundSettingPage

                val muteSoundNodeParent = muteSoundNodes[0].parent
                clickNode(muteSoundNodeParent)
            }
        }
    }

    private fun enableUncheckedCheckboxes() {
        val checkboxes = findNodesById("android:id/checkbox")
        checkboxes?.forEach {
            // Only unchecked boxes are clicked, so repeat runs never turn an enabled box off.
            if (!it.isChecked) {
                clickNode(it)
            }
        }
    }

    /**
     * 首次进入时依次处理各开关再跳转通道 之后直接下滑并跳转通道
     */
    private fun initNotificationManager() {
        if (!mFlag) {
            mFlag = true
            // The intelligent control toggle is run three times across 2000 ms, with the preview
            // and lock screen checkboxes in between, then the list is scrolled and a channel is
            // chosen.
            postScaledDelayed(Runnable{toggleIntelligentControlLater()}, 500)
            postScaledDelayed(Runnable{toggleIntelligentControlRetry()}, 1000)
            postScaledDelayed(Runnable{toggleTopPreviewAndKeyguardLater()}, 1500)
            postScaledDelayed(Runnable{toggleIntelligentControlThird()}, 2000)
            postScaledDelayed(Runnable{scrollDownListLater()}, 3000)
            postScaledDelayed(Runnable{jumpChannelLabelsLater()}, 4000)
        } else {
            postScaledDelayed(Runnable{scrollDownListRetry()}, 500)
            postScaledDelayed(Runnable{jumpChannelLabelsRetry()}, 1500)
        }
    }

    private fun toggleIntelligentControlLater() {
        toggleIntelligentControl()
    }
    private fun toggleIntelligentControlRetry() {
        toggleIntelligentControl()
    }
    private fun toggleTopPreviewAndKeyguardLater() {
        enableTopPreviewCheckbox()
        enableKeyguardNotificationCheckbox()
    }
    private fun toggleIntelligentControlThird() {
         toggleIntelligentControl()
    }
    private fun scrollDownListLater() {
        scrollDownList()
    }
    private fun jumpChannelLabelsLater() {
        jumpChannelLabels()
    }
    private fun scrollDownListRetry() {
        scrollDownList()
    }
    private fun jumpChannelLabelsRetry() {
        jumpChannelLabels()
    }


    /**
     * 检查上层显示预览开关按钮
     */
    private fun enableTopPreviewCheckbox() {
        val previewNodes = findNodesById("com.android.systemui:id/chk_top_preview")
        if (previewNodes != null) {
            if (previewNodes.size > 0) {
                if (!previewNodes[0].isChecked) {
                    clickNode(previewNodes[0])
                }
            }
        }
    }

    /**
     * 锁屏时显示通知
     */
    private fun enableKeyguardNotificationCheckbox() {
        val previewNodes = findNodesById("com.android.systemui:id/chk_keyguard_notification")
        if (previewNodes != null) {
            if (previewNodes.size > 0) {
                if (!previewNodes[0].isChecked) {
                    clickNode(previewNodes[0])
                }
            }
        }
    }



    /**
     * 下滑列表节点
     */
    private fun scrollDownList() {
        val listNodes = findNodesById("android:id/list")
        if (listNodes != null) {
            if (listNodes.size >= 1) {
                AppLog.log("下滑")
                scrollBackward(listNodes[0])
            }
        }
    }

    /**
     * 打开开关 并关闭智能控制按钮
     */
    private fun toggleIntelligentControl() {
        val checkboxes = findNodesById("android:id/checkbox")
        checkboxes?.forEachIndexed { index, nodeInfo ->
            if(index == 1){
                if(nodeInfo.isChecked){
                    AppLog.log("关闭智能控制")
                    clickNode(nodeInfo)
                }
            }else{
                if (!nodeInfo.isChecked) {
                    AppLog.log("打开开关")
                    clickNode(nodeInfo)
                }
            }
        }

    }

    /**
     * 遍历通道标签 跳转到尚未处理过的通道设置页
     * 全部处理完后延迟结束操作
     */
    private fun jumpChannelLabels() {
        val labelNodes: List<AccessibilityNodeInfo>? = findNodesById("com.android.systemui:id/chanel_label")
        if (labelNodes != null) {
            for (node in labelNodes) {
                // A null label text becomes the string "null", which matches none of the listed
                // labels.
                val text = node.text.toString()
                if (text == "运营在线通知栏设置" || text == "下载更新" || text == "咚咚在线通知栏设置"
                    || text == "即时消息" || text == "推送通知" || text == "系统消息"
                    || text == "订单与物流" || text == "运营消息"
                ) {
                    // The first listed label not yet in the cache is recorded and opened.
                    // Returning right away means one channel is handled per visit to the manager
                    // page.
                    if (getNodeCache()[text] == null) {
                        getNodeCache()[text] = node
                        currentPage = channelSettingPage
                        AppLog.log("$text  跳转")
                        clickNode(node.parent)
                        return
                    }
                }
            }
        }

        // Reached only when no listed label is left unvisited, or when no label nodes were found.
        postScaledDelayed(Runnable{finishOperation()}, 1000)
    }
    private fun finishOperation() {
        AppLog.log("完成操作")
        // Moves off the current page first, then resets state so a later run starts from the
        // manager page with the full first pass.
        selectChannel(notificationManagerPage)
        clear()
        finishAfterDelay()
    }

    /**
     * 查找选择跳转页面
     */
    private fun selectChannel(channelName: String) {
        val categoryNodes = findNodesById("vivo:id/title")
        if (categoryNodes != null) {
            if (categoryNodes.size > 0) {
                val node = categoryNodes[0]
                // The click goes to the second child of the first title node; a title with fewer
                // than two children leaves both the page and currentPage unchanged.
                if (node.childCount > 1) {
                    val checkBox = node.getChild(1)
                    currentPage = channelName
                    clickNode(checkBox)
                }
            }
        }
    }

    override fun clear() {
        super.clear()
        // Resetting mFlag together with currentPage makes the next run repeat the first-visit
        // toggle sequence.
        mFlag = false
        currentPage = notificationManagerPage
    }
}
