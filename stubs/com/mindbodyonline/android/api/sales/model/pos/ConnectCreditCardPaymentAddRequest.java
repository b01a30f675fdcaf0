// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos;

import java.util.List;

public class ConnectCreditCardPaymentAddRequest {
    private String cardNumber;
    private Integer expirationMonth;
    private Integer expirationYear;
    private BillingInfo billingInfo;

    public ConnectCreditCardPaymentAddRequest(String cardNumber, Integer expirationMonth, Integer expirationYear,
                                              BillingInfo billingInfo) {
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.billingInfo = billingInfo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public static class BillingInfo {
        private String name;
        private Address address;

        public BillingInfo(String name, Address address) {
            this.name = name;
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public Address getAddress() {
            return address;
        }
    }

    public static class Address {
        private List<String> street;
        private String city;
        private String stateCode;
        private String postalCode;
        private String countryCode;

        public Address(String postalCode, String countryCode) {
            this.postalCode = postalCode;
            this.countryCode = countryCode;
        }

        public List<String> getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
