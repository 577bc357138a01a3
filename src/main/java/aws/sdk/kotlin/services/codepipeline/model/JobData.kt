/*
 * Immutable bundle of everything attached to a job: action type and configuration, input and
 * output artifacts, artifact credentials, encryption key, pipeline context and continuation token.
 * It is built by applying a block to a Builder, after which each of the eight fields is read once.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class JobData private constructor(builder: Builder) {
    public val actionConfiguration: ActionConfiguration? = builder.actionConfiguration
    public val actionTypeId: ActionTypeId? = builder.actionTypeId
    /**
     * Holds the AwsSessionCredentials object itself, not a copy.
     */
    public val artifactCredentials: AwsSessionCredentials? = builder.artifactCredentials
    public val continuationToken: String? = builder.continuationToken
    public val encryptionKey: EncryptionKey? = builder.encryptionKey
    /**
     * Both artifact lists keep the reference the Builder held; null and empty are distinct states
     * here.
     */
    public val inputArtifacts: List<Artifact>? = builder.inputArtifacts
    public val outputArtifacts: List<Artifact>? = builder.outputArtifacts
    public val pipelineContext: PipelineContext? = builder.pipelineContext

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): JobData = Builder().apply(block).build()
    }

    public class Builder {
        public var actionConfiguration: ActionConfiguration? = null
        public var actionTypeId: ActionTypeId? = null
        public var artifactCredentials: AwsSessionCredentials? = null
        public var continuationToken: String? = null
        public var encryptionKey: EncryptionKey? = null
        public var inputArtifacts: List<Artifact>? = null
        public var outputArtifacts: List<Artifact>? = null
        public var pipelineContext: PipelineContext? = null

        @PublishedApi
        internal fun build(): JobData = JobData(this)
    }
}
