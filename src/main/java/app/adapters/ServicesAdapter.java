/*
 * Shows purchasable services in a sectioned list, grouped under the upper-cased type group of each
 * service, with each row showing the name, the price and any tax. The currency format is built
 * once in the constructor from the studio locale and region-currency setting and reused for every
 * price row. When a promo applies, the rounded online price appears struck through and the promo
 * price becomes the shown price and the base for tax. Row clicks reach the listener only for
 * clickable positions.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.location2.CredentialsManager;
import app.util.CurrencyFormatter;

import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.Service;
import com.weldaza.horizonfitnesscenter.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ServicesAdapter extends SectionedAdapter<Service> {
    private final NumberFormat priceFormat;

    public ServicesAdapter(Context context, CredentialsManager credentialsManager,
                           List<Service> services) {
        // Services are grouped by the name sectionName returns, and the header rows use the
        // collapsible header layout.
        super(context, R.layout.collapsible_header_row, android.R.id.text1, services, ServicesAdapter::sectionName);

        LocationMBOSettings settings = credentialsManager.getSettings();
        // Built once here rather than per bind, so every row formats with the same locale and
        // currency.
        priceFormat = CurrencyFormatter.getCurrencyFormat(settings.getStudioLocale(), settings.getUseRegionCurrency());
    }

    private static String sectionName(Service service) {
        // A service with no type group gets an empty section name instead of failing on
        // toUpperCase.
        if (service.getTypeGroup() != null)
            return service.getTypeGroup().toUpperCase(Locale.getDefault());
        return "";
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.services_row;
    }

    @Override
    protected ServicesAdapter.ServiceHolder createItemHolder(int viewType, View view) {
        return new ServicesAdapter.ServiceHolder(view);
    }


    @Override
    protected CharSequence getFooterText() {
        return null;
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder,
                                  final int viewType) {
        Service item = (Service) getItem(position);
        ServicesAdapter.ServiceHolder viewHolder = (ServicesAdapter.ServiceHolder) holder;
        viewHolder.nameView.setText(Html.fromHtml(item.getName()));
        // Rounds half-even to two places, so an online price of 10.125 becomes 10.12.
        BigDecimal price = BigDecimal.valueOf(item.getOnlinePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        if (item.getAppliedPromo() != null) {
            viewHolder.originalPriceView.setVisibility(View.VISIBLE);
            viewHolder.originalPriceView.setText(priceFormat.format(price));
            // From here the promo price replaces the online price, so both the shown price and the
            // tax below use it.
            price = BigDecimal.valueOf(item.getPriceWithPromo().doubleValue());
        } else
            viewHolder.originalPriceView.setVisibility(View.GONE);

        viewHolder.priceView.setText(priceFormat.format(price));

        BigDecimal taxRate;
        // A missing tax rate counts as zero, which hides the tax view.
        if(item.getTaxRate() != null) {
          taxRate = BigDecimal.valueOf(item.getTaxRate().doubleValue());
        }
        else {
          taxRate = BigDecimal.ZERO;
        }
        // compareTo is used because a rate of 0.0 has scale 1 and would not equal BigDecimal.ZERO
        // under equals.
        if (taxRate.compareTo(BigDecimal.ZERO) == 0) {
            viewHolder.taxesView.setVisibility(View.GONE);
        } else {
            // The rate is multiplied in directly as a fraction, so price 20.00 at rate 0.08 gives
            // 1.6000, shown as 1.60.
            BigDecimal taxes = price.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            viewHolder.taxesView.setText(priceFormat.format(taxes));
            viewHolder.taxesView.setVisibility(View.VISIBLE);
        }
    }

    private class ServiceHolder extends SectionedAdapter<Service>.ClickableHolder {
        TextView nameView;
        TextView originalPriceView;
        TextView priceView;
        TextView taxesView;

        public ServiceHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            priceView = (TextView) itemView.findViewById(R.id.price);
            originalPriceView = (TextView) itemView.findViewById(R.id.originalPrice);
            // Strike-through is set once per holder, and recycled rows keep it.
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            taxesView = itemView.findViewById(R.id.taxes);
        }

        @Override
        public void onClick(View view) {
            // Notify the listener when the clicked item is clickable
            int position = getLayoutPosition();
            // Clicks are ignored when no listener is set or the position is not clickable.
            if (listener != null && isItemClickable(position))
                listener.onItemSelected((Service) getItem(position));
        }
    }
}
