/*
 * Wraps the inflated barcode row layout, holding its ConstraintLayout root plus a title text view
 * and the barcode image. inflate always inflates detached, optionally adds the root to the parent
 * itself, then hands off to bind, which looks up each child by ID and throws if one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * view_barcode_more_row.xml
 */
public final class BarcodeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTitle;

  @NonNull
  public final ImageView barcodeImage;

  private BarcodeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barcodeTitle,
      @NonNull ImageView barcodeImage) {
    this.rootView = rootView;
    this.barcodeTitle = barcodeTitle;
    this.barcodeImage = barcodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent;
    // when attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.view_barcode_more_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view; e.g. a present title but absent image reports member_card_barcode.
    missingId: {
      id = R.id.barcode_title;
      TextView barcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle == null) {
        break missingId;
      }

      id = R.id.member_card_barcode;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      return new BarcodeRowBinding((ConstraintLayout) rootView, barcodeTitle, barcodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
