/*
 * Thrown when the app config is read before any has been stored.
 */
package common.errors

class MissingAppConfigException : RuntimeException("No app config is stored")
