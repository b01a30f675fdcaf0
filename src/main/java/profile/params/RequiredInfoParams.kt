package profile.params

typealias RequiredInfoParams = ProfileParams
