/*
 * Turns an HTTP error response into a ConcurrentModificationException and hands the parsing of the
 * body to deserializeConcurrentModificationExceptionError.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ConcurrentModificationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class ConcurrentModificationExceptionDeserializer : HttpDeserialize<ConcurrentModificationException> {
    public override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConcurrentModificationException {
        val builder = ConcurrentModificationException.Builder()

        // When readAll yields null, the parse step is skipped and the exception is built from an
        // untouched builder, so none of its fields come from the body.
        response.body.readAll()?.let { deserializeConcurrentModificationExceptionError(builder, it) }
        return builder.build()
    }
}
