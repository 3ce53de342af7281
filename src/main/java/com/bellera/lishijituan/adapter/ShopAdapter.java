/*
 * Declares a class with no members, fields or behaviour.
 */
package com.bellera.lishijituan.adapter;

public class ShopAdapter{
}
