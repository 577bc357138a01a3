/*
 * Same shape as PollForJobsRequest, an ActionTypeId plus an optional batch size, but a separate
 * type, so the two requests cannot be swapped for each other.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PollForThirdPartyJobsRequest private constructor(builder: Builder) {
    public val actionTypeId: ActionTypeId? = builder.actionTypeId
    /**
     * No check here limits its value.
     */
    public val maxBatchSize: Int? = builder.maxBatchSize

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PollForThirdPartyJobsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var actionTypeId: ActionTypeId? = null
        public var maxBatchSize: Int? = null

        @PublishedApi
        internal fun build(): PollForThirdPartyJobsRequest = PollForThirdPartyJobsRequest(this)
    }
}
