/*
 * Holds the point-of-sale checkout state: the list of payment methods, the consumption map of
 * amounts per method, the payment configuration and the cart. toBundle writes each part under its
 * own key: methods as a Serializable list, the consumption map as a nested bundle, and the
 * configuration and cart as strings from BodySerializer. The Bundle constructor reads them back
 * the same way and re-attaches the method list to the configuration. addPaymentMethod keeps that
 * list and the configuration's copy in step.
 */
package app.util;

import android.os.Bundle;

import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;

import java.util.ArrayList;
import java.util.List;

import serialization.BodySerializer;

/**
 * Class that stores current pos state.
 */
public class PaymentState {

    private static final String ALL_METHODS_KEY = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_ALL_PAYMENT_METHODS";
    private static final String CONFIG_KEY = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION";
    private static final String CONSUMPTION_KEY = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CONSUMPTION_MAP";
    private static final String CART_KEY = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CART";

    /**
     * Public key under which callers store the whole toBundle result inside a saved instance
     * state; restoreState reads from it.
     */
    public static final String POS_CACHE_KEY = PaymentState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_POS_CACHE";

    private ArrayList<PaymentMethod> paymentMethods;

    private ConsumptionMap consumptionMap;

    private PaymentConfiguration paymentConfiguration;

    private Cart cart;

    public PaymentState() {

    }

    /**
     * With a null bundle every field stays null. If the consumption entry is absent,
     * ConsumptionMap receives null and yields an empty map with a zero total.
     */
    public PaymentState(Bundle bundle) {
        if (bundle != null) {
            consumptionMap = new ConsumptionMap(bundle.getBundle(CONSUMPTION_KEY));

            paymentConfiguration = BodySerializer.deserialize(bundle.getString(CONFIG_KEY), PaymentConfiguration.class);

            List<PaymentMethod> paymentMethodList = (List<PaymentMethod>) bundle.getSerializable(ALL_METHODS_KEY);
            if (paymentMethodList != null) {
                paymentMethods = new ArrayList<>(paymentMethodList);
            }

            // The methods are saved apart from the configuration, so they are set back on it here,
            // which needs the configuration to be deserialized first.
            if (paymentMethods != null && paymentConfiguration != null) {
                paymentConfiguration.setPaymentMethods(paymentMethods);
            }

            cart = BodySerializer.deserialize(bundle.getString(CART_KEY), Cart.class);
        }
    }

    public static PaymentState restoreState(Bundle savedInstanceState) {
        return readFromBundleKey(POS_CACHE_KEY, savedInstanceState);
    }

    /**
     * A null savedInstanceState gives a blank state. Otherwise the bundle nested under key is
     * passed to the constructor, so a missing entry gives a state with all fields null rather than
     * a null result.
     */
    public static PaymentState readFromBundleKey(String key, Bundle savedInstanceState) {
        PaymentState state = null;
        if (savedInstanceState != null) {
            Bundle cache = savedInstanceState.getBundle(key);
            state = new PaymentState(cache);
        }
        if (state == null) {
            state = new PaymentState();
        }
        return state;
    }

    /**
     * Add payment method if not currently contained in the list of payment methods
     * @param paymentMethod The payment method to be added
     * @return true if the payment method is added to the internal list, false if not
     */
    public boolean addPaymentMethod(PaymentMethod paymentMethod) {
        if (paymentMethods == null) {
            paymentMethods = new ArrayList<>();
        }
        // Uses PaymentMethod equality, so a method equal to one already listed is skipped and
        // false is returned.
        if(!paymentMethods.contains(paymentMethod)) {
            boolean result = paymentMethods.add(paymentMethod);
            if (paymentConfiguration != null) {
                paymentConfiguration.setPaymentMethods(this.paymentMethods);
            }
            return result;
        }
        return false;
    }


    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ALL_METHODS_KEY, paymentMethods);
        bundle.putString(CONFIG_KEY, BodySerializer.serialize(paymentConfiguration));
        if (consumptionMap != null) {
            bundle.putBundle(CONSUMPTION_KEY, consumptionMap.toBundle());
        }
        bundle.putString(CART_KEY, BodySerializer.serialize(cart));
        return bundle;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Cart getCart() {
        return cart;
    }

    public ConsumptionMap getConsumptionMap() {
        return consumptionMap;
    }

    public PaymentConfiguration getPaymentConfiguration() {
        return paymentConfiguration;
    }

    /**
     * Unlike addPaymentMethod, this does not push the list onto the payment configuration.
     */
    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setConsumptionMap(ConsumptionMap consumptionMap) {
        this.consumptionMap = consumptionMap;
    }

    public void setPaymentConfiguration(PaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }
}
