/*
 * Drives each CodePipeline operation through a real CodePipelineClient against a
 * CodePipelineStandIn server, which every request reaches over loopback at the server's port.
 * JUnit creates a new instance of this class for each test, so each test gets its own server and
 * client from the field initializers, and stop closes that server afterwards. The private helpers
 * walk the demo pipeline in stage order: createBuildType registers the build action, putRevision
 * starts an execution at Source, pollBuildJob takes the Build job, a success result and an
 * approval move it on, and the ThirdParty Test job can then be polled. The tests keep that order
 * of calls, and each asserts on what its operation answers at that point.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.codepipeline.model.ActionCategory
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionFilter
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionStatus
import aws.sdk.kotlin.services.codepipeline.model.ActionOwner
import aws.sdk.kotlin.services.codepipeline.model.ActionRevision
import aws.sdk.kotlin.services.codepipeline.model.ActionTypeId
import aws.sdk.kotlin.services.codepipeline.model.ApprovalAlreadyCompletedException
import aws.sdk.kotlin.services.codepipeline.model.ApprovalResult
import aws.sdk.kotlin.services.codepipeline.model.ApprovalStatus
import aws.sdk.kotlin.services.codepipeline.model.ArtifactDetails
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.sdk.kotlin.services.codepipeline.model.EncryptionKeyType
import aws.sdk.kotlin.services.codepipeline.model.ExecutionDetails
import aws.sdk.kotlin.services.codepipeline.model.FailureDetails
import aws.sdk.kotlin.services.codepipeline.model.FailureType
import aws.sdk.kotlin.services.codepipeline.model.InvalidClientTokenException
import aws.sdk.kotlin.services.codepipeline.model.InvalidJobStateException
import aws.sdk.kotlin.services.codepipeline.model.Job
import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsRequest
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PollForThirdPartyJobsRequest
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionRequest
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionResponse
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultRequest
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.sdk.kotlin.services.codepipeline.model.StageRetryMode
import aws.sdk.kotlin.services.codepipeline.model.Tag
import aws.sdk.kotlin.services.codepipeline.model.ThirdPartyJob
import aws.smithy.kotlin.runtime.time.Instant
import codepipeline.standin.CodePipelineStandIn
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Each operation through the client against the stand-in, started afresh for every test.
 */
class OperationsTest {
    /**
     * Started while the instance is built and closed by stop after the test, so no state from the
     * server carries over between tests.
     */
    private val standIn = CodePipelineStandIn(0).start()
    /**
     * Region and static credentials are given so that requests can be built and signed with fixed
     * keys.
     */
    private val client = CodePipelineClient {
        region = "us-east-1"
        credentialsProvider = StaticCredentialsProvider(Credentials("AKIDTEST", "test-secret"))
        // Both resolver arguments, service and region, are ignored, so every operation goes to the
        // same local address.
        endpointResolver = AwsEndpointResolver { _, _ -> AwsEndpoint("http://127.0.0.1:${standIn.port}") }
    }
    /**
     * Matches what createBuildType registers (Build, DemoBuilder, version "1"); the owner Custom
     * is not sent there, and the first test expects it back.
     */
    private val buildType = ActionTypeId { category = ActionCategory.Build; owner = ActionOwner.Custom; provider = "DemoBuilder"; version = "1" }
    /**
     * Not created by any test; the listing test and the poll for the Test stage both expect a
     * ThirdParty DemoTester type to exist on the server.
     */
    private val testType = ActionTypeId { category = ActionCategory.Test; owner = ActionOwner.ThirdParty; provider = "DemoTester"; version = "1" }

    @AfterEach
    fun stop() = standIn.close()

    /**
     * Input artifacts are exactly one (minimum and maximum 1), output artifacts zero or one, and
     * the single tag team=ci is read back by the first test.
     */
    private suspend fun createBuildType() = client.createCustomActionType(CreateCustomActionTypeRequest {
        category = ActionCategory.Build
        provider = "DemoBuilder"
        version = "1"
        inputArtifactDetails = ArtifactDetails { minimumCount = 1; maximumCount = 1 }
        outputArtifactDetails = ArtifactDetails { minimumCount = 0; maximumCount = 1 }
        tags = listOf(Tag { key = "team"; value = "ci" })
    })

    /**
     * Calling this twice with the same id yields the same pipelineExecutionId and newRevision
     * false; a different id, as in the listing test, starts another execution.
     */
    private suspend fun putRevision(id: String): PutActionRevisionResponse = client.putActionRevision(PutActionRevisionRequest {
        pipelineName = "demo-pipeline"
        stageName = "Source"
        actionName = "Source"
        // The creation time is a fixed epoch-seconds value given as text, so the request body is
        // the same on every run.
        actionRevision = ActionRevision { revisionId = id; revisionChangeId = "change-$id"; created = Instant.fromEpochSeconds("1765540000") }
    })

    /**
     * jobs!! fails if the list is null, and single() throws unless exactly one job is waiting, so
     * this also asserts that there is one Build job.
     */
    private suspend fun pollBuildJob(): Job = client.pollForJobs(PollForJobsRequest { actionTypeId = buildType }).jobs!!.single()

