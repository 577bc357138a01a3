/*
 * Reads an ActionTypeIdentifier from a deserializer positioned at a JSON object and returns the
 * built value. Four string fields are matched by key in whatever order they arrive and stored on a
 * fresh builder. The builder is built once the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionCategory
import aws.sdk.kotlin.services.codepipeline.model.ActionTypeIdentifier
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionTypeIdentifierDocument(deserializer: Deserializer): ActionTypeIdentifier {
    val builder = ActionTypeIdentifier.Builder()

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

    // For input {"owner":"x","extra":1,"version":"2"}, owner becomes x, the value of extra is
    // skipped and version becomes 2, while category and provider stay unset on the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Category text goes through ActionCategory.fromValue rather than being stored
                // raw, the reverse of the serializer writing category.value.
                CATEGORY_DESCRIPTOR.index -> builder.category = deserializeString().let { ActionCategory.fromValue(it) }
                OWNER_DESCRIPTOR.index -> builder.owner = deserializeString()
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeString()
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
