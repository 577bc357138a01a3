/*
 * Reads a JSON object into an ActionExecutionResult by copying three string members into a builder
 * and building it once the object ends. Field descriptors tie each JSON key to an index, and the
 * loop inside deserializeStruct dispatches on each index it finds.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeActionExecutionResultDocument(deserializer: Deserializer): ActionExecutionResult {
    val builder = ActionExecutionResult.Builder()
    val EXTERNALEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionId"))
    val EXTERNALEXECUTIONSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionSummary"))
    val EXTERNALEXECUTIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTERNALEXECUTIONID_DESCRIPTOR)
        field(EXTERNALEXECUTIONSUMMARY_DESCRIPTOR)
        field(EXTERNALEXECUTIONURL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A key that is absent leaves its builder property unset, and a repeated key keeps its
            // last value because each match reassigns the property.
            when (findNextFieldIndex()) {
                EXTERNALEXECUTIONID_DESCRIPTOR.index -> builder.externalExecutionId = deserializeString()
                EXTERNALEXECUTIONSUMMARY_DESCRIPTOR.index -> builder.externalExecutionSummary = deserializeString()
                EXTERNALEXECUTIONURL_DESCRIPTOR.index -> builder.externalExecutionUrl = deserializeString()
                // A null index marks the end of the object, which ends the loop; keys with no
                // descriptor are consumed by skipValue so they do not cause a failure.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
