package com.lanneno.ecard.utils;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * String checks and JSON helpers.
 */
public class StringUtils {

    /** True for null, blank or the text "null" (a JSON null printed). */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    public static boolean isNull(EditText editText) {
        return editText == null || isNull(editText.getText().toString());
    }

    /** User name: letters and digits only, starting with a letter. */
    public static boolean isRightName(String name) {
        return name != null && name.matches("[a-zA-Z][a-zA-Z0-9]*");
    }

    /** Mainland mobile number. */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }

    /** The typed verification code, trimmed and upper-cased so case does not matter. */
    public static String ignoreCaseCode(String code) {
        return code == null ? "" : code.trim().toUpperCase();
    }

    /** Text of an assets file, or "" if it cannot be read. */
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** A JSON array as a list of clazz; empty on bad input. */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonArray()) {
                Gson gson = new Gson();
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(gson.fromJson(item, clazz));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }
}
