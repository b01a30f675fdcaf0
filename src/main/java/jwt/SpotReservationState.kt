package jwt

// Marker for the payload types a Jwt can carry (IdentityJwtPayload implements it).
interface SpotReservationState
