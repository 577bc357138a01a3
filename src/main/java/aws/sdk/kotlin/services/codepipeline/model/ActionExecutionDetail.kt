/*
 * Holds one action execution as listed by ListActionExecutions: the pipeline execution, stage and
 * action it belongs to, its timing and status, and its input and output. Every field is nullable
 * and starts as null in the Builder, so callers read them through safe calls.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.time.Instant

public class ActionExecutionDetail private constructor(builder: Builder) {
    public val actionExecutionId: String? = builder.actionExecutionId
    public val actionName: String? = builder.actionName
    public val input: ActionExecutionInput? = builder.input
    public val lastUpdateTime: Instant? = builder.lastUpdateTime
    public val output: ActionExecutionOutput? = builder.output
    public val pipelineExecutionId: String? = builder.pipelineExecutionId
    /**
     * A nullable Int, so an unset version stays null instead of reading as 0.
     */
    public val pipelineVersion: Int? = builder.pipelineVersion
    public val stageName: String? = builder.stageName
    public val startTime: Instant? = builder.startTime
    /**
     * Arrives as ActionExecutionStatus, where an unrecognized status string becomes SdkUnknown
     * rather than causing a failure.
     */
    public val status: ActionExecutionStatus? = builder.status

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionExecutionDetail = Builder().apply(block).build()
    }

    public class Builder {
        public var actionExecutionId: String? = null
        public var actionName: String? = null
        public var input: ActionExecutionInput? = null
        public var lastUpdateTime: Instant? = null
        public var output: ActionExecutionOutput? = null
        public var pipelineExecutionId: String? = null
        public var pipelineVersion: Int? = null
        public var stageName: String? = null
        public var startTime: Instant? = null
        public var status: ActionExecutionStatus? = null

        @PublishedApi
        internal fun build(): ActionExecutionDetail = ActionExecutionDetail(this)
    }
}
