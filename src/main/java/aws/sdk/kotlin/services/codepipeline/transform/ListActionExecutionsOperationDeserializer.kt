/*
 * Turns a ListActionExecutions HTTP response into its response model, sending non-success statuses
 * to the error path and parsing the body of successful ones into the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ListActionExecutionsOperationDeserializer : HttpDeserialize<ListActionExecutionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListActionExecutionsResponse {
        // The status check runs before the body is read, so error bodies are left to
        // throwListActionExecutionsError.
        if (!response.status.isSuccess()) throwListActionExecutionsError(context, response)

        val builder = ListActionExecutionsResponse.Builder()
        // A null body leaves the builder empty, so the response is built with its defaults.
        response.body.readAll()?.let { deserializeListActionExecutionsOperationBody(builder, it) }
        return builder.build()
    }
}
