// Replacement of the outside runtime's JSON protocol middleware: a small working stand-in written
// from this project's callers.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.Middleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Names the operation in X-Amz-Target and the protocol version in Content-Type.
 */
public class AwsJsonProtocol(private val config: Config) : Middleware {
    public class Config {
        public var serviceShapeName: String = ""
        public var version: String = ""
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        request.headers["X-Amz-Target"] = "${config.serviceShapeName}.${context.operationName}"
        // An empty body stays empty here; the SDK sends {} instead.
        request.headers["Content-Type"] = "application/x-amz-json-${config.version}"
        return next(request)
    }

    public companion object : Feature<Config> {
        override fun create(configure: (Config) -> Unit): Middleware = AwsJsonProtocol(Config().also(configure))
    }
}
