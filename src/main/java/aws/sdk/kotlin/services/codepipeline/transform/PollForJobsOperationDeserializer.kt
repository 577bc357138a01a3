/*
 * Turns a PollForJobs HTTP response into a PollForJobsResponse. Non-success statuses go to
 * throwPollForJobsError, and success bodies are parsed by deserializePollForJobsOperationBody.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PollForJobsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PollForJobsOperationDeserializer : HttpDeserialize<PollForJobsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PollForJobsResponse {
        // This check must come first: the throw function returns Nothing, so the builder code
        // below runs only for success statuses, and a null body leaves the builder untouched.
        if (!response.status.isSuccess()) throwPollForJobsError(context, response)

        val builder = PollForJobsResponse.Builder()
        response.body.readAll()?.let { deserializePollForJobsOperationBody(builder, it) }
        return builder.build()
    }
}
