// Replacement of the outside runtime's HTTP types: a small working stand-in written from this
// project's callers.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

/**
 * Only POST here, unlike the runtime, which also has GET, PUT and more.
 */
public enum class HttpMethod { POST }

public data class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public sealed class HttpBody {
    public object Empty : HttpBody()

    public abstract class Bytes : HttpBody() {
        public abstract fun bytes(): ByteArray
    }
}

public fun HttpBody.readAll(): ByteArray? = when (this) {
    is HttpBody.Bytes -> bytes()
    HttpBody.Empty -> null
}

/**
 * Header names match case-insensitively and keep the spelling they were first set with.
 */
public class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    public operator fun get(name: String): String? = values[name]

    public operator fun set(name: String, value: String) {
        values[name] = value
    }

    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }

    public fun remove(name: String) {
        values.remove(name)
    }

    public fun names(): Set<String> = values.keys
}
