/*
 * Lists the app's runtime permissions, each with its current granted state, and sends the user to
 * the system app-details page when a row is tapped. onCreate installs a single PermissionAdapter
 * on the RecyclerView. onResume then rebuilds the whole list on every resume, so changes made in
 * system settings show when the user returns. loadPermissions depends on that adapter already
 * being in place, which holds because onResume always runs after onCreate.
 */
package com.melredor.activity

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.permission.PermissionKit
import com.melredor.R

class JmPermissionSetActivity : JmBaseActivity() {
    /**
     * Prepended to every row title built in loadPermissions.
     */
    private val labelPrefix = "允许京麦"
    lateinit var recyclerView: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.jm_permission_layout
    }

    override fun initUiController(): JmUiController {
        return super.initUiController().apply { setStatusBarColor(Color.WHITE) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(titleRes = R.string.permission_set_title)


        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setBackgroundResource(R.color.background_order_bg)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Set only here; loadPermissions casts the adapter back to PermissionAdapter, so replacing
        // it with another type would make that cast fail.
        recyclerView.adapter = PermissionAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                onPermissionItemChildClick(adapter, view, position)
            }
        }
    }


    /**
     * Reloading here refreshes each row's open flag after a trip to the settings page.
     */
    override fun onResume() {
        super.onResume()
        loadPermissions()
    }

    private fun onPermissionItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                           view: View, position: Int) {
        // Adapter, view and position are ignored, so every row opens the same app settings page.
        PermissionKit.openAppDetailsSettings(this)

    }


    private fun loadPermissions() {
        // These three entries are added on every SDK level.
        val list: MutableList<Permission> = mutableListOf(
            Permission(Manifest.permission.CAMERA, "${labelPrefix}使用相机", desc = "实现扫码、拍照等功能"),
            Permission(Manifest.permission.RECORD_AUDIO, "${labelPrefix}录制音频", desc = "实现视频客服相关功能"),
            Permission(Manifest.permission.ACCESS_COARSE_LOCATION, "${labelPrefix}使用地理位置", desc = "方便打印功能识别附近打印机"))
        // From Android 13 media access is split into separate image and video permissions
        if (Build.VERSION.SDK_INT >= 33) {
            // On SDK 33 and above this adds two media entries, giving five rows in total.
            list += mutableListOf(
                Permission(Manifest.permission.READ_MEDIA_IMAGES, "${labelPrefix}访问相册库", desc = "实现发送图片、发布商品等功能"),
                Permission(Manifest.permission.READ_MEDIA_VIDEO, "${labelPrefix}访问视频文件", desc = "实现客服发送视频、添加商品描述等功能")
            )
        } else {
            // On SDK levels below 33 a single storage entry is added instead, giving four rows.
            list += mutableListOf(
                Permission(Manifest.permission.READ_EXTERNAL_STORAGE, "${labelPrefix}访问相册", desc = "实现二维码识别、客服发送图片等功能"),
            )
        }


        // The open flag is recomputed from the current grant state on every load and never carried
        // over from an earlier list.
        list.forEach { permission ->
            permission.open = PermissionKit.hasPermissions(this, permission.key)
        }

        val adapter = recyclerView.adapter as PermissionAdapter
        // Replaces the adapter's data with this freshly built list rather than merging into the
        // old one.
        adapter.setNewInstance(list)
    }
}
