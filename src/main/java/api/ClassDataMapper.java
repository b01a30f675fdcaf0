/*
 * Converts a ClassData model into the ClassTypeObject domain shape, creating it as a
 * FavoriteClass. The conversion copies location, staff, room, description, formatted times,
 * capacity counts and visits, and picks a numeric booking status. toClassTypeObject calls the
 * public helpers toLocation, toStaff, toVisits and toVisit, which can also be used on their own. A
 * waitlist entry takes priority over the class state when choosing the status.
 */
package api;

import com.weldaza.fma.core.data.remote.model.Room;
import com.weldaza.fma.core.data.remote.model.Status;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.WaitlistEntry;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.FavoriteClass;
import com.mindbodyonline.domain.Location;
import com.mindbodyonline.domain.Staff;
import com.mindbodyonline.domain.Visit;

import java.util.List;

public class ClassDataMapper {

    /**
     * classData, its class state and its start and end times must not be null. Location, staff,
     * room, description, counts and visits are null-tolerant.
     */
    public static ClassTypeObject toClassTypeObject(ClassData classData) {
        ClassTypeObject typeObject = new FavoriteClass();

        typeObject.setLocation(toLocation(classData.getLocation()));
        if (classData.getStaff() != null) {
            typeObject.setStaff(toStaff(classData.getStaff()));
        }
        if (classData.getResource() != null) {
            typeObject.setRoom(new Room(classData.getResource().getId(), classData.getResource().getName()));
        }

        String dateString;

        Status status;

        // A waitlist entry wins over any class state. A full class with an entry still gets status
        // 13, plus the waitlist id and position.
        if (classData.getWaitlistEntry() != null) {
            status = new Status(13, "Client on waitlist");

            WaitlistEntry waitlistEntry = classData.getWaitlistEntry();
            typeObject.setWaitlistID(waitlistEntry.getID());
            typeObject.setWaitlistPosition(waitlistEntry.getPosition());
        } else {
            switch (classData.getClassState()) {
                case AVAILABLE:
                    status = new Status(1, "Bookable");
                    break;
                case RESERVED:
                    status = new Status(2, "Booked");
                    break;
                case FULL:
                    status = new Status(5, "Class Full");
                    break;
                // CANCELED falls through, so it gets the same status 9 as NOT_AVAILABLE.
                case CANCELED:
                    // fall through
                case NOT_AVAILABLE:
                    status = new Status(9, "Unavailable");
                    break;
                case HAS_WAITLIST:
                    status = new Status(6, "Can add to waitlist");
                    break;
                // Any state not listed, including values added to the enum later, maps to status
                // 11.
                default:
                    status = new Status(11, "Online booking not available");
                    break;
            }
        }
        typeObject.setStatus(status);

        ClassDescription classDescription = classData.getClassDescription();
        if (classDescription != null) {
            typeObject.setName(classDescription.getName());
            typeObject.setDescription(classDescription.getDescription());
            typeObject.setClassDescriptionId(classDescription.getId());
        }

        String startTime = DateFormats.timeFormat.format(classData.getStartDateTime());
        String endTime = DateFormats.timeFormat.format(classData.getEndDateTime());
        // The date string comes from the start time only, so a class that runs past midnight shows
        // its start day.
        dateString = DateFormats.dateFormat.format(classData.getStartDateTime());

        typeObject.setDateString(dateString);
        typeObject.setStartTimeString(startTime);
        typeObject.setEndTimeString(endTime);

        // A missing web capacity or booked count becomes 0 rather than null.
        typeObject.setCapacity(classData.getWebCapacity() != null
                ? classData.getWebCapacity()
                : 0);
        typeObject.setNumberRegistered(classData.getWebBooked() != null
                ? classData.getWebBooked()
                : 0);

        // A null visit list gives a null array, not an empty one.
        typeObject.setVisits(toVisits(classData.getVisits()));

        typeObject.setClassTypeId(classData.getClassScheduleId());

        return typeObject;
    }

    /**
     * Keeps the list order, so visits[i] corresponds to visitList.get(i).
     */
    public static Visit[] toVisits(List<com.weldaza.fma.model.Visit> visitList) {
        Visit[] visits = null;
        if (visitList != null) {
            visits = new Visit[visitList.size()];
            for (int i = 0; i < visitList.size(); i++) {
                visits[i] = toVisit(visitList.get(i));
            }
        }
        return visits;
    }

    public static Location toLocation(com.weldaza.fma.model.Location location) {
        if (location == null) return null;

        Location myLoc = new Location();

        myLoc.setId(location.getId());
        myLoc.setAddress(location.getAddress());
        myLoc.setCity(location.getCity());
        myLoc.setStateProvCode(location.getStateProvCode());
        myLoc.setPostalCode(location.getPostalCode());
        myLoc.setLatitude(location.getLatitude());
        myLoc.setLongitude(location.getLongitude());
        return myLoc;
    }

    public static Staff toStaff(com.weldaza.fma.model.Staff staff) {
        if (staff == null) return null;

        // A null or false male flag both give "female".
        String gender = (staff.getMale() != null && staff.getMale()) ? "male" : "female";
        return new Staff(staff.getId(), staff.getName(), null, staff.getImageUrl(),
                staff.getBio(), null, null, gender);
    }

    public static Visit toVisit(com.weldaza.fma.model.Visit scheduledClient) {
        Visit myVisit = new Visit();
        // The long id is narrowed to int and used for both ids. Values above Integer.MAX_VALUE
        // wrap, so 2147483648 becomes -2147483648.
        myVisit.setId((int) scheduledClient.getId());
        myVisit.setSiteVisitId((int) scheduledClient.getId());
        myVisit.setSignedIn(scheduledClient.getSignedIn());
        return myVisit;
    }


}
