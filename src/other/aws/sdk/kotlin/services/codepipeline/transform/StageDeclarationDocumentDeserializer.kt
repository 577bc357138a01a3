/*
 * Reads one JSON object into a StageDeclaration, taking its name string and two lists, actions and
 * blockers. Each list element is read as a nested object by its own element deserializer. Both
 * lists are handled the same way: elements go into a fresh mutable list, null entries are consumed
 * and dropped, and the list is assigned to the builder. Unknown members are skipped, and the
 * builder is built when the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionDeclaration
import aws.sdk.kotlin.services.codepipeline.model.BlockerDeclaration
import aws.sdk.kotlin.services.codepipeline.model.StageDeclaration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeStageDeclarationDocument(deserializer: Deserializer): StageDeclaration {
    val builder = StageDeclaration.Builder()
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actions"))
    val BLOCKERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("blockers"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(BLOCKERS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when(findNextFieldIndex()) {
                // The list is read through the outer deserializer. Each element deserializer is
                // handed that same deserializer, so it continues reading from the current position
                // in the input.
                ACTIONS_DESCRIPTOR.index -> builder.actions = deserializer.deserializeList(ACTIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<ActionDeclaration>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue())
                            deserializeActionDeclarationDocument(deserializer)
                        else {
                            // A JSON null element must still be consumed before the loop moves on.
                            // The element is then left out, so [a, null, b] yields two actions.
                            deserializeNull()
                            null
                        }
                        if (el0 != null) col0.add(el0)
                    }
                    col0
                }
                BLOCKERS_DESCRIPTOR.index -> builder.blockers = deserializer.deserializeList(BLOCKERS_DESCRIPTOR) {
                    val col0 = mutableListOf<BlockerDeclaration>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue())
                            deserializeBlockerDeclarationDocument(deserializer)
                        else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) col0.add(el0)
                    }
                    col0
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
