/*
 * Stand-in for the QQ SDK's UiError: handed to IUiListener.onError when a QQ call fails. The app
 * does not read it. Written for this project from its callers.
 */
package com.tencent.tauth;

public class UiError {
}
