/*
 * Binds the point-of-sale catalog rows under a category, where each container holds either a
 * single catalog item or a package. The constructor builds one currency formatter from the
 * location settings, and every bind reuses it. bindItemHolder fills a recycled ItemHolder from
 * whichever side of the container is set: it chooses the name, a two-decimal price or the free
 * label, the deal and autopay labels, and a series-count line. The footer row is resized to the
 * FAB's height and shows the empty-category text. ItemHolder forwards row clicks to the inherited
 * listener.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;
import com.mindbodyonline.android.util.api.model.ProgramType;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import app.location2.CredentialsManager;
import app.util.CurrencyFormatter;

/**
 * Displays the POS items and packages under a category.
 */
public class CatalogItemAdapter extends SectionedAdapter<CatalogItemOrPackageContainer> {

    /**
     * Created once in the constructor from the studio locale and the region-currency flag, so
     * every row uses the same currency style.
     */
    private final NumberFormat priceFormat;

    public CatalogItemAdapter(Context context, CredentialsManager credentialsManager, List<CatalogItemOrPackageContainer> list) {
        // Headers use pos_header_row with its text1 view. The last argument is null here, where
        // PerkListAdapter passes a function that gives each item's header text.
        super(context, R.layout.pos_header_row, android.R.id.text1, list, null);

        LocationMBOSettings settings = credentialsManager.getLocationSettings();
        this.priceFormat = CurrencyFormatter.getCurrencyFormat(settings.getStudioLocale(), settings.getUseRegionCurrency());
    }

    @Override
    protected void bindEmptyHolder(int position, RecyclerView.ViewHolder holder) {
        super.bindEmptyHolder(position, holder);
        // Resize the footer so that it is as large as the FAB, so that if it is shown,
        // the bottom row will not be hidden behind
        holder.itemView.getLayoutParams().height =
                holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.fabHeightWithMargin);
        // The layout params are changed in place, so a new layout pass is requested to apply the
        // new height.
        holder.itemView.requestLayout();

    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        // An item and a package are told apart by a null check on getItem(). When it is null, the
        // container is treated as a package without any further check.
        CatalogItemOrPackageContainer catalogItemOrPackage = (CatalogItemOrPackageContainer) getItem(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        if (catalogItemOrPackage.getItem() != null)
        {
            CatalogItem catalogItem = catalogItemOrPackage.getItem();

            // The name goes through Html.fromHtml, so markup or entities in catalog item names are
            // rendered rather than shown as raw text.
            itemHolder.nameView.setText(Html.fromHtml(catalogItem.getName()));

            // Set price
            BigDecimal salePrice = catalogItem.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_EVEN);


            // mark as deal if the item is one
            if (catalogItem.isDeal()) {
                // Each branch sets every label's visibility, because holders are recycled and
                // would otherwise keep the labels from the last row bound to them.
                itemHolder.dealLabelView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.dealLabelView.setVisibility(View.GONE);
            }

            // single items never show the autopay label
            itemHolder.autopayLabelView.setVisibility(View.GONE);

            // Only a strictly positive price is formatted. Zero or a negative value shows the
            // pos_free string. For example, a sale price of 12.345 is scaled half-even to 12.34
            // and then shown in the studio currency.
            if (salePrice.compareTo(BigDecimal.ZERO) > 0) {
                itemHolder.priceView.setText(priceFormat.format(salePrice));
            } else {
                itemHolder.priceView.setText(R.string.pos_free);
            }

            CatalogItem.SeriesType seriesType = catalogItem.getSeriesType();
            ProgramType programType = catalogItem.getProgramTypeEnum();
            // The series line is only considered for class and enrollment programs. Every other
            // program type hides it.
            if (programType == ProgramType.CLASS || programType == ProgramType.ENROLLMENT) {
                switch (seriesType) {
                    // A time-based series has no session limit, so it shows the unlimited text
                    // instead of a count.
                    case Time:
                        itemHolder.seriesCountView.setVisibility(View.VISIBLE);
                        itemHolder.seriesCountView.setText(R.string.pos_unlimited_series);
                        break;
                    case Count:
                        itemHolder.seriesCountView.setVisibility(View.VISIBLE);
                        int sessionCount = catalogItem.getSessionCount();
                        // The session count picks the plural form and also fills the placeholder.
                        // A count of 1 uses the singular form, and a count of 10 uses the plural
                        // form with 10 filled in.
                        String text = this.getContext().getResources()
                                .getQuantityString(R.plurals.plural_pos_series_classes,
                                        sessionCount,
                                        sessionCount);
                        itemHolder.seriesCountView.setText(text);

                        break;
                    default:
                        itemHolder.seriesCountView.setVisibility(View.GONE);
                        break;
                }
            } else {
                itemHolder.seriesCountView.setVisibility(View.GONE);
            }

        } else {
            // If the catalogItem isn't an item, it's a Package
            CatalogPackage catalogPackage = catalogItemOrPackage.getPackage();

            // Set name
            itemHolder.nameView.setText(catalogPackage.getName());

            // Set price
            BigDecimal price;
            // A contract package shows its autopay price as returned, with no rescaling. Any other
            // package shows its discount price rounded half-even to two decimals.
            if (catalogPackage.isContract()) {
                price = catalogPackage.getPricing().getAutopayPrice();
            } else {
                price = (catalogPackage.getPricing().getDiscountPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            }
            if (price.compareTo(BigDecimal.ZERO) > 0) {
                itemHolder.priceView.setText(priceFormat.format(price));
            } else {
                itemHolder.priceView.setText(R.string.pos_free);
            }

            // Set autopay label
            itemHolder.autopayLabelView.setVisibility(catalogPackage.isContract() ? View.VISIBLE : View.GONE);

            // Set deal label
            itemHolder.dealLabelView.setVisibility(CartItemUtil.isDeal(catalogPackage) ? View.VISIBLE : View.GONE);

            // Packages never show a series count.
            itemHolder.seriesCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected ItemHolder createItemHolder(int position, View view) {
        return new ItemHolder(view);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.catalog_item_row;
    }

    @Override
    protected CharSequence getFooterText() {
        // Footer text shown when the category has no rows.
        return getContext().getString(R.string.pos_empty_category);
    }

    /**
     * View holder for the items under each category/staff section
     */
    private class ItemHolder extends ClickableHolder {
        View rowBackground;
        TextView nameView;
        TextView seriesCountView;
        TextView dealLabelView;
        TextView autopayLabelView;
        TextView priceView;

        ItemHolder(View itemView) {
            super(itemView);
            rowBackground = itemView.findViewById(R.id.row_bg);
            nameView = (TextView) itemView.findViewById(R.id.name);
            seriesCountView = (TextView) itemView.findViewById(R.id.series_count);
            dealLabelView = (TextView) itemView.findViewById(R.id.deal_label);
            autopayLabelView = (TextView) itemView.findViewById(R.id.autopay_label);
            priceView = (TextView) itemView.findViewById(R.id.price);
        }

        @Override
        public void onClick(View view) {

            // Does nothing when no listener is set or the inherited clickability check rejects the
            // current adapter position.
            if (listener == null || !isItemClickable(getAdapterPosition())) {
                return;
            }

            // The container is looked up by layout position and passed whole to the listener, so
            // the receiver has to check itself whether it holds an item or a package.
            CatalogItemOrPackageContainer catalogItemOrPackage = (CatalogItemOrPackageContainer) getItem(getLayoutPosition());
            listener.onItemSelected(catalogItemOrPackage);
        }
    }
}
