/*
 * Immutable request for creating a custom action type: category, provider and version name the
 * type, while artifact limits, settings, configuration properties and tags describe it. The
 * companion invoke builds it from a block applied to a fresh Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class CreateCustomActionTypeRequest private constructor(builder: Builder) {
    public val category: ActionCategory? = builder.category
    /**
     * Stores the list reference the Builder held, not a copy, so later changes to a mutable list
     * passed in stay visible here.
     */
    public val configurationProperties: List<ActionConfigurationProperty>? = builder.configurationProperties
    public val inputArtifactDetails: ArtifactDetails? = builder.inputArtifactDetails
    public val outputArtifactDetails: ArtifactDetails? = builder.outputArtifactDetails
    public val provider: String? = builder.provider
    public val settings: ActionTypeSettings? = builder.settings
    /**
     * Like the other list field: null when unset, the same reference when set.
     */
    public val tags: List<Tag>? = builder.tags
    public val version: String? = builder.version

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateCustomActionTypeRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var category: ActionCategory? = null
        public var configurationProperties: List<ActionConfigurationProperty>? = null
        public var inputArtifactDetails: ArtifactDetails? = null
        public var outputArtifactDetails: ArtifactDetails? = null
        public var provider: String? = null
        public var settings: ActionTypeSettings? = null
        public var tags: List<Tag>? = null
        public var version: String? = null

        @PublishedApi
        internal fun build(): CreateCustomActionTypeRequest = CreateCustomActionTypeRequest(this)
    }
}
