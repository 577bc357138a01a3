/*
 * Writes a PollForJobsRequest as the JSON object sent in the job-poll request body. Each field
 * descriptor names a key and its kind, and the nested action type is handed to
 * serializeActionTypeIdDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PollForJobsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePollForJobsOperationBody(context: ExecutionContext, input: PollForJobsRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionTypeId"))
    val MAXBATCHSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxBatchSize"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONTYPEID_DESCRIPTOR)
        field(MAXBATCHSIZE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out rather than written as JSON null, so with actionTypeId null
        // and maxBatchSize 5 the output is {"maxBatchSize":5}.
        input.actionTypeId?.let { field(ACTIONTYPEID_DESCRIPTOR, it, ::serializeActionTypeIdDocument) }
        input.maxBatchSize?.let { field(MAXBATCHSIZE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
