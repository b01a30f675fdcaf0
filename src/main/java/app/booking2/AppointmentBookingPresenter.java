/*
 * Drives booking, cancellation and session-time loading for an appointment screen, and reports
 * each outcome through AppointmentBookingListener callbacks. A booking is staged by setPending,
 * which saves the item, date and notes and starts the base-class load. retry, which the base class
 * calls on one of its setup paths, submits the staged booking through the view model, and
 * onBookingResult maps the returned AppointmentState to a callback. Cancellation and session-time
 * lookups each keep their request in a field, so a new call cancels the earlier one, and the field
 * is cleared when a response or error arrives. Every operation raises the inherited in-progress
 * flag and lowers it on completion, and booking and cancel outcomes are sent to analytics.
 */
package app.booking2;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.remote.MembershipRepository;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Time;
import com.weldaza.fma.model.Visit;
import com.weldaza.horizonfitnesscenter.R;

import app.location2.CredentialsManager;
import app.model3.AppointmentState;
import app.request.AddOrUpdateAppointmentsRequest;
import app.request.GetActiveSessionTimesRequest;
import app.util.AnalyticsManager;
import app.util.StringUtils;
import feature.book.viewmodel.AppointmentDetailViewModel;

import org.apache.commons.lang3.time.DateFormatUtils;

