// A plain stand-in of the CodePipeline service for local runs and tests; it is not the service itself.
package codepipeline.standin

import com.fasterxml.jackson.core.StreamWriteFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Path
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

private const val TARGET_PREFIX = "CodePipeline_20150709."
/**
 * Pages hold only two action types here, and their tokens are plain list offsets (see
 * listActionTypes), while the service's tokens are opaque strings.
 */
private const val PAGE_SIZE = 2
private val TYPE_ID_FIELDS = listOf("category", "owner", "provider", "version")

// Plain notation keeps epoch-second timestamps like 1765540000 from being written as 1.76554E+9.
private val json = JsonMapper.builder().enable(StreamWriteFeature.WRITE_BIGDECIMAL_AS_PLAIN).build()

private class ApiError(val code: String, override val message: String) : Exception(message)

private enum class Kind { JOB, THIRD_PARTY_JOB, APPROVAL, OTHER }

private class Execution(val id: String, val pipeline: JsonNode, val revisionId: String, val sourceStage: String, val sourceAction: String)

private class ActionRun(val seq: Int, val execution: Execution, val stageName: String, val action: JsonNode, val kind: Kind) {
    val id = uuid()
    val jobId = if (kind == Kind.JOB || kind == Kind.THIRD_PARTY_JOB) uuid() else null
    val clientId = if (kind == Kind.THIRD_PARTY_JOB) uuid() else null
    val startTime = now()
    var lastUpdateTime = startTime
    var status = "InProgress"
    var handedOut = false
    var result: JsonNode? = null
    var outputVariables: JsonNode? = null
}

