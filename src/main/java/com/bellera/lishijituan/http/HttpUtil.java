/*
 * Empty class that declares no fields or methods.
 */
package com.bellera.lishijituan.http;

public class HttpUtil {

}
