/*
 * Immutable pair of an artifact name and its S3Location, made by running a block on a Builder;
 * unset fields remain null.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ArtifactDetail private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val s3Location: S3Location? = builder.s3Location

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ArtifactDetail = Builder().apply(block).build()
    }

    public class Builder {
        public var name: String? = null
        public var s3Location: S3Location? = null

        @PublishedApi
        internal fun build(): ArtifactDetail = ArtifactDetail(this)
    }
}
