package koin.service

import org.koin.core.scope.Scope

/**
 * Marks a class that owns a Koin [scope].
 */
public interface ScopeOwner {
    public val scope: Scope
}
