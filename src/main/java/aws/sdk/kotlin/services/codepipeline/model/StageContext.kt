/*
 * Wraps a single nullable stage name, which is set on a Builder inside the invoke lambda and fixed
 * into the value when build runs.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class StageContext private constructor(builder: Builder) {
    public val name: String? = builder.name

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StageContext = Builder().apply(block).build()
    }

    public class Builder {
        public var name: String? = null

        @PublishedApi
        internal fun build(): StageContext = StageContext(this)
    }
}
