/*
 * Parses a JSON error payload and copies its message field into the builder the caller supplies.
 * The builder is changed in place and nothing is returned, so the caller builds the exception
 * afterward. Keys other than message are skipped.
 */
@file:JvmName("InvalidWebhookFilterPatternExceptionDeserializerKt")

package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidWebhookFilterPatternException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeInvalidWebhookFilterPatternExceptionError(builder: InvalidWebhookFilterPatternException.Builder, payload: ByteArray) {
    // The deserializer spans the entire payload, so the bytes passed in are treated as one
    // complete JSON object.
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                // When the payload has no message key, builder.message keeps whatever value it had
                // before.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
