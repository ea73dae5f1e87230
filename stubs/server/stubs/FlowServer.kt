// Stand-in for the flow server, which can't be had here: a small HTTP server on a loopback port
// that serves the nodes of a flow file (see stubs/demo-flow.json) in order. It answers FetchApi's
// calls from what each request says: execute gives the node after the one the request names,
// goback the one before, rating and user-file are recorded, and uploaded files are served back.
// Screens may name files beside the flow file as ${BASE_URL}static/<name>.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.buffer
import okio.source
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class FlowServer(flowFile: File) : AutoCloseable {
    private val flow = JsonParser.parseString(flowFile.readText()).asJsonObject
    private val nodes = flow.getAsJsonArray("nodes").map { it.asJsonObject }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Bodies of the execute and goback requests, in the order they came. */
    val requests = CopyOnWriteArrayList<JsonObject>()
    val ratings = CopyOnWriteArrayList<JsonObject>()
    /** Uploaded files by the path they are served under. */
    val files = LinkedHashMap<String, ByteArray>()
    /** Paths of the files served, in order. */
    val served = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/v1/self-serve/execute") { handle(it) { body ->
            requests.add(body)
            val next = indexOf(body) + 1
            if (next < nodes.size) node(next) else 400 to error("No next node")
        } }
        server.createContext("/api/v1/self-serve/goback") { handle(it) { body ->
            requests.add(body)
            val previous = indexOf(body) - 1
            if (previous >= 0) node(previous) else 400 to error("Cannot go back, no previous node")
        } }
        server.createContext("/api/v1/crud/analytics/rating") { handle(it) { body ->
            if (indexOf(body) < 0) return@handle 400 to error("Unknown node")
            ratings.add(body)
            200 to JsonObject()
        } }
        server.createContext("/api/v1/upload/user-file") { exchange -> handle(exchange, json = false) { upload(exchange) } }
        server.createContext("/files/") { serve(it, synchronized(files) { files[it.requestURI.path] }) }
        val folder = flowFile.absoluteFile.parentFile
        server.createContext("/static/") { exchange ->
            serve(exchange, File(folder, exchange.requestURI.path.removePrefix("/static/")).takeIf { it.isFile }?.readBytes())
        }
        server.start()
    }

    private fun indexOf(body: JsonObject): Int {
        val uuid = body.get("nodeUuid")?.takeUnless { it.isJsonNull }?.asString
        return nodes.indexOfFirst { it.get("uuid").asString == uuid }
    }

    private fun node(index: Int): Pair<Int, JsonObject> {
        val node = nodes[index]
        val answer = JsonObject()
        answer.add("manifests", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", node.get("manifestType")?.asString ?: "COMMON")
                addProperty("json", node.get("screen").toString().replace("\${BASE_URL}", baseUrl))
            })
        })
        answer.add("lineage", JsonArray().apply {
            nodes.take(index + 1).forEach { add(JsonObject().apply { addProperty("nodeUuid", it.get("uuid").asString) }) }
        })
        flow.get("context")?.let { answer.addProperty("context", it.toString()) }
        node.get("errorDetails")?.let { answer.add("errorDetails", it) }
        return 200 to answer
    }

    private fun upload(exchange: HttpExchange): Pair<Int, JsonObject> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val answer = JsonObject()
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.substringAfter("filename=\"", "")?.substringBefore('"')
                if (name.isNullOrEmpty()) continue
                val path = synchronized(files) { "/files/${files.size + 1}/$name".also { files[it] = part.body.readByteArray() } }
                answer.add("payload", JsonObject().apply { addProperty("url", baseUrl.removeSuffix("/") + path) })
            }
        }
        return if (answer.has("payload")) 200 to answer else 400 to error("No file")
    }

    private fun serve(exchange: HttpExchange, bytes: ByteArray?) {
        served.add(exchange.requestURI.path)
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun error(message: String) = JsonObject().apply { addProperty("errorMessage", message) }

    private fun handle(exchange: HttpExchange, json: Boolean = true, answer: (JsonObject) -> Pair<Int, JsonObject>) {
        val (status, body) = try {
            answer(if (json) JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject else JsonObject())
        } catch (e: Exception) {
            500 to error(e.toString())
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    override fun close() = server.stop(0)
}
