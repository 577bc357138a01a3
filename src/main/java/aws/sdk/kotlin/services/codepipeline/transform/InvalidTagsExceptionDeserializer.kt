/*
 * Builds an InvalidTagsException from an HTTP response, passing the body bytes to
 * deserializeInvalidTagsExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidTagsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidTagsExceptionDeserializer : HttpDeserialize<InvalidTagsException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidTagsException {
        val builder = InvalidTagsException.Builder()
        // With a null body no parsing happens, and the exception is built from an empty builder.
        response.body.readAll()?.let { deserializeInvalidTagsExceptionError(builder, it) }
        return builder.build()
    }
}
