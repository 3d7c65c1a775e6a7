/*
 * Converts Date fields to and from JSON text. Reading tries several patterns in turn and gives
 * null when none fits; writing uses one timestamp pattern with a zone offset.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GsonDateSerializerDeserializer implements  JsonDeserializer<Date>,  JsonSerializer<Date>
{
    /**
     * Tried in this order, and the first that parses wins. parse(String) need not consume the
     * whole text, so content after a match, such as a time after yyyy-MM-dd, is dropped.
     */
    private static final String[] DATE_FORMATS = new String[] {
            "dd/MM/yyyy",
            "yyyy-MM-dd",
            "MMM dd, yyyy HH:mm:ss"
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        for (String format : DATE_FORMATS)
        {
            try
            {
                // A new formatter per attempt means no SimpleDateFormat, which is not thread-safe,
                // is shared between calls.
                return new SimpleDateFormat(format, Locale.US).parse(json.getAsString());
            }
            catch (ParseException e) { }
        }

        return null;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)
    {
        if (src == null)
        {
            return null;
        }

        // This output matches no entry of DATE_FORMATS exactly; reading it back fails dd/MM/yyyy
        // at the first '-', then matches yyyy-MM-dd on the leading date, so the time is lost.
        return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).format(src));
    }
}
