/*
 * Serializes a PutThirdPartyJobFailureResultRequest into JSON bytes. Field descriptors map each
 * property to its JSON key, and the object descriptor groups them. serializeStruct then writes
 * only the non-null properties, handing failureDetails to serializeFailureDetailsDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializePutThirdPartyJobFailureResultOperationBody(context: ExecutionContext, input: PutThirdPartyJobFailureResultRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on each call, and the JSON names here are the keys written to the
    // body.
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val FAILUREDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("failureDetails"))
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("jobId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(FAILUREDETAILS_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out rather than written as null, so a request with only jobId
        // set yields an object holding just "jobId".
        input.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) }
        input.failureDetails?.let { field(FAILUREDETAILS_DESCRIPTOR, it, ::serializeFailureDetailsDocument) }
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
    }

    // This runs after serializeStruct closes the object, so the bytes hold a complete JSON
    // document.
    return serializer.toByteArray()
}
