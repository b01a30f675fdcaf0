package targets

/** Where an image request puts its picture (an image view). */
interface Target<R>
