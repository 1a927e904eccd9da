// Stand-in for the reader's JSON-RPC server ("triangle", a payment server, not rebuilt): it
// listens on this machine only (127.0.0.1, at the port of the configured triangle URL) and
// answers each JSON-RPC 2.0 call from the request: "logout" ends the session of the bearer token
// that the call carries; a call without a token, or of an unknown method, gets a JSON-RPC error.
package com.fenvevo.triangle

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import org.json.JSONObject

class ReaderRpcServer private constructor(private val server: HttpServer) {

    fun stop() = server.stop(0)

    companion object {
        /** Serves the path of [url] on 127.0.0.1 at its port. */
        fun start(url: String): ReaderRpcServer {
            val uri = URI(url)
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), uri.port), 0)
            server.createContext(uri.path.ifEmpty { "/" }) { exchange ->
                val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val response = JSONObject().put("jsonrpc", "2.0").put("id", request.opt("id"))
                when {
                    request.optString("method") != "logout" ->
                        response.put("error", JSONObject().put("code", -32601).put("message", "Method not found"))
                    token.isNullOrEmpty() ->
                        response.put("error", JSONObject().put("code", 401).put("message", "Not authorised"))
                    else -> response.put("result", JSONObject().put("ended_session", token))
                }
                val body = response.toString().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return ReaderRpcServer(server)
        }
    }
}
