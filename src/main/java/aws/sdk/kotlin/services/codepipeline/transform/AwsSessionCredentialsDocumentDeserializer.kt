/*
 * Reads a JSON object into an AwsSessionCredentials by filling a builder one field at a time and
 * building it at the end. Three string descriptors are registered in an object descriptor, and the
 * struct loop matches each incoming field index against them.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.AwsSessionCredentials
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeAwsSessionCredentialsDocument(deserializer: Deserializer): AwsSessionCredentials {
    val builder = AwsSessionCredentials.Builder()
    val ACCESSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accessKeyId"))
    val SECRETACCESSKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("secretAccessKey"))
    val SESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSKEYID_DESCRIPTOR)
        field(SECRETACCESSKEY_DESCRIPTOR)
        field(SESSIONTOKEN_DESCRIPTOR)
    }
    // The loop runs until findNextFieldIndex returns null, which marks the end of the object. Any
    // field not named here is passed over with skipValue, so extra keys are tolerated. A key that
    // is absent leaves its builder property unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                ACCESSKEYID_DESCRIPTOR.index -> builder.accessKeyId = deserializeString()
                SECRETACCESSKEY_DESCRIPTOR.index -> builder.secretAccessKey = deserializeString()
                SESSIONTOKEN_DESCRIPTOR.index -> builder.sessionToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
