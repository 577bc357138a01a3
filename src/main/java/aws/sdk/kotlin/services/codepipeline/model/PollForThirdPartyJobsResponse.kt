/*
 * Immutable wrapper around a list of ThirdPartyJob values, distinct from PollForJobsResponse's Job
 * list; the list is stored by reference and is null when unset.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PollForThirdPartyJobsResponse private constructor(builder: Builder) {
    public val jobs: List<ThirdPartyJob>? = builder.jobs

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PollForThirdPartyJobsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var jobs: List<ThirdPartyJob>? = null

        @PublishedApi
        internal fun build(): PollForThirdPartyJobsResponse = PollForThirdPartyJobsResponse(this)
    }
}
