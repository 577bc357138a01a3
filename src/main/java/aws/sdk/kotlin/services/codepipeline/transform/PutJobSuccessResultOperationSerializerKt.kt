/*
 * Encodes a PutJobSuccessResultRequest as a JSON object and returns its bytes. Field descriptors
 * name each JSON key and its kind, and they are grouped into one object descriptor that drives
 * serializeStruct. Each non-null request property is then written under its key. Null properties
 * are left out entirely, so a request with only jobId "j1" becomes {"jobId":"j1"}.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutJobSuccessResultOperationBody(context: ExecutionContext, input: PutJobSuccessResultRequest): ByteArray {
    val serializer = JsonSerializer()
    
    // The descriptors are rebuilt on each call, and their JsonSerialName values set the exact
    // camelCase keys in the output.
    val CONTINUATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("continuationToken"))

    val CURRENTREVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("currentRevision"))

    val EXECUTIONDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("executionDetails"))

    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("jobId"))

    val OUTPUTVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("outputVariables"))

    
    // The object descriptor has to list every field that the struct block below may write.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build() {
        field(CONTINUATIONTOKEN_DESCRIPTOR)
        field(CURRENTREVISION_DESCRIPTOR)
        field(EXECUTIONDETAILS_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
        field(OUTPUTVARIABLES_DESCRIPTOR)
    }

    // Keys are written in the order of these calls, not the order they are declared in.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.continuationToken?.let { field(CONTINUATIONTOKEN_DESCRIPTOR, it) }
        // Nested structures are delegated to their own document serializers through function
        // references.
        input.currentRevision?.let { field(CURRENTREVISION_DESCRIPTOR, it, ::serializeCurrentRevisionDocument) }
        input.executionDetails?.let { field(EXECUTIONDETAILS_DESCRIPTOR, it, ::serializeExecutionDetailsDocument) }
        input.jobId?.let { field(JOBID_DESCRIPTOR, it) }
        // A null map is omitted, but an empty map still emits "outputVariables" as an empty
        // object; {"a":"b"} writes one entry, "a":"b".
        if (input.outputVariables != null) {
            mapField(OUTPUTVARIABLES_DESCRIPTOR) {
                input.outputVariables.forEach { (key, value) -> entry(key, value) }
            }
        }
    }

    // serializeStruct has closed the object by this point, so the bytes form a complete JSON
    // document.
    return serializer.toByteArray()
}
