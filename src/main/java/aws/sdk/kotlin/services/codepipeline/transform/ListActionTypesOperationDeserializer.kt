/*
 * Turns a ListActionTypes HTTP response into a ListActionTypesResponse: a non-success status goes
 * to throwListActionTypesError, which never returns, otherwise the whole body is read and its JSON
 * fields are copied into a builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ListActionTypesOperationDeserializer : HttpDeserialize<ListActionTypesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListActionTypesResponse {
        if (!response.status.isSuccess()) throwListActionTypesError(context, response)

        val builder = ListActionTypesResponse.Builder()

        // With a null body no parsing happens, and the builder is built with no fields filled.
        response.body.readAll()?.let { deserializeListActionTypesOperationBody(builder, it) }

        return builder.build()
    }
}
