/*
 * Reports a client request's completion, or its failure with the affected client id.
 */
package app.callbacks

import com.weldaza.fma.core.domain.SubscriberClientId

interface ClientRequestListener {

  fun onCompleted()

  fun onFailure(mboClient: SubscriberClientId, exception: Exception)
}
