/*
 * Runs one pass over all ten client operations against the endpoint given as the first argument,
 * in an order where each step feeds the next. The custom action type created first is the type
 * PollForJobs asks for. The pipeline execution id returned by PutActionRevision is reused as the
 * approval token, as the retry target and as the ListActionExecutions filter. Results go to
 * standard output. Any field read with !! that comes back null, or a job list not holding exactly
 * one job, ends the run with an exception. The last step sends the earlier approval again and
 * catches ApprovalAlreadyCompletedException if it is thrown.
 */
package codepipeline.example

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.codepipeline.CodePipelineClient
import aws.sdk.kotlin.services.codepipeline.model.ActionCategory
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionFilter
import aws.sdk.kotlin.services.codepipeline.model.ActionOwner
import aws.sdk.kotlin.services.codepipeline.model.ActionRevision
import aws.sdk.kotlin.services.codepipeline.model.ActionTypeId
import aws.sdk.kotlin.services.codepipeline.model.ApprovalAlreadyCompletedException
import aws.sdk.kotlin.services.codepipeline.model.ApprovalResult
import aws.sdk.kotlin.services.codepipeline.model.ApprovalStatus
import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetails
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.sdk.kotlin.services.codepipeline.model.ExecutionDetails
import aws.sdk.kotlin.services.codepipeline.model.FailureDetails
import aws.sdk.kotlin.services.codepipeline.model.FailureType
import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsRequest
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionRequest
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultRequest
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.sdk.kotlin.services.codepipeline.model.StageRetryMode
import aws.sdk.kotlin.services.codepipeline.model.Tag
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking

/**
 * Walks the stand-in's demo pipeline through all ten operations. Argument: the stand-in's endpoint.
 */
