/*
 * Wraps the client returned by an add-or-update request and builds error text from that client's
 * messages, falling back to the inherited response message.
 */
package com.weldaza.fma.model;

import com.weldaza.horizonfitnesscenter.R;

import java.util.regex.Pattern;

import app.util.StringUtils;

public class AddOrUpdateClientResponse extends BaseMindBodyResponse {
    private Client client;

    @Override
    public int getHumanizedMessageResource() {
        // Only the first client message is tested, and the pattern must match it whole, as "Email
        // is required." does; anything else, or a missing client or message list, defers to the
        // base resource, empty_message.
        if (client != null && client.getMessages() != null && !client.getMessages().isEmpty()
                && Pattern.matches("(.*) is required.", getClient().getMessages().get(0))) {
            return R.string.profile_updatemyinfo_error_humanized_error;
        }
        return super.getHumanizedMessageResource();
    }

    public String getMergedErrors() {
        StringBuilder errorMessage = new StringBuilder();
        // Client messages take precedence, one per line with a trailing newline. The response
        // message is used only when the client has none and StringUtils.isBlank rejects it;
        // otherwise the result is an empty string.
        if (client != null && client.getMessages() != null && client.getMessages().size() > 0) {
            for (String currentMessage : client.getMessages()) {
                errorMessage.append(currentMessage).append("\n");
            }
        } else if (!StringUtils.isBlank(getMessage())) {
            errorMessage.append(getMessage());
        }
        return errorMessage.toString();
    }

    @Override
    public String toString() {
        return "AddOrUpdateClientResponse [client=" + client
                + ", getStatus()=" + getStatus() + ", getMessage()=" + getMessage() + ", getXmlDetail()=" + getXmlDetail()
                + ", getResultCount()=" + getResultCount() + ", getCurrentPageIndex()=" + getCurrentPageIndex()
                + ", getTotalPageCount()=" + getTotalPageCount() + "]";
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
