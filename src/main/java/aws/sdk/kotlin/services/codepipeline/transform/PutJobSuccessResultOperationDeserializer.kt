/*
 * Turns a job-success HTTP response into an empty PutJobSuccessResultResponse, or throws the
 * service error it carries.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PutJobSuccessResultOperationDeserializer : HttpDeserialize<PutJobSuccessResultResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutJobSuccessResultResponse {
        if (!response.status.isSuccess()) throwPutJobSuccessResultError(context, response)

        // A success body is never read, so whatever it contains has no effect on the returned
        // response.
        val builder = PutJobSuccessResultResponse.Builder()
        return builder.build()
    }
}
