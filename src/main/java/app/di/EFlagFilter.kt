/*
 * Predicate that accepts an entity exactly when its firstName flag is true.
 */
package app.di

import app.model3.DorleTecRequiredFieldsEntity

internal object EFlagFilter : Function1<DorleTecRequiredFieldsEntity, Boolean> {
  override fun invoke(entity: DorleTecRequiredFieldsEntity): Boolean = entity.firstName
}
