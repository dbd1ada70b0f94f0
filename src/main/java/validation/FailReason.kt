/*
 * Closed set of validation failures. Only SmallerThan and LargerThan carry a limit; the other
 * reasons are single objects, so a when expression can match them by identity.
 */
package validation

sealed class FailReason {
    object TooShort : FailReason()
    object TooLong : FailReason()
    class SmallerThan(val limit: Number) : FailReason()
    class LargerThan(val limit: Number) : FailReason()
    object InvalidEmail : FailReason()
    object MissingAlphanumeric : FailReason()
    object MissingUppercase : FailReason()
    object MissingLowercase : FailReason()
    object MissingNumber : FailReason()
    object NoMatch : FailReason()
    object NotEqual : FailReason()
    object Empty : FailReason()
}
