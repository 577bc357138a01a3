/*
 * Parses an ActionExecutionOutput from a JSON object that holds an execution result struct, a list
 * of output artifacts and a map of output variables. The loop dispatches on each field index from
 * the struct reader and hands nested values to other document deserializers or to inline list and
 * map readers. It ends when no field is left, and the Builder is then built once.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionOutput
import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionExecutionOutputDocument(deserializer: Deserializer): ActionExecutionOutput {
    val builder = ActionExecutionOutput.Builder()
    val EXECUTIONRESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("executionResult"))
    val OUTPUTARTIFACTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputArtifacts"))
    val OUTPUTVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("outputVariables"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTIONRESULT_DESCRIPTOR)
        field(OUTPUTARTIFACTS_DESCRIPTOR)
        field(OUTPUTVARIABLES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested result object is read in full by its own deserializer on the shared
                // stream before the loop asks for the next field.
                EXECUTIONRESULT_DESCRIPTOR.index -> builder.executionResult = deserializeActionExecutionResultDocument(deserializer)
                OUTPUTARTIFACTS_DESCRIPTOR.index -> builder.outputArtifacts = deserializer.deserializeList(OUTPUTARTIFACTS_DESCRIPTOR) {
                    val col0 = mutableListOf<ArtifactDetail>()
                    while (hasNextElement()) {
                        // null entries are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeArtifactDetailDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                OUTPUTVARIABLES_DESCRIPTOR.index -> builder.outputVariables = deserializer.deserializeMap(OUTPUTVARIABLES_DESCRIPTOR) {
                    // Each variable entry with a null value is read and dropped rather than
                    // stored, so {"x":"1","y":null} becomes {x=1}; a key seen twice keeps its last
                    // value.
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // null values are consumed and dropped
                        if (nextHasValue()) map0[k0] = deserializeString() else deserializeNull()
                    }
                    map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
