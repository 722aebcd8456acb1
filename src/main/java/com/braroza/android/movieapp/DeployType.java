package com.braroza.android.movieapp;

/**
 * The server set the app is deployed against. DEPLOY_TYPE is one mutable value for the whole process;
 * it starts as PRD until the developer server choice reassigns it.
 */
public enum DeployType {
	DEBUG,
	DEV,
	STG,
	TB,
	PRJ,
	PRD;

	public static DeployType DEPLOY_TYPE = PRD;
}
