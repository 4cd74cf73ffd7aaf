package com.lanveria.utils;

/**
 * 类是否存在
 */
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
