package renmelix.model

typealias RelatedUserIdentityUpdate = v4.RelatedUserIdentityUpdate
