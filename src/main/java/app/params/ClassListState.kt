package app.params

import app.model3.ClassEntity

class ClassListState {
    var classes: List<ClassEntity>? = null
        private set
}
