/*
 * Reads a response body into a string, turns a body starting with "code:" into an
 * HttpStatusCodeException, and otherwise parses the string as JSON with the TypeAdapter for the
 * target type.
 */
package io.primas.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        return readBody(value);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T readBody(@NonNull ResponseBody value) throws IOException {
        BufferedReader br = new BufferedReader(value.charStream());
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so lines are joined with nothing between them
            // before parsing.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String response = sb.toString();
            // A body of the form "code:NNN..." carries an HTTP status instead of JSON
            if (response.startsWith("code:")) {
                // Takes the three characters after the prefix, so "code:404..." gives 404; a
                // shorter body throws StringIndexOutOfBoundsException and non-digits throw
                // NumberFormatException.
                String errorCode = response.substring(5, 8);
                throw new HttpStatusCodeException(Integer.parseInt(errorCode));
            }

            JsonReader jsonReader = new JsonReader(
                    new InputStreamReader(new ByteArrayInputStream(response.getBytes("utf-8"))));
            return adapter.read(jsonReader);
        } finally {
            // Closing the reader also closes the body's character stream, on success or failure.
            br.close();
        }
    }
}
