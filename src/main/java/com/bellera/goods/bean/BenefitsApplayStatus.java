/*
 * Holds one benefit application's state as returned by the apply-status request. It carries an
 * address record split into id, name, phone and province, city, area and detail parts, plus a
 * numeric status and a freight amount. It is filled in as response_data of
 * BenefitsApplayStatusResponse, and WelfareGoodsDetailActivity reads the status to style its
 * button and passes the whole object on when starting payment.
 */
package com.bellera.goods.bean;

public class BenefitsApplayStatus {


    private String addProvince;

    private String addPhone;



    private String addDetail;


    private String addId;


    private String addName;


    private String addCity;


    private String addArea;

    /**
     * WelfareGoodsDetailActivity branches on the values 0, 1, 2, 3 and -1; any other value leaves
     * its button unstyled.
     */
    private int status;

    private double freight;

    public void setAddProvince(String addProvince) {
        this.addProvince = addProvince;
    }

    public void setAddPhone(String addPhone) {
        this.addPhone = addPhone;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setAddCity(String addCity) {
        this.addCity = addCity;
    }

    public void setAddArea(String addArea) {
        this.addArea = addArea;
    }

    public String getAddProvince() {
        return addProvince;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public String getAddId() {
        return addId;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddCity() {
        return addCity;
    }

    public String getAddArea() {
        return addArea;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getStatus() {
        return status;
    }

    public double getFreight() {
        return freight;
    }
}
