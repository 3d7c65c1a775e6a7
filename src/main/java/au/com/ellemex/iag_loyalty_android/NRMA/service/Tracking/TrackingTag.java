/*
 * Holds one tracking hit before it is sent: its kind, its name, a flag asking for user data and a
 * map of extra values. The private constructor leaves the static factories as the way to create
 * one. The fields are protected so TrackingService, in the same package, reads them directly.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackingTag
{
    protected TrackingService.EventType eventType;
    protected String name;
    protected boolean addUser = false;
    protected Map<String, Object> data = new HashMap<>();

    private TrackingTag()
    {

    }

    public static TrackingTag createView(String view)
    {
        TrackingTag tag = new TrackingTag();
        tag.name = view;
        tag.eventType = TrackingService.EventType.VIEW;

        return tag;
    }

    public static TrackingTag createEvent(String event)
    {
        TrackingTag tag = new TrackingTag();
        tag.name = event;
        tag.eventType = TrackingService.EventType.EVENT;

        return tag;
    }

    public static TrackingTag createDynamicEvent(String event)
    {
        // Gives the same result as createEvent.
        return createEvent(event);
    }

    public TrackingTag addUserData()
    {
        // Only sets a flag; TrackingService reads and merges the user's details when the tag is
        // processed.
        addUser = true;
        return this;
    }

    public TrackingTag addData(@NonNull @KeyName String key, @NonNull Object value)
    {
        Object valueObject = value;

        // dates are sent in the form dd/MM/yyyy
        if (value != null && value instanceof Date)
        {
            // A Date is turned into text with a US-locale formatter before storage; any other
            // value is stored as given.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            valueObject = df.format(value);
        }

        // A repeated key replaces the earlier value.
        data.put(key, valueObject);
        return this;
    }
}
