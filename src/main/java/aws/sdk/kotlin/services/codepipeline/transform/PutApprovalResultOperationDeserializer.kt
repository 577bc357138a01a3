/*
 * Turns an approval-result HTTP response into a PutApprovalResultResponse, or throws the service
 * error it carries.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PutApprovalResultOperationDeserializer : HttpDeserialize<PutApprovalResultResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutApprovalResultResponse {
        // The error function never returns, so only success responses reach the builder.
        if (!response.status.isSuccess()) throwPutApprovalResultError(context, response)

        val builder = PutApprovalResultResponse.Builder()
        // With a null body the built response has no approvedAt.
        response.body.readAll()?.let { deserializePutApprovalResultOperationBody(builder, it) }
        return builder.build()
    }
}
