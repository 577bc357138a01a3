/*
 * Writes an ArtifactDetails value as a JSON object holding its two integer counts.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeArtifactDetailsDocument(serializer: Serializer, input: ArtifactDetails) {
    val maximumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumCount"))
    val minimumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCount"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(maximumCountDescriptor)
        field(minimumCountDescriptor)
    }

    serializer.beginStruct(objDescriptor).apply {
        // Both counts are written without a null check, so every object carries both keys, with
        // minimumCount first. With a JSON serializer, a minimum of 0 and a maximum of 1 give
        // {"minimumCount":0,"maximumCount":1}.
        field(minimumCountDescriptor, input.minimumCount)
        field(maximumCountDescriptor, input.maximumCount)
    }.endStruct()
}
