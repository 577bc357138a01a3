/*
 * Writes an ActionConfigurationProperty as a JSON object, using the same six field names and kinds
 * as its deserializer and emitting the fields in declaration order inside serializeStruct.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionConfigurationProperty
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeActionConfigurationPropertyDocument(serializer: Serializer, input: ActionConfigurationProperty) {
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("key"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val QUERYABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("queryable"))
    val REQUIRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("required"))
    val SECRET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("secret"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(QUERYABLE_DESCRIPTOR)
        field(REQUIRED_DESCRIPTOR)
        field(SECRET_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Nullable strings are written only when set, so a null description or name produces no
        // key at all.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // field is called for key, queryable, required and secret on every serialization, with no
        // null guard, unlike the two strings; for example, key=false is still written as "key":
        // false.
        field(KEY_DESCRIPTOR, input.key)
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        field(QUERYABLE_DESCRIPTOR, input.queryable)
        field(REQUIRED_DESCRIPTOR, input.required)
        field(SECRET_DESCRIPTOR, input.secret)
    }
}
