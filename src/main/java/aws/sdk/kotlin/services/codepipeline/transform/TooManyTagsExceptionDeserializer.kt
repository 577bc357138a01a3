/*
 * Builds a TooManyTagsException from an error response body and returns it. It doesn't check the
 * status and doesn't throw, so throwing is left to the caller.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.TooManyTagsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class TooManyTagsExceptionDeserializer : HttpDeserialize<TooManyTagsException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TooManyTagsException {
        val builder = TooManyTagsException.Builder()
        // With a null body the exception is built with no message.
        response.body.readAll()?.let { deserializeTooManyTagsExceptionError(builder, it) }
        return builder.build()
    }
}
