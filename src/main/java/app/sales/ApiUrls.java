/*
 * Builds sales API URLs for a site as strings. Every public method starts from site, which yields
 * the environment's API URL plus sales/sites/{siteId} and the given path segments, then adds
 * optional query parameters. odata adds the OData filter and order only when they render
 * non-empty, and page adds offset and limit. Because site appends accessToken first, the token
 * leads the query string before any later parameters.
 */
package app.sales;

import android.net.Uri;

import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType;
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters;
import com.mindbodyonline.android.api.sales.model.pos.ODataOrderBy;

import api.ApiEndpoints;

/**
 * URLs of the studio's sales (point of sale) API: cart, payments, catalog feeds and packages of a site.
 * The user's token, when there is one, is sent as the {@code accessToken} query parameter.
 */
public final class ApiUrls {

	private ApiUrls() {
	}

	/**
	 * appendPath encodes each segment, so an id containing "/" stays one segment. A null
	 * accessToken adds no parameter.
	 */
	private static Uri.Builder site(int siteId, String accessToken, String... path) {
		Uri.Builder builder = Uri.parse(ApiEndpoints.getEnvironment().apiUrl).buildUpon()
				.appendPath("sales")
				.appendPath("sites")
				.appendPath(String.valueOf(siteId));
		for (String segment : path) {
			builder.appendPath(segment);
		}
		if (accessToken != null) {
			builder.appendQueryParameter("accessToken", accessToken);
		}
		return builder;
	}

	private static Uri.Builder odata(Uri.Builder builder, ODataFilters filter, ODataOrderBy orderBy) {
		// A non-null filter whose text is empty adds nothing, the same as null.
		if (filter != null && !filter.toString().isEmpty()) {
			builder.appendQueryParameter("$filter", filter.toString());
		}
		if (orderBy != null && !orderBy.toString().isEmpty()) {
			builder.appendQueryParameter("$orderby", orderBy.toString());
		}
		return builder;
	}

	private static Uri.Builder page(Uri.Builder builder, int offset, int limit) {
		return builder.appendQueryParameter("offset", String.valueOf(offset))
				.appendQueryParameter("limit", String.valueOf(limit));
	}

	public static String cartUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart").toString();
	}

	public static String cartItemsUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "items").toString();
	}

	public static String cartProductUrl(int siteId, String productId, String accessToken) {
		return site(siteId, accessToken, "cart", "products", productId).toString();
	}

	/**
	 * With siteId 5, productId "p1" and quantity 2, the path ends in cart/products/p1 and the
	 * query reads accessToken, then quantity=2. A null quantity leaves the parameter out.
	 */
	public static String cartProductQuantityUrl(int siteId, String productId, String accessToken, Integer quantity) {
		Uri.Builder builder = site(siteId, accessToken, "cart", "products", productId);
		if (quantity != null) {
			builder.appendQueryParameter("quantity", String.valueOf(quantity));
		}
		return builder.toString();
	}

	public static String checkoutUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "checkout").toString();
	}

	public static String cartPackagesUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "packages").toString();
	}

	public static String packageSignatureUrl(int siteId, String accessToken, String packageId) {
		return site(siteId, accessToken, "cart", "packages", packageId, "signature").toString();
	}

	public static String cartDiscountsUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "discounts").toString();
	}

	public static String cartDiscountUrl(int siteId, String discountId, String accessToken) {
		return site(siteId, accessToken, "cart", "discounts", discountId).toString();
	}

	public static String cartPaymentsUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "payments").toString();
	}

	/**
	 * The payment id comes before siteId here, unlike the other cart methods. giftCardPaymentUrl
	 * likewise takes the token first.
	 */
	public static String cartPaymentUrl(String cartPaymentId, int siteId, String accessToken) {
		return site(siteId, accessToken, "cart", "payments", cartPaymentId).toString();
	}

	public static String paymentConfigurationUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "payments", "configuration").toString();
	}

	public static String paymentMethodsUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "payments", "methods").toString();
	}

	/**
	 * Never carries an access token, since it passes null to site.
	 */
	public static String creditCardPaymentsUrl(int siteId) {
		return site(siteId, null, "payments", "creditcards").toString();
	}

	public static String giftCardPaymentUrl(String accessToken, int siteId) {
		return site(siteId, accessToken, "payments", "giftcard").toString();
	}

	public static String catalogFeedQueryUrl(int siteId, String accessToken, int offset, int limit,
			ODataFilters filter, ODataOrderBy orderBy) {
		// Filter and order are appended before paging. For example, site 12, token "t", offset 0,
		// limit 20 and no OData give
		// …/sales/sites/12/catalog/feed?accessToken=t&offset=0&limit=20.
		return page(odata(site(siteId, accessToken, "catalog", "feed"), filter, orderBy), offset, limit).toString();
	}

	public static String catalogFeedReferenceUrl(int siteId, String accessToken, ODataFilters filter, ODataOrderBy orderBy) {
		// The reference list sits under catalog/feeds and takes OData parameters but no paging.
		return odata(site(siteId, accessToken, "catalog", "feeds"), filter, orderBy).toString();
	}

	public static String catalogFeedUrl(int siteId, String accessToken, String catalogFeedId, int offset, int limit) {
		return page(site(siteId, accessToken, "catalog", "feeds", catalogFeedId), offset, limit).toString();
	}

	public static String scheduleItemReferenceUrl(int siteId, String accessToken, int itemId, Integer id,
			CServiceCategoryType categoryType) {
		// itemId is a path segment, while id and categoryType are query parameters added only when
		// non-null. The category is sent as its enum constant name.
		Uri.Builder builder = site(siteId, accessToken, "catalog", "feeds", "scheduleitems", String.valueOf(itemId));
		if (id != null) {
			builder.appendQueryParameter("id", String.valueOf(id));
		}
		if (categoryType != null) {
			builder.appendQueryParameter("categoryType", categoryType.name());
		}
		return builder.toString();
	}

	/**
	 * Shares the catalog/feeds parent path with scheduleitems, but takes no item id and no query
	 * beyond the token.
	 */
	public static String appointmentSearchUrl(int siteId, String accessToken) {
		return site(siteId, accessToken, "catalog", "feeds", "appointments").toString();
	}
}
