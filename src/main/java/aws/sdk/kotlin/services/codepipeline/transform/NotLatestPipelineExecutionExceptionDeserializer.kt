/*
 * Builds a NotLatestPipelineExecutionException from an HTTP response, passing the body bytes to
 * deserializeNotLatestPipelineExecutionExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.NotLatestPipelineExecutionException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class NotLatestPipelineExecutionExceptionDeserializer : HttpDeserialize<NotLatestPipelineExecutionException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): NotLatestPipelineExecutionException {
        val builder = NotLatestPipelineExecutionException.Builder()
        // When readAll returns null, parsing is skipped and the builder stays empty.
        response.body.readAll()?.let { deserializeNotLatestPipelineExecutionExceptionError(builder, it) }
        return builder.build()
    }
}
