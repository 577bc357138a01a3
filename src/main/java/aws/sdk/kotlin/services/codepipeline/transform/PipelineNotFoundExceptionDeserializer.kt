/*
 * Builds a PipelineNotFoundException from an HTTP response, passing the body bytes to
 * deserializePipelineNotFoundExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PipelineNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PipelineNotFoundExceptionDeserializer : HttpDeserialize<PipelineNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PipelineNotFoundException {
        val builder = PipelineNotFoundException.Builder()
        // If the body reads as null, no parsing happens and the builder is built as created.
        response.body.readAll()?.let { deserializePipelineNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}
