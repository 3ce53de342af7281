/*
 * One row of the address_components table as mapped by ORMLite: the four annotated fields are read
 * from and written to columns of the same names, and rows are reached through getAddressDAO in the
 * database helper, while the selection flag lives only in memory.
 */
package com.bellera.lishijituan.orm.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "address_components")
public class Address {
    /**
     * Carries no DatabaseField annotation, so it is never stored or loaded; every row read from
     * the table starts with false.
     */
    private boolean isSelect;
    @DatabaseField(columnName = "admin_area_code")
    private int admin_area_code;
    @DatabaseField(columnName = "area_name")
    private String area_name;
    @DatabaseField(columnName = "area_level")
    private int area_level;
    @DatabaseField(columnName = "area_is_municipality")
    private int area_is_municipality;

    public Address(int admin_area_code, String area_name, int area_level, int area_is_municipality) {
        this.admin_area_code = admin_area_code;
        this.area_name = area_name;
        this.area_level = area_level;
        this.area_is_municipality = area_is_municipality;
    }

    /**
     * ORMLite builds each row it reads through this no-argument constructor and then fills in the
     * annotated fields.
     */
    public Address() {
    }

    public void setAdmin_area_code(int admin_area_code) {
        this.admin_area_code = admin_area_code;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setArea_level(int area_level) {
        this.area_level = area_level;
    }

    public void setArea_is_municipality(int area_is_municipality) {
        this.area_is_municipality = area_is_municipality;
    }

    public int getAdmin_area_code() {
        return admin_area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getArea_level() {
        return area_level;
    }

    public int getArea_is_municipality() {
        return area_is_municipality;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