class CodePipelineStandIn(
    port: Int = 0,
    dataFile: Path = Path.of("stubs/pipelines.json"),
) : AutoCloseable {
    private val requestedPort = port
    private var server: HttpServer? = null
    val port: Int get() = server?.address?.port ?: requestedPort

    /**
     * Pipelines come only from the data file and stay fixed while the server runs; no operation
     * here creates or changes one, as the service's CreatePipeline and UpdatePipeline do.
     */
    private val pipelines: Map<String, JsonNode> = json.readTree(dataFile.toFile()).path("pipelines").associateBy { it.name }
    private val customTypes = LinkedHashMap<String, JsonNode>()
    private val executions = mutableListOf<Execution>()
    private val runs = mutableListOf<ActionRun>()

    fun start(): CodePipelineStandIn {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
        }
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            200 to synchronized(this) { dispatch(exchange) }
        } catch (e: ApiError) {
            400 to obj("__type" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to obj("__type" to "InternalFailure", "message" to e.toString())
        }
        val bytes = json.writeValueAsBytes(answer)
        exchange.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): JsonNode {
        val headers = exchange.requestHeaders
        // Only the shape of the Credential scope is checked: five parts, ending in
        // codepipeline/aws4_request. The signature, the date and the region are not verified, as
        // the service would verify them.
        val scope = headers.getFirst("Authorization")?.takeIf { it.startsWith("AWS4-HMAC-SHA256 ") }
            ?.substringAfter("Credential=", "")?.substringBefore(',')?.trim()?.split('/')
        if (scope == null || scope.size != 5 || scope[3] != "codepipeline" || scope[4] != "aws4_request") {
            throw ApiError("MissingAuthenticationTokenException", "Missing or invalid Signature Version 4 authorization for service codepipeline")
        }
        val target = headers.getFirst("X-Amz-Target").orEmpty()
        val operation: (JsonNode) -> JsonNode = when (target.takeIf { it.startsWith(TARGET_PREFIX) }?.removePrefix(TARGET_PREFIX)) {
            "CreateCustomActionType" -> ::createCustomActionType
            "ListActionTypes" -> ::listActionTypes
            "PutActionRevision" -> ::putActionRevision
            "PollForJobs" -> ::pollForJobs
            "PutJobSuccessResult" -> ::putJobSuccessResult
            "PutApprovalResult" -> ::putApprovalResult
            "PollForThirdPartyJobs" -> ::pollForThirdPartyJobs
            "PutThirdPartyJobFailureResult" -> ::putThirdPartyJobFailureResult
            "RetryStageExecution" -> ::retryStageExecution
            "ListActionExecutions" -> ::listActionExecutions
            else -> throw ApiError("UnknownOperationException", "Unknown operation: $target")
        }
        val body = exchange.requestBody.readAllBytes()
        val request = if (body.isEmpty()) obj() else runCatching { json.readTree(body) }.getOrNull()
        if (request == null || !request.isObject) throw ApiError("ValidationException", "The request body is not a JSON object")
        return operation(request)
    }

    private fun createCustomActionType(r: JsonNode): JsonNode {
        r.requireFields("category", "provider", "version", "inputArtifactDetails.minimumCount", "inputArtifactDetails.maximumCount",
            "outputArtifactDetails.minimumCount", "outputArtifactDetails.maximumCount")
        val id = obj("category" to r.str("category"), "owner" to "Custom", "provider" to r.str("provider"), "version" to r.str("version"))
        val type = obj(
            "id" to id,
            "settings" to r.get("settings"),
            "actionConfigurationProperties" to r.get("configurationProperties"),
            "inputArtifactDetails" to r["inputArtifactDetails"],
            "outputArtifactDetails" to r["outputArtifactDetails"],
        )
        customTypes[typeKey(id)] = type
        return obj("actionType" to type, "tags" to (r.path("tags").takeIf { it.isArray } ?: json.createArrayNode()))
    }

    private fun listActionTypes(r: JsonNode): JsonNode {
        val details = obj("minimumCount" to 0, "maximumCount" to 5)
        // The AWS and ThirdParty types listed are only those used in the data file's pipelines,
        // each with fixed artifact counts of 0 to 5, while the service lists all of its types with
        // their own limits.
        val fromFile = pipelines.values.flatMap { p -> p.path("stages").flatMap { it.path("actions") } }
            .map { it.path("actionTypeId") }
            .filter { it.str("owner") == "AWS" || it.str("owner") == "ThirdParty" }
            .distinctBy(::typeKey)
            .map { obj("id" to it, "inputArtifactDetails" to details, "outputArtifactDetails" to details) }
        val owner = r.str("actionOwnerFilter")
        val types = (fromFile + customTypes.values).filter { owner == null || it.path("id").str("owner") == owner }
        // A token is taken as the index of the page's first type and is accepted only as a
        // positive multiple of PAGE_SIZE below the list's size; for example, with five types only
        // 2 and 4 pass.
        val start = r.str("nextToken")?.takeIf { it.isNotEmpty() }?.let { token ->
            token.toIntOrNull()?.takeIf { it > 0 && it % PAGE_SIZE == 0 && it < types.size }
                ?: throw ApiError("InvalidNextTokenException", "Invalid nextToken: $token")
        } ?: 0
        val end = minOf(start + PAGE_SIZE, types.size)
        return obj("actionTypes" to types.subList(start, end), "nextToken" to (if (end < types.size) end.toString() else null))
    }

    private fun putActionRevision(r: JsonNode): JsonNode {
        r.requireFields("pipelineName", "stageName", "actionName", "actionRevision.revisionId", "actionRevision.revisionChangeId", "actionRevision.created")
        val pipeline = pipeline(r.str("pipelineName"))
        val stage = stage(pipeline, r.str("stageName"))
        val action = action(stage, r.str("actionName"))
        val revision = r.path("actionRevision")
        val revisionId = revision.str("revisionId")!!
        val latest = executions.lastOrNull { it.pipeline === pipeline }
        if (latest != null && latest.sourceStage == stage.name && latest.sourceAction == action.name && latest.revisionId == revisionId) {
            return obj("newRevision" to false, "pipelineExecutionId" to latest.id)
        }
        val execution = Execution(uuid(), pipeline, revisionId, stage.name, action.name).also { executions += it }
        record(execution, stage.name, action, Kind.OTHER).apply {
            status = "Succeeded"
            result = obj("externalExecutionId" to revisionId, "externalExecutionSummary" to revision.str("revisionChangeId"))
        }
        queueStage(execution, pipeline.path("stages").indexOf(stage) + 1)
        return obj("newRevision" to true, "pipelineExecutionId" to execution.id)
    }

    private fun pollForJobs(r: JsonNode): JsonNode {
        val key = requiredTypeKey(r)
        if (key !in customTypes) throw ApiError("ActionTypeNotFoundException", "Action type $key was not created")
        return obj("jobs" to handOut(r, Kind.JOB, key).map(::job))
    }

    private fun putJobSuccessResult(r: JsonNode): JsonNode {
        r.requireFields("jobId")
        val run = findJob(r.str("jobId"), Kind.JOB)
        if (run.status != "InProgress") throw ApiError("InvalidJobStateException", "Job ${run.jobId} is already ${run.status}")
        // Only outputVariables and executionDetails are read here, and the service's
        // continuationToken and currentRevision fields are ignored.
        run.outputVariables = r.path("outputVariables").takeIf { it.isObject }
        val result = r.get("executionDetails")?.let { obj("externalExecutionId" to it.str("externalExecutionId"), "externalExecutionSummary" to it.str("summary")) }
        complete(run, "Succeeded", result)
        return obj()
    }

    private fun putApprovalResult(r: JsonNode): JsonNode {
        r.requireFields("pipelineName", "stageName", "actionName", "result.summary", "result.status", "token")
        val status = when (r.path("result").str("status")) {
            "Approved" -> "Succeeded"
            "Rejected" -> "Failed"
            else -> throw ApiError("ValidationException", "result.status must be Approved or Rejected")
        }
        val pipeline = pipeline(r.str("pipelineName"))
        val stage = stage(pipeline, r.str("stageName"))
        val action = action(stage, r.str("actionName"))
        val approvals = runs.filter {
            it.kind == Kind.APPROVAL && it.execution.pipeline === pipeline && it.execution.id == r.str("token") &&
                it.stageName == stage.name && it.action === action
        }
        val waiting = approvals.lastOrNull { it.status == "InProgress" }
            ?: if (approvals.isEmpty()) throw ApiError("InvalidApprovalTokenException", "No approval is waiting for token ${r.str("token")}")
            else throw ApiError("ApprovalAlreadyCompletedException", "The approval for token ${r.str("token")} was already answered")
        complete(waiting, status, obj("externalExecutionSummary" to r.path("result").str("summary")))
        return obj("approvedAt" to waiting.lastUpdateTime)
    }

    private fun pollForThirdPartyJobs(r: JsonNode): JsonNode =
        obj("jobs" to handOut(r, Kind.THIRD_PARTY_JOB, requiredTypeKey(r)).map { obj("clientId" to it.clientId, "jobId" to it.jobId) })

    private fun putThirdPartyJobFailureResult(r: JsonNode): JsonNode {
        r.requireFields("jobId", "clientToken", "failureDetails.type", "failureDetails.message")
        val run = findJob(r.str("jobId"), Kind.THIRD_PARTY_JOB)
        if (r.str("clientToken") != run.clientId) throw ApiError("InvalidClientTokenException", "The client token does not match job ${run.jobId}")
        if (run.status != "InProgress") throw ApiError("InvalidJobStateException", "Job ${run.jobId} is already ${run.status}")
        val failure = r.path("failureDetails")
        complete(run, "Failed", obj("externalExecutionId" to failure.str("externalExecutionId"), "externalExecutionSummary" to failure.str("message")))
        return obj()
    }

    private fun retryStageExecution(r: JsonNode): JsonNode {
        r.requireFields("pipelineName", "stageName", "pipelineExecutionId", "retryMode")
        val pipeline = pipeline(r.str("pipelineName"))
        val stage = stage(pipeline, r.str("stageName"))
        val execution = executions.lastOrNull { it.pipeline === pipeline }?.takeIf { it.id == r.str("pipelineExecutionId") }
            ?: throw ApiError("NotLatestPipelineExecutionException", "${r.str("pipelineExecutionId")} is not the latest execution of ${pipeline.name}")
        // Only failed actions are restarted, whatever retryMode says, while the service also
        // accepts ALL_ACTIONS.
        val failed = stage.path("actions").mapNotNull { a -> latestRun(execution, stage.name, a)?.takeIf { it.status == "Failed" } }
        if (failed.isEmpty()) throw ApiError("StageNotRetryableException", "Stage ${stage.name} has no failed action to retry")
        failed.forEach { startAction(execution, stage.name, it.action) }
        return obj("pipelineExecutionId" to execution.id)
    }

    private fun listActionExecutions(r: JsonNode): JsonNode {
        r.requireFields("pipelineName")
        val pipeline = pipeline(r.str("pipelineName"))
        val executionId = r.path("filter").str("pipelineExecutionId")
        val max = r.path("maxResults").asInt(100)
        if (max < 1) throw ApiError("ValidationException", "maxResults must be at least 1")
        // Results stop at maxResults with no nextToken, and values above 100 are not refused,
        // while the service pages on and caps maxResults at 100.
        val details = runs.filter { it.execution.pipeline === pipeline && (executionId == null || it.execution.id == executionId) }
            .sortedWith(compareByDescending<ActionRun> { it.startTime }.thenByDescending { it.seq })
            .take(max)
            .map(::detail)
        return obj("actionExecutionDetails" to details)
    }

    private fun pipeline(name: String?) = pipelines[name] ?: throw ApiError("PipelineNotFoundException", "Pipeline $name not found")

    private fun stage(pipeline: JsonNode, name: String?) = pipeline.path("stages").firstOrNull { it.name == name }
        ?: throw ApiError("StageNotFoundException", "Stage $name not found in pipeline ${pipeline.name}")

    private fun action(stage: JsonNode, name: String?) = stage.path("actions").firstOrNull { it.name == name }
        ?: throw ApiError("ActionNotFoundException", "Action $name not found in stage ${stage.name}")

    private fun findJob(jobId: String?, kind: Kind) = runs.firstOrNull { it.kind == kind && it.jobId == jobId }
        ?: throw ApiError("JobNotFoundException", "Job $jobId not found")

    private fun latestRun(execution: Execution, stageName: String, action: JsonNode) =
        runs.lastOrNull { it.execution === execution && it.stageName == stageName && it.action === action }

    private fun record(execution: Execution, stageName: String, action: JsonNode, kind: Kind) =
        ActionRun(runs.size, execution, stageName, action, kind).also { runs += it }

    private fun queueStage(execution: Execution, index: Int) {
        val stage = execution.pipeline.path("stages").get(index) ?: return
        stage.path("actions").forEach { startAction(execution, stage.name, it) }
    }

    private fun startAction(execution: Execution, stageName: String, action: JsonNode) {
        val type = action.path("actionTypeId")
        val kind = when {
            type.str("owner") == "Custom" -> Kind.JOB
            type.str("owner") == "ThirdParty" -> Kind.THIRD_PARTY_JOB
            type.str("category") == "Approval" -> Kind.APPROVAL
            else -> Kind.OTHER
        }
        record(execution, stageName, action, kind)
    }

    private fun complete(run: ActionRun, status: String, result: JsonNode?) {
        run.status = status
        run.lastUpdateTime = now()
        run.result = result
        val execution = run.execution
        if (status == "Failed") return
        val stages = execution.pipeline.path("stages")
        val index = stages.indexOfFirst { it.name == run.stageName }
        if (stages[index].path("actions").all { latestRun(execution, run.stageName, it)?.status == "Succeeded" }) {
            queueStage(execution, index + 1)
        }
    }

    private fun handOut(r: JsonNode, kind: Kind, typeKey: String): List<ActionRun> {
        val max = r.path("maxBatchSize").asInt(1)
        if (max < 1) throw ApiError("ValidationException", "maxBatchSize must be at least 1")
        // Newest first, so that a poller takes the latest execution's job before any older one left waiting.
        return runs.asReversed().filter { it.kind == kind && it.status == "InProgress" && !it.handedOut && typeKey(it.action.path("actionTypeId")) == typeKey }
            .take(max)
            .onEach { it.handedOut = true }
    }

    private fun requiredTypeKey(r: JsonNode): String {
        r.requireFields(*TYPE_ID_FIELDS.map { "actionTypeId.$it" }.toTypedArray())
        return typeKey(r.path("actionTypeId"))
    }

    private fun artifactKeys(execution: Execution, action: JsonNode, field: String) =
        action.path(field).map { it.asText() to "${execution.pipeline.name}/${execution.id}/${it.asText()}" }

    private fun bucket(execution: Execution) = execution.pipeline.path("artifactStore").str("location")

    private fun job(run: ActionRun): JsonNode {
        val execution = run.execution
        val jobId = run.jobId!!
        val hex = jobId.replace("-", "")
        val artifacts = { field: String ->
            artifactKeys(execution, run.action, field).map { (name, key) ->
                obj("name" to name, "revision" to execution.revisionId,
                    "location" to obj("type" to "S3", "s3Location" to obj("bucketName" to bucket(execution), "objectKey" to key)))
            }
        }
        val data = obj(
            "actionTypeId" to run.action.path("actionTypeId"),
            "actionConfiguration" to obj("configuration" to configuration(run.action)),
            "pipelineContext" to obj("pipelineName" to execution.pipeline.name, "stage" to obj("name" to run.stageName), "pipelineExecutionId" to execution.id),
            "inputArtifacts" to artifacts("inputArtifacts"),
            "outputArtifacts" to artifacts("outputArtifacts"),
            "artifactCredentials" to obj("accessKeyId" to "STANDIN${hex.take(13).uppercase()}", "secretAccessKey" to hex.reversed(), "sessionToken" to "session-$jobId"),
            "encryptionKey" to obj("id" to "alias/demo-artifact-key", "type" to "KMS"),
        )
        // accountId and nonce are fixed values here, while the service gives the pipeline's
        // account and a random nonce for the job.
        return obj("id" to jobId, "accountId" to "123456789012", "nonce" to "1", "data" to data)
    }

    private fun detail(run: ActionRun): JsonNode {
        val execution = run.execution
        val artifacts = { field: String ->
            artifactKeys(execution, run.action, field).map { (name, key) -> obj("name" to name, "s3location" to obj("bucket" to bucket(execution), "key" to key)) }
        }
        val output = obj(
            "outputArtifacts" to (if (run.status == "Succeeded") artifacts("outputArtifacts") else null),
            "executionResult" to run.result,
            "outputVariables" to run.outputVariables,
        )
        return obj(
            "pipelineExecutionId" to execution.id,
            "actionExecutionId" to run.id,
            "pipelineVersion" to execution.pipeline.path("version").asInt(),
            "stageName" to run.stageName,
            "actionName" to run.action.name,
            "startTime" to run.startTime,
            "lastUpdateTime" to run.lastUpdateTime,
            "status" to run.status,
            "input" to obj("actionTypeId" to run.action.path("actionTypeId"), "configuration" to configuration(run.action), "inputArtifacts" to artifacts("inputArtifacts")),
            "output" to output.takeIf { it.size() > 0 },
        )
    }

    private fun configuration(action: JsonNode): JsonNode = action.path("configuration").takeIf { it.isObject } ?: obj()
}

