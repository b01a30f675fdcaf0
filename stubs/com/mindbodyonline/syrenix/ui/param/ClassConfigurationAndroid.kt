// Stand-in for Mindbody's SyreNix (pick-a-spot) UI navigation argument (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui.param

import java.io.Serializable

data class ClassConfigurationAndroid(val classConfiguration: ClassConfiguration) : Serializable
