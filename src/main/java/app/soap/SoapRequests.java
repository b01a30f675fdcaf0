/*
 * Builds SOAP request envelopes as strings for a scheduling web service, using fixed XML templates
 * that hold "{Name}" placeholders. Each public builder reads its nested query or request object
 * and puts placeholder keys with XML fragments or plain values into a fresh map. It then adds the
 * site ID, and where the template allows it a location ID list, through addSiteInfo or
 * addSiteAndOptionalLocation, and hands the template and map to fillPlaceholders. fillPlaceholders
 * substitutes each key it finds and drops any placeholder left without a value. Client
 * create/update bodies are assembled separately by buildClientXml, and free text such as notes and
 * function parameter values passes through escapeXml. The builders keep no shared mutable state;
 * each call starts from a new map.
 */
package app.soap;

import app.location2.LocationSite;
import timber.log.Timber;
import app.util.StringUtils;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.ClientCreditCard;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.model.Staff;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static templates and builders; every envelope template contains {SiteID}, so
 * every builder must end with addSiteInfo or addSiteAndOptionalLocation, or the SiteIDs int
 * element is sent empty.
 */
public class SoapRequests {

	/**
	 * Filled by addSiteAndOptionalLocation with the site's location ID. Only the templates that
	 * contain {OptionalLocationIDs} (active session times, bookable items, classes, enrollments)
	 * use it; for all other templates the map entry is simply never looked up.
	 */
	private static final String OptionalLocationIDs = "<LocationIDs>\n<int>{LocationID}</int>\n</LocationIDs>\n";

	/**
	 * Fragment for an action on an existing appointment: it carries only the appointment ID and
	 * the Execute command text taken from the enum constant name.
	 */
	private static final String OptionalAppointmentXML_Modify = "\t\t\t<Appointments>\n\t\t\t\t<Appointment>\n\t\t\t\t\t<ID>{AppointmentID}</ID>\n\t\t\t\t\t<Execute>{ExecuteCommand}</Execute>\n\t\t\t\t</Appointment>\n\t\t\t</Appointments>\n";

	/**
	 * Fragment for a new appointment. Its placeholders are replaced with String.replace inside
	 * addOrUpdateAppointments, not by fillPlaceholders, because the finished fragment is inserted
	 * as a value and values are never scanned again for braces.
	 */
	private static final String RequestedAppointmentXML_Modify = "\t\t\t<Appointments>\n\t\t\t\t<Appointment>\n\t\t\t\t\t<StartDateTime>{StartDateTime}</StartDateTime>\n\t\t\t\t\t<Location><ID>{LocationID}</ID></Location>\n\t\t\t\t\t<Staff><ID>{StaffID}</ID></Staff>\n\t\t\t\t\t<SessionType><ID>{SessionTypeIDs}</ID></SessionType>\n\t\t\t\t\t<Notes>{AppointmentNote}</Notes>\n\t\t\t\t\t{OptionalResourceID}\t\t\t\t</Appointment>\n\t\t\t</Appointments>\n";

	/**
	 * Replaces {OptionalResourceID} in the create fragment only when the request has a resource
	 * ID; otherwise that placeholder becomes an empty string.
	 */
	private static final String OptionalResourceID = "<Resources><Resource><ID>{ResourceID}</ID></Resource></Resources>\n";

	/**
	 * One stored-function parameter block, produced by functionParam; only the value is escaped,
	 * the name and data type are written as given.
	 */
	private static final String DataFunctionParam = "<FunctionParam>\n\t<ParamName>{DataFunctionParamName}</ParamName>\n\t<ParamValue>{DataFunctionParamValue}</ParamValue>\n\t<ParamDataType>{DataFunctionParamDataType}</ParamDataType>\n</FunctionParam>\n";

	/**
	 * Wraps zero or more parameter blocks; with an empty {FunctionParam} it still yields an empty
	 * FunctionParams element, which differs from leaving the whole placeholder unset.
	 */
	private static final String FunctionParams = "<FunctionParams>\n{FunctionParam}</FunctionParams>\n";

	/**
	 * One long element per staff ID; getBookableItems concatenates these and wraps them with
	 * ClientStaffIDs.
	 */
	private static final String ClientBookableItems = "<long>\n{StaffID}\n</long>\n";

	private static final String ClientStaffIDs = "<StaffIDs>{StaffIDs}</StaffIDs>\n";

	/**
	 * Used by getClasses when a class description ID is given; the same condition also switches
	 * XMLDetail from Full to Basic there.
	 */
	private static final String ClientDescriptionID = "<ClassDescriptionIDs>\n<int>{DescriptionID}</int>\n</ClassDescriptionIDs>\n";

	/**
	 * Expects a ready list of int elements; getClasses and getEnrollments build that list from a
	 * comma-separated string.
	 */
	private static final String ProgramIDsXML = "<ProgramIDs>{ProgramIDs}</ProgramIDs>\n";

	private static final String ClassIDXML = "<ClassIDs>\n<int>{ClassID}</int>\n</ClassIDs>\n";

	/**
	 * Extra Fields element asking for client credit card data; getClients inserts it only when the
	 * query requests card data, otherwise the placeholder gets an empty string.
	 */
	private static final String Clients_ClientCreditCard = "\t\t\t\t<Fields>\n\t\t\t\t\t<string>Clients.ClientCreditCard</string>\n\t\t\t\t</Fields>\n";

	/**
	 * One of three mutually exclusive choices for {OptionalBookingOptions} in getServices; the
	 * class ID is written without an int wrapper.
	 */
	private static final String ClientOptionalBookingOptions = "<ClassID>\n{ClassIDs}\n</ClassID>\n";

	/**
	 * Second choice for {OptionalBookingOptions}, taken from an appointment's session type.
	 */
	private static final String ClientOptionalSessionType = "<SessionTypeIDs><int>{SessionTypeIDs}</int></SessionTypeIDs>\n";

	/**
	 * Filled only when getServices receives an appointment whose staff has an ID.
	 */
	private static final String ClientOptionalStaffID = "<StaffID>{StaffID}</StaffID>\n";

	/**
	 * Third choice for {OptionalBookingOptions}; getServices assigns it last, so a positive
	 * schedule ID overrides the other two.
	 */
	private static final String ClientScheduleID = "<ClassScheduleID>{ClassScheduleID}</ClassScheduleID>\n";

	/**
	 * Same shape as ProgramIDsXML, but fed by getServices from a String array rather than a
	 * comma-separated string.
	 */
	private static final String ClientProgramIDs = "<ProgramIDs>{ProgramIDs}</ProgramIDs>\n";

	/**
	 * Single LocationID element, used by getServices and getStaff, as opposed to the LocationIDs
	 * list used by addSiteAndOptionalLocation.
	 */
	private static final String ClientOptionalLocationID = "<LocationID>{LocationID}</LocationID>\n";

	private static final String ClientStaffFilter = "<StaffFilter>{StaffFilter}</StaffFilter>\n";

	/**
	 * Contains ClientStaffFilter verbatim so getStaff can swap that exact substring for the
	 * concatenated filter list; changing either constant alone breaks that replacement.
	 */
	private static final String ClientStaffFilters = "<Filters>\n" + ClientStaffFilter + "</Filters>\n";

