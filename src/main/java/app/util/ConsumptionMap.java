package app.util;

import android.os.Bundle;

import api.PaymentUtils;

import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class for keeping track of a list of payment methods and their associated amounts during checkout and sorting out how much should be taken out of each on final transaction.
 */
public class ConsumptionMap {

    private static final String AMOUNTS_KEY = ConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_AMOUNTS_MAP";
    private static final String TOTAL_KEY = ConsumptionMap.class.getSimpleName() + ".SAVED_INSTANCE_STATE_TOTAL";

    private LinkedHashMap<PaymentMethod, BigDecimal> amounts;
    private BigDecimal total;

    /**
     * Create a consumption map containing no items with a total amount.
     */
    public ConsumptionMap(BigDecimal total) {
        this.amounts = new LinkedHashMap<>();
        this.total = total;
    }

    /**
     * Create a consumption map from the payments and totals in the given cart object.
     */
    public ConsumptionMap(Cart cart) {
        this(BigDecimal.ZERO);

        if (cart != null && cart.getTotals() != null ) {
            total = cart.getTotals().getTotal();
            if (cart.getPayments() != null) {
                for (CartPaymentItem item : cart.getPayments()) {
                    if (item != null && item.getConsumption() != null) {
                        amounts.put(item.getPaymentMethod(), item.getConsumption().getAmount());
                    }
                }
            }
        }
    }

    /**
     * Create a consumption map from a bundle, e.g. from a previous instance state.
     */
    public ConsumptionMap(Bundle bundle) {
        this(BigDecimal.ZERO);

        if (bundle != null) {
            HashMap<PaymentMethod, BigDecimal> hashMap = (HashMap<PaymentMethod, BigDecimal>)bundle.getSerializable(AMOUNTS_KEY);
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            amounts = new LinkedHashMap<>(hashMap);
            String bundledTotal = bundle.getString(TOTAL_KEY);

            if (bundledTotal != null) {
                total = new BigDecimal(bundledTotal);
            }
        }
    }

    /**
     * Extract all payment methods with "CreditCard" type.
     * @param paymentMethods A collection of payment methods
     * @return A list of those payment methods of the "CreditCard" type
     */
    private List<PaymentMethod> filterCreditCards(Collection<PaymentMethod> paymentMethods) {
        return PaymentUtils.filterMethodsByType(paymentMethods, "CreditCard");
    }
    /**
     * fill in the amounts map so that:
     * 1. non-cc methods, sorted by priority, each take up to their balance of what is left of the total
     * 2. the preferred cc takes the rest of the total
     *
     * Also honor the given hint: a non-cc hint is assigned first,
     * a cc hint becomes the preferred cc.
     * @param amounts the amounts map
     * @param paymentMethod the hint (when null ignored)
     * @return a new amounts map
     */
    private LinkedHashMap<PaymentMethod, BigDecimal> distributeAmounts(LinkedHashMap<PaymentMethod, BigDecimal> amounts, PaymentMethod paymentMethod) {

        LinkedHashMap<PaymentMethod, BigDecimal> newAmounts = new LinkedHashMap<>();

        boolean isCreditCard = paymentMethod != null && paymentMethod.isCreditCard() && ! paymentMethod.isExchangeCard();

        List<PaymentMethod> creditCards = getCreditCards();
        PaymentMethod defaultCreditCard = creditCards.isEmpty() ? null : creditCards.get(0);
        PaymentMethod preferredCreditCard = isCreditCard ? paymentMethod : defaultCreditCard;

        List<PaymentMethod> nonCreditCards = new ArrayList<>(amounts.keySet());
        nonCreditCards.removeAll(creditCards);

        Collections.sort(nonCreditCards, PaymentUtils.PaymentSort.PRIORITY);

        if (paymentMethod != null && !isCreditCard) {
            nonCreditCards.remove(paymentMethod);
            nonCreditCards.add(0, paymentMethod);
        }


        BigDecimal left = total;
        Iterator<PaymentMethod> it = nonCreditCards.iterator();
        while (it.hasNext() && left.compareTo(BigDecimal.ZERO) > 0) {
            PaymentMethod next = it.next();
            BigDecimal minimum = next.getBalance().min(left);
            left =  left.subtract(minimum);
            newAmounts.put(next, minimum);
        }

        if (preferredCreditCard != null) {
            newAmounts.put(preferredCreditCard, left);
        }

        // special case of honoring the hint given to the credit card without applying other methods
        if (paymentMethod != null && isCreditCard && filterCreditCards(newAmounts.keySet()).isEmpty()) {
            LinkedHashMap<PaymentMethod, BigDecimal> replacement = removeMethodsWithBalance(newAmounts);
            replacement.put(preferredCreditCard, BigDecimal.ZERO);
            newAmounts = distributeAmounts(replacement, null);
        }

        return newAmounts;
    }

