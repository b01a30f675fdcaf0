package com.weldaza.fma.model.enums;

// Order in which the services (pricing options) for sale are listed.
public enum GetServicesSortOrder {
    ALPHABETICALLY,
    PRICE_ASC,
    PRICE_DESC
}
