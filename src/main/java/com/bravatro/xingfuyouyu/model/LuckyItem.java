/*
 * Empty class with no fields, no methods and no superclass beyond Object.
 */
package com.bravatro.xingfuyouyu.model;

public class LuckyItem {
}
