package app.scope

import core.ServiceInstance
import platform.ServiceRegistry

interface ServiceProvider {
    val service: ServiceInstance
        get() = ServiceRegistry.service.get()
}
