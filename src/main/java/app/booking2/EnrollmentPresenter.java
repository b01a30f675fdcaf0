/*
 * Enrolls the client in one class schedule through ScheduleEnrollmentViewModel. setSchedule stores
 * the schedule and starts the base loading flow. retry enrolls the stored schedule and forwards
 * the setup, error, settings and enrollment callbacks to the listener.
 */
package app.booking2;

import androidx.fragment.app.Fragment;

import com.weldaza.fma.model.AddClientsToEnrollmentsResponse;
import com.weldaza.fma.model.ClassSchedule;

import app.location2.CredentialsManager;
import app.model3.ResultState;

import feature.book.viewmodel.ScheduleEnrollmentViewModel;

import dorletec.AllowCreateSubscriberClientProfileResult;

public class EnrollmentPresenter extends BasePresenter<AddClientsToEnrollmentsResponse, EnrollmentPresenter.Callback2> {

    private final ScheduleEnrollmentViewModel enrollmentService;
    private ClassSchedule schedule;

    @Override
    protected void retry() {
        // With no stored schedule, retry does nothing.
        if (schedule != null) {
            enrollmentService.enroll(schedule, new Callback2() {
                @Override
                public void onEnrolled(ClassSchedule schedule, ResultState state) {
                    setInProgress(false);
                    // Reports the stored schedule rather than the callback's argument. It then
                    // clears the field, so a later retry does nothing until setSchedule is called
                    // again.
                    getListener().onEnrolled(EnrollmentPresenter.this.schedule, state);
                    EnrollmentPresenter.this.schedule = null;
                }

                @Override
                public void onSetupComplete() {
                    getListener().onSetupComplete();
                }

                @Override
                public void onError(Exception exception) {
                    getListener().onError(exception);
                }

                @Override
                public void onSettingsLoaded(AllowCreateSubscriberClientProfileResult result) {
                    getListener().onSettingsLoaded(result);
                }
            });
        }
    }

    /**
     * retry enrolls whichever schedule was stored last here.
     */
    public void setSchedule(ClassSchedule classSchedule) {
        this.schedule = classSchedule;
        beginLoading();
    }

    /**
     * @param fragment
     * @param cache             - controller cache reference
     * @param listener          - the link back to calling objects
     * @param enrollmentService - performs the enrollment
     */
    public EnrollmentPresenter(Fragment fragment, CredentialsManager cache,
                               Callback2 listener, ScheduleEnrollmentViewModel enrollmentService) {
        super(fragment, cache, listener);
        this.enrollmentService = enrollmentService;
    }

    /**
     * Adds the enrollment result to the setup, error and settings callbacks inherited from
     * PresenterListener.
     */
    public interface Callback2 extends PresenterListener {
        void onEnrolled(ClassSchedule schedule, ResultState state);
    }


}
