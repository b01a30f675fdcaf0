/*
 * Callback pair reporting either a dismissal or an error with its exception.
 */
package app.callbacks

interface ResultListener {

  fun onDismissed()

  fun onError(exception: Exception)
}
