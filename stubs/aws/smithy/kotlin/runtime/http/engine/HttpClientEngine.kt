// Replacement of the outside runtime's HTTP engine: a small working stand-in written from this
// project's callers, handing each request to the JDK's java.net.http.HttpClient.
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest

public interface HttpClientEngine {
    public suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse
}

public class JdkHttpEngine : HttpClientEngine {
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    // The JDK sets Host itself from the URI, and refuses it from callers.
    private val restricted = setOf("host")

    override suspend fun roundTrip(request: HttpRequestBuilder): HttpResponse {
        val url = request.url
        val builder = HttpRequest.newBuilder(URI(url.scheme, null, url.host, url.port, url.path, null, null))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(request.body.readAll() ?: ByteArray(0)))
        request.headers.names().filter { it.lowercase() !in restricted }.forEach { builder.header(it, request.headers[it]) }
        val answer = client.sendAsync(builder.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // Only the first value of each response header is kept; the runtime's Headers keep every
        // value.
        answer.headers().map().forEach { (name, values) -> headers[name] = values.first() }
        val body = answer.body()
        return HttpResponse(HttpStatusCode(answer.statusCode()), headers, if (body.isEmpty()) HttpBody.Empty else ByteArrayContent(body))
    }
}
