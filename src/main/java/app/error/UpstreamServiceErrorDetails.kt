package app.error

import com.weldaza.fma.model.BaseMindBodyResponse

/** The API passed on an XML error response from the upstream SOAP service. */
class UpstreamServiceErrorDetails(val response: BaseMindBodyResponse) :
    Exception("Upstream service error ${response.errorCode}: ${response.message}")
