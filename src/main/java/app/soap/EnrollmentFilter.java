package app.soap;

import com.weldaza.fma.model.ClassSchedule;

import java.util.Date;

/**
 * Decides which enrollments of an enrollment list are left out: unavailable ones and ones that have ended.
 */
public final class EnrollmentFilter {

	private EnrollmentFilter() {
	}

	public static boolean shouldRemove(ClassSchedule enrollment) {
		Date endDate = enrollment.getEndDate();
		return !enrollment.isAvailable() || (endDate != null && endDate.before(new Date()));
	}
}
