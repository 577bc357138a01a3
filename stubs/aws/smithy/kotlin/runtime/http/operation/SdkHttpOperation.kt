// Replacement of the outside runtime's operation runner: a small working stand-in written from this
// project's callers.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public interface HttpSerialize<T> {
    public suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

public interface HttpDeserialize<T> {
    public suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T
}

/**
 * One step around sending a request: it may change the request, and call next once or more.
 */
public interface Middleware {
    public suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O
}

/**
 * Makes a middleware from the config that the caller's closure fills.
 */
public interface Feature<C> {
    public fun create(configure: (C) -> Unit): Middleware
}

public class SdkHttpOperation<I, O>(
    public val context: ExecutionContext,
    private val serializer: HttpSerialize<I>,
    private val deserializer: HttpDeserialize<O>,
) {
    private val middleware = mutableListOf<Middleware>()

    /**
     * The first installed middleware is the outermost.
     */
    public fun <C> install(feature: Feature<C>, configure: (C) -> Unit) {
        middleware += feature.create(configure)
    }

    public suspend fun roundTrip(engine: HttpClientEngine, input: I): O {
        val send: suspend (HttpRequestBuilder) -> O = { deserializer.deserialize(context, engine.roundTrip(it)) }
        val chain = middleware.foldRight(send) { step, next -> { request -> step.handle(context, request, next) } }
        return chain(serializer.serialize(context, input))
    }
}
