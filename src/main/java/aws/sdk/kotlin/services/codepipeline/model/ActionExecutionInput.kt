/*
 * Records what an action execution was given: its action type id, its configuration map and its
 * input artifacts. All three are nullable and set through the companion invoke on a fresh Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionExecutionInput private constructor(builder: Builder) {
    public val actionTypeId: ActionTypeId? = builder.actionTypeId
    public val configuration: Map<String, String>? = builder.configuration
    public val inputArtifacts: List<ArtifactDetail>? = builder.inputArtifacts

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionExecutionInput = Builder().apply(block).build()
    }

    public class Builder {
        public var actionTypeId: ActionTypeId? = null
        public var configuration: Map<String, String>? = null
        public var inputArtifacts: List<ArtifactDetail>? = null

        @PublishedApi
        internal fun build(): ActionExecutionInput = ActionExecutionInput(this)
    }
}
