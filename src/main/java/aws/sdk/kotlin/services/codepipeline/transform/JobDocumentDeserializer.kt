/*
 * Reads a JSON object into a Job, matching accountId, id and nonce as strings and handing the
 * nested "data" object to deserializeJobDataDocument. Keys not declared in OBJ_DESCRIPTOR have
 * their values skipped, so extra keys in the body do not stop parsing. The builder is built and
 * returned once the object closes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.Job
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeJobDocument(deserializer: Deserializer): Job {
    val builder = Job.Builder()
    val ACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountId"))
    // DATA_DESCRIPTOR has the Struct kind because its value is a nested object rather than a
    // string.
    val DATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("data"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NONCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nonce"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTID_DESCRIPTOR)
        field(DATA_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NONCE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACCOUNTID_DESCRIPTOR.index -> builder.accountId = deserializeString()
                // The nested parser receives the same deserializer, so it reads from the current
                // position inside this object and has to consume the whole "data" value before
                // this loop asks for the next field.
                DATA_DESCRIPTOR.index -> builder.data = deserializeJobDataDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NONCE_DESCRIPTOR.index -> builder.nonce = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
