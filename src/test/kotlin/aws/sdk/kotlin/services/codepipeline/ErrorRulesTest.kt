/*
 * Checks how failed responses become exceptions and which failures the client retries. The first
 * three tests feed canned 400 responses to an operation deserializer and inspect the exception
 * type, message and error metadata. The last runs a local HTTP server that answers from a queue
 * and counts requests, to see how many calls each failure causes.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.PipelineNotFoundException
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.sdk.kotlin.services.codepipeline.model.StageNotFoundException
import aws.sdk.kotlin.services.codepipeline.model.ValidationException
import aws.sdk.kotlin.services.codepipeline.transform.PutActionRevisionOperationDeserializer
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull

class ErrorRulesTest {
    private val context = ExecutionContext("PutActionRevision", "us-east-1")

    /**
     * Builds a 400 response with the given body and headers, runs the deserializer, and returns
     * the CodePipelineException it must throw. The test fails if nothing is thrown or another type
     * is thrown.
     */
    private fun failWith(body: String, vararg headers: Pair<String, String>): CodePipelineException {
        val response = HttpResponse(HttpStatusCode(400), Headers().apply { headers.forEach { (k, v) -> set(k, v) } }, ByteArrayContent(body.encodeToByteArray()))
        return assertFailsWith<CodePipelineException> { runBlocking { PutActionRevisionOperationDeserializer().deserialize(context, response) } }
    }

    @Test
    fun aKnownCodeBecomesItsTypedExceptionWithItsMessage() {
        // The code comes from __type and the request id from the X-Amzn-RequestId header, and a
        // 400 with this code is expected to be a Client error.
        val e = failWith("""{"__type": "PipelineNotFoundException", "message": "no pipeline p"}""", "X-Amzn-RequestId" to "req-1")
        assertEquals(PipelineNotFoundException::class, e::class)
        assertEquals("no pipeline p", e.message)
        assertEquals(ErrorType.Client, e.sdkErrorMetadata.errorType)
        assertEquals("PipelineNotFoundException", e.sdkErrorMetadata.errorCode)
        assertEquals("req-1", e.sdkErrorMetadata.requestId)

        // The header names the code before the body does, stripped of its namespace and suffix.
        val fromHeader = failWith("""{"code": "ValidationException", "message": "no stage s"}""", "X-Amzn-ErrorType" to "codepipeline#StageNotFoundException:http://internal/")
        assertEquals(StageNotFoundException::class, fromHeader::class)
        assertEquals("no stage s", fromHeader.message)
        // The suffix goes first, so a '#' inside it can't cut the code.
        val hashInSuffix = failWith("{}", "X-Amzn-ErrorType" to "StageNotFoundException:http://internal/#frag")
        // Cutting at ':' first leaves StageNotFoundException with no '#' left, whereas cutting at
        // '#' first would have left frag.
        assertEquals("StageNotFoundException", hashInSuffix.sdkErrorMetadata.errorCode)
    }

    @Test
    fun anUnknownCodeBecomesAPlainCodePipelineException() {
        // The capitalized Message key is still expected to be read as the message.
        val e = failWith("""{"__type": "SomethingNewException", "Message": "new failure"}""")
        assertEquals(CodePipelineException::class, e::class)
        assertEquals("new failure", e.message)
        assertEquals("SomethingNewException", e.sdkErrorMetadata.errorCode)
    }

    @Test
    fun anErrorBodyThatIsNotJsonFailsToParse() {
        // An HTML body can't be parsed as a JSON error, so the generic parse-failure exception is
        // expected, with the parser's exception kept as its cause.
        val e = failWith("<html>Bad Gateway</html>")
        assertEquals(CodePipelineException::class, e::class)
        assertEquals("Failed to parse response as 'awsJson1_1' error", e.message)
        assertNotNull(e.cause)
    }

    @Test
    fun serverErrorsAndThrottlingAreRetriedClientErrorsAreNot() {
        val answers = ArrayDeque<Pair<Int, String>>()
        var requests = 0
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // when the endpoint is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request takes the next queued answer, so the queue order is the order of responses
        // the client sees.
        server.createContext("/") { exchange ->
            requests++
            val (status, body) = answers.removeFirst()
            val bytes = body.encodeToByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val client = CodePipelineClient {
                region = "us-east-1"
                credentialsProvider = StaticCredentialsProvider(Credentials("AKIDTEST", "test-secret"))
                // Every request the client makes goes to the local server.
                endpointResolver = AwsEndpointResolver { _, _ -> AwsEndpoint("http://127.0.0.1:${server.address.port}") }
            }
            val request = RetryStageExecutionRequest { pipelineName = "p"; stageName = "s"; pipelineExecutionId = "e" }

            // A 503 and a 400 throttling answer are each expected to be retried, so the third
            // request gets the 200 and the call returns its pipelineExecutionId.
            answers += listOf(503 to """{"__type": "ServiceUnavailableException"}""", 400 to """{"__type": "ThrottlingException"}""", 200 to """{"pipelineExecutionId": "e"}""")
            assertEquals("e", runBlocking { client.retryStageExecution(request) }.pipelineExecutionId)
            assertEquals(3, requests)

            // The counter is reset so the next assertion counts only the calls for the validation
            // failure.
            requests = 0
            answers += 400 to """{"__type": "ValidationException", "message": "bad"}"""
            assertFailsWith<ValidationException> { runBlocking { client.retryStageExecution(request) } }
            // A 400 ValidationException is expected to fail at once, after a single request with
            // no retry.
            assertEquals(1, requests)
        } finally {
            // Stopping the server in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
    }
}
