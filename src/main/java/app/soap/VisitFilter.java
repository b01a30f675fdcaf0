package app.soap;

import com.weldaza.fma.model.Visit;

/**
 * Decides which visits are skipped for check-in reminders: late-cancelled visits and visits without a set time.
 */
public final class VisitFilter {

	private VisitFilter() {
	}

	public static boolean isFiltered(Visit visit) {
		return Boolean.TRUE.equals(visit.getLateCancelled())
				|| visit.isVisitTimeTBD()
				|| visit.getStartDateTime() == null;
	}
}
