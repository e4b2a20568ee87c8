/*
 * Sends blocking form POSTs through one shared OkHttp client held by a single instance; the
 * callers shown run postForm on Dispatchers.IO. init only records the debug flag, which makes
 * postForm log the URL, status and body.
 */
package com.base.net

import android.content.Context
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 应用请求所用的 HTTP 客户端（OkHttp）
 */
class NetEngine private constructor() {
    private var debug = false
    var client: OkHttpClient = OkHttpClient()
        private set

    fun init(context: Context, debug: Boolean): NetEngine {
        this.debug = debug
        return this
    }

    /** 连接、读、写超时，单位秒 */
    fun setTimeout(connect: Long, read: Long, write: Long): NetEngine {
        // Builds from the current client, so earlier settings carry over and only calls made
        // afterwards use the new timeouts.
        client = client.newBuilder()
            .connectTimeout(connect, TimeUnit.SECONDS)
            .readTimeout(read, TimeUnit.SECONDS)
            .writeTimeout(write, TimeUnit.SECONDS)
            .build()
        return this
    }

    /** 以表单提交，返回应答正文；应答不成功时抛出 IOException */
    @Throws(IOException::class)
    fun postForm(url: String, fields: Map<String, String>): String {
        val body = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            val text = response.body?.string() ?: ""
            // The body is read before the status check, so in debug a failed response is logged
            // with its body; a missing body counts as empty.
            if (debug) Logger.log("$url ${response.code} $text", TAG)
            if (!response.isSuccessful) throw IOException("$url: HTTP ${response.code}")
            return text
        }
    }

    companion object {
        private const val TAG = "NetEngine"
        private val instance = NetEngine()

        @JvmStatic
        fun getInstance(): NetEngine = instance
    }
}
