package owner

/** Gives the id of the business owner the app belongs to. */
interface GetOwnerId {
    operator fun invoke(param: Unit = Unit): Int
}
