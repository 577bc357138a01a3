/*
 * Reads a JSON object into an ActionState. Five field descriptors, keyed by their JSON names, are
 * registered in one object descriptor. The struct reader then walks the incoming fields in
 * whatever order they arrive and sets the matching builder property for each. Once the reader
 * reports no further field, the builder is built.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionState
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionStateDocument(deserializer: Deserializer): ActionState {
    val builder = ActionState.Builder()
    val actionNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionName"))
    val currentRevisionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("currentRevision"))
    val entityUrlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entityUrl"))
    val latestExecutionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("latestExecution"))
    val revisionUrlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrl"))
    // The object descriptor gives each field the index that findNextFieldIndex reports, so the
    // when branches below can match against those indexes.
    val descriptor = SdkObjectDescriptor.build {
        field(actionNameDescriptor)
        field(currentRevisionDescriptor)
        field(entityUrlDescriptor)
        field(latestExecutionDescriptor)
        field(revisionUrlDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            // Every branch must consume its value so that the next lookup starts at the following
            // key; keys with no descriptor fall to skipValue for this reason.
            when (findNextFieldIndex()) {
                actionNameDescriptor.index -> builder.actionName = deserializeString()
                // Nested objects are handed to their own document readers, which read from the
                // same deserializer.
                currentRevisionDescriptor.index -> builder.currentRevision = deserializeActionRevisionDocument(deserializer)
                entityUrlDescriptor.index -> builder.entityUrl = deserializeString()
                latestExecutionDescriptor.index -> builder.latestExecution = deserializeActionExecutionDocument(deserializer)
                revisionUrlDescriptor.index -> builder.revisionUrl = deserializeString()
                // A null index marks the end of the object and is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Properties whose keys never appeared in the input are never assigned on the builder before
    // build.
    return builder.build()
}