	/**
	 * RequirePayment is fixed to false; {ClassIDs} expects a pre-built run of int elements and
	 * {Waitlist}/{sendEmail} expect the text true or false.
	 */
	private static final String SOAP_AddClientsToClasses = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Header/>\n\t<soap:Body>\n\t\t<AddClientsToClasses xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<ClassIDs>{ClassIDs}</ClassIDs>\n\t\t\t\t<RequirePayment>false</RequirePayment>\n\t\t\t\t<Waitlist>{Waitlist}</Waitlist>\n\t\t\t\t<SendEmail>{sendEmail}</SendEmail>\n\t\t\t</Request>\n\t\t</AddClientsToClasses>\n\t</soap:Body>\n</soap:Envelope>";

	/**
	 * {AppointmentObject} receives a whole fragment built by addOrUpdateAppointments; the template
	 * has no location placeholder, so only the site ID comes from the site.
	 */
	private static final String SOAP_BodyAddOrUpdateAppointment = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<AddOrUpdateAppointments xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<UpdateAction>{UpdateAction}</UpdateAction>\n\t\t\t\t<SendEmail>{sendEmail}</SendEmail>\n{AppointmentObject}\t\t\t</Request>\n\t\t</AddOrUpdateAppointments>\n\t</soap:Body>\n</soap:Envelope>";

	/**
	 * {Client} receives the child elements built by buildClientXml, and {AddOrUpdateAction}
	 * receives Update or AddNew from addOrUpdateClients.
	 */
	private static final String SOAP_BodyAddOrUpdateClients = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<AddOrUpdateClients xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<UpdateAction>{AddOrUpdateAction}</UpdateAction>\n\t\t\t\t<Clients>\n\t\t\t\t\t<Client>{Client}</Client>\n\t\t\t\t</Clients>\n\t\t\t</Request>\n\t\t</AddOrUpdateClients>\n\t</soap:Body>\n</soap:Envelope>";

	/**
	 * Location list is optional; session type, start and end are required values and are formatted
	 * with date and time.
	 */
	private static final String SOAP_BodyGetActiveSessionTimes = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<GetActiveSessionTimes xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n{OptionalLocationIDs}\t\t\t\t<SessionTypeIDs><int>{SessionTypeIDs}</int></SessionTypeIDs>\n\t\t\t\t<StartTime>{StartDateTime}</StartTime>\n\t\t\t\t<EndTime>{EndDateTime}</EndTime>\n\t\t\t</Request>\n\t\t</GetActiveSessionTimes>\n\t</soap:Body>\n</soap:Envelope>\n";

	/**
	 * Both the location list and the staff list are optional; a missing staff list leaves no
	 * StaffIDs element at all.
	 */
	private static final String SOAP_BodyGetBookableItems = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<GetBookableItems xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t    \t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n{OptionalLocationIDs}\t\t\t\t<SessionTypeIDs><int>{SessionTypeIDs}</int></SessionTypeIDs>\n{OptionalStaffIDs}\t\t\t\t<StartDate>{StartDateTime}</StartDate>\n\t\t\t\t<EndDate>{EndDateTime}</EndDate>\n\t    \t</Request>\n\t\t</GetBookableItems>\n   </soap:Body>\n</soap:Envelope>\n";

	/**
	 * Requests a single class schedule by ID within a date-only range.
	 */
	private static final String SOAP_BodyGetClassSchedules = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetClassSchedules xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<StartDate>{StartDateTime}</StartDate>\n\t\t\t\t<EndDate>{EndDateTime}</EndDate>\n\t\t\t\t<ClassScheduleIDs><int>{ClassScheduleID}</int></ClassScheduleIDs>\n\t\t\t</Request>\n\t\t</GetClassSchedules>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Four optional fragments sit back to back before XMLDetail, each becoming empty when unused;
	 * the Fields element always asks for Classes.Resource.
	 */
	private static final String SOAP_BodyGetClasses = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n<soapenv:Header/>\n<soapenv:Body>\n\t<GetClasses>\n\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n{OptionalClassDescriptionsIDs}{OptionalLocationIDs}{OptionalClassID}{OptionalProgramIDS}\t\t\t<XMLDetail>{XmlDetail}</XMLDetail>\n\t\t\t<StartDateTime>{StartDateTime}</StartDateTime>\n\t\t\t<EndDateTime>{EndDateTime}</EndDateTime>\n\t\t\t<HideCanceledClasses>{HideCancel}</HideCanceledClasses>\n\t\t\t<Fields>\t\t\t\t<string>Classes.Resource</string>\t\t\t</Fields>\t\t</Request>\n\t</GetClasses>\n</soapenv:Body>\n</soapenv:Envelope>";

	private static final String SOAP_BodyGetClientAccountBalances = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetClientAccountBalances xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t</Request>\n\t\t</GetClientAccountBalances>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	private static final String SOAP_BodyGetClientReferralTypes = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<GetClientReferralTypes xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t</Request>\n\t\t</GetClientReferralTypes>\n\t</soap:Body>\n</soap:Envelope>";

	private static final String SOAP_BodyGetClientSchedule = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetClientSchedule xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<StartDate>{StartDateTime}</StartDate>\n\t\t\t\t<EndDate>{EndDateTime}</EndDate>\n\t\t\t</Request>\n\t\t</GetClientSchedule>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * The key {Clients.ClientCreditCard} contains a dot; fillPlaceholders matches any characters
	 * between braces, so the map key must include the dot exactly.
	 */
	private static final String SOAP_BodyGetClients = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetClients xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t\t<Fields><string>Client.Inactive</string></Fields>\n{Clients.ClientCreditCard}\t\t\t</Request>\n\t\t</GetClients>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Both optional fragments are filled by getEnrollments, which derives the end date itself from
	 * the start date.
	 */
	private static final String SOAP_BodyGetEnrollments = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetEnrollments xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n{OptionalLocationIDs}\t\t\t\t<StartDate>{StartDateTime}</StartDate>\n\t\t\t\t<EndDate>{EndDateTime}</EndDate>\n{OptionalProgramIDS}\t\t\t</Request>\n\t\t</GetEnrollments>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Generic stored-function call: {FunctionName} selects the function and {FunctionParams}
	 * carries its arguments.
	 */
	private static final String SOAP_BodyGetSqlSettings = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n<soap:Body>\n\t<FunctionDataXml xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t<FunctionName>{FunctionName}</FunctionName>\n\t\t\t{FunctionParams}\t\t</Request>\n\t</FunctionDataXml>\n</soap:Body>\n</soap:Envelope>";

	/**
	 * Alias of the stored-function template; the builder differs only by function name and
	 * parameter.
	 */
	private static final String SOAP_BodyGetServicesForClient = SOAP_BodyGetSqlSettings;

	/**
	 * Alias of the stored-function template; getSessionTypes may leave {FunctionParams} empty so
	 * no parameter element is sent.
	 */
	private static final String SOAP_BodyGetSessionTypes = SOAP_BodyGetSqlSettings;

	/**
	 * Alias of the stored-function template, sent with an empty FunctionParams element.
	 */
	private static final String SOAP_BodyGetStudioBillingInfoRequired = SOAP_BodyGetSqlSettings;

	/**
	 * Needs only the site ID.
	 */
	private static final String SOAP_BodyGetLocations = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetLocations xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t</Request>\n\t\t</GetLocations>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Needs only the site ID.
	 */
	private static final String SOAP_BodyGetRequiredClientFields = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<GetRequiredClientFields xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n\t\t\t</Request>\n\t\t</GetRequiredClientFields>\n\t</soap:Body>\n</soap:Envelope>";

