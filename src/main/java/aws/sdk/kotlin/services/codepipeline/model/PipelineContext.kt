/*
 * Immutable context naming a pipeline, one of its executions and a StageContext, each optional and
 * read once from the Builder when the companion invoke calls build.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PipelineContext private constructor(builder: Builder) {
    public val pipelineExecutionId: String? = builder.pipelineExecutionId
    public val pipelineName: String? = builder.pipelineName
    public val stage: StageContext? = builder.stage

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PipelineContext = Builder().apply(block).build()
    }

    public class Builder {
        public var pipelineExecutionId: String? = null
        public var pipelineName: String? = null
        public var stage: StageContext? = null

        @PublishedApi
        internal fun build(): PipelineContext = PipelineContext(this)
    }
}
