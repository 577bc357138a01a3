// Replacement of the outside runtime's endpoint middleware: a small working stand-in written from
// this project's callers.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.Middleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.net.URI

/**
 * Resolves the endpoint for the client's region and points the request at it.
 */
public class ResolveAwsEndpoint(private val config: Config) : Middleware {
    public class Config {
        public var serviceId: String = ""
        public lateinit var resolver: AwsEndpointResolver
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        val endpoint = URI(config.resolver.resolve(config.serviceId, context.region).url)
        request.url.scheme = endpoint.scheme
        request.url.host = endpoint.host
        request.url.port = endpoint.port
        request.headers["Host"] = if (endpoint.port == -1) endpoint.host else "${endpoint.host}:${endpoint.port}"
        return next(request)
    }

    public companion object : Feature<Config> {
        override fun create(configure: (Config) -> Unit): Middleware = ResolveAwsEndpoint(Config().also(configure))
    }
}
