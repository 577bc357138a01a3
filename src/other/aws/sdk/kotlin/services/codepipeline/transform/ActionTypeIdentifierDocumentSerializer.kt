/*
 * Writes an ActionTypeIdentifier as a JSON object whose keys match those read by
 * deserializeActionTypeIdentifierDocument. Each call builds its own descriptors, and only non-null
 * properties are written, so a value whose properties are all null gives an object with no keys.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeIdentifier
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeActionTypeIdentifierDocument(serializer: Serializer, input: ActionTypeIdentifier) {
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

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Category is written as its value string, which fromValue turns back into an
        // ActionCategory on reading. Owner, unlike in the ActionTypeId serializer, is a plain
        // string and is written directly.
        input.category?.let { field(CATEGORY_DESCRIPTOR, it.value) }
        input.owner?.let { field(OWNER_DESCRIPTOR, it) }
        input.provider?.let { field(PROVIDER_DESCRIPTOR, it) }
        input.version?.let { field(VERSION_DESCRIPTOR, it) }
    }
}
