/*
 * Immutable job record: account id, job id, nonce and a nested JobData, each optional and copied
 * once from the Builder that the companion invoke configures.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class Job private constructor(builder: Builder) {
    public val accountId: String? = builder.accountId
    public val data: JobData? = builder.data
    public val id: String? = builder.id
    /**
     * Kept as the string given; this class neither creates nor checks it.
     */
    public val nonce: String? = builder.nonce

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Job = Builder().apply(block).build()
    }

    public class Builder {
        public var accountId: String? = null
        public var data: JobData? = null
        public var id: String? = null
        public var nonce: String? = null

        @PublishedApi
        internal fun build(): Job = Job(this)
    }
}
