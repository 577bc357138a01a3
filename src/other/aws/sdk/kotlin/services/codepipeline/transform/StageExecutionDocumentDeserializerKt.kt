/*
 * Reads a StageExecution from a JSON object by matching each key against two descriptors.
 * "pipelineExecutionId" is copied as a plain string, while "status" is mapped through
 * StageExecutionStatus.fromValue. Unknown keys are skipped, and the loop ends when
 * findNextFieldIndex returns null, after which the builder is built.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.StageExecution
import aws.sdk.kotlin.services.codepipeline.model.StageExecutionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun Deserializer.deserializeStageExecutionDocument(): StageExecution {
    val builder = StageExecution.Builder()
    val PIPELINEEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineExecutionId"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PIPELINEEXECUTIONID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PIPELINEEXECUTIONID_DESCRIPTOR.index -> builder.pipelineExecutionId = deserializeString()
                // The raw text is converted by fromValue, so how a status string outside the known
                // set is treated depends on that function.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { StageExecutionStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A key that is absent from the object leaves its builder property unset.
    return builder.build()
}
