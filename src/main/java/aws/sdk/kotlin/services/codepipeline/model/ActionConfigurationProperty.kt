/*
 * Describes one configuration property of an action type. It is created the same way as the other
 * model classes: the companion invoke runs the block on a new Builder and then builds.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionConfigurationProperty private constructor(builder: Builder) {
    public val description: String? = builder.description
    /**
     * The four flags are non-null and default to false in the Builder, so a flag that was never
     * set reads as false rather than absent; only description and name can be null.
     */
    public val key: Boolean = builder.key
    public val name: String? = builder.name
    public val queryable: Boolean = builder.queryable
    public val required: Boolean = builder.required
    public val secret: Boolean = builder.secret

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionConfigurationProperty = Builder().apply(block).build()
    }

    public class Builder {
        public var description: String? = null
        public var key: Boolean = false
        public var name: String? = null
        public var queryable: Boolean = false
        public var required: Boolean = false
        public var secret: Boolean = false

        @PublishedApi
        internal fun build(): ActionConfigurationProperty = ActionConfigurationProperty(this)
    }
}
