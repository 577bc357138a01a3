/*
 * Immutable holder for an action's configuration map, created only through the companion invoke,
 * which runs the block on a new Builder and calls build(); @PublishedApi lets that public inline
 * invoke reach the internal build().
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionConfiguration private constructor(builder: Builder) {
    public val configuration: Map<String, String>? = builder.configuration

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var configuration: Map<String, String>? = null

        @PublishedApi
        internal fun build(): ActionConfiguration = ActionConfiguration(this)
    }
}