	/**
	 * SellOnline is fixed to true; the three fragments before the closing Request tag are all
	 * optional and filled by getServices.
	 */
	private static final String SOAP_BodyGetServices = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n\t<soap:Body>\n\t\t<GetServices xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n{OptionalLocationID}\t\t\t\t<SellOnline>true</SellOnline>\n\t\t\t\t<HideRelatedPrograms>{HideRelatedPrograms}</HideRelatedPrograms>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n{OptionalBookingOptions}{OptionalProgramIDS}{OptionalStaffID}\t\t\t</Request>\n\t\t</GetServices>\n\t</soap:Body>\n</soap:Envelope>";

	/**
	 * {StaffFilters} is only set when the query has filters, so without filters the placeholder is
	 * dropped and no Filters element is sent.
	 */
	private static final String SOAP_BodyGetStaff = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<GetStaff xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Full</XMLDetail>\n{StaffFilters}{OptionalLocationID}\t\t\t\t<StartDateTime>{StartDateTime}</StartDateTime>\n\t\t\t</Request>\n\t\t</GetStaff>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Always marks the one visit as signed in and asks for Basic detail.
	 */
	private static final String SOAP_BodyUpdateClientVisits = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"http://clients.mindbodyonline.com/api/0_5\">\n\t<soapenv:Header/>\n\t<soapenv:Body>\n\t\t<UpdateClientVisits>\n\t\t\t<Request>\n\t\t\t\t<SourceCredentials>\n\t\t\t\t\t<SiteIDs>\n\t\t\t\t\t\t<int>{SiteID}</int>\n\t\t\t\t\t</SiteIDs>\n\t\t\t\t</SourceCredentials>\n\t\t\t\t<XMLDetail>Basic</XMLDetail>\n\t\t\t\t<Visits>\n\t\t\t\t\t<Visit>\n\t\t\t\t\t\t<ID>{VisitID}</ID>\n\t\t\t\t\t\t<SignedIn>true</SignedIn>\n\t\t\t\t\t</Visit>\n\t\t\t\t</Visits>\n\t\t\t</Request>\n\t\t</UpdateClientVisits>\n\t</soapenv:Body>\n</soapenv:Envelope>";

