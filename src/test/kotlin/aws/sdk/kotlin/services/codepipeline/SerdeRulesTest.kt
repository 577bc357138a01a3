/*
 * Checks the generated JSON transform functions directly, with no client or server: each
 * deserializer fills a response Builder from raw body bytes, and each serializer turns a request
 * into body bytes that are compared as text. Between them the tests pin down how unknown keys and
 * null list elements are read, how timestamps are written and read as epoch seconds with a
 * fraction, and when null or empty lists and maps appear in a body.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.services.codepipeline.model.ActionCategory
import aws.sdk.kotlin.services.codepipeline.model.ActionRevision
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesResponse
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionRequest
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultResponse
import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.sdk.kotlin.services.codepipeline.transform.deserializeListActionTypesOperationBody
import aws.sdk.kotlin.services.codepipeline.transform.deserializePutApprovalResultOperationBody
import aws.sdk.kotlin.services.codepipeline.transform.serializeCreateCustomActionTypeOperationBody
import aws.sdk.kotlin.services.codepipeline.transform.serializePutActionRevisionOperationBody
import aws.sdk.kotlin.services.codepipeline.transform.serializePutJobSuccessResultOperationBody
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class SerdeRulesTest {
    /**
     * Passed only to the serializers, with operation name Test in us-east-1.
     */
    private val context = ExecutionContext("Test", "us-east-1")

    @Test
    fun listReadersDropNullElementsAndSkipUnknownKeys() {
        val builder = ListActionTypesResponse.Builder()
        // trimMargin drops the leading "|" of the second line, and the newline left behind is
        // plain JSON whitespace. The unknown top-level key holds nested arrays and objects, and
        // the list holds nulls plus an element with extra keys, so the reader must skip all of
        // these and keep only provider P.
        val body = """{"unknown": {"a": [1, {"b": null}]}, "actionTypes": [null, {"id": {"provider": "P", "extra": [1]}, "later": true}, null],
            |"nextToken": "2"}""".trimMargin()
        deserializeListActionTypesOperationBody(builder, body.encodeToByteArray())
        val answer = builder.build()
        assertEquals(listOf("P"), answer.actionTypes!!.map { it.id!!.provider })
        assertEquals("2", answer.nextToken)
    }

    @Test
    fun timestampsAreEpochSecondsWithFractions() {
        val request = PutActionRevisionRequest {
            actionRevision = ActionRevision { created = Instant.fromEpochSeconds("1765540000.25") }
        }
        // The created time is written as a bare number with its fraction (.25), and fields left
        // null are absent, so actionRevision.created is the whole body.
        assertEquals("""{"actionRevision":{"created":1765540000.25}}""", serializePutActionRevisionOperationBody(context, request).decodeToString())

        fun approvedAt(text: String) = PutApprovalResultResponse.Builder()
            .also { deserializePutApprovalResultOperationBody(it, """{"approvedAt": $text}""".encodeToByteArray()) }.build().approvedAt
        // Reading 1765540000.125 gives 1765540000 seconds and 125_000_000 nanoseconds; a whole
        // number gives 0 nanoseconds.
        assertEquals(Instant(1765540000, 125_000_000), approvedAt("1765540000.125"))
        assertEquals(Instant(1765540000, 0), approvedAt("1765540000"))
    }

    @Test
    fun aNullListIsLeftOutAndAnEmptyOneIsWritten() {
        val body = serializeCreateCustomActionTypeOperationBody(context, CreateCustomActionTypeRequest {
            category = ActionCategory.Build
            tags = emptyList()
        }).decodeToString()
        // configurationProperties was never set and is absent, while the empty tags list is
        // written as [] and the enum as its name, Build.
        assertFalse("configurationProperties" in body)
        assertTrue(""""tags":[]""" in body)
        assertTrue(""""category":"Build"""" in body)
    }

    @Test
    fun outputVariablesAreWrittenAsAJsonObject() {
        val body = serializePutJobSuccessResultOperationBody(context, PutJobSuccessResultRequest {
            jobId = "j"
            outputVariables = mapOf("A" to "1", "B" to "two")
        }).decodeToString()
        // The map becomes a JSON object, and the exact substring expects the entries in insertion
        // order, A then B.
        assertTrue(""""outputVariables":{"A":"1","B":"two"}""" in body)
    }
}
