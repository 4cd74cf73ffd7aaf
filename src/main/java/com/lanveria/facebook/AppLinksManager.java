/*
 * Holds the data string of the latest launch or new intent until it is read; setting null clears
 * it.
 */
package com.lanveria.facebook;

public class AppLinksManager {
    private static final AppLinksManager INSTANCE = new AppLinksManager();
    private String urlActionParam;

    public static AppLinksManager getInstance() {
        return INSTANCE;
    }

    public String getUrlActionParam() {
        return urlActionParam;
    }

    public void setUrlActionParam(String urlActionParam) {
        this.urlActionParam = urlActionParam;
    }
}
