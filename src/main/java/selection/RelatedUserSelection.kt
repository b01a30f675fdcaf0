package selection

/** Holder of the related-user selection of the class details screen. */
class RelatedUserSelection
