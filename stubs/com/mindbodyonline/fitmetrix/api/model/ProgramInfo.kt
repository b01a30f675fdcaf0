// Stand-in for Mindbody's Fitmetrix performance API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model

data class ProgramInfo(val name: String?)
