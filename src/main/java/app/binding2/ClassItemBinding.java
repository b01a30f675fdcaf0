/*
 * View binding for a class item row. bind checks the given root for eleven required child views by
 * ID and wraps them, together with the root itself, in one holder of final fields. The lookups run
 * in a fixed order inside a labeled block. The first null breaks out with id still holding that
 * view's ID, and the method throws a NullPointerException naming it, so no binding is built with a
 * missing view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class ClassItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout checkInBox;

    @NonNull
    public final IconTextView checkInIcon;

    @NonNull
    public final TextView classDate;

    @NonNull
    public final TextView classLength;

    @NonNull
    public final TextView classRoom;

    @NonNull
    public final TextView classTime;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView instructorPic;

    @NonNull
    public final TextView className;

    @NonNull
    public final TextView classType;

    @NonNull
    public final TextView instructor;

    @NonNull
    public final LinearLayout instructorInfo;

    /**
     * The parameter order differs from the field order: instructor is fifth and container is last.
     * Callers must pass arguments by this signature, and each assignment below maps by name.
     */
    private ClassItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkInBox,
            @NonNull IconTextView checkInIcon, @NonNull TextView classDate,
            @NonNull TextView instructor, @NonNull TextView classLength,
            @NonNull TextView className, @NonNull TextView classRoom, @NonNull TextView classTime,
            @NonNull TextView classType, @NonNull LinearLayout instructorInfo,
            @NonNull ImageView instructorPic, @NonNull LinearLayout container) {
        this.root = rootView;
        this.checkInBox = checkInBox;
        this.checkInIcon = checkInIcon;
        this.classDate = classDate;
        this.classLength = classLength;
        this.classRoom = classRoom;
        this.classTime = classTime;
        this.container = container;
        this.instructorPic = instructorPic;
        this.className = className;
        this.classType = classType;
        this.instructor = instructor;
        this.instructorInfo = instructorInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it names the view that was not
        // found under rootView.
        missingId: {
            id = R.id.checkInBox;
            LinearLayout checkInBox = ViewBindings.findChildViewById(rootView, R.id.checkInBox);
            if (checkInBox == null) {
                break missingId;
            }

            id = R.id.checkInIcon;
            IconTextView checkInIcon = ViewBindings.findChildViewById(rootView, R.id.checkInIcon);
            if (checkInIcon == null) {
                break missingId;
            }

            id = R.id.classDate;
            TextView classDate = ViewBindings.findChildViewById(rootView, R.id.classDate);
            if (classDate == null) {
                break missingId;
            }

            // The instructor field comes from the class_instructor ID. The separate
            // instructor_info ID below binds the instructorInfo layout.
            id = R.id.class_instructor;
            TextView instructor = ViewBindings.findChildViewById(rootView, R.id.class_instructor);
            if (instructor == null) {
                break missingId;
            }

            id = R.id.classLengthSpacesLeft;
            TextView classLength = ViewBindings.findChildViewById(rootView, R.id.classLengthSpacesLeft);
            if (classLength == null) {
                break missingId;
            }

            id = R.id.className;
            TextView className = ViewBindings.findChildViewById(rootView, R.id.className);
            if (className == null) {
                break missingId;
            }

            id = R.id.classRoom;
            TextView classRoom = ViewBindings.findChildViewById(rootView, R.id.classRoom);
            if (classRoom == null) {
                break missingId;
            }

            id = R.id.classTime;
            TextView classTime = ViewBindings.findChildViewById(rootView, R.id.classTime);
            if (classTime == null) {
                break missingId;
            }

            id = R.id.classType;
            TextView classType = ViewBindings.findChildViewById(rootView, R.id.classType);
            if (classType == null) {
                break missingId;
            }

            id = R.id.instructor_info;
            LinearLayout instructorInfo = ViewBindings.findChildViewById(rootView, R.id.instructor_info);
            if (instructorInfo == null) {
                break missingId;
            }

            id = R.id.instructor_pic;
            ImageView instructorPic = ViewBindings.findChildViewById(rootView, R.id.instructor_pic);
            if (instructorPic == null) {
                break missingId;
            }

            // container is not looked up; it is the root view itself, so container and getRoot()
            // return the same LinearLayout. A root that is not a LinearLayout makes this cast
            // throw ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new ClassItemBinding((LinearLayout) rootView, checkInBox, checkInIcon, classDate,
                    instructor, classLength, className, classRoom, classTime, classType,
                    instructorInfo, instructorPic, container);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a name for the
        // message. For example, a missing classRoom view breaks with id set to R.id.classRoom, and
        // the message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
