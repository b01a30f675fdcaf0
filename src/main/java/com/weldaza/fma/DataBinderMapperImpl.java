/*
 * Turns Android layout resource ids and root-view tags into typed binding objects for this app's
 * layouts, and turns numeric binding property ids back into property names. A layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The switch in getDataBinder
 * then compares the root view's tag with the expected "layout/<name>_0" string and builds the
 * matching binding class. LayoutTags maps tag strings to resource ids for getLayoutId, and
 * InnerBrLookup supplies convertBrIdToString. All three tables are static, are filled once in
 * static initializers, and are shared by every instance. collectDependencies returns two more
 * mappers for the binding library to consult alongside this one.
 */
package com.weldaza.fma;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ReviewHelpfulBinding;
import app.binding2.NextVisitModuleBindingImpl;
import app.binding2.ViewClassHeaderBinding;
import app.binding2.FragmentPassDetailBinding;
import app.binding2.ProgressLayoutBinding;
import app.binding2.EmptyStateBinding;
import app.binding2.SpotStatusBinding;
import app.binding2.AppointmentDetailsBinding;
import app.binding2.SelectSpotBinding;
import app.binding2.PerformanceMetricsBinding;
import app.binding2.SwipeListBinding;
import app.binding2.StaffItemBindingImpl;
import app.binding2.ClassDetailBinding;
import app.binding2.ProfileSwitchBinding;
import app.binding2.SummaryBinding;
import app.binding2.RatingRowBinding;
import app.binding2.ToolbarLayoutBinding;
import app.binding2.ClassDetailBinding3;
import app.binding2.ClassRateBinding;
import app.binding2.ReservationItemBinding;
import app.binding2.ToolbarBinding3;
import app.binding2.ClassDetailBinding4;
import app.binding2.CardTitleBinding;
import app.binding2.ScheduleFragmentBinding;
import app.binding2.UserProfileSummaryBindingImpl;
import app.binding2.FragmentUserSelectionBindingImpl;
import app.binding2.ViewUserItemBindingImpl;
import app.binding2.FragmentHomeBinding2;
import app.binding2.ViewFragmentHomeShimmerBinding;
import app.binding2.DialogBookingConfirmedBinding2;
import app.binding2.ViewAppointmentUserBinding;
import app.binding2.ListModuleBinding;
import app.binding2.ViewLastVisitModuleBinding;
import app.binding2.VideoThumbnailBindingImpl;
import app.binding2.SwitchUserBinding;
import app.binding2.TitleTextBindingImpl;
import app.binding2.CheckInButtonBindingImpl;
import app.binding2.VideoListDataBinding;
import app.binding2.DetailSectionBinding;
import app.binding2.ClassDetailBinding2;

