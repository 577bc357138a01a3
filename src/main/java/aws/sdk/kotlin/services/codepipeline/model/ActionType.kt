/*
 * Describes an action type as returned when one is created or listed: its id, artifact limits,
 * settings and configuration properties. Every field can be null, and the example reads only id
 * from it.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionType private constructor(builder: Builder) {
    public val actionConfigurationProperties: List<ActionConfigurationProperty>? = builder.actionConfigurationProperties
    public val id: ActionTypeId? = builder.id
    /**
     * Input and output limits are separate ArtifactDetails values; the example creates a type that
     * takes exactly one input artifact and at most one output artifact.
     */
    public val inputArtifactDetails: ArtifactDetails? = builder.inputArtifactDetails
    public val outputArtifactDetails: ArtifactDetails? = builder.outputArtifactDetails
    public val settings: ActionTypeSettings? = builder.settings

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionType = Builder().apply(block).build()
    }

    public class Builder {
        public var actionConfigurationProperties: List<ActionConfigurationProperty>? = null
        public var id: ActionTypeId? = null
        public var inputArtifactDetails: ArtifactDetails? = null
        public var outputArtifactDetails: ArtifactDetails? = null
        public var settings: ActionTypeSettings? = null

        @PublishedApi
        internal fun build(): ActionType = ActionType(this)
    }
}
