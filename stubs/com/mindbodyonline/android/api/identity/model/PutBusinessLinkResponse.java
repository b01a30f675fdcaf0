// Stand-in for Mindbody's identity API model (not served by any registry), written from this app's callers.
// A plain Java class: the app reads it with Retrofit's Moshi converter and no generated adapters.
package com.mindbodyonline.android.api.identity.model;

/** The legacy gateway's answer to a business link PUT (v2/BusinessLinks/users/{userId}/subscribers/{subscriberId}). */
public class PutBusinessLinkResponse {
    private String identityUserId;
    private String subscriberClientId;
    private String businessLinkId;

    public PutBusinessLinkResponse() {
    }

    public PutBusinessLinkResponse(String identityUserId, String subscriberClientId, String businessLinkId) {
        this.identityUserId = identityUserId;
        this.subscriberClientId = subscriberClientId;
        this.businessLinkId = businessLinkId;
    }

    public String getIdentityUserId() {
        return identityUserId;
    }

    public String getSubscriberClientId() {
        return subscriberClientId;
    }

    public String getBusinessLinkId() {
        return businessLinkId;
    }
}
