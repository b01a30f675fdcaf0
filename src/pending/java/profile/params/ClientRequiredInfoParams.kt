package profile.params

typealias ClientRequiredInfoParams = ProfileParams
