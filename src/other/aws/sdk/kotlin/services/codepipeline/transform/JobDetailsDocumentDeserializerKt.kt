/*
 * Reads a JobDetails structure field by field. It stores accountId and id as strings and sends the
 * data field to deserializeJobDataDocument, which reads that nested object from the same
 * deserializer before the loop asks for the next field. Unknown keys are skipped, and the loop
 * ends when no field remains.
 */
@file:JvmName("JobDetailsDocumentDeserializerKt")

package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.JobDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeJobDetailsDocument(deserializer: Deserializer): JobDetails {
    val builder = JobDetails.Builder()

    val ACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountId"))
    val DATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("data"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTID_DESCRIPTOR)
        field(DATA_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACCOUNTID_DESCRIPTOR.index -> builder.accountId = deserializeString()

                // The shared deserializer is passed rather than a new one, so the nested read
                // continues from the current position in the input.
                DATA_DESCRIPTOR.index -> builder.data = deserializeJobDataDocument(deserializer)

                ID_DESCRIPTOR.index -> builder.id = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields missing from the input stay unset in the built JobDetails.
    return builder.build()
}
