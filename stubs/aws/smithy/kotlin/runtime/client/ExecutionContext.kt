// Replacement of the outside runtime's execution context: a small working stand-in written from
// this project's callers.
package aws.smithy.kotlin.runtime.client

/**
 * What one call of an operation carries besides its input: the operation's name and the client's
 * region.
 */
public class ExecutionContext(public val operationName: String, public val region: String)