fun main(args: Array<String>) {
    val standIn = CodePipelineStandIn(args.getOrNull(0)?.toInt() ?: 0).start()
    println("CodePipeline stand-in listening on http://127.0.0.1:${standIn.port}")
}

private fun uuid() = UUID.randomUUID().toString()

private fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)

private fun JsonNode.str(field: String): String? = path(field).takeIf { it.isValueNode && !it.isNull }?.asText()

private val JsonNode.name: String get() = str("name").orEmpty()

private fun typeKey(id: JsonNode) = TYPE_ID_FIELDS.joinToString("/") { id.str(it).orEmpty() }

private fun JsonNode.requireFields(vararg paths: String) {
    for (path in paths) {
        val node = path.split('.').fold(this) { n, key -> n.path(key) }
        if (node.isMissingNode || node.isNull || (node.isTextual && node.asText().isEmpty())) {
            throw ApiError("ValidationException", "$path must not be empty")
        }
    }
}

// Null values are left out, so optional parts of an answer appear only once known.
private fun obj(vararg fields: Pair<String, Any?>): ObjectNode = json.createObjectNode().apply {
    for ((key, value) in fields) {
        when (value) {
            null -> {}
            is JsonNode -> if (!value.isNull) set<JsonNode>(key, value)
            is String -> put(key, value)
            is Int -> put(key, value)
            is Boolean -> put(key, value)
            is Instant -> put(key, BigDecimal.valueOf(value.toEpochMilli(), 3))
            is List<*> -> set<JsonNode>(key, json.createArrayNode().apply { value.forEach { add(it as JsonNode) } })
            else -> error("Unsupported value for $key: $value")
        }
    }
}
