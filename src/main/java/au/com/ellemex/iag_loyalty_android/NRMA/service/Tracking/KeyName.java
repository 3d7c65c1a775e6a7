/*
 * Names of the data keys put into a tracking tag's map, marking addData parameters on
 * TrackingService and TrackingTag. Like EventName, it has SOURCE retention and no @StringDef, so
 * nothing checks the keys; every value carries the data_ prefix.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KeyName
{
    String USER_ID = "data_userId";
    String LOGIN_METHOD = "data_loginMethod";
    String FIRST_LOGIN = "data_firstLogin";
    String LOGIN_COUNT = "data_loginCount";
    String EXISTING_E_DOCS_CONSENT = "data_existingEDocsConsent";
    String STAFF_MEMBER = "data_staffMember";
    String POLICY_NUMBER = "data_policyNumber";
    String RISK_LABEL = "data_riskLabel";
    String POLICY_EXPIRY = "data_policyExpiry";
    String PAYMENT_FREQUENCY = "data_paymentFrequency";
    String POLICY_NOTIFICATION = "data_policyNotification";
    String CUSTOMER_1_ID = "data_customer1Id";
    String TAM_ID = "data_tamId";
    String COUNT_OF_TRACKED = "data_countOfTracked";
}
