/*
 * Captures the List<ScanResult> type so Gson can parse stored history lists.
 */
package com.obdanor.scan

import com.google.gson.reflect.TypeToken

class ScanResultListTypeToken : TypeToken<List<ScanResult>>()
