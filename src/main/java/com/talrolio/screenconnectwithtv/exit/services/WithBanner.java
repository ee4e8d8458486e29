/*
 * Holds one entry decoded from the "WithBanner" array of the app-data reply, with every value kept
 * as the string the JSON gave. SettingService builds these in array order and appends them to
 * Common.withBannersArrayList; the same rows, minus acName, views and downloads, also go into the
 * local table. Compared with AllApp, it adds acName, which only the two banner-split types carry.
 */
package com.talrolio.screenconnectwithtv.exit.services;

public class WithBanner {

	String id;
	String acName;
	String appName;
	String packageName;
	String shortDiscription;
	String logo;
	String icon;
	String promoBanner;
	String views;
	String downloads;

	/**
	 * Parameter order puts acName second and shortDiscription before logo; insertRecords passes
	 * the JSON values in exactly this order.
	 */
	public WithBanner(String id, String acName, String appName, String packageName, String shortDiscription, String logo, String icon, String promoBanner, String views,
			String downloads) {
		super();
		this.id = id;
		this.acName = acName;
		this.appName = appName;
		this.packageName = packageName;
		this.shortDiscription = shortDiscription;
		this.logo = logo;
		this.icon = icon;
		this.promoBanner = promoBanner;
		this.views = views;
		this.downloads = downloads;
	}

	public String getAcName() {
		return acName;
	}

	public String getAppName() {
		return appName;
	}

	public String getDownloads() {
		return downloads;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPromoBanner() {
		return promoBanner;
	}

	public String getShortDiscription() {
		return shortDiscription;
	}

	public String getViews() {
		return views;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPromoBanner(String promoBanner) {
		this.promoBanner = promoBanner;
	}

	public void setShortDiscription(String shortDiscription) {
		this.shortDiscription = shortDiscription;
	}

	public void setViews(String views) {
		this.views = views;
	}

}
