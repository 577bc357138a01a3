/*
 * Immutable request carrying an ApprovalResult for one action, addressed by pipeline, stage and
 * action names, with a token string; each of the five fields is optional and copied once from the
 * Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutApprovalResultRequest private constructor(builder: Builder) {
    public val actionName: String? = builder.actionName
    public val pipelineName: String? = builder.pipelineName
    public val result: ApprovalResult? = builder.result
    public val stageName: String? = builder.stageName
    public val token: String? = builder.token

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutApprovalResultRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var actionName: String? = null
        public var pipelineName: String? = null
        /**
         * Holds the ApprovalResult instance itself; its status and summary are fixed once that
         * object is built.
         */
        public var result: ApprovalResult? = null
        public var stageName: String? = null
        public var token: String? = null

        @PublishedApi
        internal fun build(): PutApprovalResultRequest = PutApprovalResultRequest(this)
    }
}
