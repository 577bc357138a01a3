/*
 * Holds a bucket and a key as read-only nullable strings; because the primary constructor is
 * private, construction goes only through the companion invoke.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class S3Location private constructor(builder: Builder) {
    public val bucket: String? = builder.bucket
    public val key: String? = builder.key

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): S3Location = Builder().apply(block).build()
    }

    public class Builder {
        public var bucket: String? = null
        public var key: String? = null

        @PublishedApi
        internal fun build(): S3Location = S3Location(this)
    }
}
