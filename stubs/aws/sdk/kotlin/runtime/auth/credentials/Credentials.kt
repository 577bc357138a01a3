// Replacement of the outside runtime's credentials types: a small working stand-in written from
// this project's callers.
package aws.sdk.kotlin.runtime.auth.credentials

/**
 * No session token, unlike the SDK's Credentials.
 */
public data class Credentials(public val accessKeyId: String, public val secretAccessKey: String)

public fun interface CredentialsProvider {
    public suspend fun getCredentials(): Credentials
}

public class StaticCredentialsProvider(private val credentials: Credentials) : CredentialsProvider {
    override suspend fun getCredentials(): Credentials = credentials
}
