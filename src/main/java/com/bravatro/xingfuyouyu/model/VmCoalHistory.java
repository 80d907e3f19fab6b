/*
 * Holds one history row: type, coal and fragment counts as strings, creation text and direction.
 */
package com.bravatro.xingfuyouyu.model;

public class VmCoalHistory extends BaseVm {
    public String trans_type;
    public String coal_num;
    public String frag_num;
    public String created;
    public int direction;
}
