/*
 * Turns an HTTP error response into an InvalidClientTokenException by reading the whole body and
 * handing the bytes to deserializeInvalidClientTokenExceptionError, which fills the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidClientTokenException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidClientTokenExceptionDeserializer : HttpDeserialize<InvalidClientTokenException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidClientTokenException {
        val builder = InvalidClientTokenException.Builder()
        // When readAll yields null, the parser is not called and the exception is built from an
        // untouched builder.
        response.body.readAll()?.let { deserializeInvalidClientTokenExceptionError(builder, it) }
        return builder.build()
    }
}
