/*
 * Carries one pass record as read-only, non-null values covering dates, usage counts, program,
 * site and client.
 */
package app.model3

import com.mindbodyonline.domain.ProgramType
import java.util.Date

/**
 * As a data class, equals and hashCode compare all fifteen properties, not just id.
 */
data class PassEntity(
    val id: Long,
    val productId: Long,
    val name: String,
    val isActive: Boolean,
    val expireDate: Date,
    val activatedDate: Date,
    val paymentDate: Date,
    val isUnlimited: Boolean,
    val remaining: Int,
    val totalCount: Int,
    val programId: Int,
    val programType: ProgramType,
    val siteName: String,
    val siteId: Long,
    val clientId: Long
)
