/*
 * True only for an existing regular file; null and directories give false.
 */
package com.lanneno.ecard.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.isFile();
    }
}
