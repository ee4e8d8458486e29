/*
 * Holds one entry decoded from the "AllApp" array of the app-data reply, with every value kept as
 * the string the JSON gave. SettingService builds these while it inserts the same array into the
 * local table and appends them to Common.allAppsArrayList, so the list and the table hold the same
 * entries.
 */
package com.talrolio.screenconnectwithtv.exit.services;

public class AllApp {

	/**
	 * Same string as the table's Id column, even though that column is declared INTEGER.
	 */
	String id;
	String appName;
	String packageName;
	String shortDiscription;
	String logo;
	String icon;
	String promoBanner;
	/**
	 * Views and downloads stay strings; nothing here parses or checks them as numbers.
	 */
	String views;
	String downloads;

	/**
	 * Parameter order puts shortDiscription before logo and icon, unlike CommonAllApp; callers
	 * must pass values in this order, as insertRecords does.
	 */
	public AllApp(String id, String appName, String packageName, String shortDiscription, String logo, String icon, String promoBanner, String views,
			String downloads) {
		super();
		this.id = id;
		this.appName = appName;
		this.packageName = packageName;
		this.shortDiscription = shortDiscription;
		this.logo = logo;
		this.icon = icon;
		this.promoBanner = promoBanner;
		this.views = views;
		this.downloads = downloads;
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
