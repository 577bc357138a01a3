/*
 * Immutable progress report with an external execution id, a summary and a percent complete, built
 * from a Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ExecutionDetails private constructor(builder: Builder) {
    public val externalExecutionId: String? = builder.externalExecutionId
    /**
     * Nullable Int copied as given; nothing here limits it to 0..100, and null means it was never
     * set.
     */
    public val percentComplete: Int? = builder.percentComplete
    public val summary: String? = builder.summary

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ExecutionDetails = Builder().apply(block).build()
    }

    public class Builder {
        public var externalExecutionId: String? = null
        public var percentComplete: Int? = null
        public var summary: String? = null

        @PublishedApi
        internal fun build(): ExecutionDetails = ExecutionDetails(this)
    }
}
