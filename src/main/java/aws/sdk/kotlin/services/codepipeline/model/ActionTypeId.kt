/*
 * Immutable description of an action type, filled through a mutable Builder. The companion invoke
 * applies the caller's block to a fresh Builder and builds; each field is read once, so later
 * Builder edits never reach the result.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionTypeId private constructor(builder: Builder) {
    public val category: ActionCategory? = builder.category
    public val owner: ActionOwner? = builder.owner
    public val provider: String? = builder.provider
    public val version: String? = builder.version

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionTypeId = Builder().apply(block).build()
    }

    public class Builder {
        public var category: ActionCategory? = null
        public var owner: ActionOwner? = null
        public var provider: String? = null
        public var version: String? = null

        @PublishedApi
        internal fun build(): ActionTypeId = ActionTypeId(this)
    }
}
