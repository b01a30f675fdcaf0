package owner.domain

typealias GetOwnerId = owner.GetOwnerId