/**
 * Adding a layout takes four matching edits: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a key in LayoutTags. The tag literal in
 * the case must equal the LayoutTags key exactly. Otherwise getLayoutId reports a layout for a tag
 * that getDataBinder then rejects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 41. They must stay positive and
   * distinct, because SparseIntArray.get returns 0 for a missing key and getDataBinder uses
   * "greater than 0" to decide that a layout belongs to this mapper. A constant of 0 would make
   * its layout look unlisted.
   */
  private static final int LAYOUT_ACTIVITYPERFORMANCEMETRICS = 1;

  private static final int LAYOUT_APPTOOLBARDATA = 2;

  private static final int LAYOUT_APPTOOLBARUSERSELECTION = 3;

  private static final int LAYOUT_DIALOGBOOKINGCONFIRMED = 4;

  private static final int LAYOUT_DIALOGREVIEWDETAIL = 5;

  private static final int LAYOUT_EMPTYSCREENLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTDETAIL = 7;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTSITEMS = 8;

  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTSCHEDULEENROLLMENTDETAIL = 11;

  private static final int LAYOUT_FRAGMENTSTAFFDETAIL = 12;

  private static final int LAYOUT_FRAGMENTUSERSELECTION = 13;

  private static final int LAYOUT_LOADINGOVERLAYDATA = 14;

  private static final int LAYOUT_REVIEWHEADER = 15;

  private static final int LAYOUT_VIEWAPPOINTMENTUSER = 16;

  private static final int LAYOUT_VIEWCHECKOUTUSER = 17;

  private static final int LAYOUT_VIEWCLASSCHECKEDIN = 18;

  private static final int LAYOUT_VIEWCLASSDESCRIPTION = 19;

  private static final int LAYOUT_VIEWCLASSHEADER = 20;

  private static final int LAYOUT_VIEWCLASSLOCATION = 21;

  private static final int LAYOUT_VIEWCLASSSPOTRESERVATION = 22;

  private static final int LAYOUT_VIEWCLASSSTAFF = 23;

  private static final int LAYOUT_VIEWCLASSUSER = 24;

  private static final int LAYOUT_VIEWCUSTOMCHARTMARKER = 25;

  private static final int LAYOUT_VIEWCUSTOMMESSAGEMODULE = 26;

  private static final int LAYOUT_VIEWENROLLMENTUSER = 27;

  private static final int LAYOUT_VIEWFRAGMENTHOMESHIMMER = 28;

  private static final int LAYOUT_VIEWLASTVISITMODULE = 29;

  private static final int LAYOUT_VIEWMORETEXTVIEW = 30;

  private static final int LAYOUT_VIEWNEWVIDEOSMODULE = 31;

  private static final int LAYOUT_VIEWNEXTVISITMODULE = 32;

  private static final int LAYOUT_VIEWNOUPCOMINGVISITMODULE = 33;

  private static final int LAYOUT_VIEWPERFORMANCEMETRICSLINECHART = 34;

  private static final int LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYBAR = 35;

  private static final int LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYITEM = 36;

  private static final int LAYOUT_VIEWUPCOMINGCLASS = 37;

  private static final int LAYOUT_VIEWUPCOMINGCLASSESMODULE = 38;

  private static final int LAYOUT_VIEWUSERITEM = 39;

  private static final int LAYOUT_VIEWUSERSELECTIONPOPUP = 40;

  private static final int LAYOUT_VIEWVIDEOTHUMBNAIL = 41;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the switch
   * dispatches on those local numbers. The initial capacity of 41 equals the number of puts below,
   * so the array does not have to grow while the class initializes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // The order of these puts does not affect lookups. Putting a resource id a second time would
    // silently replace the earlier value, so each layout must appear exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_metrics, LAYOUT_ACTIVITYPERFORMANCEMETRICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar_data, LAYOUT_APPTOOLBARDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar_user_selection, LAYOUT_APPTOOLBARUSERSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_booking_confirmed, LAYOUT_DIALOGBOOKINGCONFIRMED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_detail, LAYOUT_DIALOGREVIEWDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_screen_layout, LAYOUT_EMPTYSCREENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_detail, LAYOUT_FRAGMENTAPPOINTMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointments_items, LAYOUT_FRAGMENTAPPOINTMENTSITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_enrollment_detail, LAYOUT_FRAGMENTSCHEDULEENROLLMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_staff_detail, LAYOUT_FRAGMENTSTAFFDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_selection, LAYOUT_FRAGMENTUSERSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_overlay_data, LAYOUT_LOADINGOVERLAYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_header, LAYOUT_REVIEWHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appointment_user, LAYOUT_VIEWAPPOINTMENTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_user, LAYOUT_VIEWCHECKOUTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_checked_in, LAYOUT_VIEWCLASSCHECKEDIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_description, LAYOUT_VIEWCLASSDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_header, LAYOUT_VIEWCLASSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_location, LAYOUT_VIEWCLASSLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_spot_reservation, LAYOUT_VIEWCLASSSPOTRESERVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_staff, LAYOUT_VIEWCLASSSTAFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_user, LAYOUT_VIEWCLASSUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_chart_marker, LAYOUT_VIEWCUSTOMCHARTMARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_message_module, LAYOUT_VIEWCUSTOMMESSAGEMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_enrollment_user, LAYOUT_VIEWENROLLMENTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_home_shimmer, LAYOUT_VIEWFRAGMENTHOMESHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_last_visit_module, LAYOUT_VIEWLASTVISITMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_text_view, LAYOUT_VIEWMORETEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_videos_module, LAYOUT_VIEWNEWVIDEOSMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_next_visit_module, LAYOUT_VIEWNEXTVISITMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_upcoming_visit_module, LAYOUT_VIEWNOUPCOMINGVISITMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_performance_metrics_line_chart, LAYOUT_VIEWPERFORMANCEMETRICSLINECHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_performance_metrics_summary_bar, LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_performance_metrics_summary_item, LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upcoming_class, LAYOUT_VIEWUPCOMINGCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upcoming_classes_module, LAYOUT_VIEWUPCOMINGCLASSESMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item, LAYOUT_VIEWUSERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_selection_popup, LAYOUT_VIEWUSERSELECTIONPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_thumbnail, LAYOUT_VIEWVIDEOTHUMBNAIL);
  }

  /**
   * Builds a new list on every call with one new instance of each of two other mappers: the
   * binding library's base adapters mapper and the one in the com.mindbodyonline.android.pas
   * package. The capacity of 2 matches the two adds. Nothing is cached, so repeated calls allocate
   * new mapper objects each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mindbodyonline.android.pas.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single root view. It resolves layoutId to a local number, requires the view to carry a
   * non-null tag, then chooses the binding class whose expected tag string equals that tag. It
   * returns null when layoutId is not in the lookup or has no matching case. It throws when the
   * view is untagged or tagged for another layout. Example: R.layout.fragment_home resolves to
   * local number 10, LAYOUT_FRAGMENTHOME, and a view tagged "layout/fragment_home_0" yields a new
   * FragmentHomeBinding2 built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id, including 0, comes back as 0 here, because that is SparseIntArray's
    // default for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids listed in this mapper pass this check. Any other id skips the tag check and falls
    // through to return null, so an untagged view from a layout not listed here gets null rather
    // than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with string literals through String.equals. A tag of any
      // other type fails every comparison, even if its toString text would match.
      final Object tag = view.getTag();
      // An untagged view is a hard error here, not a miss. The exception is thrown before the
      // switch, so the message is the same whichever listed layout was requested.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: one exact tag literal, one binding constructor, and an
      // IllegalArgumentException that names the layout and echoes the tag it received. A local
      // number with no case leaves the switch and reaches return null.
      switch(localizedLayoutId) {
        case  LAYOUT_APPTOOLBARDATA: {
          // The literal is the receiver of equals, so the test works whatever the tag's runtime
          // type is. This string must match the key "layout/app_toolbar_data_0" in LayoutTags
          // exactly.
          if ("layout/app_toolbar_data_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          // Reached when the view has a tag that is not this layout's string. For example, a view
          // tagged "layout/fragment_home_0" passed with R.layout.app_toolbar_data gives a message
          // that names app_toolbar_data and shows the received tag.
          throw new IllegalArgumentException("The tag for app_toolbar_data is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOOLBARUSERSELECTION: {
          if ("layout/app_toolbar_user_selection_0".equals(tag)) {
            return new ToolbarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toolbar_user_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKINGCONFIRMED: {
          if ("layout/dialog_booking_confirmed_0".equals(tag)) {
            return new DialogBookingConfirmedBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_booking_confirmed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEWDETAIL: {
          if ("layout/dialog_review_detail_0".equals(tag)) {
            return new ReviewHelpfulBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSCREENLAYOUT: {
          if ("layout/empty_screen_layout_0".equals(tag)) {
            return new FragmentPassDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENTDETAIL: {
          if ("layout/fragment_appointment_detail_0".equals(tag)) {
            return new AppointmentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENTSITEMS: {
          if ("layout/fragment_appointments_items_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointments_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new ClassDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        // Local number 10 from the lookup lands here. It accepts only the exact tag
        // "layout/fragment_home_0" and builds FragmentHomeBinding2 from the same component and
        // view the caller passed.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEENROLLMENTDETAIL: {
          if ("layout/fragment_schedule_enrollment_detail_0".equals(tag)) {
            return new ClassDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_enrollment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFFDETAIL: {
          if ("layout/fragment_staff_detail_0".equals(tag)) {
            return new ClassDetailBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSELECTION: {
          if ("layout/fragment_user_selection_0".equals(tag)) {
            return new FragmentUserSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGOVERLAYDATA: {
          if ("layout/loading_overlay_data_0".equals(tag)) {
            return new ProgressLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_overlay_data is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWHEADER: {
          if ("layout/review_header_0".equals(tag)) {
            return new RatingRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for review_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPOINTMENTUSER: {
          if ("layout/view_appointment_user_0".equals(tag)) {
            return new ViewAppointmentUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appointment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHECKOUTUSER: {
          if ("layout/view_checkout_user_0".equals(tag)) {
            return new SwitchUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_checkout_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSCHECKEDIN: {
          if ("layout/view_class_checked_in_0".equals(tag)) {
            return new CheckInButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_checked_in is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSDESCRIPTION: {
          if ("layout/view_class_description_0".equals(tag)) {
            return new DetailSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSHEADER: {
          if ("layout/view_class_header_0".equals(tag)) {
            return new ViewClassHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSLOCATION: {
          if ("layout/view_class_location_0".equals(tag)) {
            return new SpotStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSSPOTRESERVATION: {
          if ("layout/view_class_spot_reservation_0".equals(tag)) {
            return new SelectSpotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_spot_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSSTAFF: {
          if ("layout/view_class_staff_0".equals(tag)) {
            return new StaffItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSUSER: {
          if ("layout/view_class_user_0".equals(tag)) {
            return new ProfileSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMCHARTMARKER: {
          if ("layout/view_custom_chart_marker_0".equals(tag)) {
            return new ClassRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_chart_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMMESSAGEMODULE: {
          if ("layout/view_custom_message_module_0".equals(tag)) {
            return new CardTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_message_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENROLLMENTUSER: {
          if ("layout/view_enrollment_user_0".equals(tag)) {
            return new UserProfileSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_enrollment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFRAGMENTHOMESHIMMER: {
          if ("layout/view_fragment_home_shimmer_0".equals(tag)) {
            return new ViewFragmentHomeShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fragment_home_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLASTVISITMODULE: {
          if ("layout/view_last_visit_module_0".equals(tag)) {
            return new ViewLastVisitModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_last_visit_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMORETEXTVIEW: {
          if ("layout/view_more_text_view_0".equals(tag)) {
            return new TitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEWVIDEOSMODULE: {
          if ("layout/view_new_videos_module_0".equals(tag)) {
            return new VideoListDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_new_videos_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEXTVISITMODULE: {
          if ("layout/view_next_visit_module_0".equals(tag)) {
            return new NextVisitModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_next_visit_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOUPCOMINGVISITMODULE: {
          if ("layout/view_no_upcoming_visit_module_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_upcoming_visit_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERFORMANCEMETRICSLINECHART: {
          if ("layout/view_performance_metrics_line_chart_0".equals(tag)) {
            return new PerformanceMetricsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_performance_metrics_line_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYBAR: {
          if ("layout/view_performance_metrics_summary_bar_0".equals(tag)) {
            return new ClassDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_performance_metrics_summary_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERFORMANCEMETRICSSUMMARYITEM: {
          if ("layout/view_performance_metrics_summary_item_0".equals(tag)) {
            return new SummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_performance_metrics_summary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPCOMINGCLASS: {
          if ("layout/view_upcoming_class_0".equals(tag)) {
            return new ReservationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_upcoming_class is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPCOMINGCLASSESMODULE: {
          if ("layout/view_upcoming_classes_module_0".equals(tag)) {
            return new ScheduleFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_upcoming_classes_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERITEM: {
          if ("layout/view_user_item_0".equals(tag)) {
            return new ViewUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERSELECTIONPOPUP: {
          if ("layout/view_user_selection_popup_0".equals(tag)) {
            return new ListModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_selection_popup is invalid. Received: " + tag);
        }
        // LAYOUT_VIEWVIDEOTHUMBNAIL is 41, the highest local number, and matches the last entry in
        // each of the two lookup tables.
        case  LAYOUT_VIEWVIDEOTHUMBNAIL: {
          if ("layout/view_video_thumbnail_0".equals(tag)) {
            return new VideoThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_thumbnail is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper produced no binding for the request: either layoutId was not in
    // INTERNAL_LAYOUT_ID_LOOKUP, or its local number matched no case. No exception is thrown on
    // this path, and the tag is never read when the id is unknown.
    return null;
  }

  /**
   * Looks up a layout resource id from a view tag string through LayoutTags. A null tag and an
   * unknown tag both give 0, the same "not listed" value INTERNAL_LAYOUT_ID_LOOKUP uses. Example:
   * "layout/view_user_item_0" returns R.layout.view_user_item, while "layout/view_user_item_1"
   * returns 0 because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null skips the map lookup. The result is the same 0 that an unknown tag
    // gets further down.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and a miss returns null rather than a default value.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    // The null test has to come before unboxing. Returning tmpVal directly when it is null would
    // throw a NullPointerException from the int conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant that takes several root views and examines only the first view's tag. It returns null
   * for a null or empty array, and also for every other input that passes the checks, since the
   * method has no switch. Its only other outcome is the RuntimeException when a listed layout's
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Testing length before reading views[0] stops an empty array from throwing
    // ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view method. Unknown ids give 0 and skip
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a binding property id to its name through InnerBrLookup. Ids outside 0 to 12 return null,
   * because SparseArray.get yields null for a missing key. Example: 11 gives "viewModel" and 13
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Fixed table of thirteen property ids, 0 through 12, each mapped to a name. As a nested class
   * it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the entries below. Keys must stay unique, because a repeated put
     * would replace the earlier name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 maps to "_all" like any other key, so convertBrIdToString(0) returns that string
      // rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "error");
      sKeys.put(2, "isUserLocked");
      sKeys.put(3, "loading");
      sKeys.put(4, "roomLayoutDescription");
      sKeys.put(5, "roomLayoutName");
      sKeys.put(6, "shouldLock");
      sKeys.put(7, "text");
      sKeys.put(8, "title");
      sKeys.put(9, "user");
      sKeys.put(10, "userViewModel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "viewState");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId. As a nested class, its HashMap is built the
   * first time getLayoutId receives a non-null tag. Each key is "layout/", then the layout's
   * resource name, then "_0", and matches the literal in that layout's getDataBinder case.
   */
  private static class LayoutTags {
    /**
     * Holds one entry for each of the 41 LAYOUT_ constants.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(41);

    static {
      // The values are the same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the result of
      // getLayoutId can go straight into getDataBinder. Example: "layout/fragment_home_0" gives
      // R.layout.fragment_home, which gives local number 10, which gives FragmentHomeBinding2.
      layoutIdsByTag.put("layout/activity_performance_metrics_0", R.layout.activity_performance_metrics);
            layoutIdsByTag.put("layout/app_toolbar_data_0", R.layout.app_toolbar_data);
            layoutIdsByTag.put("layout/app_toolbar_user_selection_0", R.layout.app_toolbar_user_selection);
            layoutIdsByTag.put("layout/dialog_booking_confirmed_0", R.layout.dialog_booking_confirmed);
            layoutIdsByTag.put("layout/dialog_review_detail_0", R.layout.dialog_review_detail);
            layoutIdsByTag.put("layout/empty_screen_layout_0", R.layout.empty_screen_layout);
            layoutIdsByTag.put("layout/fragment_appointment_detail_0", R.layout.fragment_appointment_detail);
            layoutIdsByTag.put("layout/fragment_appointments_items_0", R.layout.fragment_appointments_items);
            layoutIdsByTag.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
            layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutIdsByTag.put("layout/fragment_schedule_enrollment_detail_0", R.layout.fragment_schedule_enrollment_detail);
            layoutIdsByTag.put("layout/fragment_staff_detail_0", R.layout.fragment_staff_detail);
            layoutIdsByTag.put("layout/fragment_user_selection_0", R.layout.fragment_user_selection);
            layoutIdsByTag.put("layout/loading_overlay_data_0", R.layout.loading_overlay_data);
            layoutIdsByTag.put("layout/review_header_0", R.layout.review_header);
            layoutIdsByTag.put("layout/view_appointment_user_0", R.layout.view_appointment_user);
            layoutIdsByTag.put("layout/view_checkout_user_0", R.layout.view_checkout_user);
            layoutIdsByTag.put("layout/view_class_checked_in_0", R.layout.view_class_checked_in);
            layoutIdsByTag.put("layout/view_class_description_0", R.layout.view_class_description);
            layoutIdsByTag.put("layout/view_class_header_0", R.layout.view_class_header);
            layoutIdsByTag.put("layout/view_class_location_0", R.layout.view_class_location);
            layoutIdsByTag.put("layout/view_class_spot_reservation_0", R.layout.view_class_spot_reservation);
            layoutIdsByTag.put("layout/view_class_staff_0", R.layout.view_class_staff);
            layoutIdsByTag.put("layout/view_class_user_0", R.layout.view_class_user);
            layoutIdsByTag.put("layout/view_custom_chart_marker_0", R.layout.view_custom_chart_marker);
            layoutIdsByTag.put("layout/view_custom_message_module_0", R.layout.view_custom_message_module);
            layoutIdsByTag.put("layout/view_enrollment_user_0", R.layout.view_enrollment_user);
            layoutIdsByTag.put("layout/view_fragment_home_shimmer_0", R.layout.view_fragment_home_shimmer);
            layoutIdsByTag.put("layout/view_last_visit_module_0", R.layout.view_last_visit_module);
            layoutIdsByTag.put("layout/view_more_text_view_0", R.layout.view_more_text_view);
            layoutIdsByTag.put("layout/view_new_videos_module_0", R.layout.view_new_videos_module);
            layoutIdsByTag.put("layout/view_next_visit_module_0", R.layout.view_next_visit_module);
            layoutIdsByTag.put("layout/view_no_upcoming_visit_module_0", R.layout.view_no_upcoming_visit_module);
            layoutIdsByTag.put("layout/view_performance_metrics_line_chart_0", R.layout.view_performance_metrics_line_chart);
            layoutIdsByTag.put("layout/view_performance_metrics_summary_bar_0", R.layout.view_performance_metrics_summary_bar);
            layoutIdsByTag.put("layout/view_performance_metrics_summary_item_0", R.layout.view_performance_metrics_summary_item);
            layoutIdsByTag.put("layout/view_upcoming_class_0", R.layout.view_upcoming_class);
            layoutIdsByTag.put("layout/view_upcoming_classes_module_0", R.layout.view_upcoming_classes_module);
            layoutIdsByTag.put("layout/view_user_item_0", R.layout.view_user_item);
            layoutIdsByTag.put("layout/view_user_selection_popup_0", R.layout.view_user_selection_popup);
            layoutIdsByTag.put("layout/view_video_thumbnail_0", R.layout.view_video_thumbnail);
    }
  }
}
