/*
 * An empty class with no fields, methods or constants.
 */
package com.bellera.lishijituan.rxlib;

public class Constant {
}
