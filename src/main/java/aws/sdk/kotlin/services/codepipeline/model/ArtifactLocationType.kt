/*
 * Location kinds: only S3 is known; fromValue maps the exact string "S3" to that object and wraps
 * any other string, for example "s3", in SdkUnknown.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class ArtifactLocationType {
    public abstract val value: String

    public object S3 : ArtifactLocationType() {
        override val value: String = "S3"
    }

    public data class SdkUnknown(override val value: String) : ArtifactLocationType()

    public companion object {
        public fun fromValue(str: String): ArtifactLocationType = when (str) {
            "S3" -> S3
            else -> SdkUnknown(str)
        }
    }
}
