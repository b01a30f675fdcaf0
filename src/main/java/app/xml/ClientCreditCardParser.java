/*
 * Reads one ClientCreditCard element into a ClientCreditCard model, storing every recognised child
 * as its raw text with no conversion. The expiry month and year are kept as strings. Unknown
 * children are skipped, and the cursor ends on the ClientCreditCard end tag.
 */
package app.xml;

import com.weldaza.fma.model.ClientCreditCard;

import org.xmlpull.v1.XmlPullParser;

public class ClientCreditCardParser extends XmlElementParser<ClientCreditCard> {
    /**
     * Shared instance, used by ClientParser through getInstance.
     */
    private static final ClientCreditCardParser instance = new ClientCreditCardParser();

    @Override
    public ClientCreditCard parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "ClientCreditCard");

        ClientCreditCard clientCreditCard = new ClientCreditCard();

        // Loops over the children in any order; a duplicate child overwrites the earlier value
        // through its setter.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "CardHolder":
                    clientCreditCard.setCardHolder(readText(parser));
                    break;
                case "ExpMonth":
                    clientCreditCard.setExpMonth(readText(parser));
                    break;
                case "LastFour":
                    clientCreditCard.setLastFour(readText(parser));
                    break;
                case "PostalCode":
                    clientCreditCard.setPostalCode(readText(parser));
                    break;
                case "CardType":
                    clientCreditCard.setCardType(readText(parser));
                    break;
                case "ExpYear":
                    clientCreditCard.setExpYear(readText(parser));
                    break;
                case "Address":
                    clientCreditCard.setAddress(readText(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }

        // Throws if the loop ended on an end tag other than ClientCreditCard's.
        parser.require(XmlPullParser.END_TAG, null, "ClientCreditCard");

        return clientCreditCard;
    }

    public static ClientCreditCardParser getInstance() {
        return instance;
    }
}