    private fun approval(executionId: String) = PutApprovalResultRequest {
        pipelineName = "demo-pipeline"
        stageName = "Approve"
        actionName = "Approval"
        // The pipeline execution id is passed as the approval token.
        token = executionId
        result = ApprovalResult { status = ApprovalStatus.Approved; summary = "ok" }
    }

    /** Walks the demo pipeline up to its ThirdParty test job; answers the execution id and the job. */
    private suspend fun runToTestJob(): Pair<String, ThirdPartyJob> {
        createBuildType()
        val executionId = putRevision("r1").pipelineExecutionId!!
        // The Build job must be completed before the approval is sent; only then is the Test job
        // waiting to be polled.
        client.putJobSuccessResult(PutJobSuccessResultRequest { jobId = pollBuildJob().id })
        client.putApprovalResult(approval(executionId))
        return executionId to client.pollForThirdPartyJobs(PollForThirdPartyJobsRequest { actionTypeId = testType }).jobs!!.single()
    }

    private fun failure() = FailureDetails { type = FailureType.JobFailed; message = "tests failed" }

    @Test
    fun createCustomActionTypeAnswersTheCustomTypeAndItsTags() = runBlocking {
        val answer = createBuildType()
        val id = answer.actionType!!.id!!
        // Owner and category are checked together by comparing two-element lists.
        assertEquals(listOf(ActionOwner.Custom, ActionCategory.Build), listOf(id.owner, id.category))
        assertEquals("DemoBuilder", id.provider)
        assertEquals(1, answer.actionType!!.inputArtifactDetails!!.maximumCount)
        assertEquals(listOf("team" to "ci"), answer.tags!!.map { it.key to it.value })
    }

    @Test
    fun listActionTypesFiltersByOwnerAndPagesByNextToken() = runBlocking {
        createBuildType()
        val custom = client.listActionTypes(ListActionTypesRequest { actionOwnerFilter = ActionOwner.Custom })
        assertEquals(listOf("DemoBuilder"), custom.actionTypes!!.map { it.id!!.provider })
        // Without an owner filter the types span two pages: the first page's nextToken fetches the
        // second, and the two together must give the four providers in this order.
        val first = client.listActionTypes(ListActionTypesRequest {})
        val second = client.listActionTypes(ListActionTypesRequest { nextToken = first.nextToken })
        assertEquals(listOf("S3", "Manual", "DemoTester", "DemoBuilder"), (first.actionTypes!! + second.actionTypes!!).map { it.id!!.provider })
        assertNull(second.nextToken)
    }

    @Test
    fun putActionRevisionStartsAnExecutionOnlyForANewRevision() = runBlocking {
        val first = putRevision("r1")
        // A revision id not seen before starts an execution; the same id again answers newRevision
        // false and the earlier execution id.
        assertTrue(first.newRevision)
        val again = putRevision("r1")
        assertFalse(again.newRevision)
        assertEquals(first.pipelineExecutionId, again.pipelineExecutionId)
    }

    @Test
    fun pollForJobsAnswersTheBuildJobWithItsData() = runBlocking {
        createBuildType()
        val executionId = putRevision("r1").pipelineExecutionId
        val data = pollBuildJob().data!!
        assertEquals(mapOf("ProjectName" to "demo-app"), data.actionConfiguration!!.configuration)
        assertEquals("Build", data.pipelineContext!!.stage!!.name)
        assertEquals(executionId, data.pipelineContext!!.pipelineExecutionId)
        val input = data.inputArtifacts!!.single()
        assertEquals("SourceOutput", input.name)
        assertEquals("demo-artifact-bucket", input.location!!.s3Location!!.bucketName)
        // The input object key is pipeline name, execution id and artifact name joined by slashes,
        // e.g. demo-pipeline/<execution id>/SourceOutput.
        assertEquals("demo-pipeline/$executionId/SourceOutput", input.location!!.s3Location!!.objectKey)
        assertEquals("BuildOutput", data.outputArtifacts!!.single().name)
        assertNotNull(data.artifactCredentials!!.secretAccessKey)
        assertEquals(EncryptionKeyType.Kms, data.encryptionKey!!.type)
    }

    @Test
    fun putJobSuccessResultCompletesTheJobOnce() = runBlocking {
        createBuildType()
        putRevision("r1")
        val job = pollBuildJob()
        client.putJobSuccessResult(PutJobSuccessResultRequest { jobId = job.id })
        // A job that was already completed rejects a second success result with
        // InvalidJobStateException.
        assertFailsWith<InvalidJobStateException> { client.putJobSuccessResult(PutJobSuccessResultRequest { jobId = job.id }) }
        // assertFailsWith returns the exception, and runBlocking returns its block's last value;
        // Unit makes the test return Unit (void on the JVM), since JUnit does not run test methods
        // that return a value.
        Unit
    }

