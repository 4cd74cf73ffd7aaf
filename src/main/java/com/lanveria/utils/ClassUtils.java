/*
 * Tells whether a class with the given fully qualified name can be loaded; loading it also runs
 * its static initializer.
 */
package com.lanveria.utils;

public class ClassUtils {
    public static boolean isClassExist(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
