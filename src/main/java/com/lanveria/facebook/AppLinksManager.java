package com.lanveria.facebook;

/**
 * 保存打开应用的 deeplink 数据
 */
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
