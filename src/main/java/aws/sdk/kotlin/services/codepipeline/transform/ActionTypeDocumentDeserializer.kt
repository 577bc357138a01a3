/*
 * Reads one JSON object into an ActionType. Field descriptors tie each JSON key to a builder
 * property, and the struct loop matches each key it finds to a descriptor index and hands nested
 * objects to their own document deserializers. The builder is built once the object ends. Keys
 * that are not registered are skipped, and keys missing from the input leave their builder
 * properties unset.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionConfigurationProperty
import aws.sdk.kotlin.services.codepipeline.model.ActionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeActionTypeDocument(deserializer: Deserializer): ActionType {
    val builder = ActionType.Builder()
    val ACTIONCONFIGURATIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actionConfigurationProperties"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("id"))
    val INPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("inputArtifactDetails"))
    val OUTPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("outputArtifactDetails"))
    val SETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("settings"))
    // The when branches below match on each descriptor's index, so every descriptor handled there
    // must be registered in this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONCONFIGURATIONPROPERTIES_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(INPUTARTIFACTDETAILS_DESCRIPTOR)
        field(OUTPUTARTIFACTDETAILS_DESCRIPTOR)
        field(SETTINGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are handled in input order, and a key that appears twice overwrites the
            // earlier value.
            when (findNextFieldIndex()) {
                // Each element is read as a full ActionConfigurationProperty object, so an array
                // of three entries with one null yields a list of two, and an empty array yields
                // an empty list.
                ACTIONCONFIGURATIONPROPERTIES_DESCRIPTOR.index -> builder.actionConfigurationProperties =
                    deserializer.deserializeList(ACTIONCONFIGURATIONPROPERTIES_DESCRIPTOR) {
                        val col0 = mutableListOf<ActionConfigurationProperty>()
                        while (hasNextElement()) {
                            // null entries are consumed and dropped
                            if (nextHasValue()) {
                                val el0 = deserializeActionConfigurationPropertyDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                ID_DESCRIPTOR.index -> builder.id = deserializeActionTypeIdDocument(deserializer)
                // Input and output details share one nested deserializer and differ only in the
                // JSON key and the builder property they fill.
                INPUTARTIFACTDETAILS_DESCRIPTOR.index -> builder.inputArtifactDetails = deserializeArtifactDetailsDocument(deserializer)
                OUTPUTARTIFACTDETAILS_DESCRIPTOR.index -> builder.outputArtifactDetails = deserializeArtifactDetailsDocument(deserializer)
                SETTINGS_DESCRIPTOR.index -> builder.settings = deserializeActionTypeSettingsDocument(deserializer)
                // A null index means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
     // build runs only after the whole struct has been consumed.
     return builder.build()
}
