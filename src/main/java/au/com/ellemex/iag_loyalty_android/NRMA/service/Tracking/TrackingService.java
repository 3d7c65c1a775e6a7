/*
 * Sends analytics hits through TealiumHelper, which the constructor initializes. A caller starts
 * with view or event, which wrap a new TrackingTag in a TrackingBuilder, and fills it with addData
 * or addUserData. The builder's track, or track with a ready-made tag, ends in processTrack.
 * processTrack drops tags without a type or name, merges the signed-in user's details when asked,
 * then sends an event or a view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking;

import android.app.Application;
import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.tealium.TealiumHelper;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

public class TrackingService
{
    private final UserManager userManager;

    public TrackingService(Application application, UserManager userManager)
    {
        this.userManager = userManager;
        TealiumHelper.initialize(application);
    }

    public TrackingBuilder view(@EventName String viewName)
    {
        return new TrackingBuilder().setView(viewName);
    }

    public TrackingBuilder event(@EventName String eventName)
    {
        return new TrackingBuilder().setEvent(eventName);
    }

    public void track(TrackingTag trackingTag)
    {
        processTrack(trackingTag);
    }

    private void processTrack(TrackingTag trackingTag)
    {
        // A tag with no type or an empty name is dropped silently: nothing is sent and no user
        // data is fetched.
        if (trackingTag.eventType == null || StringUtils.isEmpty(trackingTag.name))
        {
            return;
        }

        if (trackingTag.addUser)
        {
            // User data is merged at send time, after any addData calls, so for a shared key the
            // user value replaces the caller's.
            addUserDetails(trackingTag);
        }

        switch (trackingTag.eventType)
        {
            case EVENT:

                TealiumHelper.trackEvent(trackingTag.name, trackingTag.data);

                break;

            case VIEW:

                TealiumHelper.trackView(trackingTag.name, trackingTag.data);

                break;
        }
    }

    private void addUserDetails(TrackingTag trackingTag)
    {
        // If a lookup throws InvalidUserException, the stack trace is printed and the tag is still
        // sent; the username may already be in the map when getUserDetails is the call that fails.
        try
        {
            String username = this.userManager.getUsername();
            trackingTag.data.put(KeyName.USER_ID, username);

            UserDetails userDetails = this.userManager.getUserDetails();
            trackingTag.data.put(KeyName.TAM_ID, userDetails.getSscUserNumber());
            trackingTag.data.put(KeyName.CUSTOMER_1_ID, userDetails.getCustomerId());
            // Consent is false when the preferences or the flag are absent; otherwise the stored
            // Boolean is sent, e.g. TRUE gives true.
            trackingTag.data.put(KeyName.EXISTING_E_DOCS_CONSENT, (userDetails.getUserPreferences() != null && userDetails.getUserPreferences().getIseDocsConsent() != null) ? userDetails.getUserPreferences().getIseDocsConsent() : false);
            trackingTag.data.put(KeyName.STAFF_MEMBER, userDetails.isStaffMember());
        }
        catch (InvalidUserException e)
        {
            e.printStackTrace();
        }
    }

    protected enum EventType
    {
        VIEW,
        EVENT
    }

    public class TrackingBuilder
    {
        private TrackingTag trackingTag;

        /**
         * Builders come only from view and event, so trackingTag is set before addData or
         * addUserData can reach it.
         */
        private TrackingBuilder()
        {

        }

        public void track()
        {
            processTrack(trackingTag);
        }

        private TrackingBuilder setView(String view)
        {
            trackingTag = TrackingTag.createView(view);
            return this;
        }

        private TrackingBuilder setEvent(String event)
        {
            trackingTag = TrackingTag.createEvent(event);
            return this;
        }

        public TrackingBuilder addUserData()
        {
            trackingTag.addUserData();
            return this;
        }

        public TrackingBuilder addData(@NonNull @KeyName String key, @NonNull Object value)
        {
            trackingTag.addData(key, value);
            return this;
        }
    }
}
