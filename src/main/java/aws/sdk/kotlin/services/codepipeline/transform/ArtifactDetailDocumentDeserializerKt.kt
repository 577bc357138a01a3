/*
 * Reads an ArtifactDetail JSON object from the deserializer it is given and fills a builder with
 * the name and the nested S3 location.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeArtifactDetailDocument(deserializer: Deserializer): ArtifactDetail {
    val builder = ArtifactDetail.Builder()
    val nameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    // The JSON key is the all-lowercase "s3location", while the model property is s3Location.
    val s3LocationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3location"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(nameDescriptor)
        field(s3LocationDescriptor)
    }

    deserializer.deserializeStruct(objDescriptor) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                nameDescriptor.index -> builder.name = deserializeString()
                // The nested object is read in place by passing this same deserializer on. After
                // it returns, the loop looks for the next key.
                s3LocationDescriptor.index -> builder.s3Location = deserializeS3LocationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Members missing from the JSON are never assigned, so they stay at the builder's defaults
    // when build is called.
    return builder.build()
}
