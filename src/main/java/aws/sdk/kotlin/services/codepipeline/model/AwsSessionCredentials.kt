/*
 * Immutable holder for an access key id, a secret access key and a session token, each optional
 * and copied from the Builder when the companion invoke builds it; no field is validated or
 * combined.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class AwsSessionCredentials private constructor(builder: Builder) {
    public val accessKeyId: String? = builder.accessKeyId
    public val secretAccessKey: String? = builder.secretAccessKey
    public val sessionToken: String? = builder.sessionToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): AwsSessionCredentials = Builder().apply(block).build()
    }

    public class Builder {
        public var accessKeyId: String? = null
        public var secretAccessKey: String? = null
        public var sessionToken: String? = null

        @PublishedApi
        internal fun build(): AwsSessionCredentials = AwsSessionCredentials(this)
    }
}
