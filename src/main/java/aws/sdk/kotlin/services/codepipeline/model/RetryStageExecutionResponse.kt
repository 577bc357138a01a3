/*
 * Response holding the execution id returned for a stage retry, read once from the Builder; it
 * stays null when the block leaves it unset.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class RetryStageExecutionResponse private constructor(builder: Builder) {
    public val pipelineExecutionId: String? = builder.pipelineExecutionId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RetryStageExecutionResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var pipelineExecutionId: String? = null

        @PublishedApi
        internal fun build(): RetryStageExecutionResponse = RetryStageExecutionResponse(this)
    }
}