    /**
     * Remove any entries whose methods have a balance
     * @param theNewAmounts
     * @return in-place modified given theNewAmounts
     */
    private LinkedHashMap<PaymentMethod, BigDecimal> removeMethodsWithBalance(LinkedHashMap<PaymentMethod, BigDecimal> theNewAmounts) {
        Iterator<Map.Entry<PaymentMethod, BigDecimal>> iterator = theNewAmounts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PaymentMethod, BigDecimal> next = iterator.next();
            if (next.getKey().getBalance() != null) {
                iterator.remove();
            }
        }
        return theNewAmounts;
    }

    public void assignFullAmount(PaymentMethod paymentMethod) {
        BigDecimal balance = paymentMethod.getBalance();
        setAmount(paymentMethod, balance == null ? total : balance);
    }

    public void setAmount(PaymentMethod paymentMethod, BigDecimal amount) {
        BigDecimal balance = paymentMethod.getBalance();
        if (balance != null) {
            amount = amount.min(balance);
        }
        putAmount(paymentMethod, amount);

        rebalanceFor(paymentMethod);
    }

    public void putAmount(PaymentMethod paymentMethod, BigDecimal amount) {
        amounts.put(paymentMethod, amount);
    }

    public void rebalance() {
        rebalanceFor(null);
    }

    public void rebalanceFor(PaymentMethod paymentMethod) {
        amounts = distributeAmounts(amounts, paymentMethod);
    }

    public BigDecimal getAmount(PaymentMethod paymentMethod) {
        return amounts.get(paymentMethod);
    }

    public List<PaymentMethod> getCreditCards() {
        return filterCreditCards(amounts.keySet());
    }

    public Map<PaymentMethod, BigDecimal> getAmounts() {
        return new LinkedHashMap<>(amounts);
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * if the map is empty
     * @return whether the map is empty
     */
    public boolean isEmpty() {
        return amounts.isEmpty();
    }

    /**
     * if the current consumption map is covering the total amount, or falls short of it with no credit card to cover the rest
     * @return whether the current consumption map is settled
     */
    public boolean isSettled() {
        BigDecimal currentSum = PaymentUtils.sumMethodsOfType(amounts, null, false);
        List<PaymentMethod> creditCards = getCreditCards();
        return currentSum.compareTo(total) == 0 || currentSum.compareTo(total) < 0 && creditCards.isEmpty();
    }

    public void removePaymentMethod(PaymentMethod method) {
        amounts.remove(method);
        rebalance();
    }

    public void removeByType(String typeToRemove) {
        Iterator<Map.Entry<PaymentMethod, BigDecimal>> iterator = amounts.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<PaymentMethod, BigDecimal> next = iterator.next();
            PaymentMethod method = next.getKey();
            if (method.getType().equalsIgnoreCase(typeToRemove)) {
                iterator.remove();
            }
        }
        rebalance();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConsumptionMap that = (ConsumptionMap) o;

        if (amounts != null ? !amounts.equals(that.amounts) : that.amounts != null) return false;
        return total != null ? total.equals(that.total) : that.total == null;

    }

    @Override
    public int hashCode() {
        int result = amounts != null ? amounts.hashCode() : 0;
        result = 31 * result + (total != null ? total.hashCode() : 0);
        return result;
    }

    public Set<PaymentMethod> getPaymentMethods() {
        return amounts.keySet();
    }

    public void resetAmounts(Collection<PaymentMethod> paymentMethods) {
        if (paymentMethods != null) {
            for (PaymentMethod method : paymentMethods) {
                putAmount(method, BigDecimal.ZERO);
            }
            rebalance();
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (amounts != null) {
            bundle.putSerializable(AMOUNTS_KEY, amounts);
        }
        if (total != null) {
            bundle.putString(TOTAL_KEY, total.toString());
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "POSConsumptionMap{" +
                "consumptionMap=" + amounts +
                ", total=" + total +
                '}';
    }
}
