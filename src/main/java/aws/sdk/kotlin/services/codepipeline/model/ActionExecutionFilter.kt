/*
 * Narrows ListActionExecutions to one pipeline execution by its id; when left null, the filter
 * carries no execution id.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionExecutionFilter private constructor(builder: Builder) {
    public val pipelineExecutionId: String? = builder.pipelineExecutionId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionExecutionFilter = Builder().apply(block).build()
    }

    public class Builder {
        public var pipelineExecutionId: String? = null

        @PublishedApi
        internal fun build(): ActionExecutionFilter = ActionExecutionFilter(this)
    }
}
