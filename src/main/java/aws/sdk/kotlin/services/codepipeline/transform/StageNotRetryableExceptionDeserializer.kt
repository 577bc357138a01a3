/*
 * Builds a StageNotRetryableException from an error response body and returns it without throwing.
 * It never looks at the status code, so choosing when to use it and throwing the result are left
 * to the caller.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.StageNotRetryableException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class StageNotRetryableExceptionDeserializer : HttpDeserialize<StageNotRetryableException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StageNotRetryableException {
        val builder = StageNotRetryableException.Builder()
        response.body.readAll()?.let { deserializeStageNotRetryableExceptionError(builder, it) }
        return builder.build()
    }
}
