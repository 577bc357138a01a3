/*
 * Immutable location made of an optional S3ArtifactLocation and an ArtifactLocationType tag; the
 * Builder fills both and build copies them once, with no check here that the two agree.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ArtifactLocation private constructor(builder: Builder) {
    public val s3Location: S3ArtifactLocation? = builder.s3Location
    public val type: ArtifactLocationType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ArtifactLocation = Builder().apply(block).build()
    }

    public class Builder {
        public var s3Location: S3ArtifactLocation? = null
        public var type: ArtifactLocationType? = null

        @PublishedApi
        internal fun build(): ArtifactLocation = ArtifactLocation(this)
    }
}
