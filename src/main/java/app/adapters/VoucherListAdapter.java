/*
 * Displays a sectioned list of vouchers, each row showing the voucher's text details and a barcode
 * of its code. bindItemHolder fills a row, picks the barcode format from the gym settings and
 * calls loadBarcode. loadBarcode pads the code, tags the ImageView with it, and then either shows
 * a cached bitmap or starts a thread that renders one. That thread posts the finished bitmap back
 * to the view, which shows it and stores it in a memory-bounded LRU cache keyed by the padded
 * code. The view tag is the state that ties a row to its pending render.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.PKVVoucher;
import com.weldaza.horizonfitnesscenter.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.DateFormat;
import java.util.List;

import app.location2.CredentialsManager;
import app.convert.BarcodeFormatKt;
import app.util.ColorUtils;

public class VoucherListAdapter extends SectionedAdapter<PKVVoucher> {

    /**
     * Built once with the device locale's SHORT date style and reused for every row's expiry date.
     */
    private final DateFormat expireDateFormat;
    /**
     * Keyed by padded voucher code, so the same code in the same EAN format reuses one bitmap.
     */
    private LruCache<String, Bitmap> bitmapCache;

    public VoucherListAdapter(Context context, List<PKVVoucher> items) {
        super(context, R.layout.collapsible_header_row, android.R.id.text1, items, null);
        expireDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        // Both the budget and sizeOf are in kilobytes, so the units match; e.g. a 256 MB heap
        // gives 262144 KB, and an eighth of that is a 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return (bitmap.getByteCount()) / 1024;
            }
        };
    }

    /**
     * Left-pads EAN codes with zeros to their fixed length; all other formats pass through
     * unchanged.
     */
    private String padBarcodeValue(String unpadded, BarcodeFormat format) {
        String padded = unpadded;
        switch (format) {
            case EAN_8:
                int length8 = unpadded.length();
                // The result is always the rightmost 8 characters of zeros plus code: "123"
                // becomes "00000123", while "1234567890" becomes "34567890".
                padded = ("00000000" + unpadded).substring(length8).substring(0, 8);
                break;
            case EAN_13:
                int length13 = unpadded.length();
                padded = ("0000000000000" + unpadded).substring(length13).substring(0, 13);
                break;
        }
        return padded;
    }

    private void cacheAndShowBarcode(ImageView barcodeView, ProgressBar loadingView, Bitmap bitmap, String barcode) {
        showBarcode(barcodeView, loadingView, bitmap);
        bitmapCache.put(barcode, bitmap);
    }

    /**
     * Runs on the background thread started by loadBarcode, so nothing here may touch views except
     * through post.
     */
    private void generateBarcode(String paddedVoucherCode, BarcodeFormat barcodeFormat, ImageView barcodeView, ProgressBar loadingView) {
        Resources resources = getContext().getResources();

        // Renders at 90% of the barcode slot's dimensions.
        int height = (int) (resources.getDimension(R.dimen.perkville_voucher_barcode_height) * .9f);
        int width = (int) (resources.getDimension(R.dimen.perkville_voucher_barcode_width) * .9f);
        Writer writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            BitMatrix bitMatrix = writer.encode(paddedVoucherCode, barcodeFormat, width, height);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Copies the encoder's matrix pixel by pixel: set cells become black and clear cells
            // become white.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // On an encoding failure the bitmap stays null, nothing is posted, and the row keeps
            // showing its progress bar.
            e.printStackTrace();
        }

        final Bitmap generated = bitmap;
        // Only show the result if the view still belongs to this voucher code
        if (generated != null && barcodeView.getTag() == paddedVoucherCode) {
            // post moves caching and display onto the UI thread.
            barcodeView.post(() -> cacheAndShowBarcode(barcodeView, loadingView, generated, paddedVoucherCode));
        }
    }

    private void applyUsedStyle(VoucherViewHolder holder) {
        // Index 1 of getCompoundDrawables is the top drawable. mutate keeps the colour filter
        // change from reaching other views that share the same drawable state.
        Drawable background = holder.statusView.getCompoundDrawables()[1];
        if (background != null) {
            background.mutate();
            background.clearColorFilter();
        }
        int defaultColor = ContextCompat.getColor(getContext(), R.color.menuPrimaryText);
        // The status text takes the success colour, while the other text fields use the plain
        // primary text colour.
        holder.statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.successAction));
        setTextColors(holder, defaultColor);
    }

    private void showBarcode(@NonNull ImageView barcodeView, @NonNull ProgressBar loadingView, Bitmap bitmap) {
        barcodeView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        barcodeView.setImageBitmap(bitmap);
    }

    private void applyUnusedStyle(VoucherViewHolder holder) {
        Drawable background = holder.statusView.getCompoundDrawables()[1];
        if (background != null) {
            background.mutate();
            // Tints the top drawable with the primary text colour, drawn over its own pixels.
            background.setColorFilter(ContextCompat.getColor(getContext(), R.color.menuPrimaryText), PorterDuff.Mode.SRC_ATOP);
        }
        // The same colour passed through ColorUtils.withAlpha with 0.75 is used for the status and
        // every other text field.
        int darkerColor = ColorUtils.withAlpha(ContextCompat.getColor(getContext(), R.color.menuPrimaryText), .75f);
        holder.statusView.setTextColor(darkerColor);
        setTextColors(holder, darkerColor);
    }

    private void setTextColors(VoucherViewHolder holder, int color) {
        holder.titleView.setTextColor(color);
        holder.locationView.setTextColor(color);
        holder.expirationView.setTextColor(color);
        holder.idView.setTextColor(color);
    }

    public void loadBarcode(PKVVoucher voucher, ImageView barcodeView, ProgressBar loadingView, BarcodeFormat barcodeFormat) {
        String barcode = padBarcodeValue(voucher.getVoucherCode(), barcodeFormat);
        // The tag is set before any render starts, so a row rebound to another voucher has a
        // different tag. generateBarcode then declines to show the stale result.
        barcodeView.setTag(barcode);
        // Clears the previous row's image so a recycled view never briefly shows another voucher's
        // barcode.
        barcodeView.setImageDrawable(null);
        Bitmap bitmap = bitmapCache.get(barcode);

        if (bitmap != null) {
            showBarcode(barcodeView, loadingView, bitmap);
        } else {
            // Cache misses render on a fresh thread per call.
            new Thread(() -> generateBarcode(barcode, barcodeFormat, barcodeView, loadingView)).start();
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        // Every item position uses the same row layout.
        return R.layout.voucher_row;
    }

    @Override
    protected VoucherViewHolder createItemHolder(int position, View view) {
        return new VoucherViewHolder(view);
    }

    @Override
    protected CharSequence getFooterText() {
        // Returning null supplies no footer text.
        return null;
    }

    @Override
    protected void bindItemHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        final PKVVoucher voucher = (PKVVoucher) getItem(position);
        CredentialsManager credentialsManager = CredentialsManager.getInstance(getContext());

        VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
        voucherViewHolder.titleView.setText(Html.fromHtml(voucher.getPerkTitle()));

        final GymSettings gymSettings = credentialsManager.getGymInfo() == null ? null : credentialsManager.getGymInfo().getSettings();
        // Falls back to CODE_39 when no gym info or settings are available; otherwise the gym's
        // configured barcode type is converted.
        final BarcodeFormat barcodeFormat = gymSettings == null ? BarcodeFormat.CODE_39 : BarcodeFormatKt.toBarcodeFormat(gymSettings.getBarcodeType());
        voucherViewHolder.locationView.setText(voucher.getLocationName());
        voucherViewHolder.idView.setText(voucher.getVoucherCode());
        voucherViewHolder.expirationView.setText(expireDateFormat.format(voucher.getExpireDate()));
        voucherViewHolder.statusView.setText(voucher.getVoucherStatus());
        voucherViewHolder.finePrintView.setText(voucher.getFinePrint());
        // The spinner is reset before loadBarcode, because a cache hit flips both views back
        // immediately while a miss leaves the spinner up until the render posts.
        voucherViewHolder.loadingView.setVisibility(View.VISIBLE);
        voucherViewHolder.barcodeView.setVisibility(View.GONE);
        loadBarcode(voucher, voucherViewHolder.barcodeView, voucherViewHolder.loadingView, barcodeFormat);
        // isUnused true selects applyUsedStyle and false selects applyUnusedStyle.
        if (voucher.isUnused()) {
            applyUsedStyle(voucherViewHolder);
        } else {
            applyUnusedStyle(voucherViewHolder);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row only sets
     * values.
     */
    private class VoucherViewHolder extends ClickableHolder {
        TextView statusView;
        TextView titleView;
        TextView locationView;
        TextView expirationView;
        TextView idView;
        ImageView barcodeView;
        TextView finePrintView;
        ProgressBar loadingView;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            statusView = (TextView) itemView.findViewById(R.id.voucher_status);
            titleView = (TextView) itemView.findViewById(R.id.voucher_title);
            locationView = (TextView) itemView.findViewById(R.id.voucher_location);
            expirationView = (TextView) itemView.findViewById(R.id.voucher_expiration_date);
            idView = (TextView) itemView.findViewById(R.id.voucher_id);
            barcodeView = (ImageView) itemView.findViewById(R.id.voucher_barcode);
            finePrintView = (TextView) itemView.findViewById(R.id.voucher_fine_print);
            loadingView = (ProgressBar) itemView.findViewById(R.id.voucher_loading);
        }
    }
}