fun main(args: Array<String>): Unit = runBlocking {
    // Without an argument the local address is used; any arguments after the first are ignored.
    val endpoint = args.firstOrNull() ?: "http://127.0.0.1:8080"
    val client = CodePipelineClient {
        region = "us-east-1"
        credentialsProvider = StaticCredentialsProvider(Credentials("AKIDEXAMPLE", "made-up-secret-key"))
        // The resolver ignores both of its arguments, so every operation goes to this one endpoint
        // whatever region is set above.
        endpointResolver = AwsEndpointResolver { _, _ -> AwsEndpoint(endpoint) }
    }
    val pipeline = "demo-pipeline"

    val createdType = client.createCustomActionType(CreateCustomActionTypeRequest {
        category = ActionCategory.Build
        provider = "DemoBuilder"
        version = "1"
        inputArtifactDetails = ArtifactDetails { minimumCount = 1; maximumCount = 1 }
        outputArtifactDetails = ArtifactDetails { minimumCount = 0; maximumCount = 1 }
        tags = listOf(Tag { key = "team"; value = "demo" })
    })
    // The id is taken from the response rather than rebuilt locally, because the request set no
    // owner and the later poll needs the full id as returned; a response without an action type or
    // id throws NullPointerException here.
    val buildType = createdType.actionType?.id!!
    // Tags print as key=value pairs, or as null when the response carries none, thanks to the safe
    // call.
    println("CreateCustomActionType: ${buildType.owner?.value}/${buildType.category?.value}/${buildType.provider}/${buildType.version}, tags ${createdType.tags?.map { "${it.key}=${it.value}" }}")

    // Requests only types whose owner is Custom; a null list prints as null rather than failing.
    val types = client.listActionTypes(ListActionTypesRequest { actionOwnerFilter = ActionOwner.Custom })
    println("ListActionTypes (Custom): ${types.actionTypes?.map { "${it.id?.category?.value}/${it.id?.provider}" }}")

    val revision = client.putActionRevision(PutActionRevisionRequest {
        pipelineName = pipeline
        stageName = "Source"
        actionName = "Source"
        // A revision id of its own for each run: a repeated one starts no execution.
        actionRevision = ActionRevision { revisionId = "rev-${System.currentTimeMillis()}"; revisionChangeId = "change-1"; created = Instant.fromEpochSeconds("1765540000") }
    })
    // Every later step that names an execution reuses this id, so a response without one stops the
    // run here before any job is polled.
    val executionId = revision.pipelineExecutionId!!
    println("PutActionRevision: newRevision=${revision.newRevision}, execution $executionId")

    // single() throws unless exactly one job comes back; maxBatchSize = 1 caps the batch from
    // above but not below, so an empty batch also fails here.
    val job = client.pollForJobs(PollForJobsRequest { actionTypeId = buildType; maxBatchSize = 1 }).jobs!!.single()
    val data = job.data!!
    println("PollForJobs: job ${job.id} for stage ${data.pipelineContext?.stage?.name}, configuration ${data.actionConfiguration?.configuration}, " +
        "input ${data.inputArtifacts?.map { "${it.name}@s3://${it.location?.s3Location?.bucketName}/${it.location?.s3Location?.objectKey}" }}")

    // Must come after pollForJobs, since the job id exists only in that response; it reports the
    // job as done with 100 percent and one output variable.
    client.putJobSuccessResult(PutJobSuccessResultRequest {
        jobId = job.id
        executionDetails = ExecutionDetails { summary = "Built demo-app"; externalExecutionId = "build-1"; percentComplete = 100 }
        outputVariables = mapOf("IMAGE_TAG" to "demo-app:1")
    })
    println("PutJobSuccessResult: job ${job.id} succeeded")

    // Kept in a variable because the same request is sent twice: once here and again at the end
    // inside a try block.
    val approval = PutApprovalResultRequest {
        pipelineName = pipeline
        stageName = "Approve"
        actionName = "Approval"
        token = executionId
        result = ApprovalResult { status = ApprovalStatus.Approved; summary = "Looks good" }
    }
    println("PutApprovalResult: approved at ${client.putApprovalResult(approval).approvedAt?.epochSeconds}")

    // Built locally: no call in this program creates or returns this ThirdParty type, so its four
    // fields are all the poll has to match on.
    val testType = ActionTypeId { category = ActionCategory.Test; owner = ActionOwner.ThirdParty; provider = "DemoTester"; version = "1" }
    val thirdPartyJob = client.pollForThirdPartyJobs(PollForThirdPartyJobsRequest { actionTypeId = testType }).jobs!!.single()
    println("PollForThirdPartyJobs: job ${thirdPartyJob.jobId}, client ${thirdPartyJob.clientId}")

    client.putThirdPartyJobFailureResult(PutThirdPartyJobFailureResultRequest {
        jobId = thirdPartyJob.jobId
        // The polled job's client id is sent back as the client token, so this call depends on the
        // poll just before it.
        clientToken = thirdPartyJob.clientId
        failureDetails = FailureDetails { type = FailureType.JobFailed; message = "2 smoke tests failed" }
    })
    println("PutThirdPartyJobFailureResult: job ${thirdPartyJob.jobId} failed")

    // Retries only the failed actions of the Test stage, within the same execution that the
    // revision push started.
    val retried = client.retryStageExecution(RetryStageExecutionRequest {
        pipelineName = pipeline
        stageName = "Test"
        pipelineExecutionId = executionId
        retryMode = StageRetryMode.FailedActions
    })
    println("RetryStageExecution: execution ${retried.pipelineExecutionId}")

    val executions = client.listActionExecutions(ListActionExecutionsRequest {
        pipelineName = pipeline
        filter = ActionExecutionFilter { pipelineExecutionId = executionId }
    })
    println("ListActionExecutions:")
    // Every field of each detail is read with safe calls, so a missing output, time or status
    // prints as null instead of stopping the listing.
    executions.actionExecutionDetails?.forEach {
        println("  ${it.stageName}/${it.actionName}: ${it.status?.value}, started ${it.startTime?.epochSeconds}, " +
            "summary ${it.output?.executionResult?.externalExecutionSummary}, variables ${it.output?.outputVariables}")
    }

    // Sends the identical approval a second time; only ApprovalAlreadyCompletedException is
    // caught, so any other failure still ends the program.
    try {
        client.putApprovalResult(approval)
    } catch (e: ApprovalAlreadyCompletedException) {
        // Prints the exception's class name and message along with the error code held in its SDK
        // error metadata.
        println("Approving again: ${e::class.simpleName}: ${e.message} (code ${e.sdkErrorMetadata.errorCode})")
    }
}
