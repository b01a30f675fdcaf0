package app.icon.storage

import app.model.ClassInstanceId

/** Turns a class instance id into its raw text, e.g. for joining ids into one string. */
internal object ToCharSequence : (ClassInstanceId) -> CharSequence {
    override fun invoke(id: ClassInstanceId): CharSequence = id.value
}
