/*
 * Builds an InvalidJobStateException from an HTTP response, delegating the body's bytes to
 * deserializeInvalidJobStateExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidJobStateException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidJobStateExceptionDeserializer : HttpDeserialize<InvalidJobStateException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidJobStateException {
        val builder = InvalidJobStateException.Builder()
        // A null body skips parsing, so the exception comes from a builder with nothing set.
        response.body.readAll()?.let { deserializeInvalidJobStateExceptionError(builder, it) }
        return builder.build()
    }
}
