/*
 * Sends JSON POST requests off the main thread and hands each outcome to an ApiResponseCallBack on
 * the main looper. post turns the body into JSON on the caller's thread. A cached thread pool then
 * opens the connection to AppController.baseUrl, writes the body and reads either the success
 * stream or the error stream. Every outcome (success, server error or thrown exception) becomes a
 * closure that mainHandler runs, so callbacks are not invoked on the worker thread.
 */
package com.prineren.remote

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prineren.shared.appController.AppController
import com.prineren.shared.error.StandardizedError
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** Posts a request object as JSON to <base>/api/<endpoint> and answers on the main thread. */
object ApiClient {

    private val gson = Gson()
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> post(endpoint: String, body: Any, type: Class<T>, callBack: ApiResponseCallBack<T>) {
        val json = gson.toJson(body)
        executor.execute {
            // Building a closure here, rather than calling back directly, lets success and both
            // error paths share the single mainHandler.post at the end.
            val result: () -> Unit = try {
                val connection = URL("${AppController.baseUrl}/api/$endpoint").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 15000
                connection.readTimeout = 30000
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(json.toByteArray()) }
                val code = connection.responseCode
                // For non-2xx codes the body comes from errorStream, which may be null; the safe
                // calls then give empty text.
                val stream = if (code in 200..299) connection.inputStream else connection.errorStream
                val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
                connection.disconnect()
                if (code in 200..299) {
                    // Empty text makes Gson return null, hence onSuccess takes T?; malformed JSON
                    // throws and is reported by the catch instead.
                    val response = gson.fromJson(text, type)
                    ({ callBack.onSuccess(response) })
                } else {
                    // Uses the server's Message field when the error body is a JSON object that
                    // has it; otherwise the result is, for example, "Request failed (500)".
                    val message = runCatching { gson.fromJson(text, JsonObject::class.java).get("Message").asString }
                        .getOrNull() ?: "Request failed ($code)"
                    ({ callBack.onError(StandardizedError(message = message)) })
                }
            } catch (e: Exception) {
                ({ callBack.onError(StandardizedError(message = e.message ?: "Something went wrong")) })
            }
            mainHandler.post(result)
        }
    }
}
