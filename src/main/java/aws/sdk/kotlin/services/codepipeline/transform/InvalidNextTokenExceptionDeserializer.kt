/*
 * Builds an InvalidNextTokenException from an HTTP response, passing the full body bytes to
 * deserializeInvalidNextTokenExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidNextTokenException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidNextTokenExceptionDeserializer : HttpDeserialize<InvalidNextTokenException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidNextTokenException {
        val builder = InvalidNextTokenException.Builder()
        // If readAll gives null, no parsing happens and the built exception reflects an empty
        // builder.
        response.body.readAll()?.let { deserializeInvalidNextTokenExceptionError(builder, it) }
        return builder.build()
    }
}
