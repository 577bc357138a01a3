/*
 * Implements every client operation by handing the operation name, the request and a matching
 * serializer and deserializer to one private execute method. execute builds an SdkHttpOperation,
 * installs five middleware with one configuration block each, and sends the request over the
 * client's HTTP engine. Most operations take all five default blocks. PollForJobs,
 * PollForThirdPartyJobs and PutApprovalResult pass their own blocks for some stages and fall back
 * to the defaults for the rest. The only state shared between calls is the config given at
 * construction and the engine.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.ResolveAwsEndpoint
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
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
import aws.sdk.kotlin.services.codepipeline.transform.CreateCustomActionTypeOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.CreateCustomActionTypeOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.ListActionExecutionsOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.ListActionExecutionsOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.ListActionTypesOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.ListActionTypesOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PollForJobsOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PollForJobsOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PollForThirdPartyJobsOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PollForThirdPartyJobsOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PutActionRevisionOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PutActionRevisionOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PutApprovalResultOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PutApprovalResultOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PutJobSuccessResultOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PutJobSuccessResultOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.PutThirdPartyJobFailureResultOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.PutThirdPartyJobFailureResultOperationSerializer
import aws.sdk.kotlin.services.codepipeline.transform.RetryStageExecutionOperationDeserializer
import aws.sdk.kotlin.services.codepipeline.transform.RetryStageExecutionOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.JdkHttpEngine
import aws.smithy.kotlin.runtime.http.middleware.Retry
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

internal class DefaultCodePipelineClient(override val config: CodePipelineClient.Config) : CodePipelineClient {
    /**
     * One engine per client instance, created with the client and reused by every operation this
     * client runs.
     */
    private val engine = JdkHttpEngine()

    internal val awsUserAgentMetadata = AwsUserAgentMetadata("codepipeline", "2015-07-09")

    /**
     * Like the other one-line operations, it creates a fresh serializer and deserializer on each
     * call and keeps all five default blocks. So execute("CreateCustomActionType", ...) installs
     * endpoint, retry, protocol, user agent and signing blocks that all come from the
     * PutActionRevision set.
     */
    override suspend fun createCustomActionType(input: CreateCustomActionTypeRequest): CreateCustomActionTypeResponse =
        execute("CreateCustomActionType", input, CreateCustomActionTypeOperationSerializer(), CreateCustomActionTypeOperationDeserializer())

    override suspend fun listActionTypes(input: ListActionTypesRequest): ListActionTypesResponse =
        execute("ListActionTypes", input, ListActionTypesOperationSerializer(), ListActionTypesOperationDeserializer())

    /**
     * Overrides the retry, protocol, user agent and signing blocks but not the endpoint block, so
     * endpoint resolution for this call uses the PutActionRevision block.
     */
    override suspend fun pollForJobs(input: PollForJobsRequest): PollForJobsResponse =
        execute(
            "PollForJobs", input, PollForJobsOperationSerializer(), PollForJobsOperationDeserializer(),
            retry = DefaultCodePipelineClientPollForJobsClosure3(this),
            protocol = DefaultCodePipelineClientPollForJobsClosure4,
            userAgent = DefaultCodePipelineClientPollForJobsClosure5(this),
            signing = DefaultCodePipelineClientPollForJobsClosure6(this),
        )

    /**
     * The only operation here that overrides all five blocks, so none of execute's defaults apply
     * to it.
     */
    override suspend fun pollForThirdPartyJobs(input: PollForThirdPartyJobsRequest): PollForThirdPartyJobsResponse =
        execute(
            "PollForThirdPartyJobs", input, PollForThirdPartyJobsOperationSerializer(), PollForThirdPartyJobsOperationDeserializer(),
            endpoint = DefaultCodePipelineClientPollForThirdPartyJobsClosure2(this),
            retry = DefaultCodePipelineClientPollForThirdPartyJobsClosure3(this),
            protocol = DefaultCodePipelineClientPollForThirdPartyJobsClosure4,
            userAgent = DefaultCodePipelineClientPollForThirdPartyJobsClosure5(this),
            signing = DefaultCodePipelineClientPollForThirdPartyJobsClosure6(this),
        )

    override suspend fun putActionRevision(input: PutActionRevisionRequest): PutActionRevisionResponse =
        execute("PutActionRevision", input, PutActionRevisionOperationSerializer(), PutActionRevisionOperationDeserializer())

    /**
     * Overrides only the endpoint and retry blocks; protocol, user agent and signing fall back to
     * the PutActionRevision set.
     */
    override suspend fun putApprovalResult(input: PutApprovalResultRequest): PutApprovalResultResponse =
        execute(
            "PutApprovalResult", input, PutApprovalResultOperationSerializer(), PutApprovalResultOperationDeserializer(),
            endpoint = DefaultCodePipelineClientPutApprovalResultClosure2(this),
            retry = DefaultCodePipelineClientPutApprovalResultClosure3(this),
        )

    override suspend fun putJobSuccessResult(input: PutJobSuccessResultRequest): PutJobSuccessResultResponse =
        execute("PutJobSuccessResult", input, PutJobSuccessResultOperationSerializer(), PutJobSuccessResultOperationDeserializer())

    override suspend fun putThirdPartyJobFailureResult(input: PutThirdPartyJobFailureResultRequest): PutThirdPartyJobFailureResultResponse =
        execute(
            "PutThirdPartyJobFailureResult", input,
            PutThirdPartyJobFailureResultOperationSerializer(), PutThirdPartyJobFailureResultOperationDeserializer(),
        )

    override suspend fun retryStageExecution(input: RetryStageExecutionRequest): RetryStageExecutionResponse =
        execute("RetryStageExecution", input, RetryStageExecutionOperationSerializer(), RetryStageExecutionOperationDeserializer())

    override suspend fun listActionExecutions(input: ListActionExecutionsRequest): ListActionExecutionsResponse =
        execute("ListActionExecutions", input, ListActionExecutionsOperationSerializer(), ListActionExecutionsOperationDeserializer())

    /**
     * Runs one operation through the five middleware; an operation without a closure file of its own
     * takes PutActionRevision's, the one complete set.
     */
    private suspend fun <I, O> execute(
        operationName: String,
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        endpoint: (ResolveAwsEndpoint.Config) -> Unit = DefaultCodePipelineClientPutActionRevisionClosure2(this),
        retry: (Retry.Config) -> Unit = DefaultCodePipelineClientPutActionRevisionClosure3(this),
        protocol: (AwsJsonProtocol.Config) -> Unit = DefaultCodePipelineClientPutActionRevisionClosure4,
        userAgent: (UserAgent.Config) -> Unit = DefaultCodePipelineClientPutActionRevisionClosure5(this),
        signing: (AwsSigV4SigningMiddleware.Config) -> Unit = DefaultCodePipelineClientPutActionRevisionClosure6(this),
    ): O {
        // Kotlin evaluates each omitted default argument on every call, so the default blocks are
        // constructed anew each time. A fresh operation object is also built per call, carrying
        // the operation name and the configured region, so nothing installed on one call carries
        // over to the next.
        val op = SdkHttpOperation(ExecutionContext(operationName, config.region), serializer, deserializer)
        // The five installs happen in this fixed order for every operation; only the block given
        // to each one varies between operations.
        op.install(ResolveAwsEndpoint, endpoint)
        op.install(Retry, retry)
        op.install(AwsJsonProtocol, protocol)
        op.install(UserAgent, userAgent)
        op.install(AwsSigV4SigningMiddleware, signing)
        // Serializes the input, sends it through the installed middleware on this client's engine
        // and returns the deserialized output. Exceptions from the round trip are not caught here
        // and reach the caller.
        return op.roundTrip(engine, input)
    }
}
