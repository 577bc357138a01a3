/*
 * Declares the ten suspend operations of the client and the configuration each implementation is
 * given. The companion invoke is the way to obtain a client. It runs the caller's block on a fresh
 * Config.Builder, turns the builder into an immutable Config, and wraps that in
 * DefaultCodePipelineClient. Config checks the required settings and fills in defaults while it is
 * built. A missing region or credentials provider therefore fails when the client is created, not
 * on its first call.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeResponse
import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsRequest
import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsResponse
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesRequest
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesResponse
import aws.sdk.kotlin.services.codepipeline.model.PollForJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForJobsResponse
import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsResponse
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionRequest
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionResponse
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultResponse
import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultResponse
import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultResponse
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionResponse
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy

public interface CodePipelineClient {
    public val config: Config

    public suspend fun createCustomActionType(input: CreateCustomActionTypeRequest): CreateCustomActionTypeResponse

    public suspend fun listActionTypes(input: ListActionTypesRequest): ListActionTypesResponse

    public suspend fun pollForJobs(input: PollForJobsRequest): PollForJobsResponse

    public suspend fun pollForThirdPartyJobs(input: PollForThirdPartyJobsRequest): PollForThirdPartyJobsResponse

    public suspend fun putActionRevision(input: PutActionRevisionRequest): PutActionRevisionResponse

    public suspend fun putApprovalResult(input: PutApprovalResultRequest): PutApprovalResultResponse

    public suspend fun putJobSuccessResult(input: PutJobSuccessResultRequest): PutJobSuccessResultResponse

    public suspend fun putThirdPartyJobFailureResult(input: PutThirdPartyJobFailureResultRequest): PutThirdPartyJobFailureResultResponse

    public suspend fun retryStageExecution(input: RetryStageExecutionRequest): RetryStageExecutionResponse

    public suspend fun listActionExecutions(input: ListActionExecutionsRequest): ListActionExecutionsResponse

    public companion object {
        /**
         * Each call builds a new Config and a new client. The block may set builder fields in any
         * order, since nothing is read until build().
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): CodePipelineClient =
            DefaultCodePipelineClient(Config.Builder().apply(block).build())
    }

    /**
     * The private constructor and the internal build() together mean that code outside this module
     * obtains a Config only through the companion invoke.
     */
    public class Config private constructor(builder: Builder) {
        /**
         * A null region throws IllegalArgumentException with this message; the check is only for
         * null, so an empty string passes.
         */
        public val region: String = requireNotNull(builder.region) { "region is required" }
        public val credentialsProvider: CredentialsProvider = requireNotNull(builder.credentialsProvider) { "credentialsProvider is required" }
        public val endpointResolver: AwsEndpointResolver = builder.endpointResolver
            ?: AwsEndpointResolver { _, region -> AwsEndpoint("https://codepipeline.$region.amazonaws.com") }
        /**
         * Falls back to a StandardRetryStrategy with its default settings when the builder leaves
         * this null.
         */
        public val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy()

        /**
         * Mutable holder that Config reads once at construction; all four fields start null, and
         * only region and credentialsProvider must be set before build().
         */
        public class Builder {
            public var region: String? = null
            public var credentialsProvider: CredentialsProvider? = null
            public var endpointResolver: AwsEndpointResolver? = null
            public var retryStrategy: RetryStrategy? = null

            internal fun build(): Config = Config(this)
        }
    }
}
