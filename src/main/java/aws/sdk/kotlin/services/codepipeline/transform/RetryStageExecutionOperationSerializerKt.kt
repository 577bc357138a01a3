/*
 * Encodes a RetryStageExecutionRequest as a JSON object with up to four string keys, for use as
 * the request body. Null properties are left out entirely rather than written as null. The
 * retryMode field is written as its value string.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRetryStageExecutionOperationBody(context: ExecutionContext, input: RetryStageExecutionRequest): ByteArray {
    val serializer = JsonSerializer()
    val PIPELINEEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineExecutionId"))
    val PIPELINENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineName"))
    val RETRYMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("retryMode"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    // The descriptors are registered with the object descriptor, and the JsonSerialName strings
    // are the exact keys written on the wire.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PIPELINEEXECUTIONID_DESCRIPTOR)
        field(PIPELINENAME_DESCRIPTOR)
        field(RETRYMODE_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is null-checked on its own. For example, a request with only pipelineName
        // and stageName set produces an object with just those two keys, in the order of these
        // blocks.
        input.pipelineExecutionId?.also { pipelineExecutionId ->
            field(PIPELINEEXECUTIONID_DESCRIPTOR, pipelineExecutionId)
        }
        input.pipelineName?.also { pipelineName ->
            field(PIPELINENAME_DESCRIPTOR, pipelineName)
        }
        // The value string of retryMode is written, not the Kotlin name of the property's type.
        input.retryMode?.also { retryMode ->
            field(RETRYMODE_DESCRIPTOR, retryMode.value)
        }
        input.stageName?.also { stageName ->
            field(STAGENAME_DESCRIPTOR, stageName)
        }
    }
    // Returns the bytes of the finished object, which the operation serializer wraps as
    // ByteArrayContent.
    return serializer.toByteArray()
}
