// Replacement of the outside runtime's user-agent middleware: a small working stand-in written from
// this project's callers.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.Middleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

public class UserAgent(private val config: Config) : Middleware {
    public class Config {
        public lateinit var staticMetadata: AwsUserAgentMetadata
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        // Only User-Agent is set here; the SDK's middleware also writes an x-amz-user-agent
        // header.
        request.headers["User-Agent"] = config.staticMetadata.userAgent
        return next(request)
    }

    public companion object : Feature<Config> {
        override fun create(configure: (Config) -> Unit): Middleware = UserAgent(Config().also(configure))
    }
}
