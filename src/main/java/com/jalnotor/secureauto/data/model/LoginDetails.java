package com.jalnotor.secureauto.data.model;

/**
 * Login answer of the web service, as LoginParser fills it.
 */
public class LoginDetails {

	public String typeOfUserId;
	public String role;
	public String userName;
	public String phone;
	public String search;
	public String isSuccess;
	public String errorCode;
	public String errorMessage;
}
