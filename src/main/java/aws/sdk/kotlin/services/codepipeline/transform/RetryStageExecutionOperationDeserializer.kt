/*
 * Turns a stage retry HTTP response into a RetryStageExecutionResponse, or throws the service
 * error it carries.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class RetryStageExecutionOperationDeserializer : HttpDeserialize<RetryStageExecutionResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RetryStageExecutionResponse {
        // Non-success statuses are handed to throwRetryStageExecutionError before the body is
        // touched.
        if (!response.status.isSuccess()) throwRetryStageExecutionError(context, response)

        val builder = RetryStageExecutionResponse.Builder()
        // A null body leaves every response field unset; otherwise
        // deserializeRetryStageExecutionOperationBody fills the builder.
        response.body.readAll()?.let { deserializeRetryStageExecutionOperationBody(builder, it) }
        return builder.build()
    }
}
