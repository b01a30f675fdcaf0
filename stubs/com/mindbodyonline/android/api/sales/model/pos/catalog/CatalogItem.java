// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

import com.mindbodyonline.android.util.api.model.ProgramType;

import java.math.BigDecimal;

public class CatalogItem {
    private static final String SERIES_TEMPLATE = "Series";
    private static final String CONTRACT_ITEM_TEMPLATE = "ContractItem";

    public enum SeriesType {
        Time,
        Count
    }

    private String id;
    private String name;
    private BigDecimal basePrice;
    private BigDecimal salePrice;
    private String programType;
    private SeriesType seriesType;
    private int sessionCount;
    private ItemMetadataTemplate[] metadataTemplates;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    /** An item is a deal when it sells below its base price. */
    public boolean isDeal() {
        return salePrice != null && basePrice != null && salePrice.compareTo(basePrice) < 0;
    }

    public SeriesType getSeriesType() {
        return seriesType;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    /** The program type named by this item, or null when it names none or an unknown one. */
    public ProgramType getProgramTypeEnum() {
        if (programType == null) {
            return null;
        }
        String wanted = programType.replace("_", "");
        for (ProgramType type : ProgramType.values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(wanted)) {
                return type;
            }
        }
        return null;
    }

    public ItemMetadataTemplate[] getMetadataTemplates() {
        return metadataTemplates;
    }

    public String getMetadataFromSeriesTemplate(String key) {
        return getMetadata(SERIES_TEMPLATE, key);
    }

    /** True when the item's contract template marks it as an auto pay item. */
    public boolean isAutoPayItem() {
        return "True".equalsIgnoreCase(getMetadata(CONTRACT_ITEM_TEMPLATE, "IsAutoPayItem"));
    }

    private String getMetadata(String templateName, String key) {
        if (metadataTemplates != null) {
            for (ItemMetadataTemplate template : metadataTemplates) {
                if (template != null && templateName.equalsIgnoreCase(template.getName()) && template.getMetadata() != null) {
                    return template.getMetadata().get(key);
                }
            }
        }
        return null;
    }
}