    @Test
    fun putApprovalResultAnswersWhenApprovedAndRefusesASecondAnswer() = runBlocking {
        createBuildType()
        val executionId = putRevision("r1").pipelineExecutionId!!
        client.putJobSuccessResult(PutJobSuccessResultRequest { jobId = pollBuildJob().id })
        // The lower bound is taken five seconds before now in whole seconds, so rounding and small
        // clock differences do not fail the check.
        val before = System.currentTimeMillis() / 1000 - 5
        assertTrue(client.putApprovalResult(approval(executionId)).approvedAt!!.epochSeconds >= before)
        // A second answer with the same token is refused with ApprovalAlreadyCompletedException.
        assertFailsWith<ApprovalAlreadyCompletedException> { client.putApprovalResult(approval(executionId)) }
        Unit
    }

    @Test
    fun pollForThirdPartyJobsAnswersTheTestJobOnce() = runBlocking {
        val (_, job) = runToTestJob()
        assertNotNull(job.clientId)
        assertNotNull(job.jobId)
        // Once the one Test job has been handed out, polling again answers an empty list rather
        // than null.
        assertEquals(emptyList(), client.pollForThirdPartyJobs(PollForThirdPartyJobsRequest { actionTypeId = testType }).jobs)
    }

    @Test
    fun putThirdPartyJobFailureResultNeedsTheJobsClientToken() = runBlocking {
        val (_, job) = runToTestJob()
        // A client token other than the job's clientId is rejected with
        // InvalidClientTokenException, and the job is left unanswered, so the next call with the
        // right token succeeds.
        assertFailsWith<InvalidClientTokenException> {
            client.putThirdPartyJobFailureResult(PutThirdPartyJobFailureResultRequest { jobId = job.jobId; clientToken = "wrong"; failureDetails = failure() })
        }
        client.putThirdPartyJobFailureResult(PutThirdPartyJobFailureResultRequest { jobId = job.jobId; clientToken = job.clientId; failureDetails = failure() })
        // The job already has a failure result, so a second one gives InvalidJobStateException.
        assertFailsWith<InvalidJobStateException> {
            client.putThirdPartyJobFailureResult(PutThirdPartyJobFailureResultRequest { jobId = job.jobId; clientToken = job.clientId; failureDetails = failure() })
        }
        Unit
    }

    @Test
    fun retryStageExecutionRequeuesTheFailedAction() = runBlocking {
        val (executionId, job) = runToTestJob()
        client.putThirdPartyJobFailureResult(PutThirdPartyJobFailureResultRequest { jobId = job.jobId; clientToken = job.clientId; failureDetails = failure() })
        // Retrying failed actions keeps the same execution id and queues the Test action again as
        // a new job with a new jobId.
        val retried = client.retryStageExecution(RetryStageExecutionRequest {
            pipelineName = "demo-pipeline"
            stageName = "Test"
            pipelineExecutionId = executionId
            retryMode = StageRetryMode.FailedActions
        })
        assertEquals(executionId, retried.pipelineExecutionId)
        val again = client.pollForThirdPartyJobs(PollForThirdPartyJobsRequest { actionTypeId = testType }).jobs!!.single()
        assertTrue(again.jobId != job.jobId)
    }

    @Test
    fun listActionExecutionsListsWhatRanNewestFirst() = runBlocking {
        createBuildType()
        val executionId = putRevision("r1").pipelineExecutionId
        client.putJobSuccessResult(PutJobSuccessResultRequest {
            jobId = pollBuildJob().id
            // The execution details and output variables sent here come back in the Build entry's
            // output below.
            executionDetails = ExecutionDetails { summary = "built"; externalExecutionId = "b-1" }
            outputVariables = mapOf("IMAGE" to "app:1")
        })
        // A second revision starts a second execution, so the execution filter has another
        // execution's entries to leave out.
        putRevision("r2")
        val details = client.listActionExecutions(ListActionExecutionsRequest {
            pipelineName = "demo-pipeline"
            filter = ActionExecutionFilter { pipelineExecutionId = executionId }
        }).actionExecutionDetails!!
        // Newest first: Approval started last and is still in progress, then Build, then Source.
        assertEquals(listOf("Approval", "Build", "Source"), details.map { it.actionName })
        assertEquals(ActionExecutionStatus.InProgress, details[0].status)
        val build = details[1]
        assertEquals(ActionExecutionStatus.Succeeded, build.status)
        assertEquals(buildType.provider, build.input!!.actionTypeId!!.provider)
        assertEquals("SourceOutput", build.input!!.inputArtifacts!!.single().name)
        // The listed output artifact names its bucket as bucket, whereas the job data uses
        // bucketName.
        assertEquals("demo-artifact-bucket", build.output!!.outputArtifacts!!.single().s3Location!!.bucket)
        assertEquals("built", build.output!!.executionResult!!.externalExecutionSummary)
        assertEquals(mapOf("IMAGE" to "app:1"), build.output!!.outputVariables)
        assertNotNull(build.startTime)
        assertNull(details.firstOrNull { it.pipelineExecutionId != executionId })
    }
}