	/**
	 * Produces the inner XML of one Client element. Starting from a copy of the caller's extra
	 * fields, it removes each entry whose value already equals the client's own value, so only
	 * differing or new fields are written. Card data and home location become nested markup and
	 * are protected from escaping through markupKeys. The client's ID is the only field written
	 * from the Client object itself.
	 */
	private static String buildClientXml(final ClientUpdateRequest r) {
		// Private fields of nested classes are readable here directly, so the getter-less client
		// field is accessed this way.
		Client client = r.client;
		StringBuilder sbXml = new StringBuilder();
		// Copying means the removals and replacements below never change the map held by the
		// request.
		Map<String, String> extraFields = new HashMap<String, String>(r.getExtraFields());
		// Keys whose values are already XML markup; the final loop skips escaping for them so
		// their tags are not turned into entities.
		Set<String> markupKeys = new HashSet<String>();
		if (client != null) {
			// The ID is written only when its value is non-empty; any ID entry among the extra
			// fields is then removed so the element is not written twice.
			if (client.getId() != null && client.getId().getValue().length() > 0) {
				sbXml.append(String.format(Locale.US, "<ID>%s</ID>\n", escapeXml(String.valueOf(client.getId()))));
				extraFields.remove("ID");
			}
			// Gender is compared ignoring case; when the extra map has no Gender, equals(null) is
			// false and nothing is removed.
			if (client.getGender() != null && client.getGender().toLowerCase(Locale.US)
				.equals(extraFields.get("Gender") != null ? extraFields.get("Gender").toLowerCase(Locale.US) : null)) {
				extraFields.remove("Gender");
			}
			// Each text field follows the same rule: the extra entry is dropped only when the
			// client value is non-blank and equal, case included. For example client value abc
			// with extra value abc is removed, while extra value Abc is kept and sent.
			if (!StringUtils.isBlank(client.getFirstName()) && client.getFirstName().equals(extraFields.get("FirstName"))) {
				extraFields.remove("FirstName");
			}
			if (!StringUtils.isBlank(client.getMiddleName()) && client.getMiddleName().equals(extraFields.get("MiddleName"))) {
				extraFields.remove("MiddleName");
			}
			if (!StringUtils.isBlank(client.getLastName()) && client.getLastName().equals(extraFields.get("LastName"))) {
				extraFields.remove("LastName");
			}
			if (!StringUtils.isBlank(client.getEmail()) && client.getEmail().equals(extraFields.get("Email"))) {
				extraFields.remove("Email");
			}
			if (!StringUtils.isBlank(client.getAddressLine1()) && client.getAddressLine1().equals(extraFields.get("AddressLine1"))) {
				extraFields.remove("AddressLine1");
			}
			// The client birth date is formatted as yyyy-MM-dd before comparing, so an extra
			// BirthDate in any other format never matches and is always sent.
			if (client.getBirthDate() != null &&
                (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(client.getBirthDate()).equals(extraFields.get("BirthDate"))) {
				extraFields.remove("BirthDate");
			}
			if (!StringUtils.isBlank(client.getCity()) && client.getCity().equals(extraFields.get("City"))) {
				extraFields.remove("City");
			}
			if (!StringUtils.isBlank(client.getState()) && client.getState().equals(extraFields.get("State"))) {
				extraFields.remove("State");
			}
			if (!StringUtils.isBlank(client.getPostalCode()) && client.getPostalCode().equals(extraFields.get("PostalCode"))) {
				extraFields.remove("PostalCode");
			}
			if (!StringUtils.isBlank(client.getCountry()) && client.getCountry().equals(extraFields.get("Country"))) {
				extraFields.remove("Country");
			}
			if (!StringUtils.isBlank(client.getMobilePhone()) && client.getMobilePhone().equals(extraFields.get("MobilePhone"))) {
				extraFields.remove("MobilePhone");
			}
			// Both sides must be non-blank and are compared ignoring case, so true and True count
			// as equal and the entry is removed.
			if (!StringUtils.isBlank(client.getEmailOptIn()) && !StringUtils.isBlank(extraFields.get("EmailOptIn")) &&
					client.getEmailOptIn().toLowerCase(Locale.US).equals(extraFields.get("EmailOptIn").toLowerCase(Locale.US))) {
				extraFields.remove("EmailOptIn");
			}
			if (!StringUtils.isBlank(client.getHomePhone()) && client.getHomePhone().equals(extraFields.get("HomePhone"))) {
				extraFields.remove("HomePhone");
			}
			if (!StringUtils.isBlank(client.getWorkPhone()) && client.getWorkPhone().equals(extraFields.get("WorkPhone"))) {
				extraFields.remove("WorkPhone");
			}
			if (!StringUtils.isBlank(client.getReferredBy()) && client.getReferredBy().equals(extraFields.get("ReferredBy"))) {
				extraFields.remove("ReferredBy");
			}
			if (!StringUtils.isBlank(client.getEmergencyContactInfoName()) && client.getEmergencyContactInfoName().equals(extraFields.get("EmergencyContactInfoName"))) {
				extraFields.remove("EmergencyContactInfoName");
			}
			if (!StringUtils.isBlank(client.getEmergencyContactInfoPhone()) && client.getEmergencyContactInfoPhone().equals(extraFields.get("EmergencyContactInfoPhone"))) {
				extraFields.remove("EmergencyContactInfoPhone");
			}
			if (!StringUtils.isBlank(client.getEmergencyContactInfoRelationship()) && client.getEmergencyContactInfoRelationship().equals(extraFields.get("EmergencyContactInfoRelationship"))) {
				extraFields.remove("EmergencyContactInfoRelationship");
			}
			if (!StringUtils.isBlank(client.getEmergencyContactInfoEmail()) && client.getEmergencyContactInfoEmail().equals(extraFields.get("EmergencyContactInfoEmail"))) {
				extraFields.remove("EmergencyContactInfoEmail");
			}
			Location homeLocation = client.getHomeLocation();
			// The location ID is compared as its String.valueOf form against the raw extra value.
			if (homeLocation != null && homeLocation.getId() != null && String.valueOf(homeLocation.getId()).equals(extraFields.get("HomeLocation"))) {
				extraFields.remove("HomeLocation");
			}
			ClientCreditCard clientCreditCard = client.getClientCreditCard();
			// Card markup is built only when the caller put a ClientCreditCard key and the client
			// has a card; the key's original value is discarded. If the key exists but the client
			// has no card, that value is sent as escaped plain text.
			if (extraFields.containsKey("ClientCreditCard") && clientCreditCard != null) {
				StringBuilder sbClientCreditCardTags = new StringBuilder();
				if (!StringUtils.isBlank(clientCreditCard.getLastFour())) {
					// The CardNumber element is filled from the card's last-four value; each card
					// field is written only when non-blank and is escaped.
					sbClientCreditCardTags.append(String.format(Locale.US, "<CardNumber>%1$s</CardNumber>\n",escapeXml(clientCreditCard.getLastFour())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getCardHolder())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<CardHolder>%1$s</CardHolder>\n",escapeXml(clientCreditCard.getCardHolder())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getCity())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<City>%1$s</City>\n",escapeXml(clientCreditCard.getCity())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getAddress())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<Address>%1$s</Address>\n",escapeXml(clientCreditCard.getAddress())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getState())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<State>%1$s</State>\n",escapeXml(clientCreditCard.getState())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getPostalCode())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<PostalCode>%1$s</PostalCode>\n",escapeXml(clientCreditCard.getPostalCode())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getExpMonth())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<ExpMonth>%1$s</ExpMonth>\n",escapeXml(clientCreditCard.getExpMonth())));
				}
				if (!StringUtils.isBlank(clientCreditCard.getExpYear())) {
					sbClientCreditCardTags.append(String.format(Locale.US, "<ExpYear>%1$s</ExpYear>\n",escapeXml(clientCreditCard.getExpYear())));
				}
				// If every card field is blank, the value becomes an empty string and an empty
				// ClientCreditCard element is still written.
				extraFields.put("ClientCreditCard", sbClientCreditCardTags.toString());
				markupKeys.add("ClientCreditCard");
			}
		}

		// Runs even when the client is null; only an entry not already removed as equal to the
		// client's home location reaches this wrapping.
		if (extraFields.containsKey("HomeLocation")) {
			// HomeLocation is sent as a nested <ID> element rather than a plain value.
			extraFields.put("HomeLocation", String.format(Locale.US, "<ID>%1$s</ID>\n", escapeXml(extraFields.get("HomeLocation"))));
			markupKeys.add("HomeLocation");
		}

		// Element order follows HashMap iteration and is not fixed. Keys become element names
		// without escaping, so they must already be valid XML names; values are escaped unless
		// listed in markupKeys.
		for (String key : extraFields.keySet()) {
			String value = extraFields.get(key);
			if (!markupKeys.contains(key)) {
				value = escapeXml(value);
			}
			sbXml.append(String.format(Locale.US, "<%s>%s</%s>\n", key, value, key));
		}
		String xml = sbXml.toString();
		return xml;
	}

	/**
	 * Replaces the five XML predefined entity characters in one pass, so an ampersand produced by
	 * an earlier replacement is never escaped again; for example a<b & c becomes a&lt;b &amp; c.
	 * Null stays null.
	 */
	private static String escapeXml(final String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Always sets {SiteID}. {OptionalLocationIDs} is set to the list fragment, or to an empty
	 * string rather than left unset, so templates that contain it lose it without the debug log in
	 * fillPlaceholders.
	 */
	private static void addSiteAndOptionalLocation(final Map<String, String> target, final LocationSite site, boolean includeLocation) {
		target.put("{SiteID}", site.getSiteId());
		String locationId = site.getLocationId();
		// The list is added only when the location ID is non-null, non-empty, not "0" and
		// includeLocation is true; for example location 12 yields a LocationIDs element holding
		// int 12, while "0" yields nothing.
		target.put("{OptionalLocationIDs}", locationId != null && !"".equals(locationId)  && !"0".equals(locationId) && includeLocation ? OptionalLocationIDs.replace("{LocationID}", locationId) : "");
	}

	/**
	 * Input for addClientsToClasses; waitlist is a boxed Boolean and must be non-null because the
	 * builder calls toString on it.
	 */
	public static class ClassesAddRequest {
		private final Integer[] classIds;
		private final Boolean waitlist;
		private final boolean sendEmail;

		public ClassesAddRequest(final Integer[] classIds, final Boolean waitlist, final boolean sendEmail) {
			this.classIds = classIds;
			this.waitlist = waitlist;
			this.sendEmail = sendEmail;
		}

		public Integer[] getClassIds() {
			return classIds;
		}

		public Boolean getWaitlist() {
			return waitlist;
		}

		public boolean isSendEmail() {
			return sendEmail;
		}
	}

	/**
	 * Each class ID becomes one int element, so an empty array sends an empty ClassIDs element;
	 * waitlist and sendEmail are written as true or false.
	 */
	public static String addClientsToClasses(final LocationSite site, final ClassesAddRequest request) {
		Map<String, String> params = new HashMap<>();
		
		StringBuilder sbClassIds = new StringBuilder();
		for (Integer id : request.getClassIds()) {
			sbClassIds.append("<int>").append(id).append("</int>");
		}
		params.put("{ClassIDs}", sbClassIds.toString());
		params.put("{Waitlist}", request.getWaitlist().toString());
		params.put("{sendEmail}", Boolean.toString(request.isSendEmail()));
		addSiteInfo(params, site);

		return fillPlaceholders(SOAP_AddClientsToClasses, params);
	}
	
	/**
	 * Input for addOrUpdateAppointments. The constructor here sets only the appointment ID, site
	 * ID, action and sendEmail, leaving the date, staff, session type, notes, resource and
	 * location fields null.
	 */
	public static class AppointmentRequest {
		/**
		 * Constant names are lower-case because toString of the constant is written directly as
		 * the Execute command text.
		 */
		public enum AppointmentAction {
			confirm, unconfirm, arrive, unarrive, cancel, latecancel, complete
		};

		private Date date;
		private Long staffId;
		private Integer sessionTypeId;
		private String notes;
		private Integer resourceId;
		private Integer locationId;
		private Integer appointmentId;
		private final AppointmentAction action;
		private final boolean sendEmail;
		private final Long siteId;

		public AppointmentRequest(final Integer appointmentId, final Long siteId, final Boolean isLateCancel, final boolean sendEmail) {
			this.appointmentId = appointmentId;
			// The Boolean flag is unboxed, so it must be non-null; true selects latecancel and
			// false selects cancel.
			this.action = isLateCancel ? AppointmentAction.latecancel : AppointmentAction.cancel;
			this.sendEmail = sendEmail;
			this.siteId = siteId;
		}

		public Integer getAppointmentId() {
			return appointmentId;
		}

		public AppointmentAction getAction() {
			return action;
		}

		public Integer getLocationId() {
			return locationId;
		}

		public String getNotes() {
			return notes;
		}

		public Integer getResourceId() {
			return resourceId;
		}

		public Integer getSessionTypeId() {
			return sessionTypeId;
		}

		public Long getSiteId() {
			return siteId;
		}

		public Long getStaffId() {
			return staffId;
		}

		public Date getDate() {
			return date;
		}

		public boolean isSendEmail() {
			return sendEmail;
		}
	}

	/**
	 * Chooses between two appointment fragments: with an action set it sends only the appointment
	 * ID and the Execute command with UpdateAction fail, otherwise it builds a full new
	 * appointment with UpdateAction AddNew.
	 */
	public static String addOrUpdateAppointments(final LocationSite site, final AppointmentRequest request) {
		Map<String, String> params = new HashMap<>();
		String appointmentObject;
		String optionalResourceID = "";
		AppointmentRequest.AppointmentAction action = request.getAction();
		// In the create branch the start is formatted as local yyyy-MM-dd'T'HH:mm:ss with no zone,
		// notes are escaped, and the resource fragment appears only when a resource ID exists;
		// session type, staff and location must then be non-null because toString is called on
		// them.
		if (action != null) {
			// Cancel
			appointmentObject = OptionalAppointmentXML_Modify
					.replace("{AppointmentID}", request.getAppointmentId() + "")
					.replace("{ExecuteCommand}", request.getAction().toString());

			params.put("{UpdateAction}", "fail");
		} else {
			// Create 
			appointmentObject = RequestedAppointmentXML_Modify
					.replace("{StartDateTime}", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(request.getDate()))
					.replace("{SessionTypeIDs}", request.getSessionTypeId().toString())
					.replace("{StaffID}", request.getStaffId().toString())
					.replace("{LocationID}", request.getLocationId().toString())
					.replace("{AppointmentNote}", escapeXml(request.getNotes()))
					.replace("{OptionalResourceID}", request.getResourceId() != null ? 
							OptionalResourceID.replace("{ResourceID}", request.getResourceId() + ""):
							optionalResourceID);
			
			params.put("{UpdateAction}", "AddNew");
		}

		// The fragment is put in whole; since fillPlaceholders never rescans values, every
		// placeholder inside it must already have been replaced above.
		params.put("{AppointmentObject}", appointmentObject);
		params.put("{sendEmail}", Boolean.toString(request.isSendEmail()));

		// A non-null, non-zero request site ID replaces the given site, for example site ID 5 with
		// no location becomes SiteID 5 and location "". A null or zero site ID keeps the caller's
		// site.
		LocationSite siteToUse = request.siteId == null || request.siteId == 0 ? site : new LocationSite() {
            @Override
            public String getLocationId() {
                return request.getLocationId() != null ? request.getLocationId().toString() : "";
            }

            @Override
            public String getSiteId() {
                return request.getSiteId().toString();
            }
        };

		// The appointment template has no {OptionalLocationIDs}, so only the site ID from
		// siteToUse ends up in the body.
		addSiteInfo(params, siteToUse);

		String requestBody = fillPlaceholders(SOAP_BodyAddOrUpdateAppointment, params);
		return requestBody;
	}
	
	/**
	 * Pairs a client with a map of field names to new values; buildClientXml copies the map rather
	 * than changing it.
	 */
	public static class ClientUpdateRequest {
		private final Client client;
		private final Map<String, String> extraFields;

		public ClientUpdateRequest(Client client, Map<String, String> extraFields) {
			this.client = client;
			this.extraFields = extraFields;
		}
		public Map<String, String> getExtraFields() {
			return extraFields;
		}
	}
	/**
	 * Builds an AddOrUpdateClients envelope for one client, choosing the update action and the
	 * client XML independently.
	 */
	public static String addOrUpdateClients(final LocationSite site, final ClientUpdateRequest request) {
		Map<String, String> params = new HashMap<String, String>();
		SubscriberClientId id = (request.client == null) ? null : request.client.getUniqueId();
		// The action is Update only when the client exists and its unique ID value is non-empty; a
		// null client or empty ID gives AddNew.
		String action = id != null && !id.getValue().isEmpty() ? "Update" : "AddNew";
		params.put("{AddOrUpdateAction}", action);
		String clientXml = buildClientXml(request);
		params.put("{Client}", clientXml);
		addSiteInfo(params, site);

		String requestBody = fillPlaceholders(SOAP_BodyAddOrUpdateClients, params);
		return requestBody;
	}

	/**
	 * Fills one parameter block; only the value is escaped, so names and data types must already
	 * be valid XML text.
	 */
	private static String functionParam(final String name, final String value, final String dataType) {
		return DataFunctionParam.replace("{DataFunctionParamName}", name)
				.replace("{DataFunctionParamValue}", escapeXml(value))
				.replace("{DataFunctionParamDataType}", dataType);
	}

	/**
	 * Input for getActiveSessionTimes; all three values are required since the builder formats the
	 * dates and calls toString on the session type ID.
	 */
	public static class SessionTimesQuery {

		private final Integer sessionTypeId;
		private final Date startDate;
		private final Date endDate;

		public SessionTimesQuery(final Integer sessionTypeId, final Date startDate, final Date endDate) {
			this.sessionTypeId = sessionTypeId;
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public Date getStartDate() {
			return startDate;
		}

		public Integer getSessionTypeId() {
			return sessionTypeId;
		}

		public Date getEndDate() {
			return endDate;
		}
		
		
	}
	
	/**
	 * Unlike the date-only builders, this one formats start and end with date and time; the
	 * location list comes from the site through addSiteInfo.
	 */
	public static String getActiveSessionTimes(final LocationSite site, final SessionTimesQuery query) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		params.put("{StartDateTime}", formatter.format(query.getStartDate()));
		params.put("{EndDateTime}", formatter.format(query.getEndDate()));
		params.put("{SessionTypeIDs}", query.getSessionTypeId().toString());
		addSiteInfo(params, site);
		
		String requestBody = fillPlaceholders(SOAP_BodyGetActiveSessionTimes, params);
		return requestBody;
	}
	
	/**
	 * Input for getBookableItems; a null staff list means no staff filter, while an empty list
	 * means an empty one.
	 */
	public static class BookableItemsQuery {
		private final Integer sessionTypeId;
		private final List<Staff> staffList;
		private final Date startDate;
		private final Date endDate;
		
		public BookableItemsQuery(final Integer sessionTypeId, final List<Staff> staffList, final Date startDate, final Date endDate) {
			this.sessionTypeId = sessionTypeId;
			this.staffList = staffList;
			this.startDate = startDate;
			this.endDate = endDate;
		}

		/**
		 * Builds a new list of IDs on every call; a null staff list returns null, which
		 * getBookableItems reads as no staff filter.
		 */
		public List<Long> getStaffIds() {
			if (staffList == null) {
				return null;
			}
			List<Long> staffIds = new ArrayList<>();
			for (Staff s : staffList) {
				staffIds.add(s.getId());
			}
			return staffIds;
		}

		public Date getStartDate() {
			return startDate;
		}

		public Integer getSessionTypeId() {
			return sessionTypeId;
		}

		public Date getEndDate() {
			return endDate;
		}
	}
	
	/**
	 * Dates are formatted as yyyy-MM-dd, so any time of day in the query is ignored.
	 */
	public static String getBookableItems(final LocationSite site, final BookableItemsQuery query) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		params.put("{StartDateTime}", formatter.format(query.getStartDate()));
		params.put("{EndDateTime}", formatter.format(query.getEndDate()));
		params.put("{SessionTypeIDs}", query.getSessionTypeId().toString());

		// When the staff list is null, {OptionalStaffIDs} is never put in the map and
		// fillPlaceholders drops it, logging at debug level.
		if (query.getStaffIds() != null) {
			StringBuilder sb = new StringBuilder();
			for (Long staffId : query.getStaffIds()) {
				sb.append(ClientBookableItems.replace("{StaffID}", staffId.toString()));
			}
			// For staff IDs 3 and 8 this produces a StaffIDs element holding two long elements,
			// each ID on its own line inside its tags.
			String staff = ClientStaffIDs.replace("{StaffIDs}", sb.toString());
			params.put("{OptionalStaffIDs}", staff);
		}
		addSiteInfo(params, site);
		
		String requestBody = fillPlaceholders(SOAP_BodyGetBookableItems, params);
		return requestBody;
	}
	
	/**
	 * Input for getClassSchedules; all three values are required.
	 */
	public static class ClassSchedulesQuery {
		private final Integer classScheduleId;
		private final Date startDate;
		private final Date endDate;
		
		public ClassSchedulesQuery(final Integer classScheduleId, final Date startDate, final Date endDate) {
			this.classScheduleId = classScheduleId;
			this.startDate = startDate;
			this.endDate = endDate;
		}
		public Integer getClassScheduleId() {
			return classScheduleId;
		}
		public Date getStartDate() {
			return startDate;
		}
		public Date getEndDate() {
			return endDate;
		}
	}
	
	/**
	 * Builds a GetClassSchedules envelope for one schedule ID over a yyyy-MM-dd date range.
	 */
	public static String getClassSchedules(final LocationSite site, final ClassSchedulesQuery query) {
		Map<String, String> params = new HashMap<>();
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		params.put("{StartDateTime}", formatter.format(query.getStartDate()));
		params.put("{EndDateTime}", formatter.format(query.getEndDate()));
		params.put("{ClassScheduleID}", query.getClassScheduleId().toString());
		addSiteInfo(params, site);
		
		String requestBody = fillPlaceholders(SOAP_BodyGetClassSchedules, params);
		return requestBody;
	}
	
	/**
	 * Input for getClasses. The description ID, class ID and program IDs are each optional and
	 * become fragments only when non-null; useLocation controls whether the site's location list
	 * is sent.
	 */
	public static class ClassesQuery {
		private final Integer descriptionId;
		private final Integer classId;
		private final boolean useLocation;
		private final Date startDate;
		private final Date endDate;
		private final String programIds;
		private final boolean hideCancel;
		
		/**
		 * Shorthand with no class ID and no program IDs, and with the location list included.
		 */
		public ClassesQuery(final Integer classDescId, final Date startDate, final Date endDate, final boolean hideCancel) {
			this(classDescId, null, true, startDate, endDate, null, hideCancel);
		}
		
		public ClassesQuery(final Integer classDescId, final Integer classId, final boolean useLocation, final Date startDate, final Date endDate, final String programIds, final boolean hideCancel) {
			this.descriptionId = classDescId;
			this.classId = classId;
			this.useLocation = useLocation;
			this.startDate = startDate;
			this.endDate = endDate;
			this.programIds = programIds;
			this.hideCancel = hideCancel;
		}
		public Integer getDescriptionId() {
			return descriptionId;
		}
		public Integer getClassId() {
			return classId;
		}
		public Date getEndDate() {
			return endDate;
		}
		public String getProgramIds() {
			return programIds;
		}
		public Date getStartDate() {
			return startDate;
		}
		public boolean isHideCancel() {
			return hideCancel;
		}
		public boolean isLocationIncluded() {
			return useLocation;
		}
	}
	/**
	 * Builds a GetClasses envelope. Every optional key is put, empty when unused, so none of them
	 * trigger the missing-placeholder log.
	 */
	public static String getClasses(final LocationSite site, final ClassesQuery query) {
		Map<String, String> params = new HashMap<>();
		
		String hideCancel = Boolean.toString(query.isHideCancel());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String startDateTime = sdf.format(query.getStartDate());
		String endDateTime = sdf.format(query.getEndDate());

		String optionalProgramIDS = "";
		String optionalClassID = "";
		String xmlDetail = "Full";
		String description = "";
		// A description ID both adds the ClassDescriptionIDs fragment and lowers XMLDetail to
		// Basic; without it XMLDetail stays Full.
		if (query.getDescriptionId() != null) {
			xmlDetail = "Basic";
			description = ClientDescriptionID.replace("{DescriptionID}", query.getDescriptionId().toString());
		}
		// Program IDs are split on commas and trimmed, so "3, 7" becomes int 3 and int 7, each
		// followed by a newline; an empty string still yields one empty int element.
		if (query.getProgramIds() != null) {
			StringBuilder sbIds = new StringBuilder();
			for (String id : query.getProgramIds().split(",")) {
				sbIds.append("<int>").append(id.trim()).append("</int>").append("\n");
			}
			optionalProgramIDS = ProgramIDsXML.replace("{ProgramIDs}", sbIds.toString());
		}
		if (query.getClassId() != null) {
			optionalClassID = ClassIDXML.replace("{ClassID}", query.getClassId().toString());
		}

		params.put("{XmlDetail}", xmlDetail);
		params.put("{OptionalClassDescriptionsIDs}", description);
		params.put("{OptionalProgramIDS}", optionalProgramIDS);
		params.put("{OptionalClassID}", optionalClassID);
		params.put("{StartDateTime}", startDateTime);
		params.put("{EndDateTime}", endDateTime);
		params.put("{HideCancel}", hideCancel);

		// Unlike the other builders, this passes the query's location flag, so the location list
		// can be left out even when the site has a location.
		addSiteAndOptionalLocation(params, site, query.isLocationIncluded());
		String requestBody = fillPlaceholders(SOAP_BodyGetClasses, params);
		return requestBody;
	}

	/**
	 * Needs only the site ID.
	 */
	public static String getClientAccountBalances(final LocationSite site) {
		Map<String, String> params = new HashMap<>();
		addSiteInfo(params, site);
		return fillPlaceholders(SOAP_BodyGetClientAccountBalances, params);
	}

	/**
	 * Needs only the site ID.
	 */
	public static String getClientReferralTypes(final LocationSite site) {
		Map<String, String> params = new HashMap<>();
		addSiteInfo(params, site);
		return fillPlaceholders(SOAP_BodyGetClientReferralTypes, params);
	}

	/**
	 * Input for getClientSchedule; both dates are required.
	 */
	public static class ClientScheduleQuery {
		private final Date startDate;
		private final Date endDate;
		
		public ClientScheduleQuery(final Date startDate, final Date endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public Date getStartDate() {
			return startDate;
		}

		public Date getEndDate() {
			return endDate;
		}
	}
	/**
	 * Builds a GetClientSchedule envelope for a yyyy-MM-dd date range.
	 */
	public static String getClientSchedule(final LocationSite site, final ClientScheduleQuery query) {
		Map<String, String> params = new HashMap<>();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String startDateTime = sdf.format(query.getStartDate());
		String endDateTime = sdf.format(query.getEndDate());
		params.put("{StartDateTime}", startDateTime);
		params.put("{EndDateTime}", endDateTime);

		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetClientSchedule, params);
		return requestBody;
	}

	/**
	 * Input for getClients; a non-null siteIdOverride replaces the site ID of the given site.
	 */
	public static class ClientsQuery {
		private final boolean includeCreditCard; 
		private final String siteIdOverride;

		public ClientsQuery(final boolean includeCreditCard, final String siteIdOverride) {
			this.includeCreditCard = includeCreditCard;
			this.siteIdOverride = siteIdOverride;
		}

		public String getSiteIdOverride() {
			return siteIdOverride;
		}

		public boolean isIncludeCreditCard() {
			return includeCreditCard;
		}
	}

	/**
	 * Builds a GetClients envelope, optionally asking for credit card data and optionally sending
	 * a different site ID.
	 */
	public static String getClients(final LocationSite site, final ClientsQuery query) {
		Map<String, String> params = new HashMap<>();

		final String siteIDOverride = query.getSiteIdOverride();
		final String siteLocationId = site.getLocationId();
		final String siteSiteId = site.getSiteId();
		// The wrapper reads the original values once, before it is built, and returns the override
		// site ID when one is given while always keeping the original location ID.
		LocationSite customSite = new LocationSite() {
			@Override
			public String getSiteId() {
				return siteIDOverride != null ? siteIDOverride : siteSiteId;
			}
			
			@Override
			public String getLocationId() {
				return siteLocationId;
			}
		};

		// The placeholder must get a value in both cases; the empty string removes it from the
		// template without a debug log.
		String placeholder = query.isIncludeCreditCard() ? Clients_ClientCreditCard : "";
		params.put("{Clients.ClientCreditCard}", placeholder);

		addSiteInfo(params, customSite);
		String requestBody = fillPlaceholders(SOAP_BodyGetClients, params);
		return requestBody;
	}
	
	/**
	 * Input for getEnrollments; there is no end date because the builder derives it.
	 */
	public static class EnrollmentsQuery {
		private final Date startDate;
		private final String programIds;
		
		public EnrollmentsQuery(final Date startDate, final String programIds) {
			this.startDate = startDate;
			this.programIds = programIds;
		}

		public Date getStartDate() {
			return startDate;
		}

		public String getProgramIds() {
			return programIds;
		}

		
	}
	/**
	 * Builds a GetEnrollments envelope whose end date is one calendar year after the start date.
	 */
	public static String getEnrollments(final LocationSite site, final EnrollmentsQuery query) {
		Map<String, String> params = new HashMap<>();
		
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		final String startDate = sdf.format(query.getStartDate());
		// Calendar.getInstance uses the default time zone and locale, and adding one YEAR keeps
		// the month and day where that date exists.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(query.startDate);
		cal.add(Calendar.YEAR, 1);
		final String endDate = sdf.format(cal.getTime());
		params.put("{StartDateTime}", startDate);
		params.put("{EndDateTime}", endDate);

		String optionalProgramIDs = "";
		// A null or empty program ID string leaves the placeholder empty; otherwise values are
		// split on commas and trimmed as in getClasses.
		if (query.getProgramIds() != null && !query.getProgramIds().isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (String value : query.getProgramIds().split(",")) {
				sb.append("<int>").append(value.trim()).append("</int>").append("\n");
			}
			String programIDs = sb.toString();
			optionalProgramIDs = ProgramIDsXML.replace("{ProgramIDs}", programIDs);
		}
		params.put("{OptionalProgramIDS}", optionalProgramIDs);

		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetEnrollments, params);
		return requestBody;
	}
	
	public static String getSqlSettings(final LocationSite site) {
		Map<String, String> params = new HashMap<String, String>();
		String locationId = site.getLocationId(); 
		// Only null or empty location IDs are skipped here, so a location ID of "0" is still
		// passed as a parameter, unlike in addSiteAndOptionalLocation.
		String placeholder = locationId != null && !"".equals(locationId) ? functionParam("@LocationID", locationId, "int") : "";
		params.put("{FunctionParams}", FunctionParams.replace("{FunctionParam}", placeholder));
		params.put("{FunctionName}", "FitnessMobile_getSQLSettings");

		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetSqlSettings, params);
		return requestBody;
	}
	
	/**
	 * Needs only the site ID.
	 */
	public static String getLocations(final LocationSite site) {
		Map<String, String> params = new HashMap<>();
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetLocations, params);
		return requestBody;
	}

	public static class EmptyRequest {}

	/**
	 * Needs only the site ID.
	 */
	public static String getRequiredClientFields(final LocationSite site) {
		Map<String, String> params = new HashMap<>();
		addSiteInfo(params, site);
		return fillPlaceholders(SOAP_BodyGetRequiredClientFields, params);
	}
	
	/**
	 * Carries the client ID passed to the stored function.
	 */
	public static class ClientServicesQuery {
		private final String clientRssId;

		public ClientServicesQuery(final String clientRssId) {
			this.clientRssId = clientRssId;
		}
	}
	/**
	 * Calls the stored function FitnessMobile_getSQLServicesForClient with one string parameter
	 * holding the escaped client ID.
	 */
	public static String getServicesForClient(final LocationSite site, final ClientServicesQuery query) {
		Map<String, String> params = new HashMap<>();
		String placeholder = functionParam("@ClientRSSID", query.clientRssId, "string");
		params.put("{FunctionParams}", FunctionParams.replace("{FunctionParam}", placeholder));
		params.put("{FunctionName}", "FitnessMobile_getSQLServicesForClient");
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetServicesForClient, params);
		return requestBody;
	}
	
	/**
	 * Bean to populate data filters for different parameters on getServices request.
	 */
	public static class ServicesQuery {
		/**
		 * classId, appointment and scheduleId each choose a booking option in getServices; a
		 * scheduleId of zero or less means none.
		 */
		private final Integer classId;
		private final String[] programIds;
		private final Appointment appointment;
		private final int scheduleId;
		public ServicesQuery(final Integer classId, final String[] programIds, final Appointment appointment, final int scheduleId) {
			this.classId = classId;
			this.programIds = programIds;
			this.appointment = appointment;
			this.scheduleId = scheduleId;
		}
		public Appointment getAppointment() {
			return appointment;
		}
		public Integer getClassId() {
			return classId;
		}
		public int getScheduleId() {
			return scheduleId;
		}
		public String[] getProgramIds() {
			return programIds;
		}
	}
	/**
	 * Builds a GetServices envelope. At most one booking option is sent, chosen by precedence, and
	 * HideRelatedPrograms is true only when none was chosen.
	 */
	public static String getServices(final LocationSite site, final ServicesQuery query) {
		Map<String, String> params = new HashMap<>();
		
		String optionalBookingOptions = "";
		String optionalStaffID = "";
		// The three checks overwrite the same variable in order, so a positive schedule ID wins
		// over an appointment, and an appointment wins over a class ID.
		if (query.getClassId() != null) {
			optionalBookingOptions = ClientOptionalBookingOptions.replace("{ClassIDs}", query.getClassId() + "");
		}
		if (query.getAppointment() != null) {
			// The appointment must have a session type, since its ID is read without a null check;
			// the staff ID is added only when both staff and its ID exist.
			optionalBookingOptions = ClientOptionalSessionType.replace("{SessionTypeIDs}", query.getAppointment().getSessionType().getId() + "");
			if (query.getAppointment().getStaff() != null && query.getAppointment().getStaff().getId() != null) {
				optionalStaffID = ClientOptionalStaffID.replace("{StaffID}", query.getAppointment().getStaff().getId().toString());
			}
		}
		if (query.getScheduleId() > 0) {
			optionalBookingOptions = ClientScheduleID.replace("{ClassScheduleID}", query.getScheduleId() + "");
		}
		
		String optionalProgramIDS = "";
		// Program IDs are used only when the array is non-null, non-empty and its first item is
		// not ""; the items are written as given, without trimming or escaping.
		if (query.getProgramIds() != null && query.getProgramIds().length > 0 && !"".equals(query.getProgramIds()[0])) {
			StringBuilder sb = new StringBuilder();
			for (String id : query.getProgramIds()) {
				sb.append("<int>").append(id).append("</int>\n");
			}
			optionalProgramIDS = ClientProgramIDs.replace("{ProgramIDs}", sb.toString());
		}
		
		params.put("{OptionalBookingOptions}", optionalBookingOptions);
		params.put("{OptionalStaffID}", optionalStaffID);
		params.put("{OptionalProgramIDS}", optionalProgramIDS);
		// For example, with a class ID set the value is false; with no class, appointment or
		// schedule it is true.
		params.put("{HideRelatedPrograms}", String.valueOf("".equals(optionalBookingOptions)));
		String locationId = site.getLocationId();
		// A location ID of "0" is not filtered here and is sent as LocationID 0.
		String optionalLocationId = locationId != null && !"".equals(locationId) ? ClientOptionalLocationID.replace("{LocationID}", locationId) : "";
		params.put("{OptionalLocationID}", optionalLocationId);
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetServices, params);
		return requestBody;
	}
	
	/**
	 * Input for getSessionTypes; the no-argument form leaves the ID string null, meaning no
	 * parameters.
	 */
	public static class SessionTypesQuery {
		private String sessionTypeIds;
		
		public SessionTypesQuery() {}
		
		public SessionTypesQuery(String typeIds) {
			this.sessionTypeIds = typeIds;
		}

		public String getSessionTypeIds() {
			return sessionTypeIds;
		}
		
		
	}
	/**
	 * Calls the stored function FitnessMobile_GetSessionTypesFilteredID with one numbered int
	 * parameter per session type ID.
	 */
	public static String getSessionTypes(final LocationSite site, final SessionTypesQuery query) {
		Map<String, String> params = new HashMap<>();
		// Defaults to an empty string, so with no IDs the request has no FunctionParams element at
		// all rather than an empty one.
		params.put("{FunctionParams}", "");
		params.put("{FunctionName}", "FitnessMobile_GetSessionTypesFilteredID");
		if (query.getSessionTypeIds() != null && !query.getSessionTypeIds().isEmpty()) {
			// IDs are split on commas but not trimmed; each is escaped by functionParam.
			String[] ids = query.getSessionTypeIds().split(",");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ids.length; i++) {
				String id = ids[i];
				// Parameters are numbered by position, so "4,9" gives @typegroup0 with value 4 and
				// @typegroup1 with value 9.
				sb.append(functionParam("@typegroup" + i, id, "int"));
			}
			String placeholder = FunctionParams.replace("{FunctionParam}", sb.toString());
			params.put("{FunctionParams}", placeholder);
		}
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetSessionTypes, params);
		return requestBody;
	}
	
	/**
	 * Input for getStaff; the constructor copies the given filters and appends one more.
	 */
	public static class StaffQuery {
		private Date startDate;
		private String[] staffFilters;
		
		public StaffQuery(final Date startDate, final String[] staffFilters) {
			this.startDate = startDate;
			// A non-null filter array is copied into one slot larger and StaffViewable goes last,
			// so filters A and B become A, B, StaffViewable; a null array stays null and no
			// filters are sent.
			if (staffFilters != null) {
				String[] newArray = new String[staffFilters.length + 1];
				System.arraycopy(staffFilters, 0, newArray, 0, staffFilters.length);
				newArray[newArray.length -1] = "StaffViewable";
				this.staffFilters = newArray;
			}
		}

		public String[] getStaffFilters() {
			return staffFilters;
		}

		public Date getStartDate() {
			return startDate;
		}
		
	}
	/**
	 * Builds a GetStaff envelope with a yyyy-MM-dd start date, optional filters and an optional
	 * single location ID.
	 */
	public static String getStaff(final LocationSite site, final StaffQuery query) {
		Map<String, String> params = new HashMap<>();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String startDate = sdf.format(query.getStartDate());
		params.put("{StartDateTime}", startDate);
		
		if (query.getStaffFilters() != null) {
			StringBuilder sb = new StringBuilder();
			for (String f : query.getStaffFilters()) {
				sb.append(ClientStaffFilter.replace("{StaffFilter}", f));
			}
			// Replaces the one sample StaffFilter element inside ClientStaffFilters with the built
			// list, so the Filters element holds one StaffFilter per entry.
			String staffFilter = ClientStaffFilters.replace(ClientStaffFilter, sb.toString());
			params.put("{StaffFilters}", staffFilter);
		}
		
		String locationId = site.getLocationId();
		// As in getServices, only null or empty location IDs are skipped.
		String optionalLocationId = locationId != null && !"".equals(locationId) ? ClientOptionalLocationID.replace("{LocationID}", locationId) : "";
		params.put("{OptionalLocationID}", optionalLocationId);
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetStaff, params);
		return requestBody;
	}
	
	/**
	 * Calls the stored function FitnessMobile_getStudioBillingInfoRequired with no parameters but
	 * still sends an empty FunctionParams element.
	 */
	public static String getStudioBillingInfoRequired(final LocationSite site) {
		Map<String, String> params = new HashMap<>();
		String placeholders = "";
		params.put("{FunctionParams}", FunctionParams.replace("{FunctionParam}", placeholders));
		params.put("{FunctionName}", "FitnessMobile_getStudioBillingInfoRequired");
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyGetStudioBillingInfoRequired, params);
		return requestBody;
	}
	
	/**
	 * The visit ID must be non-null because toString is called on it; the template always sets
	 * SignedIn to true.
	 */
	public static String updateClientVisits(final LocationSite site, final Long visitId) {
		Map<String, String> params = new HashMap<>();
		params.put("{VisitID}", visitId.toString());
		
		addSiteInfo(params, site);
		String requestBody = fillPlaceholders(SOAP_BodyUpdateClientVisits, params);
		return requestBody;
	}
	
	// Replaces every {Placeholder} in the template with its value; placeholders without a value are dropped.
	private static String fillPlaceholders(final String template, final Map<String, String> items) {
		// The lazy match ends each key at the first closing brace, so adjacent keys such as {A}{B}
		// are found separately; the key keeps its braces, which is why every map is keyed as
		// "{Name}".
		Pattern pattern = Pattern.compile("(\\{.+?\\})");
		Matcher matcher = pattern.matcher(template);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String key = matcher.group(1);
			String value = items.get(key);
			if (value != null) {
				// appendReplacement is given an empty replacement and the value is appended
				// separately, so dollar signs or backslashes in values are copied literally
				// instead of being read as group references.
				matcher.appendReplacement(buffer, "");
				buffer.append(value);
			} else {
				// Unset placeholders are removed from the output and only logged at debug level,
				// so a misspelled key produces a quietly incomplete body.
				Timber.d("No replacement was found for placeholder = %1$s", key);
				matcher.appendReplacement(buffer, "");
			}
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}
	/**
	 * Includes the location list whenever the site has a usable location ID; only getClasses calls
	 * addSiteAndOptionalLocation directly to make it conditional.
	 */
	private static void addSiteInfo(final Map<String, String> target, final LocationSite site) {
		addSiteAndOptionalLocation(target, site, true);
	}

	/**
	 * Created lazily on the first getInstance call and reused afterwards; the private constructor
	 * keeps creation inside getInstance.
	 */
	public static class SharedInstance {
		private static SharedInstance instance;
		
		public static SharedInstance getInstance() {
			if (instance == null) {
				instance = new SharedInstance();
			}
			return instance;
		}
		
		private SharedInstance() {}
	}
}
