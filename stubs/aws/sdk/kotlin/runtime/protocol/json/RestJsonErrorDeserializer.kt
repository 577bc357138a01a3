// Replacement of the outside runtime's JSON error reader: a small working stand-in written from
// this project's callers, parsing with jackson-core.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

public object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    /**
     * The code comes from the X-Amzn-ErrorType header, else from the body's __type or code; the
     * message from the body's message or Message. Throws when the body is not a JSON object.
     */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            factory.createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw IllegalStateException("error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    parser.nextToken()
                    when (name) {
                        "__type", "code" -> if (code == null) code = parser.valueAsString
                        "message", "Message" -> message = parser.valueAsString
                        else -> parser.skipChildren()
                    }
                }
            }
        }
        return ErrorDetails(code?.let(::sanitize), message)
    }

    // "namespace#Code:http://..." -> "Code"
    private fun sanitize(code: String): String = code.substringBefore(':').substringAfter('#')
}
