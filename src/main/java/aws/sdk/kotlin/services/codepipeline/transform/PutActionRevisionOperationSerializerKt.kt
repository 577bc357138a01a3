/*
 * Writes a PutActionRevisionRequest as the JSON object for the action revision request body. Four
 * descriptors name the keys: three plain strings and one nested object that
 * serializeActionRevisionDocument writes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutActionRevisionOperationBody(context: ExecutionContext, input: PutActionRevisionRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionName"))
    val ACTIONREVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionRevision"))
    val PIPELINENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineName"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONNAME_DESCRIPTOR)
        field(ACTIONREVISION_DESCRIPTOR)
        field(PIPELINENAME_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
    }
    // Keys are written in the order of these calls and only for non-null properties. With only
    // pipelineName "p" and stageName "s" set, the body is {"pipelineName":"p","stageName":"s"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.actionName?.let { field(ACTIONNAME_DESCRIPTOR, it) }
        // The nested revision is written by its own document serializer into this same serializer,
        // so it lands as an object value under actionRevision.
        input.actionRevision?.let { field(ACTIONREVISION_DESCRIPTOR, it, ::serializeActionRevisionDocument) }
        input.pipelineName?.let { field(PIPELINENAME_DESCRIPTOR, it) }
        input.stageName?.let { field(STAGENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
