package metadata;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ItemMetadataTemplate;

import java.util.Date;

/**
 * Reads the metadata templates of catalog items and the start rules of contract templates.
 */
public final class CatalogMetadataUtil {

	private static final String SPECIFIC_DATE = "SpecificDate";

	private CatalogMetadataUtil() {
	}

	/** The item's metadata template with the given name (case-insensitive), or null. */
	public static ItemMetadataTemplate findMetadataTemplate(CatalogItem item, String templateName) {
		if (item == null || item.getMetadataTemplates() == null) {
			return null;
		}
		for (ItemMetadataTemplate template : item.getMetadataTemplates()) {
			if (template != null && templateName.equalsIgnoreCase(template.getName())) {
				return template;
			}
		}
		return null;
	}

	/** The template's value for the key, or null. */
	public static String getMetadataValue(ItemMetadataTemplate template, String key) {
		if (template == null || template.getMetadata() == null) {
			return null;
		}
		return template.getMetadata().get(key);
	}

	/**
	 * The date the contract actually starts when the client picks {@code proratedDate}: a contract that starts on a
	 * specific date keeps that date, any other contract starts on the picked date.
	 */
	public static Date getAdjustedStartDate(ContractItemMetadataTemplate template, Date proratedDate) {
		if (template != null && SPECIFIC_DATE.equals(template.getStartType()) && template.getStartDate() != null) {
			return template.getStartDate();
		}
		return proratedDate;
	}
}
