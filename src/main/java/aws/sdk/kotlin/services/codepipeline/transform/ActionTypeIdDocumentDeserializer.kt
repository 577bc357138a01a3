/*
 * Reads an ActionTypeId from a JSON object of four string fields. It converts category and owner
 * into their own types through fromValue and keeps provider and version as plain strings.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionCategory
import aws.sdk.kotlin.services.codepipeline.model.ActionOwner
import aws.sdk.kotlin.services.codepipeline.model.ActionTypeId
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionTypeIdDocument(deserializer: Deserializer): ActionTypeId {
    val builder = ActionTypeId.Builder()
    val CATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("category"))
    val OWNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("owner"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("provider"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATEGORY_DESCRIPTOR)
        field(OWNER_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The string is fully read before fromValue runs, so the mapping never touches the
                // token stream; what an unrecognized value becomes depends on
                // ActionCategory.fromValue.
                CATEGORY_DESCRIPTOR.index -> builder.category = ActionCategory.fromValue(deserializeString())
                OWNER_DESCRIPTOR.index -> builder.owner = ActionOwner.fromValue(deserializeString())
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeString()
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                // The struct reader returns null once the object's fields are exhausted, which
                // ends the labelled loop; any field outside the four descriptors is skipped as a
                // whole value, nested objects included.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
