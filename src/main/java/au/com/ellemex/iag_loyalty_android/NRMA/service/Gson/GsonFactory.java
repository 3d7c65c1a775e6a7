/*
 * Builds a fresh Gson on each call with two adapters. Dates go through
 * GsonDateSerializerDeserializer. TrackingTag values get an adapter that writes null and discards
 * whatever it reads, so a TrackingTag never survives a round trip through JSON.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Gson;

import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingTag;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class GsonFactory
{
    public static Gson getGsonInstance()
    {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonDateSerializerDeserializer())
                .registerTypeAdapter(TrackingTag.class, emptyTypeAdapter())
                .create();
    }

    /**
     * The adapter is generic so it can stand in for any type. write emits null and read skips
     * its input.
     */
    private static <T> TypeAdapter<T> emptyTypeAdapter()
    {
        return new TypeAdapter<T>()
        {
            @Override
            public void write(JsonWriter out, T value) throws IOException { out.nullValue(); }

            @Override
            public T read(JsonReader in) throws IOException
            {
                // Skipping consumes the whole value, nested objects included, so the reader is
                // left at the next token and the rest of the document still parses.
                in.skipValue();
                return null;
            }
        };
    }
}
