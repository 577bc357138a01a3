/*
 * Turns an HTTP response for PutThirdPartyJobFailureResult into its response object, sending
 * non-success statuses to throwPutThirdPartyJobFailureResultError and otherwise building an empty
 * response.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class PutThirdPartyJobFailureResultOperationDeserializer :
    HttpDeserialize<PutThirdPartyJobFailureResultResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutThirdPartyJobFailureResultResponse {
        // That call returns Nothing, so the lines below run only on success.
        if (!response.status.isSuccess()) throwPutThirdPartyJobFailureResultError(context, response)

        // The body is never read because the response has no fields to fill.
        val builder = PutThirdPartyJobFailureResultResponse.Builder()
        return builder.build()
    }
}
