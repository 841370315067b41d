package store

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * Stand-in for the store server (the app's HTTP API), for runs on this machine. It answers each
 * request path, whatever the method, with the JSON file for that path under dataDir: PATH.json,
 * or PATH/N.json for the query page=N, where a page with no file is an empty list. Anything else
 * answers 404.
 */
class StandInStore(private val dataDir: File, port: Int) {
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            val page = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("page=") }?.substringAfter('=')
            val file = File(dataDir, if (page != null) "$path/$page.json" else "$path.json")
            val body = if (file.isFile) file.readBytes() else if (page != null) "[]".toByteArray() else null
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