import payment.authentication.ApiException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class AppointmentBookingPresenter extends BasePresenter<AddOrUpdateAppointmentsResponse, AppointmentBookingPresenter.AppointmentBookingListener> {

    /**
     * Outstanding cancel request: set in requestAppointmentUpdate and reset to null by both its
     * response and error handlers, so a second cancel can abort a first one still in flight.
     */
    private AddOrUpdateAppointmentsRequest lateCancelRequest;
    /**
     * Outstanding session-time lookup, managed the same way by loadSessionTimes and its two
     * handlers.
     */
    private GetActiveSessionTimesRequest sessionTimesRequest;

    /**
     * Resolved through Koin on the first getValue; used only to call clearMemberships after a
     * successful booking or cancellation.
     */
    private Lazy<MembershipRepository> analyticsLazy = KoinJavaComponent.inject(MembershipRepository.class);

    /**
     * Booking staged by setPending and consumed by retry; retry uses a null pendingItem to tell
     * that there is nothing to resubmit.
     */
    private ScheduleItem pendingItem = null;
    private Date pendingDate = null;
    private String pendingNotes = null;
    /**
     * Performs the booking itself; its callback delivers an AppointmentState to onBookingResult.
     */
    private AppointmentDetailViewModel bookingService;

    public interface AppointmentBookingListener extends BasePresenter.PresenterListener {
        void onPaymentRequired(Appointment appointmentRequest);
        void onSessionTimesLoaded(List<Time> sessionTimes);
        void onSessionTimesError(Exception ex);
        void onAppointmentBooked(Appointment bookedAppointment);
        void onLateCancelWarning(@StringRes int message);
        void onAppointmentUpdated(Appointment cancelledAppointment);
        void onCancelError(Exception ex);
    }

    public AppointmentBookingPresenter(Fragment parent, CredentialsManager siteConfig, final AppointmentBookingListener listener, AppointmentDetailViewModel bookingService) {
        super(parent, siteConfig, listener);
        this.bookingService = bookingService;
    }


    /**
     * Clears the request slot and progress flag first so a new cancel can start, then reports
     * success with the returned appointment, or turns the response's humanized message resource
     * into user text. The analytics event is sent on every path, including the late-cancel
     * warning.
     */
    private void onCancelResponse(final Visit visit, final Boolean isLateCancel, AddOrUpdateAppointmentsResponse response) {
        lateCancelRequest = null;
        setInProgress(false);

        String message = null;
        Map<String, String> analyticsProperties = new HashMap<>();

        analyticsProperties.put("appointmentID", String.valueOf(visit.getAppointmentID()));
        analyticsProperties.put("isLateCancel", String.valueOf(isLateCancel));

        analyticsProperties.put("API response Status", response.getStatus());

        if (response.isSuccess()) {
            analyticsLazy.getValue().clearMemberships();
            Appointment cancelledAppointment = response.getAppointment();
            if (getListener() != null) {
                getListener().onAppointmentUpdated(cancelledAppointment);
            }
        } else {
            int customerMessageResource = response.getHumanizedMessageResource();
            String name;
            // The name placed in error messages comes from the response's session type when
            // present, and otherwise from the visit.
            if (response.getAppointment() != null && response.getAppointment().getSessionType() != null) {
                name = response.getAppointment().getSessionType().getName();
            } else {
                name = visit.getName();
            }

            // The chosen message decides what happens next: a non-null message goes to
            // onCancelError, while null (the late-cancel warning) skips it because
            // onLateCancelWarning has already told the listener.
            switch(customerMessageResource) {
                case R.string.appointment_error_default:
                    message = Application.getInstance().getString(customerMessageResource, name, response.getErrorString());
                    break;

                case R.string.appointment_no_payment:
                    message = Application.getInstance().getString(customerMessageResource, name);
                    break;

                case R.string.appointment_late_cancel_no_visits:
                    // The second placeholder is the site's contact title when site info has one,
                    // and otherwise the app name.
                    CredentialsManager siteConfig = CredentialsManager.getInstance(Application.getInstance());
                    String siteTitle;

                    if (siteConfig.getSiteInfo() != null && siteConfig.getSiteInfo().getContact() != null) {
                        siteTitle = siteConfig.getSiteInfo().getContact().getTitle();
                    } else {
                        siteTitle = Application.getInstance().getString(R.string.app_name);
                    }
                    message = Application.getInstance().getString(R.string.appointment_late_cancel_no_visits, name, siteTitle);
                    break;

                case R.string.appointment_invalid_time:
                case R.string.class_error_client_already_booked:
                    message = Application.getInstance().getString(customerMessageResource);
                    break;

                case R.string.appointment_late_cancel_warning_msg:
                    if (getListener() != null) {
                        getListener().onLateCancelWarning(customerMessageResource);
                    }
                    message = null;
                    break;

                // Unknown resources give an empty message, which still reaches onCancelError, but
                // with a null exception.
                default:
                    message = "";
                    break;
            }


            // Example: an unknown resource gives "", so ErrorMessage is logged as "", ex stays
            // null because the text is blank, and the listener receives onCancelError(null).
            if (message != null) {
                analyticsProperties.put("ErrorMessage", message);
                ApiException ex = null;

                if (!StringUtils.isBlank(message)) {
                    ex = new ApiException(message);
                }

                if (getListener() != null) {
                    getListener().onCancelError(ex);
                }
            }
        }

        AnalyticsManager.getInstance().trackEventWithProperties("AddOrUpdateAppointmentsCancel", analyticsProperties);
    }

    /**
     * Maps the view model's result to one callback and one analytics status. Booked goes to
     * onAppointmentBooked, Empty goes to onPaymentRequired with a rebuilt Appointment, Idle gives
     * the invalid-time error, and any other state is handled as Failed. Returns Unit to satisfy
     * the Kotlin callback type.
     */
    private Unit onBookingResult(ScheduleItem scheduleItem, Date startTime, String notes,  AppointmentState result) {
            setInProgress(false);

            String message = null;
            String statusMessage;
            Appointment appointmentRequest;
            Map<String, String> analyticsProperties = new HashMap<>();
            // Staff, session type and startTime must be non-null, because all three are read
            // before any branch runs.
            analyticsProperties.put("staffID", String.valueOf(scheduleItem.getStaff().getId()));
            analyticsProperties.put("sessionTypeID", String.valueOf(scheduleItem.getSessionType().getId()));
            analyticsProperties.put("startDateTime", startTime.toString());


            if(result instanceof AppointmentState.Booked){
                statusMessage = "Booked";
                analyticsLazy.getValue().clearMemberships();
                if (getListener() != null) {
                    getListener().onAppointmentBooked(((AppointmentState.Booked)result).getAppointment());
                }
            }else{
                // Empty means payment is needed, so an appointment is rebuilt from the schedule
                // item with the same session, staff, time, notes and location for the listener to
                // take to payment.
                if(result instanceof AppointmentState.Empty){
                    statusMessage = "Payment Required";
                    if (getListener() != null) {
                        Appointment.Builder builder = new Appointment.Builder();
                        builder.setSessionType(scheduleItem.getSessionType());
                        builder.setStaff(scheduleItem.getStaff());
                        // DateFormatUtils.ISO_DATETIME_FORMAT writes local date and time in ISO
                        // 8601 form without a zone offset.
                        builder.setStartDateTimeString(DateFormatUtils.ISO_DATETIME_FORMAT.format(startTime));
                        builder.setNotes(notes);
                        builder.setLocation(scheduleItem.getLocation());
                        appointmentRequest = builder.build();
                        if (getListener() != null) {
                            getListener().onPaymentRequired(appointmentRequest);
                        }
                    }
                }else{
                    statusMessage = "Failed";
                    // Idle replaces the "Failed" status with "Invalid Time" and uses the
                    // invalid-time message.
                    if(result instanceof AppointmentState.Idle){
                        message = Application.getInstance().getString(R.string.appointment_invalid_time);
                        statusMessage = "Invalid Time";
                    }else{
                        // A non-empty session name is wrapped with the failure text in the default
                        // error template; otherwise the raw failure message is shown.
                        if (scheduleItem.getSessionType().getName() != null && !scheduleItem.getSessionType().getName().isEmpty()) {
                            analyticsProperties.put("ErrorMessage", ((AppointmentState.Failed)result).getMessage());
                            message = Application.getInstance().getString(R.string.appointment_error_default,
                                    scheduleItem.getSessionType().getName(), ((AppointmentState.Failed)result).getMessage());
                        } else {
                            analyticsProperties.put("ErrorMessage", ((AppointmentState.Failed)result).getMessage());
                            message = ((AppointmentState.Failed)result).getMessage();
                        }
                    }

                    // Both Idle and Failed report through the base onError, not a booking-specific
                    // callback.
                    if (getListener() != null) {
                        getListener().onError(new ApiException(message));
                    }
                }
            }

            // The status is one of Booked, Payment Required, Invalid Time or Failed.
            analyticsProperties.put("API response Status",statusMessage);

            AnalyticsManager.getInstance().trackEventWithProperties("AddOrUpdateAppointments", analyticsProperties);
        return Unit.INSTANCE;
    }



    private void onSessionTimesResponse(GetActiveSessionTimesResponse response) {
        sessionTimesRequest = null;
        setInProgress(false);
        if (getListener() != null) {
            getListener().onSessionTimesLoaded(response.getTimes());
        }
    }

    /**
     * The booking is not sent here; it waits until the base-class load completes and retry runs.
     */
    public void setPending(ScheduleItem item, Date startTime, String notes) {
        pendingItem = item;
        pendingDate = startTime;
        pendingNotes = notes;
        beginLoading();
    }

    /**
     * Clears the staged booking before submitting, so a later retry without a new setPending
     * reports an error instead of booking twice.
     */
    protected void submitBooking( final ScheduleItem item, final Date startTime, final String notes) {
        setInProgress(true);
        this.pendingItem = null;
        this.pendingDate = null;
        this.pendingNotes = null;
        // The original arguments travel with the result so onBookingResult can log them and
        // rebuild a payment request.
        bookingService.submitBooking(item, startTime, notes, result -> {
            return onBookingResult(item, startTime, notes, result);
        });
    }

    public void cancelAppointment(final Visit item, final Boolean isLateCancel) {
        requestAppointmentUpdate(item, isLateCancel);
    }
    /**
     * Cancels any lookup still in flight so only the latest item's times reach the listener. The
     * time window runs from the item's start to its bookable end.
     */
    public void loadSessionTimes(ScheduleItem item) {
        if (sessionTimesRequest != null) {
            sessionTimesRequest.cancel();
        }
        Integer sessionId = item.getSessionType().getId();
        Date now = item.getStartDateTime();
        Date lastStartTime = item.getBookableEndDateTime();

        // A network error clears the slot and progress flag and passes the VolleyError to
        // onSessionTimesError.
        sessionTimesRequest = new GetActiveSessionTimesRequest(sessionId, now, lastStartTime, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sessionTimesRequest = null;
                setInProgress(false);
                if (getListener() != null) {
                    getListener().onSessionTimesError(volleyError);
                }
            }
        },
                response -> AppointmentBookingPresenter.this.onSessionTimesResponse(response));
        setInProgress(true);
        sessionTimesRequest.start();
    }

    @Override
    protected void retry() {
        // With nothing staged, progress ends and the retry string is reported as an error.
        if (pendingItem != null) {
            submitBooking(pendingItem, pendingDate, pendingNotes);
        } else {
            setInProgress(false);
            if (getListener() != null) {
                getListener().onError(new ApiException(Application.getInstance().getString(R.string.retry)));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isInProgress() {
        return super.isInProgress();
    }
    /**
     * Replaces any outstanding cancel request, resolves the site id, then starts the new request
     * with progress raised.
     */
    private void requestAppointmentUpdate(final Visit visit, final Boolean isLateCancel) {
        if (lateCancelRequest != null) {
            lateCancelRequest.cancel();
        }

        long cancelSiteId;
        Location location = visit.getLocation();

        // Uses the visit location's site id when it is present, and otherwise the current site
        // from CredentialsManager; that fallback string must parse as a long or parseLong throws
        // before any request is built.
        if (location != null && location.getSiteId() != null) {
            cancelSiteId = Long.valueOf(location.getSiteId()).longValue();
        } else {
            cancelSiteId = Long.parseLong(CredentialsManager.getInstance(Application.getInstance()).getSite().getSiteId());
        }

        lateCancelRequest = new AddOrUpdateAppointmentsRequest(visit.getAppointmentID(),
                cancelSiteId,
                isLateCancel,
                true, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                lateCancelRequest = null;
                setInProgress(false);
                if (getListener() != null) {
                    getListener().onCancelError(volleyError);
                }
            }
        }, response -> {
            AppointmentBookingPresenter.this.onCancelResponse(visit, isLateCancel, response);
        });
        setInProgress(true);
        lateCancelRequest.start();
    }
}
