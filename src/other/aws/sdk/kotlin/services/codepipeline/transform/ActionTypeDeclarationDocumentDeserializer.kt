/*
 * Reads one JSON object into an ActionTypeDeclaration using the same descriptor-and-loop pattern.
 * Eight keys map to builder properties: the description is read as a plain string, nested objects
 * go to their own document deserializers, and the properties list is built element by element.
 * Keys that are not registered are skipped, missing keys leave their builder properties unset, and
 * the builder is built after the object closes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeDeclaration
import aws.sdk.kotlin.services.codepipeline.model.ActionTypeProperty
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeActionTypeDeclarationDocument(deserializer: Deserializer): ActionTypeDeclaration {
    val builder = ActionTypeDeclaration.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EXECUTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("executor"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("id"))
    val INPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("inputArtifactDetails"))
    val OUTPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("outputArtifactDetails"))
    val PERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("permissions"))
    val PROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("properties"))
    val URLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("urls"))
    // The when below matches on descriptor indices, so each descriptor it handles is registered
    // here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(EXECUTOR_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(INPUTARTIFACTDETAILS_DESCRIPTOR)
        field(OUTPUTARTIFACTDETAILS_DESCRIPTOR)
        field(PERMISSIONS_DESCRIPTOR)
        field(PROPERTIES_DESCRIPTOR)
        field(URLS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // description is the only scalar field, so it is read directly in the struct scope
                // rather than through another deserializer.
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXECUTOR_DESCRIPTOR.index -> builder.executor = deserializeActionTypeExecutorDocument(deserializer)
                // This id goes through the identifier deserializer, which is a different function
                // from the one deserializeActionTypeDocument uses for its id.
                ID_DESCRIPTOR.index -> builder.id = deserializeActionTypeIdentifierDocument(deserializer)
                INPUTARTIFACTDETAILS_DESCRIPTOR.index -> builder.inputArtifactDetails = deserializeActionTypeArtifactDetailsDocument(deserializer)
                // Both artifact detail keys use the same nested deserializer; only the JSON key
                // and the target property differ.
                OUTPUTARTIFACTDETAILS_DESCRIPTOR.index -> builder.outputArtifactDetails = deserializeActionTypeArtifactDetailsDocument(deserializer)
                PERMISSIONS_DESCRIPTOR.index -> builder.permissions = deserializeActionTypePermissionsDocument(deserializer)
                // Nulls in the array are dropped, so [a, null, b] becomes a two-element list. An
                // empty array gives an empty list rather than leaving the property unset.
                PROPERTIES_DESCRIPTOR.index -> builder.properties =
                    deserializer.deserializeList(PROPERTIES_DESCRIPTOR) {
                        val col0 = mutableListOf<ActionTypeProperty>()
                        while (hasNextElement()) {
                            // null entries are consumed and dropped
                            if (nextHasValue()) {
                                val el0 = deserializeActionTypePropertyDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                URLS_DESCRIPTOR.index -> builder.urls = deserializeActionTypeUrlsDocument(deserializer)
                // Reaching the end of the object gives a null index, which breaks out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
     // No fields are checked in this function before build, so the result holds only the values
     // found in the input.
     return builder.build()
}
