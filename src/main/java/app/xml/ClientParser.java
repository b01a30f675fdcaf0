/*
 * Reads a client element into a Client model, mapping about three dozen child tags onto setters.
 * Most values are kept as text. Booleans, the decimal balance and the birth date are converted.
 * The two identifier children become typed id objects. HomeLocation and ClientCreditCard are
 * delegated to the shared instances of their parsers. The tag name comes from getElementName, so a
 * subclass can reuse the whole field mapping for a differently named element.
 */
package app.xml;

import com.weldaza.fma.core.domain.SubscriberClientCheckInId;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.model.Client;

import org.xmlpull.v1.XmlPullParser;

public class ClientParser extends XmlElementParser<Client> {

    /**
     * Shared instance, returned by getInstance and wrapped by asParser.
     */
    private static final ClientParser instance = new ClientParser();

    @Override
    public Client parse(XmlPullParser parser) throws Exception {
        // Uses getElementName rather than a literal, so an override changes both the opening and
        // the closing check together.
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        Client client = new Client();

        // Children may come in any order, and a repeated child overwrites the earlier one. Each
        // branch must end on its child's end tag for nextTag to advance correctly.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "Country":
                    client.setCountry(readText(parser));
                    break;
                case "LastName":
                    client.setLastName(readText(parser));
                    break;
                case "HomeLocation":
                    client.setHomeLocation(HomeLocationParser.getInstance().parse(parser));
                    break;
                case "WorkPhone":
                    client.setWorkPhone(readText(parser));
                    break;
                case "PhotoURL":
                    client.setPhotoURL(readText(parser));
                    break;
                case "EmergencyContactInfoRelationship":
                    client.setEmergencyContactInfoRelationship(readText(parser));
                    break;
                case "EmailOptIn":
                    // EmailOptIn is stored as raw text, not passed through toBoolean like
                    // LiabilityRelease and Inactive.
                    client.setEmailOptIn(readText(parser));
                    break;
                case "ReferredBy":
                    client.setReferredBy(readText(parser));
                    break;
                case "ClientCreditCard":
                    client.setClientCreditCard(ClientCreditCardParser.getInstance().parse(parser));
                    break;
                case "LiabilityRelease":
                    client.setLiabilityRelease(toBoolean(readText(parser)));
                    break;
                case "AccountBalance":
                    client.setAccountBalance(toDecimal(readText(parser)));
                    break;
                case "Messages":
                    client.setMessages(readTextList(parser, "string"));
                    break;
                case "PostalCode":
                    client.setPostalCode(readText(parser));
                    break;
                case "UniqueID":
                    // UniqueID and ID map to two different id types, each built by its Kotlin
                    // companion's fromString from the element text.
                    client.setUniqueId(SubscriberClientId.Companion.fromString(readText(parser)));
                    break;
                case "Username":
                    client.setUsername(readText(parser));
                    break;
                case "HomePhone":
                    client.setHomePhone(readText(parser));
                    break;
                case "ID":
                    client.setId(SubscriberClientCheckInId.Companion.fromString(readText(parser)));
                    break;
                case "City":
                    client.setCity(readText(parser));
                    break;
                case "Email":
                    client.setEmail(readText(parser));
                    break;
                case "State":
                    client.setState(readText(parser));
                    break;
                case "Inactive":
                    client.setInactive(toBoolean(readText(parser)));
                    break;
                case "IsProspect":
                    client.setProspect(toBoolean(readText(parser)));
                    break;
                case "MobilePhone":
                    client.setMobilePhone(readText(parser));
                    break;
                case "AddressLine1":
                    client.setAddressLine1(readText(parser));
                    break;
                case "AddressLine2":
                    client.setAddressLine2(readText(parser));
                    break;
                case "EmergencyContactInfoEmail":
                    client.setEmergencyContactInfoEmail(readText(parser));
                    break;
                case "EmergencyContactInfoPhone":
                    client.setEmergencyContactInfoPhone(readText(parser));
                    break;
                case "BirthDate":
                    client.setBirthDate(toDate(readText(parser)));
                    break;
                case "MiddleName":
                    client.setMiddleName(readText(parser));
                    break;
                case "Password":
                    client.setPassword(readText(parser));
                    break;
                case "EmergencyContactInfoName":
                    client.setEmergencyContactInfoName(readText(parser));
                    break;
                case "Action":
                    client.setAction(readText(parser));
                    break;
                case "Gender":
                    client.setGender(readText(parser));
                    break;
                case "FirstName":
                    client.setFirstName(readText(parser));
                    break;
                default:
                    // Unknown children are skipped in full, leaving the cursor on their end tags
                    // so the loop can continue.
                    skip(parser);
            }
        }

        // Checks that the loop ended on this element's own end tag, using the same name as the
        // opening check.
        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return client;
    }

    /**
     * Gives the shared instance for a single nested client.
     */
    public static ClientParser getInstance() {
        return instance;
    }

    /**
     * Gives a new ElementParser around the shared instance, used by the Clients containers in
     * ClassDataParser and ClassScheduleParser.
     */
    public static ElementParser<Client> asParser() {
        return new ElementParser<>(instance);
    }

    /**
     * The tag name that both require checks use; subclasses can override it.
     */
    protected String getElementName() {
        return "Client";
    }
}
