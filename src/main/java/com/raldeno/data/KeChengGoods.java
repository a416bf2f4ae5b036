package com.raldeno.data;

/**
 * A course picked for the schedule. OrationFragment only declares a list of these and reads
 * none of its fields, so it carries none.
 */
public class KeChengGoods {

}
