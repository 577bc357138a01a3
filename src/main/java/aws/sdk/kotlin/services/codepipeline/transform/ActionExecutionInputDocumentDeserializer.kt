/*
 * Builds an ActionExecutionInput from a JSON object with three fields: a nested action type id
 * struct, a string map of configuration and a list of artifact details. Nested structs and list
 * elements go to their own document deserializers on the same deserializer, which keeps reading
 * the shared token stream, so each one must consume exactly its own value. Unknown fields are
 * skipped, and the result is built after the object closes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionInput
import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionExecutionInputDocument(deserializer: Deserializer): ActionExecutionInput {
    val builder = ActionExecutionInput.Builder()
    val ACTIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionTypeId"))
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("configuration"))
    val INPUTARTIFACTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("inputArtifacts"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONTYPEID_DESCRIPTOR)
        field(CONFIGURATION_DESCRIPTOR)
        field(INPUTARTIFACTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Delegates to deserializeActionTypeIdDocument, which reads the nested object from
                // the current position and returns a finished ActionTypeId.
                ACTIONTYPEID_DESCRIPTOR.index -> builder.actionTypeId = deserializeActionTypeIdDocument(deserializer)
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializer.deserializeMap(CONFIGURATION_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // null values are consumed and dropped
                        if (nextHasValue()) map0[k0] = deserializeString() else deserializeNull()
                    }
                    map0
                }
                INPUTARTIFACTS_DESCRIPTOR.index -> builder.inputArtifacts = deserializer.deserializeList(INPUTARTIFACTS_DESCRIPTOR) {
                    // Null list elements are consumed but not added, so [a, null, b] yields a
                    // two-element list; an empty JSON array gives an empty list, not null.
                    val col0 = mutableListOf<ArtifactDetail>()
                    while (hasNextElement()) {
                        // null entries are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeArtifactDetailDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
