/*
 * Wraps a list of class entities as a single state object.
 */
package app.params

import app.model3.ClassEntity

class ClassListState(val classes: List<ClassEntity>)
