/*
 * Immutable wrapper around a list of Job records; null means the Builder never set it, which
 * differs from an empty list.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PollForJobsResponse private constructor(builder: Builder) {
    public val jobs: List<Job>? = builder.jobs

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PollForJobsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var jobs: List<Job>? = null

        @PublishedApi
        internal fun build(): PollForJobsResponse = PollForJobsResponse(this)
    }
}
