/*
 * Key-value pair of nullable strings, both copied from the Builder at construction; either may be
 * null, since the Builder sets no defaults and build checks nothing.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class Tag private constructor(builder: Builder) {
    public val key: String? = builder.key
    public val value: String? = builder.value

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Tag = Builder().apply(block).build()
    }

    public class Builder {
        public var key: String? = null
        public var value: String? = null

        @PublishedApi
        internal fun build(): Tag = Tag(this)
    }
}
