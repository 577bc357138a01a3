/*
 * Carries the fields of a job-success report as read-only values, copied from a Builder when the
 * object is constructed. Callers fill the Builder in a lambda passed to the companion invoke, and
 * every field stays null unless the lambda sets it.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutJobSuccessResultRequest private constructor(builder: Builder) {
    public val continuationToken: String? = builder.continuationToken
    public val currentRevision: CurrentRevision? = builder.currentRevision
    public val executionDetails: ExecutionDetails? = builder.executionDetails
    public val jobId: String? = builder.jobId
    public val outputVariables: Map<String, String>? = builder.outputVariables

    public companion object {
        /**
         * Runs Builder().apply(block).build(), so the block's assignments are the only source of
         * values; an empty block gives all-null fields.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): PutJobSuccessResultRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var continuationToken: String? = null
        public var currentRevision: CurrentRevision? = null
        public var executionDetails: ExecutionDetails? = null
        public var jobId: String? = null
        public var outputVariables: Map<String, String>? = null

        @PublishedApi
        internal fun build(): PutJobSuccessResultRequest = PutJobSuccessResultRequest(this)
    }
}
