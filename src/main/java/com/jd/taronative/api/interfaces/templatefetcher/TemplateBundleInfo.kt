package com.jd.taronative.api.interfaces.templatefetcher

/** A template bundle that can be loaded: its template id, package address and md5, and the id's parts. */
class TemplateBundleInfo(
    val templateId: String,
    val fileUrl: String,
    val fileMd5: String,
    val group: String,
    val coding: String,
    val name: String,
    val version: String
)
