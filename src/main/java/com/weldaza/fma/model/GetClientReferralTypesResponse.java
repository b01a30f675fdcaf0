/*
 * Holds the list of client referral type names returned by the service, together with the base
 * response's status, message and paging fields; toString reports all of them.
 */
package com.weldaza.fma.model;

import java.util.List;

public class GetClientReferralTypesResponse extends BaseMindBodyResponse {

	private List<String> clientReferralTypes;

	@Override
	public String toString() {
		return "GetClientReferralTypesResponse [clientReferralTypes="
				+ clientReferralTypes + ", getStatus()=" + getStatus()
				+ ", getMessage()=" + getMessage() + ", getXmlDetail()="
				+ getXmlDetail() + ", getResultCount()=" + getResultCount()
				+ ", getCurrentPageIndex()=" + getCurrentPageIndex()
				+ ", getTotalPageCount()=" + getTotalPageCount() + "]";
	}

	public List<String> getClientReferralTypes() {
		// Returns the stored list itself, which is null if no list was ever set.
		return clientReferralTypes;
	}

	public void setClientReferralTypes(List<String> clientReferralTypes) {
		this.clientReferralTypes = clientReferralTypes;
	}
	
}
