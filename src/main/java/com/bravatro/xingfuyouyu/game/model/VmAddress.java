/*
 * Holds the recipient's name and phone, and the address as province, city, county and detail
 * strings.
 */
package com.bravatro.xingfuyouyu.game.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmAddress extends BaseVm {
    public String phone;
    public String name;
    public String county;
    public String city;
    public String province;
    public String detail;
}
