/*
 * Reads an ArtifactLocation from JSON: the s3Location object is delegated to the S3 artifact
 * location deserializer, and the type string is converted through ArtifactLocationType.fromValue.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ArtifactLocation
import aws.sdk.kotlin.services.codepipeline.model.ArtifactLocationType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeArtifactLocationDocument(deserializer: Deserializer): ArtifactLocation {
    val builder = ArtifactLocation.Builder()
    val S3LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3Location"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S3LOCATION_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Reads the nested struct in place on the shared deserializer; when it returns,
                // the stream sits after the s3Location value, so field iteration resumes
                // correctly.
                S3LOCATION_DESCRIPTOR.index -> builder.s3Location = deserializeS3ArtifactLocationDocument(deserializer)
                TYPE_DESCRIPTOR.index -> builder.type = ArtifactLocationType.fromValue(deserializeString())
                // End of object; any unknown fields before it are skipped by the else branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
