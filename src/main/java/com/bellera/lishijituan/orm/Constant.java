/*
 * Two compile-time constants: a database file name and an integer version.
 */
package com.bellera.lishijituan.orm;

public class Constant {

	public static final String DB_NAME = "lees.db";
	public static final int VERSION = 3;
}
