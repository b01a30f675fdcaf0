package com.weldaza.fma.views.fragments;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.mindbodyonline.domain.ClassTypeObject;

import org.koin.java.KoinJavaComponent;

import app.booking.BookDirections;
import app.schedule.classes.ClassScheduleLoader;
import kotlin.Lazy;
import profile.interactor.GetSelectedUserIdentityInfo;

/**
 * The classes tab of the schedule: the classes of the tab's programs on the selected day.
 */
public class ScheduleClasses extends ScheduleMainAbstract<ClassScheduleLoader> {

    private final Lazy<GetSelectedUserIdentityInfo> userIdentityInfo =
            KoinJavaComponent.inject(GetSelectedUserIdentityInfo.class);

    @Override
    protected void createPresenter() {
        setPresenter(new ClassScheduleLoader(getActivity(), getContactProvider(), mMboTab, userIdentityInfo.getValue()));
    }

    public void onItemClicked(Object item) {
        ClassTypeObject classTypeObject = (ClassTypeObject) item;
        View view = getView();
        if (view != null) {
            NavController navController = Navigation.findNavController(view);
            navController.navigate(BookDirections.Companion.actionToClassDetails(classTypeObject.getId(),
                    classTypeObject.getLocation().getSiteId(), true, false));
        }
    }

    protected void onLoadMore() {
        reloadToday();
    }

    protected boolean hasMorePages() {
        return !getPresenter().canRefresh();
    }
}
