package au.com.ellemex.iag_loyalty_android.Loyalty.Utils;

import java.util.Date;

/**
 *   Calculate differences between two diferents dates
 */

public class DateDifference {

    /**
     *
     * @param startDate
     * @param endDate
     * @return number of days between the two given dates
     */

    public static long printDifference(Date startDate, Date endDate){
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division drops any partial day, so 36 hours (129,600,000 ms) gives 1. If endDate
        // is before startDate the result is negative.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays;
    }
}
