/*
 * Turns a third-party job poll HTTP response into a PollForThirdPartyJobsResponse, or throws the
 * service error the response carries.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PollForThirdPartyJobsOperationDeserializer : HttpDeserialize<PollForThirdPartyJobsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PollForThirdPartyJobsResponse {
        // throwPollForThirdPartyJobsError returns Nothing, so past this line the status is always
        // a success.
        if (!response.status.isSuccess()) throwPollForThirdPartyJobsError(context, response)

        val builder = PollForThirdPartyJobsResponse.Builder()
        // A null body leaves the builder untouched, so jobs stays unset in the built response.
        response.body.readAll()?.let { deserializePollForThirdPartyJobsOperationBody(builder, it) }
        return builder.build()
    }
}
