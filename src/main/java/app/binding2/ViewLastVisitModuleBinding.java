/*
 * Binds the home screen's last-visit module to a LastVisitViewModel: visit name, date and time,
 * metrics date, rating, staff image, business link and two buttons. Eight LiveData values are
 * registered as local fields 0 to 7. Any change to them, a new model or a full invalidation sets
 * the single dirty bit, and executeBindings then rewrites every view. Button clicks pass through
 * ClickHandler instances with source ids 1 and 2 into _internalCallbackOnClick, which sends them
 * to the model as a review action or a metrics refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import app.home.LastVisitState;
import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import feature.home.viewmodel.LastVisitViewModel;
import image.ImageBindingAdapter;

public class ViewLastVisitModuleBinding extends LastVisitModuleBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Only bit 0x1 is ever used, so any change rebinds everything.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener mReviewClickListener;
  @Nullable
  private final View.OnClickListener mMetricsClickListener;

  public ViewLastVisitModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten views; the root ConstraintLayout at index 0 is passed as the second view to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewLastVisitModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Eight local fields, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 8
        , (Button) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]
        , (RatingBar) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7]
        , (TextView) bindings[8], (Button) bindings[9]
        );
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.ratingBar.setTag(null);
    this.iconView.setTag(null);
    this.dateView.setTag(null);
    this.badgeView.setTag(null);
    this.valueView.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // listeners
    mReviewClickListener = new ClickHandler(this, 1);
    // Source id 2 marks the secondary button, which triggers a metrics refresh.
    mMetricsClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 11 is the id of the viewModel variable
    if (11 == variableId) {
      setViewModel((LastVisitViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LastVisitViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Unlike the other bindings, fieldId is not checked, so every notification from any of the
    // eight fields marks the binding dirty.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing first lets changes that arrive during the pass schedule another one.
      mDirtyFlags = 0;
    }
    LastVisitViewModel viewModel = this.viewModel;
    // A null model leaves every LiveData null, so all values below fall back to null, false or 0.
    LiveData<LastVisitState> visitEntity = viewModel != null ? viewModel.getVisitEntity() : null;
    LiveData<Boolean> canEditReview = viewModel != null ? viewModel.getCanEditReview() : null;
    LiveData<Boolean> hasComments = viewModel != null ? viewModel.getHasComments() : null;
    LiveData<String> businessLinkName = viewModel != null ? viewModel.getBusinessLinkName() : null;
    LiveData<Boolean> hasBusinessLinkName = viewModel != null ? viewModel.getHasBusinessLinkName() : null;
    LiveData<Boolean> hasBusinessLink = viewModel != null ? viewModel.getHasBusinessLink() : null;
    LiveData<Integer> actionsVisibility = viewModel != null ? viewModel.getActionsVisibility() : null;
    LiveData<Boolean> metricsAvailable = viewModel != null ? viewModel.getMetricsAvailable() : null;
    // Every pass re-registers all eight indexes, so observation follows the model currently set.
    updateLiveDataRegistration(0, visitEntity);
    updateLiveDataRegistration(1, canEditReview);
    updateLiveDataRegistration(2, hasComments);
    updateLiveDataRegistration(3, businessLinkName);
    updateLiveDataRegistration(4, hasBusinessLinkName);
    updateLiveDataRegistration(5, hasBusinessLink);
    updateLiveDataRegistration(6, actionsVisibility);
    updateLiveDataRegistration(7, metricsAvailable);
    LastVisitState visit = visitEntity != null ? visitEntity.getValue() : null;
    // safeUnbox turns null into false, so a missing model or value hides the rating bar and
    // selects the rate label.
    boolean editReview = ViewDataBinding.safeUnbox(canEditReview != null ? canEditReview.getValue() : null);
    Integer actions = actionsVisibility != null ? actionsVisibility.getValue() : null;

    TextViewBindingAdapter.setText(this.titleView, visit != null ? visit.getName() : null);
    TextViewBindingAdapter.setText(this.subtitleView, visit != null ? visit.getDateTime() : null);
    TextViewBindingAdapter.setText(this.dateView, visit != null ? visit.getMetricsDisplayDate() : null);
    ViewBindingsKt.setIsVisible(this.ratingBar, editReview);
    // A missing visit or rating shows zero stars.
    this.ratingBar.setRating(visit != null && visit.getReviewRating() != null ? visit.getReviewRating() : 0);
    ImageBindingAdapter.setImageUrl(this.iconView, visit != null ? visit.getStaffImageUrl() : null, null);
    ViewBindingsKt.setIsVisible(this.iconView, hasComments != null ? hasComments.getValue() : null);
    TextViewBindingAdapter.setText(this.valueView, businessLinkName != null ? businessLinkName.getValue() : null);
    ViewBindingsKt.setIsVisible(this.valueView, hasBusinessLinkName != null ? hasBusinessLinkName.getValue() : null);
    ViewBindingsKt.setIsVisible(this.badgeView, hasBusinessLink != null ? hasBusinessLink.getValue() : null);
    // actionsVisibility holds a View visibility constant; when it is null the button is GONE.
    this.actionButton.setVisibility(actions != null ? actions : View.GONE);
    // An editable review shows the edit label; otherwise the rate label is shown.
    this.actionButton.setText(editReview ? R.string.edit_review_button : R.string.rate_review_button);
    this.actionButton.setOnClickListener(mReviewClickListener);
    ViewBindingsKt.setIsVisible(this.secondaryButton, metricsAvailable != null ? metricsAvailable.getValue() : null);
    this.secondaryButton.setOnClickListener(mMetricsClickListener);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LastVisitViewModel viewModel = this.viewModel;
    // Clicks that arrive with no model set are dropped.
    if (viewModel == null) return;
    // Id 1 comes from the review button; the only other id created, 2, refreshes the visit with
    // metrics.
    if (sourceId == 1) {
      viewModel.emitReviewAction();
    } else {
      viewModel.refreshVisitWithMetrics();
    }
  }
}
