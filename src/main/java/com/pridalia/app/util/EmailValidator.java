package com.pridalia.app.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an email address typed into the profile editors.
 */
public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for text of the form name@host.domain.
     */
    public static boolean isEmail(String text) {
        // A null address is false, and surrounding spaces are ignored.
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
