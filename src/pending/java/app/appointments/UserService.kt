package app.appointments

import wo.f_2
import wo.t_2

interface UserService {

    @f_2("users")
    suspend fun lookupUserByEmail(@t_2("email") email: String)

}
