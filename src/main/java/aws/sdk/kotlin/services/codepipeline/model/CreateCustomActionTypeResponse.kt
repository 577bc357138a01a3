/*
 * Immutable result of creating a custom action type, holding the created ActionType and its tags;
 * both are null unless the builder block sets them, and the tag list is stored by reference.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class CreateCustomActionTypeResponse private constructor(builder: Builder) {
    public val actionType: ActionType? = builder.actionType
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateCustomActionTypeResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var actionType: ActionType? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): CreateCustomActionTypeResponse = CreateCustomActionTypeResponse(this)
    }
}
