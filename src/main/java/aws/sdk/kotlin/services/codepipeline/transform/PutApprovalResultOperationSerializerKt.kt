/*
 * Writes a PutApprovalResultRequest as the JSON object for the approval result request body. It
 * has four string keys and a nested result object written by serializeApprovalResultDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutApprovalResultOperationBody(context: ExecutionContext, input: PutApprovalResultRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionName"))
    val PIPELINENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineName"))
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("result"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val TOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("token"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONNAME_DESCRIPTOR)
        field(PIPELINENAME_DESCRIPTOR)
        field(RESULT_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
        field(TOKEN_DESCRIPTOR)
    }
    // Every property is optional here: a null one is omitted rather than sent as JSON null, so a
    // request with only token "t" gives {"token":"t"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.actionName?.let { field(ACTIONNAME_DESCRIPTOR, it) }
        input.pipelineName?.let { field(PIPELINENAME_DESCRIPTOR, it) }
        // The result object is written through its own document serializer into the same JSON
        // stream, nested under the result key.
        input.result?.let { field(RESULT_DESCRIPTOR, it, ::serializeApprovalResultDocument) }
        input.stageName?.let { field(STAGENAME_DESCRIPTOR, it) }
        input.token?.let { field(TOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
