/*
 * Request to retry a stage of a pipeline execution, named by pipeline name, stage name and
 * execution id, with a retry mode. Its values are copied from the Builder at build time.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class RetryStageExecutionRequest private constructor(builder: Builder) {
    public val pipelineExecutionId: String? = builder.pipelineExecutionId
    public val pipelineName: String? = builder.pipelineName
    public val retryMode: StageRetryMode? = builder.retryMode
    public val stageName: String? = builder.stageName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RetryStageExecutionRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var pipelineExecutionId: String? = null
        public var pipelineName: String? = null
        /**
         * retryMode is a sealed type; FailedActions is its only named case, and any other value is
         * an SdkUnknown.
         */
        public var retryMode: StageRetryMode? = null
        public var stageName: String? = null

        @PublishedApi
        internal fun build(): RetryStageExecutionRequest = RetryStageExecutionRequest(this)
    }
}
