package app.soap;

import com.weldaza.fma.model.ClassData;

/**
 * Decides which classes of a class list are left out: inactive classes, and cancelled ones when asked to.
 */
public final class ClassDataFilter {

	private ClassDataFilter() {
	}

	public static boolean shouldRemove(ClassData classData, boolean excludeCanceled) {
		return Boolean.FALSE.equals(classData.getActive())
				|| (excludeCanceled && Boolean.TRUE.equals(classData.getIsCanceled()));
	}
}
