/*
 * Gson model of the ad-settings reply: a status flag plus a Data block holding ad unit ids, the
 * app version, links, a count and a list of apps to promote. CustomAdsClass reads it twice, first
 * to check a fresh reply before storing its raw JSON, then from that stored JSON to copy Data's
 * values into AdPrefs. Fields are filled by Gson through reflection, so their names must match the
 * JSON keys, including app_version and app_type.
 */
package com.ac.englishtotelugutranslator.customads.adtrack;

import java.util.List;

public class AdSettingsResponce {

    /**
     * False unless the JSON says true; when the key is missing it stays false, and CustomAdsClass
     * then drops the reply.
     */
    private boolean status;
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String appId;
        private String admobBannerId;
        private String admobInterstitialId;
        private String admobNativeId;
        /**
         * Compared as an integer against the installed version code by checkVersionCode; a value
         * that isn't a number makes that check throw and show no dialog.
         */
        private String app_version;
        private String privacyPolicy;
        private String moreApp;
        private String appLink;
        /**
         * A missing key leaves 0; setAdsPreferences stores it under countKey.
         */
        private int count;
        private List<CustomAdsAppListItem> customAdsAppList;

        public String getAppId() {
            return appId;
        }

        public String getAdmobBannerId() {
            return admobBannerId;
        }

        public String getAdmobInterstitialId() {
            return admobInterstitialId;
        }

        public String getAdmobNativeId() {
            return admobNativeId;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getMoreApp() {
            return moreApp;
        }

        public String getAppLink() {
            return appLink;
        }

        public int getCount() {
            return count;
        }

        public List<CustomAdsAppListItem> getCustomAdsAppList() {
            return customAdsAppList;
        }
    }

    public static class CustomAdsAppListItem {

        private String appId;
        private String appName;
        private String appDescription;
        private String appIcon;
        private String appBanner;
        private String appLink;
        private String appPackage;
        private String app_type;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getApp_type() {
            return app_type;
        }
    }
}
