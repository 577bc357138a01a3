/*
 * Reads an ArtifactDetails JSON object holding the two integers "maximumCount" and "minimumCount"
 * into a builder, then returns the built value.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeArtifactDetailsDocument(deserializer: Deserializer): ArtifactDetails {
    val builder = ArtifactDetails.Builder()
    val maximumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumCount"))
    val minimumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCount"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(maximumCountDescriptor)
        field(minimumCountDescriptor)
    }

    // Keys may come in any order, because each key found is matched to its descriptor's index.
    // Both counts are read with deserializeInt, unknown keys are skipped, and a null index ends
    // the loop. For example, {"minimumCount":0,"maximumCount":1,"x":2} sets both counts and
    // ignores x.
    deserializer.deserializeStruct(objDescriptor) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                maximumCountDescriptor.index -> builder.maximumCount = deserializeInt()
                minimumCountDescriptor.index -> builder.minimumCount = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
