package uistate

/** Screen state of a list/detail screen: loading, loaded data, or empty/error. */
sealed class ClassesUiState<T> {
    class Loading<T> : ClassesUiState<T>()

    class Success<T>(val data: T?) : ClassesUiState<T>()

    class EmptyState<T>(val error: Exception, val data: T?) : ClassesUiState<T>()
}
