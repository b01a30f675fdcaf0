/*
 * Sealed root for event logs, so subclasses must sit in this module and package.
 */
package app.analytics2

import logging.LogMessage

sealed class BaseEventLog : LogMessage
