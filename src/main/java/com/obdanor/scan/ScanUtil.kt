/*
 * Opens the scanner route after a camera permission check and maps HMS scan-type and content-form
 * codes to display names. It also keeps the scan history as a JSON list in shared preferences,
 * under a key the caller passes. saveHistory overwrites the whole list, addHistory reads the list,
 * appends one entry, re-sorts and writes it back, and loadHistory reads it. clearHistory stores an
 * empty string, which addHistory and loadHistory both treat as no history.
 */
package com.obdanor.scan

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import com.jd.jm.router.Router
import com.jm.performance.util.SharedPrefsHelper
import com.meltatix.permission.PermissionKit

object ScanUtil {

    @JvmStatic
    fun openScanPage(context: Context, bundle: Bundle, requestCode: Int) {
        // Only a FragmentActivity gets the permission request before navigation. Any other context
        // goes to a separate route that carries the same extras but no request code.
        if (context is FragmentActivity) {
           PermissionKit(context)
               .withRationale("为了您能正常通过扫码功能识别二维码、条形码等，需要您开启相机使用权限")
               .withPermissionGrantedCallback {
                   // Navigation runs only inside the granted callback, so the scanner opens only
                   // after camera access is granted; the bundle and requestCode are attached to
                   // that route.
                   Router.buildPostcard(context, "/obdanor/JmScannerActivityNew")
                       .withExtras(bundle)
                       .withRequestCode(requestCode)
                       .navigate()
               }
               .start(Manifest.permission.CAMERA)
        } else {
            Router.buildPostcard(context, "/obdanor/PermissionDialogActivity")
                .withExtras(bundle)
                .navigate()
        }
    }

    fun clearHistory(context: Context,key:String){
        SharedPrefsHelper.putValue(context,key,"")
    }

    /**
     * 获取扫码类型
     */
    fun getScanTypeName(scanType: Int): String {
        // Any code not listed here falls through to the unknown label.
        return when (scanType) {
            HmsScanBase.QRCODE_SCAN_TYPE-> "快速响应码（QR code）"
            HmsScanBase.AZTEC_SCAN_TYPE-> "阿兹特克码（AZTEC code）"
            HmsScanBase.DATAMATRIX_SCAN_TYPE-> "数据矩阵码（DATAMATRIX code）"
            HmsScanBase.PDF417_SCAN_TYPE-> "便携数据文件码（PDF417 code）"
            // ONE_CODE
            HmsScanBase.CODE93_SCAN_TYPE-> "CODE93"
            HmsScanBase.CODE39_SCAN_TYPE-> "CODE39"
            HmsScanBase.CODE128_SCAN_TYPE-> "CODE128"
            HmsScanBase.EAN13_SCAN_TYPE-> "欧洲商品编码-标准版（EAN13 code）"
            HmsScanBase.EAN8_SCAN_TYPE-> "欧洲商品编码-缩短版（EAN8 code）"
            HmsScanBase.ITF14_SCAN_TYPE-> "外箱条码（ITF14 code）"
            HmsScanBase.UPCCODE_A_SCAN_TYPE-> "商品统一代码-通用（UPCCODE_A）"
            HmsScanBase.UPCCODE_E_SCAN_TYPE-> "商品统一代码-短码（UPCCODE_E）"
            HmsScanBase.CODABAR_SCAN_TYPE-> "库德巴码（CODABAR）"
            else -> "未知（Unknown）"
        }
    }

    /**
     * 获取扫码内容类型
     */
    fun getFormTypeName(scanType: Int,contentType: Int): String {
        // The plain-text label is the default, so every unmatched scan type or content form keeps
        // it; for example, a CODE128 scan with URL_FORM still returns the plain-text label.
        var typeName = "文本信息"
        if (scanType == HmsScanBase.QRCODE_SCAN_TYPE) {
            when (contentType) {
                HmsScan.URL_FORM-> typeName = "URL链接"
                HmsScan.CONTACT_DETAIL_FORM-> typeName = "联系人信息"
                HmsScan.EMAIL_CONTENT_FORM-> typeName = "电子邮箱"
                HmsScan.EVENT_INFO_FORM-> typeName = "日历事件"
                HmsScan.PURE_TEXT_FORM-> typeName = "文本信息"
                HmsScan.TEL_PHONE_NUMBER_FORM-> typeName = "电话号码"
                HmsScan.WIFI_CONNECT_INFO_FORM-> typeName = "Wi-Fi信息"
                HmsScan.LOCATION_COORDINATE_FORM-> typeName = "定位信息"
                HmsScan.DRIVER_INFO_FORM-> typeName = "驾照信息"
                HmsScan.SMS_FORM-> typeName = "短信内容"
            }
        } else if (scanType == HmsScanBase.EAN13_SCAN_TYPE) {
            // For EAN13, a product number and a book number are told apart; any other form stays
            // plain text.
            when (contentType) {
                HmsScan.ARTICLE_NUMBER_FORM-> typeName = "产品信息"
                HmsScan.ISBN_NUMBER_FORM-> typeName = "国际标准书号"
            }
        } else if (scanType == HmsScanBase.EAN8_SCAN_TYPE || scanType == HmsScanBase.UPCCODE_A_SCAN_TYPE || scanType == HmsScanBase.UPCCODE_E_SCAN_TYPE) {
            // These three types recognise only the product-number form.
            if (contentType == HmsScan.ARTICLE_NUMBER_FORM) {
                typeName = "产品信息"
            }
        }
        return typeName
    }

    /**
     * 保存二维码历史记录
     */
    fun saveHistory(context: Context, results: List<ScanResult>,key:String) {
        // Replaces whatever list was stored under the key.
        SharedPrefsHelper.putValue(context,key,Gson().toJson(results))
    }

    /**
     * 添加单条历史记录
     */
    fun addHistory(context: Context, scanResult: ScanResult,key:String){
        val json = SharedPrefsHelper.getValue(context, key, "")
        val gson = Gson()
        // An empty stored value starts a fresh list. Otherwise the JSON is parsed through the type
        // token so the elements come back as ScanResult, then copied into a mutable list so the
        // new entry can be appended.
        val list = if(json.isEmpty()) mutableListOf<ScanResult>() else gson.fromJson<List<ScanResult>>(
            json,
            ScanResultListTypeToken().type
        ).toMutableList()
        list.add(scanResult)
        // Newest first: for stored times 5, 9 and 7, the list is written back as 9, 7, 5. A single
        // entry needs no sorting.
        if (list.size > 1) {
            list.sortWith(TimeDescComparator())
        }
        val newJson = gson.toJson(list)
        SharedPrefsHelper.putValue(context,key,newJson)
    }

     /**
     * 读取二维码历史记录
     */
    fun loadHistory(context: Context,key:String): MutableList<ScanResult> {
        val value = SharedPrefsHelper.getValue(context, key, "")
        // The empty default covers both a key that was never written and a cleared history.
        if (value.isEmpty()) {
            return mutableListOf()
       }
        val list =  Gson().fromJson<List<ScanResult>>(value, ScanResultListToken().type)
        return list.toMutableList()
    }
}
