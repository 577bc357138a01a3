/*
 * Turns a PollForThirdPartyJobs request into a JSON request body. Each field descriptor gives a
 * JSON key and its kind, and the object descriptor groups them. serializeStruct then writes only
 * the members that are set, and writes actionTypeId as a nested object through
 * serializeActionTypeIdDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePollForThirdPartyJobsOperationBody(context: ExecutionContext, input: PollForThirdPartyJobsRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionTypeId"))
    val MAXBATCHSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxBatchSize"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONTYPEID_DESCRIPTOR)
        field(MAXBATCHSIZE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null actionTypeId leaves the key out rather than writing a JSON null; a set value is
        // handed to the shared nested-object serializer.
        input.actionTypeId?.also { field(ACTIONTYPEID_DESCRIPTOR, it, ::serializeActionTypeIdDocument) }
        // maxBatchSize is written as an integer only when non-null, so a request with neither
        // member set yields a struct with no fields.
        input.maxBatchSize?.also { field(MAXBATCHSIZE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
