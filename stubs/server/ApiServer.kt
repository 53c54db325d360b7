// Stand-in for the catalogue API server: serves the catalogue data file it is given on a loopback port.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves a JSON catalogue over HTTP on the loopback address, starting as soon as it is
 * constructed. Paths under /files/ return files from the data file's sibling files folder with no
 * key check. Other paths record the key header and answer 401 unless it equals Bearer plus the
 * key. They then serve resources, search, ads or rule, rewriting image and file paths against the
 * request's Host.
 */
class ApiServer(dataFile: File, port: Int, private val keyName: String, private val keyValue: String) {
    private val data = Gson().fromJson(dataFile.readText(), JsonObject::class.java)
    private val files = File(dataFile.absoluteFile.parentFile, "files")
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"
    val authorizations = mutableListOf<String?>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (path.startsWith("/files/")) {
            val file = File(files, path.removePrefix("/files/")).takeIf { it.isFile && it.parentFile == files }
            return reply(exchange, if (file == null) 404 else 200, file?.readBytes() ?: ByteArray(0))
        }
        val authorization = exchange.requestHeaders.getFirst(keyName)
        authorizations += authorization
        if (authorization != "Bearer $keyValue") return reply(exchange, 401, "{}".toByteArray())
        val host = "http://" + exchange.requestHeaders.getFirst("Host") + "/"
        val body: JsonElement? = when (path) {
            "/resources" -> {
                val size = query["pageSize"]?.toIntOrNull() ?: 10
                val page = query["page"]?.toIntOrNull() ?: 1
                items(host) { it["type"].asString == query["type"] }.drop((page - 1) * size).take(size).toJson()
            }
            "/search" -> items(host) { it["name"].asString.contains(query["query"].orEmpty(), ignoreCase = true) }.toJson()
            "/ads" -> data["ads"]
            "/rule" -> data["rule"]
            else -> null
        }
        reply(exchange, if (body == null) 404 else 200, (body ?: JsonObject()).toString().toByteArray())
    }

    private fun items(host: String, filter: (JsonObject) -> Boolean) = data["resources"].asJsonArray.map { it.asJsonObject }
        .filter(filter).map { item ->
            item.deepCopy().apply {
                add("images", JsonArray().apply { item["images"].asJsonArray.forEach { add(host + it.asString) } })
                add("file", JsonPrimitive(host + item["file"].asString))
            }
        }

    private fun List<JsonObject>.toJson() = JsonArray().also { array -> forEach { array.add(it) } }

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, bytes.size.toLong().takeIf { it > 0 } ?: -1)
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The settings native-lib reads: a system property, else the environment, else the default. */
        fun setting(property: String, variable: String, default: String) = System.getProperty(property) ?: System.getenv(variable) ?: default

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(File(args.getOrElse(0) { "stubs/server/catalogue.json" }),
                setting("api.base.url", "API_BASE_URL", "http://127.0.0.1:8080/").substringAfterLast(':').trimEnd('/').toInt(),
                setting("api.key.name", "API_KEY_NAME", "X-Api-Key"), setting("api.key.value", "API_KEY_VALUE", "local-key"))
            println("Stand-in API server on ${server.baseUrl}")
        }
    }
}
