/*
 * Holds the server locations the app calls, as string constants. Most endpoints are paths appended
 * to HTTP_ADDRESS, so changing that one base moves them all, while the image, upload and H5
 * locations sit on separate hosts. Constants built only from literals are compile-time constants,
 * copied into the classes that use them. HTTP_H5 is not one of them: it is computed when this
 * class initializes.
 */
package com.weltenor.kemiBear.http;

import com.weltenor.kemiBear.app.MyApplication;

public class HttpAddress {
	/**
	 * Base of every endpoint below that is written as HTTP_ADDRESS plus a path; it is the only
	 * base here using https.
	 */
	public static final String HTTP_ADDRESS = "https://app.eduservice.example/appapi/";
	public static final String HTTP_IMG = "http://image.eduservice.example/";
	/**
	 * HttpClientTool.doPost sends any post URL containing img/uploadFile, this one included, as a
	 * form upload built from RequestParams instead of as the JSON entity.
	 */
	public static final String HTTP_UPLOADEIMG = "http://upload.eduservice.example/img/uploadFile";
	public static final String HTTP_UPLOADIMG = "http://upload.eduservice.example/";
	public static final String HTTP_BANNER = HTTP_ADDRESS + "carousels";
	public static final String HTTP_HOMEACTIVITY = HTTP_ADDRESS+ "recommendActivitys/getByPage";
	public static final String HTTP_INFORMATION = HTTP_ADDRESS+ "informations";
	/**
	 * MyApplication.timestamp is read once, when this class initializes, and the resulting string
	 * keeps that value for the life of the process.
	 */
	public static final String HTTP_H5 = "http://h5.eduservice.example/src/weex.html?" + MyApplication.timestamp + "#/";
	public static final String HTTP_MESSAGENUMBER = HTTP_ADDRESS+ "newNotiCount";
	public static final String HTTP_GETMYBABY = HTTP_ADDRESS+ "findAllBaby";
	public static final String HTTP_USERINFO = HTTP_ADDRESS+ "userinfo";
	public static final String HTTP_MESSAGE = HTTP_ADDRESS+ "message/getPageMessage";
	public static final String HTTP_EDITSTATUS = HTTP_ADDRESS+ "message/editStatus";
	public static final String HTTP_CHANGPASSWORD = HTTP_ADDRESS+ "changePassword";
	public static final String HTTP_TEACHERINFO = HTTP_ADDRESS+ "getTeacherById";
	public static final String HTTP_TOCOLLECTION = HTTP_ADDRESS+ "toCollection";
	public static final String HTTP_BUSINESSBYID = HTTP_ADDRESS+ "getBusinessById";
	public static final String HTTP_REGISTER = HTTP_ADDRESS + "register";
	public static final String HTTP_GETCODE = HTTP_ADDRESS + "getSms";
	public static final String HTTP_SIGNUP= HTTP_ADDRESS + "order/sign_up";
	public static final String HTTP_TOKEN= HTTP_ADDRESS + "tokenStatus";
	public static final String HTTP_COLLECTION= HTTP_ADDRESS + "collection";
	public static final String HTTP_AddBABY= HTTP_ADDRESS + "users/userBabys";
	/**
	 * This path and the next carry a version segment after the base, unlike the other endpoints.
	 */
	public static final String HTTP_GOLOGIN= HTTP_ADDRESS + "V1.4/login";
	public static final String HTTP_ADVERTISES=HTTP_ADDRESS + "V1.3/selectAdvertises";
	public static final String HTTP_DELETBABY= HTTP_ADDRESS + "deleteBaby";
	public static final String HTTP_EDITUSERINFO= HTTP_ADDRESS + "user/updateContent";
	public static final String HTTP_HISTORYACTIVITY= HTTP_ADDRESS + "getHitoryActs";
	public static final String HTTP_CANCEL= HTTP_ADDRESS + "userActivity/cancelMyActivity";
	public static final String HTTP_DELET= HTTP_ADDRESS + "userActivity/deleteMyActivity";
	public static final String HTTP_PAYORDER= HTTP_ADDRESS + "wxPay/payOrder";
	public static final String HTTP_TOASSESSMYACY= HTTP_ADDRESS + "toAssessMyAct";
	public static final String HTTP_SIGN= HTTP_ADDRESS + "userActivity/sign";
	public static final String HTTP_GETCONTACTS= HTTP_ADDRESS + "user/topContacts/getByPage";
	public static final String HTTP_FEEDBACK= HTTP_ADDRESS + "feedback";
	public static final String HTTP_GETMYACTIVITY= HTTP_ADDRESS + "userActivity/getByOrderStatus";
	public static final String HTTP_ONLINEACTPAGE= HTTP_ADDRESS + "getOnlineActPage";
	public static final String HTTP_OFFLINEACTPAGE= HTTP_ADDRESS + "getHisActPage";
	
	public static final String HTTP_SAVECONTACTS= HTTP_ADDRESS + "user/topContacts";
	public static final String HTTP_DELETCONTACTS= HTTP_ADDRESS + "user/topContacts/delete";
	public static final String HTTP_SELECTVERSION= HTTP_ADDRESS + "selectVersion";
	public static final String HTTP_SELECTMYACTIVITYTASK= HTTP_ADDRESS + "selectMyActivityTask";
	public static final String HTTP_SELECTMYALLTASK= HTTP_ADDRESS + "selectMyALLTask";
	public static final String HTTP_UPDATEACTIVITYTASK= HTTP_ADDRESS + "updateActivityTaskStatistic";
	public static final String HTTP_GETCOMMENTTAGNUMBER= HTTP_ADDRESS + "getCommentTagNumber";
	public static final String HTTP_SELECTCOMMENTTAG= HTTP_ADDRESS + "selectCommentTag";
	public static final String HTTP_GETALLMYCOMMENT= HTTP_ADDRESS + "getAllMyComment";
}
