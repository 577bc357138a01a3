/*
 * Immutable request for reporting a third-party job failure, holding a client token, failure
 * details and a job id read once from a Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutThirdPartyJobFailureResultRequest private constructor(builder: Builder) {
    public val clientToken: String? = builder.clientToken
    public val failureDetails: FailureDetails? = builder.failureDetails
    public val jobId: String? = builder.jobId

    public companion object {
        /**
         * Creates a Builder, applies the caller's block, then builds; any field the block leaves
         * unset stays null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): PutThirdPartyJobFailureResultRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var clientToken: String? = null
        public var failureDetails: FailureDetails? = null
        public var jobId: String? = null

        @PublishedApi
        internal fun build(): PutThirdPartyJobFailureResultRequest = PutThirdPartyJobFailureResultRequest(this)
    }
}
