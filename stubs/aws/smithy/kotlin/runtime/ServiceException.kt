// Replacement of the outside runtime's service error types: a small working stand-in written from
// this project's callers.
package aws.smithy.kotlin.runtime

/**
 * The key takes no name here, while the runtime's AttributeKey is built with one.
 */
public class AttributeKey<T : Any>

public class Attributes {
    private val values = mutableMapOf<AttributeKey<*>, Any>()

    public operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T : Any> get(key: AttributeKey<T>): T? = values[key] as T?
}

public class ServiceErrorMetadata {
    public val attributes: Attributes = Attributes()

    public val errorType: ServiceException.ErrorType? get() = attributes[ErrorType]
    public val errorCode: String? get() = attributes[ErrorCode]
    public val requestId: String? get() = attributes[RequestId]
    public val protocolResponse: Any? get() = attributes[ProtocolResponse]

    public companion object {
        public val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey()
        public val ErrorCode: AttributeKey<String> = AttributeKey()
        public val RequestId: AttributeKey<String> = AttributeKey()
        public val ProtocolResponse: AttributeKey<Any> = AttributeKey()
    }
}

public open class ServiceException : RuntimeException {
    public constructor() : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    /**
     * Only Client is defined here, while the runtime's ErrorType also has Server and Unknown.
     */
    public enum class ErrorType { Client }
}
