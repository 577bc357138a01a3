/*
 * Holds a client id and a job id for a third-party job as read-only strings, taken from a Builder
 * that the companion invoke configures and builds.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ThirdPartyJob private constructor(builder: Builder) {
    public val clientId: String? = builder.clientId
    public val jobId: String? = builder.jobId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ThirdPartyJob = Builder().apply(block).build()
    }

    public class Builder {
        public var clientId: String? = null
        public var jobId: String? = null

        @PublishedApi
        internal fun build(): ThirdPartyJob = ThirdPartyJob(this)
    }
}
