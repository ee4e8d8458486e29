/*
 * Wraps the private SharedPreferences file "USER PREFS" with a string setter and getter for each
 * stored value, plus getText as a second getter for BIT128. Each public instance String field
 * holds a key name, not a value, and the matching pair reads and writes under it. Setters write
 * through one shared editor and commit at once; getters return "" for a key never written, which
 * SplashActivity's first-launch check treats as unset.
 */
package com.talrolio.screenconnectwithtv.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Name of the preferences file; every AppPrefs instance opens the same file, so values written
     * through one are seen by the others.
     */
    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    /**
     * Created once in the constructor and reused by every setter; each setter commits right after
     * its put, so no change waits for a later call.
     */
    public SharedPreferences.Editor prefEditor;
    /**
     * The fields from here on are key names; since they are public and not final, reassigning one
     * on an instance changes where that instance reads and writes.
     */
    public String FileName = "FileName";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String DownloadURL = "DownloadURL";
    public String BIT128 = "BIT128";
    public String CategoryName = "CategoryName";
    public String LightLikesURL = "LightLikesURL";
    public String BokehURL = "BokehURL";
    public String PhotoFilterURL = "PhotoFilterURL";
    public String PhotoEffectURL = "PhotoEffectURL";
    public String CreativeURL = "CreativeURL";
    public String LensFlairURL = "LensFlairURL";
    public String ColorSplashURL = "ColorSplashURL";
    public String TypoURL = "TypoURL";
    public String PipId = "PipId";
    public String DownloadCNT = "DownloadCNT";
    public String LovePhoto = "LovePhoto";
    public String ShimmerURL = "ShimmerURL";
    public String FrameName = "FrameName";
    public String WaterURL = "WaterURL";
    public String FrameType = "FrameType";
    public String currentNoOfImages = "currentNoOfImages";
    public String PhotoLabURL = "PhotoLabURL";
    /**
     * This value is the preference key, not a default. The rating flag is stored under the key
     * "true", and the tutorial flag under a key of its own.
     */
    public String isRatingDialog = "true";
    public String isTutorialDialog = "isTutorialDialog";

    /**
     * Package-private key, used only by setPipName and getPipName.
     */
    String pipName = "PipName";


    public AppPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        appSharedPref = context.getSharedPreferences(AppPrefs.USER_PREFS, Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }


    public void setFileName(String text) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored, so
        // a failed write is not reported to the caller.
        prefEditor.putString(FileName, text).commit();
    }

    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }


    public void setisTutorialDialog(String text) {
        prefEditor.putString(isTutorialDialog, text).commit();
    }

    public String getisTutorialDialog() {
        return appSharedPref.getString(isTutorialDialog, "");
    }

    public void setisRatingDialog(String text) {
        prefEditor.putString(isRatingDialog, text).commit();
    }

    /**
     * Returns "" until setisRatingDialog has been called.
     */
    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }


    public void setcurrentNoOfImages(String text) {
        // Stored as a String like every other value here, so a count of 3 is kept as "3".
        prefEditor.putString(currentNoOfImages, text).commit();
    }

    public String getcurrentNoOfImages() {
        return appSharedPref.getString(currentNoOfImages, "");
    }

    public void setIsFirstTimeLoading(String text) {
        prefEditor.putString(isFirstTimeLoading, text).commit();
    }

    /**
     * Empty until setIsFirstTimeLoading is called; SplashActivity treats "", " " and "true" alike
     * as a first launch.
     */
    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }


    public void setDownloadURL(String text) {
        prefEditor.putString(DownloadURL, text).commit();
    }

    /**
     * Each URL getter, like this one, returns "" rather than null when nothing was stored.
     */
    public String getDownloadURL() {
        return appSharedPref.getString(DownloadURL, "");
    }


    public void setBIT128(String text) {
        prefEditor.putString(BIT128, text).commit();
    }

    public String getBIT128() {
        return appSharedPref.getString(BIT128, "");
    }

    /**
     * Reads the BIT128 key, the same as getBIT128, so the two always return the same value.
     */
    public String getText() {
        return appSharedPref.getString(BIT128, "");
    }


    public void setCategoryName(String text) {
        prefEditor.putString(CategoryName, text).commit();
    }

    public String getCategoryName() {
        return appSharedPref.getString(CategoryName, "");
    }


    public void setLightLikesURL(String text) {
        prefEditor.putString(LightLikesURL, text).commit();
    }

    public String getLightLikesURL() {
        return appSharedPref.getString(LightLikesURL, "");
    }


    public void setBokehURL(String text) {
        prefEditor.putString(BokehURL, text).commit();
    }

    public String getBokehURL() {
        return appSharedPref.getString(BokehURL, "");
    }

    public void setPhotoFilterURL(String text) {
        prefEditor.putString(PhotoFilterURL, text).commit();
    }

    public String getPhotoFilterURL() {
        return appSharedPref.getString(PhotoFilterURL, "");
    }

    public void setPhotoEffectURL(String text) {
        prefEditor.putString(PhotoEffectURL, text).commit();
    }

    public String getPhotoEffectURL() {
        return appSharedPref.getString(PhotoEffectURL, "");
    }

    public void setCreativeURL(String text) {
        prefEditor.putString(CreativeURL, text).commit();
    }

    public String getCreativeURL() {
        return appSharedPref.getString(CreativeURL, "");
    }


    public void setLensFlairURL(String text) {
        prefEditor.putString(LensFlairURL, text).commit();
    }

    public String getLensFlairURL() {
        return appSharedPref.getString(LensFlairURL, "");
    }

    public void setColorSplashURL(String text) {
        prefEditor.putString(ColorSplashURL, text).commit();
    }

    public String getColorSplashURL() {
        return appSharedPref.getString(ColorSplashURL, "");
    }


    public void setTypoURL(String text) {
        prefEditor.putString(TypoURL, text).commit();
    }

    public String getTypoURL() {
        return appSharedPref.getString(TypoURL, "");
    }

    public void setPhotoLabURL(String text) {
        prefEditor.putString(PhotoLabURL, text).commit();
    }

    public String getPhotoLabURL() {
        return appSharedPref.getString(PhotoLabURL, "");
    }

    public void setPipId(String text) {
        prefEditor.putString(PipId, text).commit();
    }

    public String getPipId() {
        return appSharedPref.getString(PipId, "");
    }

    public void setDownloadCNT(String text) {
        prefEditor.putString(DownloadCNT, text).commit();
    }

    public String getDownloadCNT() {
        // Also a String; an unset count comes back as "", not "0".
        return appSharedPref.getString(DownloadCNT, "");
    }

    public void setLovePhoto(String text) {
        prefEditor.putString(LovePhoto, text).commit();
    }

    public String getLovePhoto() {
        return appSharedPref.getString(LovePhoto, "");
    }

    public void setShimmerURL(String text) {
        prefEditor.putString(ShimmerURL, text).commit();
    }

    public String getShimmerURL() {
        return appSharedPref.getString(ShimmerURL, "");
    }


    public void setFrameName(String text) {
        prefEditor.putString(FrameName, text).commit();
    }

    public String getFrameName() {
        return appSharedPref.getString(FrameName, "");
    }


    public void setWaterURL(String text) {
        prefEditor.putString(WaterURL, text).commit();
    }

    public String getWaterURL() {
        return appSharedPref.getString(WaterURL, "");
    }


    /**
     * Frame name and frame type are separate keys, so setting one leaves the other unchanged.
     */
    public void setFrameType(String text) {
        prefEditor.putString(FrameType, text).commit();
    }

    public String getFrameType() {
        return appSharedPref.getString(FrameType, "");
    }

    public void setPipName(String text) {
        prefEditor.putString(pipName, text).commit();
    }

    /**
     * Uses the package-private pipName key, which is distinct from the public PipId key read by
     * getPipId.
     */
    public String getPipName() {
        return appSharedPref.getString(pipName, "");
    }

}
