/*
 * Pairs a bucket name and an object key as immutable nullable strings, filled from a Builder that
 * is configured in the lambda passed to the companion invoke.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class S3ArtifactLocation private constructor(builder: Builder) {
    public val bucketName: String? = builder.bucketName
    public val objectKey: String? = builder.objectKey

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): S3ArtifactLocation = Builder().apply(block).build()
    }

    public class Builder {
        public var bucketName: String? = null
        public var objectKey: String? = null

        @PublishedApi
        internal fun build(): S3ArtifactLocation = S3ArtifactLocation(this)
    }
}
