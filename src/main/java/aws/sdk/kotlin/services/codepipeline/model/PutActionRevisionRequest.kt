/*
 * Immutable request that places an ActionRevision on one action, addressed by pipeline, stage and
 * action names; all four fields are optional here and copied once from the Builder filled by the
 * companion invoke.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutActionRevisionRequest private constructor(builder: Builder) {
    public val actionName: String? = builder.actionName
    public val actionRevision: ActionRevision? = builder.actionRevision
    public val pipelineName: String? = builder.pipelineName
    public val stageName: String? = builder.stageName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutActionRevisionRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var actionName: String? = null
        public var actionRevision: ActionRevision? = null
        public var pipelineName: String? = null
        public var stageName: String? = null

        @PublishedApi
        internal fun build(): PutActionRevisionRequest = PutActionRevisionRequest(this)
    }
}
