/*
 * Holds one purchasable service line: its ids, list and online prices, tax rate and tax amount,
 * name and description, type group, applied promotion, quantity and location. It can travel
 * through Java serialization or through an Android Parcel. For a Parcel, writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order. Equality and hashing look only
 * at productID, so collections treat two instances with the same productID as one item even if
 * their other fields differ.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Service implements Serializable, Parcelable {

	private static final long serialVersionUID = -4458133619267936936L;

	private String serviceID;
	/**
	 * The four price and tax fields start at 0.00 rather than null, but their setters accept null,
	 * so a null can still reach callers.
	 */
	private Double price = 0.00;
	private Double onlinePrice = 0.00;
	private Double taxRate = 0.00;
	private Double taxIncluded = 0.00;
	private Long productID;
	private Long categoryID;
	private String name;
	private Integer count;
	private String description;
	private Long typeGroupID;
	private String typeGroup;
	private String appliedPromo;
	private Double priceWithPromo;
	/**
	 * Defaults to 1 and is a primitive, so it is parcelled with writeInt and not writeValue.
	 */
	private int quantity = 1;
	private String locationID;

	public Service() {

	}

	public String getAppliedPromo() {
		return appliedPromo;
	}

	public Long getCategoryID() {
		return categoryID;
	}

	public Integer getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public String getLocationID() {
		return locationID;
	}

	public String getName() {
		// Returns an empty string instead of null when no name has been set.
		if (name == null) {
			return "";
		} else {
			return name;
		}
	}

	public Double getOnlinePrice() {
		return onlinePrice;
	}

	public Double getPrice() {
		return price;
	}

	public Double getPriceWithPromo() {
		return priceWithPromo;
	}

	public Long getProductID() {
		return productID;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getServiceID() {
		return serviceID;
	}

	public Double getTaxIncluded() {
		return taxIncluded;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public String getTypeGroup() {
		return typeGroup;
	}

	public Long getTypeGroupID() {
		return typeGroupID;
	}

	public void setAppliedPromo(String appliedPromo) {
		this.appliedPromo = appliedPromo;
	}

	public void setCategoryID(Long categoryID) {
		this.categoryID = categoryID;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocationID(String locationID) {
		this.locationID = locationID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnlinePrice(Double onlinePrice) {
		this.onlinePrice = onlinePrice;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setPriceWithPromo(Double priceWithPromo) {
		this.priceWithPromo = priceWithPromo;
	}

	public void setProductID(Long productID) {
		this.productID = productID;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public void setTaxIncluded(Double taxIncluded) {
		this.taxIncluded = taxIncluded;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public void setTypeGroup(String typeGroup) {
		this.typeGroup = typeGroup;
	}

	public void setTypeGroupID(Long typeGroupID) {
		this.typeGroupID = typeGroupID;
	}

	@Override
	public String toString() {
		// Only a subset of fields is printed; description, type group, promotion, tax-included
		// amount and quantity are left out.
		return "ClassData [serviceID=" + serviceID + ", price=" + price + ", onlinePrice=" + onlinePrice + ", taxRate="
				+ taxRate + ", productID=" + productID + ", categoryID=" + categoryID + ", name=" + name + ", locationID="
				+ locationID + ", count=" + count + "]";
	}

	// use for contains, remove, to work properly with most collections.
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Service)) {
			return false;
		}
		// Equal only when this productID is non-null and matches the other's. For example,
		// productID 5 against 5 is equal even with different serviceIDs, while two instances with
		// null productIDs are equal only if they are the same reference.
		return (productID != null && productID.equals(((Service) o).getProductID()));
	}

	// use to distribute data into buckets in android.
	@Override
	public int hashCode() {
		// intValue keeps only the low 32 bits, so 4294967301L (2^32 + 5) hashes to 5. A null id
		// hashes to 0; equal objects share a productID, so their hashes match.
		return productID == null ? 0 : productID.intValue();
	}

	///// Implement Parcelable /////

	public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
		@Override
		public Service createFromParcel(Parcel in) {
			// Delegates to the protected Parcel constructor, which consumes fields in write order.
			return new Service(in);
		}

		@Override
		public Service[] newArray(int size) {
			return new Service[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each boxed value with its type and allows null, so nullable Double, Long
		// and Integer fields come back as null rather than 0.
		dest.writeString(serviceID);
		dest.writeValue(price);
		dest.writeValue(onlinePrice);
		dest.writeValue(taxRate);
		dest.writeValue(taxIncluded);

		dest.writeValue(productID);
		dest.writeValue(categoryID);
		dest.writeString(name);
		dest.writeValue(count);
		dest.writeString(description);

		dest.writeValue(typeGroupID);
		dest.writeString(typeGroup);
		dest.writeString(appliedPromo);
		dest.writeValue(priceWithPromo);
		dest.writeString(locationID);
		dest.writeInt(quantity);
	}

	/**
	 * Reads must follow writeToParcel's order exactly; any reordering shifts every later field and
	 * breaks the casts.
	 */
	protected Service(Parcel in) {
		serviceID = in.readString();
		price = (Double) in.readValue(Double.class.getClassLoader());
		onlinePrice = (Double) in.readValue(Double.class.getClassLoader());
		taxRate = (Double) in.readValue(Double.class.getClassLoader());
		taxIncluded = (Double) in.readValue(Double.class.getClassLoader());

		productID = (Long) in.readValue(Long.class.getClassLoader());
		categoryID = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		description = in.readString();

		typeGroupID = (Long) in.readValue(Long.class.getClassLoader());
		typeGroup = in.readString();
		appliedPromo = in.readString();
		priceWithPromo = (Double) in.readValue(Double.class.getClassLoader());
		locationID = in.readString();
		// Read last with readInt, matching the final writeInt.
		quantity = in.readInt();
	}
}
