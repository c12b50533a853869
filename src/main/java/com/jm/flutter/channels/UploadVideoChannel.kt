/*
 * Relays upload events from the shared JmMediaUploader to Flutter on the channel
 * "jm_video_upload_handler". onAttach adds one listener object and onDetach removes that same
 * instance, so the two calls must be paired to stop callbacks. Each callback runs the adapter's
 * default first, then sends a named Flutter method with a map of the file path and the event data,
 * then logs. onResumeOffset is reported to Flutter as "onCompleted".
 */
package com.jm.flutter.channels

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import com.obdanor.ability.upload.JmMediaUploader
import com.obdanor.ability.upload.UploadListenerAdapter
import logging.Logger3

class UploadVideoChannel(
    host: JmFlutterActivity,
    flutterChannel: JmFlutterChannel
) : BaseFlutterChannel(host, flutterChannel) {

    private val channelName: String = "jm_video_upload_handler"

    override fun getChannelName(): String = channelName

    override fun onAttach() {
        super.onAttach()
        // The listener property below is set during construction, so it is ready before onAttach
        // can run.
        JmMediaUploader.getInstance().addUploadListener(videoUploadListener)
    }

    override fun onDetach() {
        super.onDetach()
        JmMediaUploader.getInstance().removeUploadListener(videoUploadListener)
    }

    /**
     * Kept in a field so that removeUploadListener receives the same instance that
     * addUploadListener got.
     */
    private val videoUploadListener =
        object : UploadListenerAdapter() {

            // A null filePath becomes an empty string; each callback gets a fresh map to add its
            // own keys to.
            private fun buildParams(filePath: String?): MutableMap<String, Any> {
                return mutableMapOf(
                    "filePath" to (filePath ?: "")
                )
            }

            override fun onStart(filePath: String?) {
                super.onStart(filePath)
                // No params are passed, so Flutter receives null arguments here rather than the
                // file path.
                callFlutter(
                    methodName = "onStarted"
                )
                Logger3.logError {
                    "flutter-->onUploading-> filePath = $filePath"
                }
            }

            override fun onProgress(filePath: String?, progress: Float) {
                super.onProgress(filePath, progress)
                callFlutter(
                    methodName = "onProgress",
                    params = buildParams(filePath).also {
                        // Example: progress 0.5 for "/a.mp4" sends {filePath: "/a.mp4", progress:
                        // 0.5}.
                        it["progress"] = progress
                    }
                )
                Logger3.logError {
                    "flutter-->onProgress-> progress = $progress"
                }
            }

            override fun onPaused(filePath: String?) {
                super.onPaused(filePath)
                callFlutter(
                    methodName = "onPaused",
                    params = buildParams(filePath)
                )
                Logger3.logError {
                    "flutter-->onPaused-> filePath = $filePath"
                }
            }

            override fun onCancelled(filePath: String?) {
                super.onCancelled(filePath)
                // The Flutter method is spelled "onCanceled", unlike the callback name.
                callFlutter(
                    methodName = "onCanceled",
                    params = buildParams(filePath)
                )
                Logger3.logError {
                    "flutter-->onCanceled-> filePath = $filePath"
                }
            }

            override fun onResumeOffset(filePath: String?, agentVideoId: Long) {
                super.onResumeOffset(filePath, agentVideoId)
                // Example: agentVideoId 42 for "/a.mp4" sends onCompleted with {filePath:
                // "/a.mp4", agentVideoId: 42}.
                callFlutter(
                    methodName = "onCompleted",
                    params = buildParams(filePath).also { it["agentVideoId"] = agentVideoId }
                )
                Logger3.logError {
                    "flutter-->onCompleted-> agentVideoId = $agentVideoId"
                }
            }

            override fun onError(filePath: String?, errMsg: String?) {
                super.onError(filePath, errMsg)
                callFlutter(
                    methodName = "onError",
                    params = buildParams(filePath).also { it["errMsg"] = errMsg ?: "" }
                )
                Logger3.logError {
                    "flutter-->onError-> msg = $errMsg"
                }
            }
        }
}
