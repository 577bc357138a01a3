/*
 * Parses a JSON error payload into an ActionTypeNotFoundException builder, setting only its
 * message.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeNotFoundException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionTypeNotFoundExceptionError(builder: ActionTypeNotFoundException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    // Keys are read one at a time. The message key's descriptor index leads to deserializeString,
    // and any other key has its value skipped. A null index means the object is exhausted and ends
    // the loop, and if no message key appeared the builder's message is left untouched.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
