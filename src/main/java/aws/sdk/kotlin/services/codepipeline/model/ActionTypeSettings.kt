/*
 * Immutable set of four optional URL template strings for an action type, built by running a block
 * on a Builder and copying its fields once.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionTypeSettings private constructor(builder: Builder) {
    public val entityUrlTemplate: String? = builder.entityUrlTemplate
    public val executionUrlTemplate: String? = builder.executionUrlTemplate
    public val revisionUrlTemplate: String? = builder.revisionUrlTemplate
    public val thirdPartyConfigurationUrl: String? = builder.thirdPartyConfigurationUrl

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionTypeSettings = Builder().apply(block).build()
    }

    public class Builder {
        public var entityUrlTemplate: String? = null
        public var executionUrlTemplate: String? = null
        public var revisionUrlTemplate: String? = null
        public var thirdPartyConfigurationUrl: String? = null

        /**
         * Internal but published, so the public inline invoke, which is inlined into caller code,
         * may still call it.
         */
        @PublishedApi
        internal fun build(): ActionTypeSettings = ActionTypeSettings(this)
    }
}
