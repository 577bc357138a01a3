// Replacement of the outside runtime's request signing: a small working stand-in written from this
// project's callers, signing with Signature Version 4 (HMAC-SHA256 from the JDK).
package aws.sdk.kotlin.runtime.auth.signing

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.Middleware
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

public class AwsSigV4SigningMiddleware(private val config: Config) : Middleware {
    public class Config {
        public lateinit var credentialsProvider: CredentialsProvider
        public var signingService: String = ""
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O {
        val credentials = config.credentialsProvider.getCredentials()
        val amzDate = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
        val headers = request.headers
        headers.remove("Authorization")
        headers["X-Amz-Date"] = amzDate

        val signedNames = headers.names().map { it.lowercase() }.sorted()
        val signedHeaders = signedNames.joinToString(";")
        val canonicalHeaders = signedNames.joinToString("") { "$it:${headers[it]!!.trim()}\n" }
        // The canonical query string is always written empty here, whereas Signature Version 4
        // puts the request's sorted, encoded query parameters there, and the path is used as it
        // stands, without the encoding that standard applies.
        val canonicalRequest = listOf(
            request.method.name, request.url.path, "", canonicalHeaders, signedHeaders,
            sha256Hex(request.body.readAll()!!),
        ).joinToString("\n")
        val date = amzDate.take(8)
        val scope = "$date/${context.region}/${config.signingService}/aws4_request"
        val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${sha256Hex(canonicalRequest.encodeToByteArray())}"
        val signingKey = listOf(date, context.region, config.signingService, "aws4_request")
            .fold("AWS4${credentials.secretAccessKey}".encodeToByteArray()) { key, part -> hmac(key, part) }
        val signature = hmac(signingKey, stringToSign).toHex()
        headers["Authorization"] = "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        return next(request)
    }

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.encodeToByteArray())

    private fun sha256Hex(data: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(data).toHex()

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

    public companion object : Feature<Config> {
        override fun create(configure: (Config) -> Unit): Middleware = AwsSigV4SigningMiddleware(Config().also(configure))
    }
}
