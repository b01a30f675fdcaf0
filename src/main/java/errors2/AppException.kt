package errors2

class AppException : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)
}
